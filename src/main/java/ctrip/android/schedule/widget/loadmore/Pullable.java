package ctrip.android.schedule.widget.loadmore;

/**
 *
 * 可上拉的View必须实现的接口
 *
 */
public interface Pullable
{
    /**
     * 判断是否可以上拉，如果不需要上拉功能可以直接return false
     * 
     * @return true如果可以上拉否则返回false
     */
	boolean canPullUp();
}

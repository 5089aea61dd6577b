package ctrip.android.schedule.util;

/**
 * Each instance keeps its own last-click time. The static methods share one time across all
 * callers.
 */
public class CheckFastClick {
	
	private long lastClickTime = 0;
	
	private static long lastGlobalClickTime = 0;
	
	private CheckFastClick()
	{
		
	}
	
	public static CheckFastClick newInstance() {
		return new CheckFastClick();
	}

	/**
	 * after clicking, use the method to check whether it is a valid click
	 * 
	 * @return valid or not
	 */
	public boolean isValidClick() {
		return !isFastDoubleClick();
	}

	/**
	 * Each call stores the current time, so taps that keep coming less than 500 ms apart all stay
	 * rejected. The first call compares against 0 and returns false. A clock set backwards gives
	 * an interval of 0 or less, which also returns false.
	 */
	public boolean isFastDoubleClick() {
		
		long lastClickTimeTemp = lastClickTime;
		
		lastClickTime = System.currentTimeMillis();
		
		long timeInterval = lastClickTime - lastClickTimeTemp;

		if (0 < timeInterval && timeInterval < 500) // limit the click interval
													// to be less than 500
													// Millis
		{
			return true;
		}
		return false;
	}
	
	/**
	 * after clicking, use the method to check whether it is a valid click
	 * Compared with {@link CheckFastClick} this method provide global check 
	 * @return valid or not
	 */
	public static boolean isValidClickGlobal(){
        return !isFastDoubleClickGlobal();
    }
    
    public static boolean isFastDoubleClickGlobal()
    {
    	return isFastDoubleClickGlobal(500);
    }
    
    /**
     * millis sets the window, for example 500 by default. Any value of 0 or less never reports a
     * fast click.
     */
    public static boolean isFastDoubleClickGlobal(int millis)
    {
    	long LastClickTimeTemp = lastGlobalClickTime;    	
    	
    	lastGlobalClickTime = System.currentTimeMillis();
    	
    	long timeInterval = lastGlobalClickTime - LastClickTimeTemp;
 
		if (0 < timeInterval && timeInterval < millis){ //limit the click interval to be less than millis
			return true;
		}
		return false;
    }
}

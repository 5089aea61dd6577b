/*
 * Reveals a string in a TextView one character at a time. After a 2000 ms delay, each step posts a
 * longer prefix to the view's UI thread, sleeps for time ms on its own new background thread, and
 * then starts the next step until the full text is shown.
 */
package ctrip.android.schedule.util;

import android.os.SystemClock;
import android.widget.TextView;

public class ctsOneByOneDisplayUtil {
    static int startIndex = 0;

    private TextView tv;   //要显示的TextView

    private String text;   //要显示的文本

    private long time;   //显示一个文本的时间间隔

    private int nextIndex;   //下一个文本的位置

    private  int length;   //文本长度


    public ctsOneByOneDisplayUtil(TextView tv, String text, long time) {
        super();
        this.tv = tv;
        this.text = text;
        this.time = time;
        // text must be non-null; its length is read once here and bounds every step.
        length = text.length();
        final int firstIndex = startIndex;
        new Thread(new Runnable() {

            @Override
            public void run() {
                SystemClock.sleep(2000);
                startTv(firstIndex);
            }

        }).start();
    }

    public void startTv(final int index) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    final String subString = text.substring(0,index);
                    tv.post(new Runnable() {

                        @Override
                        public void run() {
                            tv.setText(subString);
                        }

                    });
                    Thread.sleep(time);
                    nextIndex = index+1;
                    // Using <= lets the last step show the whole string. Example: "abc" with
                    // startIndex 0 shows "", "a", "ab", "abc", four steps time ms apart.
                    if (nextIndex <= length) {
                        startTv(nextIndex);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }).start();

    }
}

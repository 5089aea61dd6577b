/*
 * Fills an image with a background built from seven drawable layers and cached as a PNG in the
 * app's files directory. Construction starts a background task that decodes the cached file or, if
 * there is none, composites the layers; on the main thread the result is shown and kept in
 * splashBitmap. When the image was composited rather than read from the file, a second task of
 * type 1 writes splashBitmap to the cache so later views can load it directly.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ctrip.android.schedule.R;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScheduleEarthBgView extends LinearLayout {
    ImageView splashView;
    Bitmap splashBitmap = null;
    public ScheduleEarthBgView(Context context) {
        super(context);

        initViews();
    }

    public ScheduleEarthBgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }


    private void initViews() {
        inflate(getContext(), R.layout.cts_earth_bg_layout, this);
        splashView = (ImageView) findViewById(R.id.cts_earth_splash);
        new SplashTask().execute(new Integer[]{0});
    }
    /**
     * Draws the layers in array order at the origin onto one ARGB_8888 bitmap sized by the first
     * layer, cts_earth_bg_7, so cts_earth_bg_1 ends on top and any part of a later layer past that
     * size is cut off. Each decoded layer is recycled once drawn.
     */
    public Bitmap createSplashBitmap() {
        int res[] = new int[]{R.drawable.cts_earth_bg_7, R.drawable.cts_earth_bg_6, R.drawable.cts_earth_bg_5, R.drawable.cts_earth_bg_4, R.drawable.cts_earth_bg_3, R.drawable.cts_earth_bg_2, R.drawable.cts_earth_bg_1};
        Bitmap result = null;
        Canvas canvas = null;
        for (int i = 0; i < res.length; i++) {
            int resId = res[i];
            Bitmap resource = BitmapFactory.decodeResource(getResources(), resId);
            if (i == 0) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(result);
            }
            canvas.drawBitmap(resource, 0, 0, null);
            resource.recycle();
        }
        return result;
    }
    private class SplashTask extends AsyncTask {
        /**
         * This run's result; set only for type 0, so a type 1 run leaves it null.
         */
        Bitmap bitmap = null;
        @Override
        protected Object doInBackground(Object[] params) {
            return loadOrCreateSplash((Integer[]) params);
        }
        @Override
        protected void onPostExecute(Object o) {
            applySplash((Boolean) o);
        }
        /**
         * Type 0 loads or builds the image and returns true only when it came from the file; type
         * 1 saves splashBitmap, and any other type does nothing, both returning true so no further
         * task is started.
         */
        protected Boolean loadOrCreateSplash(Integer... params) {
            int type = 0;
            if (params != null && params.length > 0 && params[0] instanceof Integer) {
                type = params[0];
            }
            File file = FoundationContextHolder.context.getFilesDir();
            String filePath = "";
            if (file != null) {
                filePath = file.getAbsolutePath() + File.separator + "schedule_splash.png";
            }

            boolean isFile = false;
            if (type == 0) {
                File imgFile = new File(filePath);
                if (imgFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(filePath);
                }
                if (bitmap != null) {
                    isFile = true;
                }else{
                    bitmap = createSplashBitmap();
                }

            }
            else {
                if (type == 1) {
                    saveBitmap(filePath, splashBitmap);
                }
                isFile = true;
            }
            return isFile;
        }
        /**
         * Runs on the main thread. After a type 1 run it sets splashBitmap to null, which leaves
         * the image already shown untouched because only a non-null bitmap is applied.
         */
        protected void applySplash(Boolean isFile) {
            splashBitmap = bitmap;
            if (splashBitmap!= null&& splashView!=null) {
                splashView.setImageBitmap(splashBitmap);
            }
            if (!isFile && splashBitmap!=null) {
                new SplashTask().execute(new Integer[]{1});
            }
        }
        /**
         * Writes bm as PNG at quality 100; failures are printed, and if the stream cannot be
         * opened the write is skipped.
         */
        private void saveBitmap(String path, Bitmap bm) {
            File file = new File(path);
            try {
                file.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            bm.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            try {
                fileOutputStream.flush();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

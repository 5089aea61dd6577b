package ctrip.android.schedule.util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ctrip.android.asyncimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * 文件下载
 */

public class ScheduleFileDownloadUtil {

    /**
     * A fixed path under the external storage root; the temp folder is a subfolder of it.
     */
    public static final String SCHEDULE_CACHE_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/Android/data/ctrip.android.view/cache/schedule";
    public static final String SCHEDULE_TEMP_FOLDER = SCHEDULE_CACHE_FOLDER + "/temp";

    /**
     * Gives the name Md5FileNameGenerator produces for key, or "" for an empty or null key.
     */
    public static final String getFileNameForMd5(String key) {
        if (!TextUtils.isEmpty(key)) {
            Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
            return fileNameGenerator.generate(key);
        }
        return "";
    }

    /**
     * Creates the folder and an empty file inside it if they are absent. Any failure is swallowed,
     * so the caller only finds out when it later opens the file.
     */
    public static void createFile(String file, String fileName) {
        //先创建文件夹
        File fileF = new File(file);
        if (!fileF.exists()) {
            try {
                fileF.mkdirs();
            } catch (Exception e) {
            }
        }
        //在创建一条记录
        File fileL = new File(file, fileName);
        if (!fileL.exists()) {
            try {
                fileL.createNewFile();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 根据URL异步下载文件并回调
     */
    public static void downloadFileByUrl(String url, String sufix, final ScheduleFileDownloadCallBack callBack) {
        // The same URL always maps to the same name, e.g. <md5>.pdf for sufix ".pdf", so a later
        // download overwrites the earlier cached file.
        String md5Name = getFileNameForMd5(url);
        final String fileName = md5Name + sufix;
        final File file = new File(SCHEDULE_TEMP_FOLDER, fileName);
        final String cacheFilePath = SCHEDULE_CACHE_FOLDER + "/" + fileName;
        // A leftover temp file from an earlier attempt is removed before the request starts.
        if (file.exists()) {
            file.delete();
        }
        OkHttpClient okHttpClient = new OkHttpClient();

        // Each call builds a new client with 30-second connect, read and write timeouts.
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        try {
            okHttpClient.newCall(new Request.Builder().url(url).get().build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            if (callBack != null) {
                                callBack.onFailure();
                            }
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            if (response != null && response.isSuccessful()) {
                                FileOutputStream fileOutputStream = null;
                                try {
                                    // The whole body is read into memory before anything is
                                    // written.
                                    byte[] data = response.body().bytes();
                                    createFile(SCHEDULE_TEMP_FOLDER, fileName);
                                    fileOutputStream = new FileOutputStream(file);
                                    fileOutputStream.write(data);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    createFile(SCHEDULE_CACHE_FOLDER, fileName);
                                    copyFile(file.getPath(), cacheFilePath);
                                    file.delete();
                                    File fileC = new File(cacheFilePath);
                                    if (callBack != null) {
                                        callBack.onSuccess(Uri.fromFile(fileC).toString());
                                    }
                                } catch (Exception e) {
                                    if (callBack != null) {
                                        callBack.onFailure();
                                    }
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                }
                            } else if (SCHEDULE_CACHE_FOLDER != null) {
                                if (response != null) {
                                    response.body().close();
                                }
                                if (callBack != null) {
                                    callBack.onFailure();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure();
            }
        }
    }

    /**
     * A missing source file is a silent no-op. Errors are printed and thrown on to the caller.
     */
    public static void copyFile(String oldPath, String newPath) throws IOException {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {

            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                inStream = new FileInputStream(oldfile); //读入原文件
                fs = new FileOutputStream(newPath);
                // Copies in 1024-byte chunks and writes only the count each read returns, so the
                // last partial chunk isn't padded.
                byte[] buffer = new byte[1024];
                int byteread = 0; //读取的字节数
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (inStream != null) {
                inStream.close();
            }
            if (fs != null) {
                fs.close();
            }
            throw e;

        }
    }
}

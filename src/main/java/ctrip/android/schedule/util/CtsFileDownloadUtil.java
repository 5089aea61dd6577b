/*
 * Downloads a URL into a schedule cache folder on external storage, naming the file by the MD5 of
 * the URL plus a caller-given suffix. The response body is read fully, written to a temp file,
 * copied into the cache folder, and the temp file is then deleted before the callback's onSuccess
 * gets the final path. Any non-success response, transport failure or exception during these steps
 * calls onFailure instead. copyFile is also usable on its own for single-file copies.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ctrip.android.asyncimageloader.cache.disc.naming.Md5FileNameGenerator;

import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class CtsFileDownloadUtil {

    /**
     * The folder is built from the external storage root once, when the class loads.
     */
    public static final String SCHEDULE_CACHE_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/Android/data/ctrip.android.view/cache/schedule";
    public static final String SCHEDULE_TEMP_FOLDER = SCHEDULE_CACHE_FOLDER+"/temp";

    public static final String getFileNameForMd5(String url){
         // An empty URL gives "", so the file name is then only the suffix.
         return (!TextUtils.isEmpty(url)) ? new Md5FileNameGenerator().generate(url) : "";
    }

    /**
     * Creates the folder and then an empty file, each only if it is missing. Exceptions are
     * reported to testForceCrash rather than thrown, and a false return from mkdirs or
     * createNewFile is not checked.
     */
    public static void createFile(String folder,String fileName){

        File folderFile = new File(folder);
        if(!folderFile.exists()){
            try {
                folderFile.mkdirs();
            }catch (Exception e){
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

        File file = new File(folder,fileName);
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

    }

    public static void downloadFileByUrl(Context context, final String url, String fileSex, final CtsFileDownloadCallBack callback){
        // fileSex is appended directly, so it must include any dot, for example ".pdf".
        final String fileName = getFileNameForMd5(url)+fileSex;
        final File tempFile = new File(SCHEDULE_TEMP_FOLDER,fileName);
        final String destFile = SCHEDULE_CACHE_FOLDER+"/"+fileName;
        // Clears a temp file left with the same name before this download starts.
        if(tempFile.exists()) tempFile.delete();

        CtripHTTPClientV2 client = CtripHTTPClientV2.getInstance();
        try {
            client.asyncGet(url, null, new CtripHTTPCallbackV2(){

                @Override
                public void onResponse(CtripHttpResponse response) {
                    Response httpClientResponse = response.getResponse();
                    if (httpClientResponse != null && httpClientResponse.isSuccessful()) {
                        byte[] result = new byte[0];
                        try {
                            // The whole body is held in memory before anything is written.
                            result = httpClientResponse.body().bytes();

                            FileOutputStream out = null;
                            try{
                                // Makes sure the temp folder exists before FileOutputStream opens
                                // the file inside it.
                                createFile(SCHEDULE_TEMP_FOLDER,fileName);
                                out = new FileOutputStream(tempFile);

                                out.write(result);
                                out.flush();
                                // Closing before copyFile means every written byte is in the temp
                                // file when it is read.
                                out.close();

                                createFile(SCHEDULE_CACHE_FOLDER,fileName);
                                // copyFile does nothing when the temp file is missing, and
                                // onSuccess still fires in that case.
                                copyFile(tempFile.getPath(),destFile);

                                tempFile.delete();
                                if(null!=callback){
                                    callback.onSuccess(destFile);
                                }
                            }catch (Exception e){
                                if(null!=callback){
                                    callback.onFailure();
                                }
                                if(null!=out){
                                    out.close();
                                }
                                CtsTestDebugMgr.testForceCrash(e);
                            }
                        } catch (IOException e) {
                            // An IOException from reading the body is reported to the caller as a failure.
                            if(null!=callback){
                                callback.onFailure();
                            }
                            CtsTestDebugMgr.testForceCrash(e);
                        }

                    }else if(null!=callback){
                        // A missing response or a non-2xx status is reported as failure.
                        callback.onFailure();
                    }

                }

                @Override
                public void onFailure(CtripHttpFailure exception) {
                    if (null != callback) callback.onFailure();
                }
            });
        }catch (Exception e){
            // Covers exceptions thrown by asyncGet itself, before any response arrives.
            if (null != callback) callback.onFailure();
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 复制单个文件
     * @param oldPath$Name String 原文件路径+文件名 如：data/user/0/com.test/files/abc.txt
     * @param newPath$Name String 复制后路径+文件名 如：data/user/0/com.test/cache/abc.txt
     */
    public static void copyFile(String oldPath$Name, String newPath$Name) throws IOException {
        // A missing source file is a silent no-op, and an existing destination is overwritten. On
        // an error, both streams are closed and the exception is rethrown, so the caller sees it
        // as an IOException or an unchecked exception.
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File oldFile = new File(oldPath$Name);
            if (oldFile.exists()) { //文件存在时
                in = new FileInputStream(oldFile);
                out = new FileOutputStream(newPath$Name);
                byte[] buffer = new byte[1024];
                int byteRead;
                while ((byteRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, byteRead);
                }
                in.close();
                out.close();
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            if(null!=in) {
                in.close();
            }
            if(null!=out) {
                out.close();
            }
            throw e;
        }
    }

    // 不经包装直接抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Downloads an update package over HTTP to a fixed file in Common's download folder and hands it
 * to the system installer. createThread runs downloadUpdateFile on a new thread and reports to the
 * caller's Handler. It sends DOWN_START before the first read, then DOWN_PROGRESS with a
 * percentage in arg1, then DOWN_OK or DOWN_ERROR. loadApk opens that same file, so it has a
 * complete package to install only after DOWN_OK.
 */
package com.dalvebex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtil {
    private static final String TAG = "DownLoadUtil";
    /**
     * Values for Message.what that are sent to the caller's Handler.
     */
    public static final int DOWN_ERROR = 0;
    public static final int DOWN_OK = 1;
    public static final int DOWN_PROGRESS = 2;
    public static final int DOWN_START = 3;
    // 超时时间为30秒
    private static final int TIMEOUT = 30 * 1000;

    public static void createThread(final Handler handler,final String down_url) {
    	Log.e(TAG, "down_url-------->"+down_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Zero bytes counts as a failure, so DOWN_OK always means the file has
                    // content.
                    if(downloadUpdateFile(handler,down_url)>0){
                    	handler.sendEmptyMessage(DOWN_OK);
                    }else{
                    	// An empty package is an error too.
                    	handler.sendEmptyMessage(DOWN_ERROR);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    // Every failure reaches the Handler as DOWN_ERROR, including timeouts and bad
                    // URLs.
                    handler.sendEmptyMessage(DOWN_ERROR);
                }
            }
        }).start();
    }

    //这个是下载的重点代码
    public static long downloadUpdateFile(Handler handler,String down_url) throws Exception {
        int down_step = 1;// 提示step
        int totalSize;// 文件总大小
        int downloatedSize = 0;// 已经下载的文件大小
        int updateCount = 0;// 已通知的下载进度
        URL url = new URL(down_url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(TIMEOUT);
        httpURLConnection.setReadTimeout(TIMEOUT);
        // This is -1 when the server sends no length; progress then stops after the first step.
        totalSize = httpURLConnection.getContentLength();
        // Only 404 is rejected here. Other error codes make getInputStream throw, and that also
        // ends in DOWN_ERROR.
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        InputStream is = httpURLConnection.getInputStream();
        // A fixed name, so each download replaces the previous package.
        File file = new File(Common.CHE_PATH_APK+"/traffic.apk");
        if (file.exists()) {
            file.delete();
        }else{
            file.createNewFile();
        }
        OutputStream os = new FileOutputStream(file);
        int readsize = 0;
        byte[] buffer = new byte[1024];
        
        handler.sendEmptyMessage(DOWN_START);
        while ((readsize = is.read(buffer)) != -1) {
            os.write(buffer, 0, readsize);
            downloatedSize += readsize;
            // 更新进度信息; without a known length only the first step is reported
            if (updateCount == 0 || (totalSize > 0 && (downloatedSize * 100L / totalSize - down_step) >= updateCount)) {
                updateCount += down_step;
                handler.sendMessage(handler.obtainMessage(DOWN_PROGRESS, updateCount, 0));
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        is.close();
        os.close();
        // The number of bytes written, which createThread checks for being above zero.
        return downloatedSize;
    }
    public static void loadApk(Context context){
        File file = new File(Common.CHE_PATH_APK+"/traffic.apk");
        if (!file.exists()) {
            Toast.makeText(context, "安装包解析错误，请重新下载。", Toast.LENGTH_LONG).show();
        } else {
            Log.e("OpenFile", file.getName());
            Intent intent = new Intent();
            // Needed to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}

/*
 * Downloads an update APK from a URL passed in the start intent, shows download progress in a
 * notification, and then opens the package installer. onStartCommand accepts only URLs ending in
 * ".apk", prepares the target file through FileUtil, shows the notification and starts a worker
 * thread. The worker calls downloadFile, which writes to FileUtil.updateFile and advances the
 * notification one percent at a time. It then sends a result code to UpdateHandler on the main
 * thread: 1 installs the package, 0 shows an error toast. The downloading flag keeps a repeated
 * start from launching a second thread.
 */
package com.soltatec.gamblingdaily.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.SplashScreen;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.util.FileUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service{
    /**
     * Static, so its value is shared by every instance; the worker thread reads it when the
     * download starts.
     */
    private static String downloadUrl = "";

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Set and cleared only by the worker thread. A start that arrives while a download is running
     * rebuilds the notification but does not start a new thread.
     */
    private boolean downloading = false;

    private UpdateHandler handler = null;
    private String apkName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new handler is created on each start, on the main thread, and the worker sends its
        // result to the current one.
        handler = new UpdateHandler(this);
        // A sticky restart brings no intent, so no URL: nothing is downloaded then.
        downloadUrl = intent != null ? intent.getStringExtra("UpdateService.PARAM.APP_DOWNLOAD_URL") : null;
        if (downloadUrl != null && downloadUrl.substring(downloadUrl.length() - 4).equals(".apk")) {
            // For a URL ending in "/app-release.apk" this gives "app-release", the text between
            // the last slash and the last dot.
            apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."));//文件名称
            FileUtil.createApkFile(apkName);
            showDownloadNotification();
            if (!downloading) {
                startDownloadThread();
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 开始下载
     */
    private void startDownloadThread() {
        // One Message is sent per download, and what is always set before it is sent.
        final Message message = new Message();
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloading = true;
                try {
                    // downloadFile returns 0 on any failure, so a positive size is the only
                    // success signal.
                    long downloadedSize = downloadFile(downloadUrl, FileUtil.updateFile.toString());
                    if (downloadedSize > 0) {
                        message.what = 1;
                    } else {
                        message.what = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 0;
                } finally {
                    // Sending from finally means the handler gets a result whether the download
                    // succeeds or throws.
                    handler.sendMessage(message);
                }
                downloading = false;
            }
        }).start();

    }


    /**
     * 加载文件
     *
     */
    private long downloadFile(String downloadUrl, String fileName) {
        // Running total of bytes written, which is also the return value.
        int temp_size = 0;
        int bufferSize;
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            // Connecting and each read give up after 10 seconds.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            // Despite its name, this holds the announced content length; it is the total for the
            // percentage and for the completeness check below.
            bufferSize = conn.getContentLength();
            // getResponseCode performs the request; only a 404 is turned into an explicit failure
            // here.
            if (conn.getResponseCode() == 404) {
                throw new Exception("failed");
            }
            InputStream inputStream = conn.getInputStream();
            OutputStream outputStream = new FileOutputStream(fileName, false);
            byte[] buffer = new byte[1024];
            int readSize;
            int percent = 0;
            while ((readSize = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readSize);
                temp_size += readSize;
                // 进度每增加一个百分点才更新通知
                if (percent != 0 && ((long) temp_size * 100) / bufferSize - 1 < percent) {
                    continue;
                }
                ++percent;
                builder.setProgress(100, percent, false);
                builder.setContentText("下载中" + percent + "%");
                notificationManager.notify(0, builder.build());
            }
            conn.disconnect();
            inputStream.close();
            outputStream.close();
            // A connection dropped partway ends the stream early, short of the announced length.
            if (temp_size < bufferSize) {
                throw new Exception("failed");
            }
            // Zero max and progress removes the progress bar so only the completion text shows.
            builder.setProgress(0,0,false);
            builder.setContentText("下载完成，点击安装");
            notificationManager.notify(0, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure reports 0 bytes, which startDownloadThread treats as an error.
            temp_size = 0;
        }
        return temp_size;
    }


    private void showDownloadNotification() {
        // builder and notificationManager are set up here; downloadFile relies on both, which
        // holds because this runs before startDownloadThread.
        builder = new NotificationCompat.Builder(this);
        Bitmap LargeBitmap_launcher = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(LargeBitmap_launcher);
        builder.setSmallIcon(R.drawable.ic_noti_download);
        builder.setTicker("开始下载");
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("开始下载");
        builder.setColor(0xffff9100);
        builder.setAutoCancel(true);
        Intent resultIntent = new Intent(this, LoginActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // The back stack is built from SplashScreen's declared parent activities, with
        // LoginActivity placed on top.
        stackBuilder.addParentStack(SplashScreen.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent pendingIntent= stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Id 0 is shared with the progress updates and with the cancel in installApk, so all of
        // them act on this one notification.
        notificationManager.notify(0, builder.build());

    }

    private void installApk(){
        // The progress notification is removed and the service stops before the installer opens,
        // since its work is done.
        notificationManager.cancel(0);
        stopSelf();
        Uri uri = Uri.fromFile(FileUtil.updateFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when an activity is started from a Service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
        intent.setDataAndType(uri, type);
        startActivity(intent);
    }

    static class UpdateHandler extends Handler{
        WeakReference<UpdateService> serviceRef;

        UpdateHandler(UpdateService updateService){
            serviceRef = new WeakReference<UpdateService>(updateService);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateService service = serviceRef.get();
            // The worker only sends 1 on success or 0 on failure; any other code just stops the
            // service.
            switch (msg.what) {
                // 下载完成后清除所有下载信息，执行安装提示
                case 1:
                    service.installApk();
                    break;
                case 0:
                    Toast.makeText(GamblingDailyApp.getAppContext(), "下载出错", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    service.stopSelf();
            }
        }
    }



}

/*
 * Downloads one APK and hands it to the system installer. onStartCommand starts a single Rx chain:
 * it requests the file on an io thread and writes the body to disk inside map. On the main thread
 * it then opens the installer from onNext, and stops the service from onCompleted or onError.
 * mSubscription marks a download in progress; onDestroy unsubscribes it, which ends an unfinished
 * download.
 */
package com.tallania.jht.modules.sys.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.constants.ApiConstant;
import com.tallania.jht.common.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载新版本安装包：extras download_url(地址)、download_file(保存的文件名)；
 * 存到 ApiConstant.APP_ROOT_PATH + DOWNLOAD_DIR，下载完打开系统安装界面，然后停止服务。
 */
public class AppUpdateService extends Service {

    /**
     * Set on the first start and never reset, so one service instance runs only one download.
     */
    private Subscription mSubscription;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 正在下载时再次启动不重复下载
        if (mSubscription != null) {
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("download_url");
        final File apk = new File(ApiConstant.APP_ROOT_PATH + ApiConstant.DOWNLOAD_DIR, intent.getStringExtra("download_file"));
        // The range header bytes=0- asks for the whole file from its first byte.
        mSubscription = ApiRetrofit.getInstance().getApiService().executeDownload("bytes=0-", url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        try {
                            writeFile(body, apk);
                        } catch (IOException e) {
                            // Exceptions.propagate wraps the checked IOException so that it
                            // reaches onError.
                            throw Exceptions.propagate(e);
                        }
                        return apk;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onNext(File file) {
                        install(file);
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the installer has already been opened
                        // before the service stops.
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast("下载失败");
                        stopSelf();
                    }
                });
        return START_NOT_STICKY;
    }

    private void writeFile(ResponseBody body, File file) throws IOException {
        // Creates the download directory if needed; the result is ignored, so a failure surfaces
        // when FileOutputStream opens the file.
        file.getParentFile().mkdirs();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks until read returns -1; a 20000-byte body takes reads of 8192,
            // 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams close even when a read or write throws; body.close also releases the
            // response's connection stream.
            out.close();
            body.close();
        }
    }

    /**
     * 打开安装界面；7.0 起文件要经 FileProvider(包名 + ".fileProvider")给出
     */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because a service has no task of its own to start an activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            // Grants the installer read access to this content URI for this one intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}

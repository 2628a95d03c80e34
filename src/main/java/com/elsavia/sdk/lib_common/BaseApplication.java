package com.elsavia.sdk.lib_common;

import android.app.Application;

import com.elsavia.sdk.engine_cloud.CloudManager;
import com.elsavia.sdk.engine_cloud.ShareManager;
import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.iData.FlowerCollector;
import com.elsavia.sdk.lib_app.media.MediaStoreManager;
import com.elsavia.sdk.lib_app.manager.TransferCloudShareManager;
import com.elsavia.sdk.lib_app.net.download.DownloadManager;
import com.elsavia.sdk.lib_app.net.download.constants.DownloadConstants;
import com.elsavia.sdk.lib_app.net.ntp.SntpClient;
import com.iflytek.collector.common.Collector;
import com.iflytek.idata.config.AppConfig2;

import java.net.URI;

/**
 * The manifest's application: the program's start. Its onCreate runs the start-up of each part
 * that the build holds.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    /** Server time in ms at the moment of bootTime, as NtpUtil last synchronised it; 0 until then. */
    private long ntpTime;
    /** SystemClock.elapsedRealtime() at which ntpTime was taken. */
    private long bootTime;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        // The servers, from the setting: the SDK's base, websocket and web URLs, the
        // download base and the NTP server (same host and port number, over UDP).
        String server = System.getProperty("elsavia.server");
        if (null != server) {
            URI uri = URI.create(server);
            ElsaViaSdk.getInstance().setBaseUrl(server);
            ElsaViaSdk.getInstance().setWebSocketUrl(System.getProperty("elsavia.server.websocket", server.replaceFirst("^http", "ws")));
            ElsaViaSdk.getInstance().setParrotWebUrl(server);
            DownloadConstants.BASE_DOWNLOAD_URL = server;
            int port = uri.getPort() != -1 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
            SntpClient.setServer(uri.getHost() + ":" + port);
            // The log and config destinations, then the collector's start
            Collector.setDestination(server + "idata/log");
            AppConfig2.configUrl = server + "idata/config";
            FlowerCollector.initIData();
        }
        DownloadManager.getInstance().init(this);

        // Watches the device's MediaStore for image and audio changes
        MediaStoreManager.getInstance().init(this);

        // The transcription queue (its database, the current user's orders), then the
        // scheduler that runs one kind of task (share, transfer, cloud) at a time.
        TransferManager.getInstance().init(this);
        // The cloud backup and share queues (their rows in transfer_cloud.db, the current
        // user's tasks); until then every add is refused with 100001.
        CloudManager.getInstance().init(this);
        ShareManager.getInstance().init(this);
        TransferCloudShareManager.getInstance().init();
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public void setNtpTime(long ntpTime) {
        this.ntpTime = ntpTime;
    }

    public long getBootTime() {
        return bootTime;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }
}

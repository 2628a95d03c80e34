/*
 * Routes collected entries to a single-thread executor for caching, and uploads cached files when
 * the network comes back. init sets up a background HandlerThread and registers one receiver for
 * connectivity and Wi-Fi broadcasts; those broadcasts become handler messages that can start a
 * cache scan. A scan runs on its own thread, walks the four log-type directories under the files
 * directory and uploads each file. It stops as soon as the network is gone. New entries and small
 * cached files share the same executor, so their tasks run one at a time in submission order.
 */
package com.iflytek.collector.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.collector.common.config.Config2;
import com.iflytek.collector.common.upload.CacheSendTask;
import com.iflytek.collector.common.upload.UploadTask2;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.util.NetworkUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class CollectorDispatcher {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static CollectorDispatcher instance;
    private Context context;
    private Handler handler;
    private static final String[] logTypes = { "freelog", "testfreelog", "salog", "testsalog"};

    /**
     * A single worker thread shared by send and sendFile, which keeps cache writes and small-file
     * uploads from running at the same time.
     */
    private ExecutorService executor;

    private volatile boolean receiverRegistered;
    /**
     * Prevents overlapping scans. It is set on the handler thread and cleared by the scan thread
     * when the scan finishes.
     */
    private volatile boolean scanning;

    private CollectorDispatcher() {
        executor = Executors.newSingleThreadExecutor();
    }

    void init(Context context) {
        // Keeps the application context rather than the given one, so the static singleton does
        // not hold a shorter-lived context.
        this.context = context != null ? context.getApplicationContext() : null;

        HandlerThread handlerThread = new HandlerThread("Data_Collector");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }

                // The connectivity message and the delayed Wi-Fi message lead to the same check. A
                // scan starts only if the network is usable at the moment the message is handled.
                switch (msg.what) {
                    case 2:
                    case 3:
                        if (NetworkUtils.isNetworkAvailable(CollectorDispatcher.this.context)) {
                            Logger.debug("Collector", "network is available");
                            scanCache();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        registerNetworkReceiver(this.context);

        Message initMsg = handler.obtainMessage(1);
        handler.sendMessageDelayed(initMsg, 10000);
    }

    private void scanCache() {
        // The check and set happen only on the handler thread, so two messages cannot both pass. A
        // trigger that arrives during a scan is dropped, not queued.
        if (scanning) {
            Logger.debug("Collector", "is scanning now, return");
            return;
        }

        scanning = true;

        new Thread() {
            @Override
            public void run() {
                // Runs off the handler thread because sendTypeDir sleeps 200 ms between files and
                // may upload large files synchronously.
                sendCacheRoot(CollectorDispatcher.this.context.getFilesDir().getPath());
                scanning = false;
            }
        }.start();
    }

    public static CollectorDispatcher getInstance() {
        if (instance == null) {
            synchronized (CollectorDispatcher.class) {
                if (instance == null) {
                    instance = new CollectorDispatcher();
                }
            }
        }
        return instance;
    }

    public void send(Map<String, String> headParams, JSONObject jsonObject, String logType) {
        executor.execute(new CacheSendTask(context, headParams, jsonObject, logType));
    }

    private void registerNetworkReceiver(Context context) {
        // The flag stops a second init from registering a duplicate receiver.
        if ((context == null) || receiverRegistered) {
            return;
        }

        if (this.context == null) {
            this.context = context.getApplicationContext();
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleNetworkEvent(intent);
            }
        }, filter);
        receiverRegistered = true;
        Logger.info("Collector", "receiver register success.");
    }

    private void handleNetworkEvent(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Logger.info("Collector", "network state change.");
            Message msg = handler.obtainMessage(2);
            handler.sendMessage(msg);
        } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra && parcelableExtra instanceof NetworkInfo) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                if (networkInfo.isConnected()) {
                    Logger.debug("Collector", " wifi is connected");
                    // Each new connected broadcast removes the pending message and restarts a 3
                    // second delay, so a burst of Wi-Fi broadcasts yields only one scan trigger.
                    handler.removeMessages(3);
                    Message msg = handler.obtainMessage(3);
                    handler.sendMessageDelayed(msg, 3000);
                }
            }
        }
    }

    private void sendCacheRoot(String root) {
        for (String s : logTypes) {
            sendTypeDir(s, new File(root + "/" + s));
        }
    }

    private void sendFile(File file, String logType) {
        // Files larger than minCacheFileLength are uploaded on the scan thread itself, which
        // blocks the walk until the upload is done. Smaller files queue behind any pending send
        // tasks on the executor.
        if (file.length() > Config2.minCacheFileLength) {
            // execute cache task directly
            UploadTask2 task = new UploadTask2(context, file, logType);
            task.run();
        } else {
            // send cache task to executor
            executor.execute(new UploadTask2(context, file, logType));
        }
    }

    private void sendTypeDir(String logType, File dir) {
        if (!dir.exists()) {
            return;
        }

        File[] files = CacheStore.listFiles(dir);
        if (files != null && files.length > 0) {
            for (File file : files) {

                if (!file.exists() || !file.isFile()) {
                    continue;
                }

                // The network is checked again before every file. If it is lost, the method
                // returns early and leaves the directory and the remaining files for the next
                // scan.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    sendFile(file, logType);
                    SystemClock.sleep(200);
                } else {
                    Logger.debug("Collector", "network is invalid, stop send");
                    return;
                }
            }
        }

        // File.delete fails on a non-empty directory, so the directory is removed only once every
        // file in it is gone.
        dir.delete();
    }

}

/*
 * Coordinates three task managers (share, transfer and cloud) so that only one kind of task runs
 * at a time. init hooks a listener into each manager. When a manager reports a start, its listener
 * stops the other two. When it reports a finish, its listener starts the next manager in a fixed
 * preference. startTransferCloudShareTask and setNetChange pick one manager to start, but only
 * when none is working. stopTransferCloudShareTask stops all three and remembers which one was
 * running, so a later start can resume it first. init must run before the callbacks can chain from
 * one kind to the next.
 */
package com.elsavia.sdk.lib_app.manager;

import com.elsavia.sdk.engine_cloud.CloudManager;
import com.elsavia.sdk.engine_cloud.ShareManager;
import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

public class TransferCloudShareManager {

    private static final String TAG = "TransferCloudShareManager";

    /**
     * Lazily created singleton. It is volatile so that the double-checked locking in getInstance
     * never hands out a partly built object.
     */
    private static volatile TransferCloudShareManager mInstance;

    /**
     * These label the kind of work that was running at the last user stop. They are compared with
     * equals, so only their text matters.
     */
    private final String STATE_IDLE = "idle";
    private final String STATE_SHARE = "share";
    private final String STATE_CLOUD = "cloud";
    private final String STATE_TRANSFER = "transfer";

    /**
     * Written only by stopTransferCloudShareTask and read only by startTransferCloudShareTask to
     * choose which kind to resume. It starts as idle, so the first start follows the default
     * order.
     */
    private String mCurrentState = STATE_IDLE;

    /**
     * True after a user stop and false after a user start. While it is true, a network reconnect
     * starts nothing.
     */
    private boolean mIsUserStop;

    public static TransferCloudShareManager getInstance() {
        if (null == mInstance) {
            synchronized (TransferCloudShareManager.class) {
                if (null == mInstance) {
                    mInstance = new TransferCloudShareManager();
                }
            }
        }
        return mInstance;
    }

    private TransferCloudShareManager() {

    }

    /**
     * 初始化，设置任务的监听
     */
    public void init() {
        DebugLog.d(TAG, "init()");

        // The listener fields are assigned when the instance is constructed, so they are non-null
        // here. Each manager reports its own starts and finishes to its own listener.
        TransferManager.getInstance().setTaskListStatusListener(mTransferStatusListener);
        CloudManager.getInstance().setTaskListStatusListener(mCloudStatusListener);
        ShareManager.getInstance().setTaskListStatusListener(mShareStatusListener);
    }

    /**
     * 开始转写、分享、云备份任务，同一时间只启动其中一种任务
     */
    public void startTransferCloudShareTask() {
        DebugLog.d(TAG, "startTransferCloudShareTask()");
        // Clearing the user-stop flag lets later network reconnects start tasks again.
        mIsUserStop = false;

        // If any manager is already working, one kind is running and its finish callback will
        // chain to the next, so nothing is started here.
        if (ShareManager.getInstance().isWorking()) {
            DebugLog.d(TAG, "startTransferCloudShareTask() share is working, do nothing");
            return;
        }

        if (TransferManager.getInstance().isWorking()) {
            DebugLog.d(TAG, "startTransferCloudShareTask() transfer is working, do nothing");
            return;
        }

        if (CloudManager.getInstance().isWorking()) {
            DebugLog.d(TAG, "startTransferCloudShareTask() cloud is working, do nothing");
            return;
        }

        // The kind that was running at the last stop goes ahead of the default order if it still
        // has waiting tasks. Example: the user stops while transfer runs, so the state is
        // transfer. If share and transfer both have waiting tasks, the second branch starts
        // transfer rather than share. A cloud state has no branch of its own and falls through to
        // the default order: share, then transfer, then cloud.
        if (!ShareManager.getInstance().isWaitTaskEmpty() && STATE_SHARE.equals(mCurrentState)) {
            DebugLog.d(TAG, "startTransferCloudShareTask() restart share");
            ShareManager.getInstance().startAllTask(false);
        } else if (!TransferManager.getInstance().isWaitTaskEmpty() && STATE_TRANSFER.equals(mCurrentState)) {
            DebugLog.d(TAG, "startTransferCloudShareTask() restart transfer");
            TransferManager.getInstance().startAllTask(false);
        } else if (!ShareManager.getInstance().isWaitTaskEmpty()) {
            DebugLog.d(TAG, "startTransferCloudShareTask() start share");
            ShareManager.getInstance().startAllTask(false);
        } else if (!TransferManager.getInstance().isWaitTaskEmpty()) {
            DebugLog.d(TAG, "startTransferCloudShareTask() start transfer");
            TransferManager.getInstance().startAllTask(false);
        } else if (!CloudManager.getInstance().isWaitTaskEmpty()) {
            DebugLog.d(TAG, "startTransferCloudShareTask() start cloud");
            CloudManager.getInstance().startAllTask(false);
        } else {
            DebugLog.d(TAG, "startTransferCloudShareTask() transferCloudShareTask is empty, do nothing");
        }
    }

    /**
     * 暂停所有的转写、分享、云备份任务，并记录暂停前正在执行的任务类型
     */
    public void stopTransferCloudShareTask() {
        DebugLog.d(TAG, "stopTransferCloudShareTask()");
        // Set before stopping, so a network change that arrives afterwards will not restart work.
        mIsUserStop = true;

        // Records the kind running now, checked in the order share, transfer, cloud. If none is
        // working, the state becomes idle.
        if (ShareManager.getInstance().isWorking()) {
            mCurrentState = STATE_SHARE;
        } else if (TransferManager.getInstance().isWorking()){
            mCurrentState = STATE_TRANSFER;
        } else if (CloudManager.getInstance().isWorking()) {
            mCurrentState = STATE_CLOUD;
        } else {
            mCurrentState = STATE_IDLE;
        }

        // All three managers are stopped, whichever one was working.
        ShareManager.getInstance().stopAllTask(false);
        CloudManager.getInstance().stopAllTask(false);
        TransferManager.getInstance().stopAllTask(false);
    }

    /**
     * 网络变化
     */
    public void setNetChange(boolean isNetWorking) {
        DebugLog.d(TAG, "setNetChange() isNetWorking = " + isNetWorking);

        // A lost connection changes nothing; only a reconnect is handled.
        if (!isNetWorking) {
            DebugLog.d(TAG, "setNetChange() isNetWorking = false, do nothing");
            return;
        }

        // Net-failed tasks in cloud and transfer are reset before the user-stop check, so they are
        // reset even when no start follows. Share gets no such reset here.
        CloudManager.getInstance().resetNetFailTask();
        TransferManager.getInstance().resetNetFailTask();

        if (mIsUserStop) {
            DebugLog.d(TAG, "setNetChange() mIsUserStop = true, do not start");
            return;
        }

        // Same guard as a user start: nothing is started while any kind is running.
        if (ShareManager.getInstance().isWorking()) {
            DebugLog.d(TAG, "setNetChange() share is working, do nothing");
            return;
        }

        if (TransferManager.getInstance().isWorking()) {
            DebugLog.d(TAG, "setNetChange() transfer is working, do nothing");
            return;
        }

        if (CloudManager.getInstance().isWorking()) {
            DebugLog.d(TAG, "setNetChange() cloud is working, do nothing");
            return;
        }

        // Unlike a user start, no remembered state is consulted here; the fixed order share,
        // transfer, cloud is used.
        if (!ShareManager.getInstance().isWaitTaskEmpty()) {
            DebugLog.d(TAG, "setNetChange() start share");
            ShareManager.getInstance().startAllTask(false);
        } else if (!TransferManager.getInstance().isWaitTaskEmpty()) {
            DebugLog.d(TAG, "setNetChange() start transfer");
            TransferManager.getInstance().startAllTask(false);
        } else if (!CloudManager.getInstance().isWaitTaskEmpty()) {
            DebugLog.d(TAG, "setNetChange() start cloud");
            CloudManager.getInstance().startAllTask(false);
        } else {
            DebugLog.d(TAG, "setNetChange() transferCloudShareTask is empty, do nothing");
        }
    }

    /**
     * 重命名
     */
    public void renameTask(String fileId, String newName) {
        DebugLog.d(TAG, "renameTask() fileId = " + fileId + ", newName = " + newName);

        // fileId and newName are passed to every manager, without checking which one holds the
        // file.
        ShareManager.getInstance().renameTask(fileId, newName);
        CloudManager.getInstance().renameTask(fileId, newName);
        TransferManager.getInstance().renameTask(fileId, newName);
    }

    //--------------------------------------------分享任务监听--------------------------------------------------------

    private ITaskStatusListener mShareStatusListener = new ITaskStatusListener() {
        // A share start stops cloud and transfer, so share runs alone.
        @Override
        public void onTaskStart() {
            DebugLog.d(TAG, "onShareTaskStart()");

            CloudManager.getInstance().stopAllTask(false);
            TransferManager.getInstance().stopAllTask(false);
        }

        @Override
        public void onTaskFinish() {
            DebugLog.d(TAG, "onShareTaskFinish()");

            // After share ends, transfer goes next if it has waiting tasks. Otherwise cloud is
            // started without checking its own waiting list.
            if (TransferManager.getInstance().isWaitTaskEmpty()) {
                DebugLog.d(TAG, "onShareTaskFinish() transfer wait task is empty, start cloud task");
                CloudManager.getInstance().startAllTask(false);
            } else {
                DebugLog.d(TAG, "onShareTaskFinish() start transfer task");
                TransferManager.getInstance().startAllTask(false);
            }
        }
    };

    //--------------------------------------------转写任务监听--------------------------------------------------------

    private ITaskStatusListener mTransferStatusListener = new ITaskStatusListener() {
        // A transfer start stops cloud and share, so transfer runs alone.
        @Override
        public void onTaskStart() {
            DebugLog.d(TAG, "onTransferTaskStart()");

            CloudManager.getInstance().stopAllTask(false);
            ShareManager.getInstance().stopAllTask(false);
        }

        @Override
        public void onTaskFinish() {
            DebugLog.d(TAG, "onTransferTaskFinish()");

            // After transfer ends, share is preferred over cloud. Example: if share has two
            // waiting tasks, share starts; if it has none, cloud starts.
            if (ShareManager.getInstance().isWaitTaskEmpty()) {
                DebugLog.d(TAG, "onTransferTaskFinish() share wait task is empty, start cloud task");
                CloudManager.getInstance().startAllTask(false);
            } else {
                DebugLog.d(TAG, "onTransferTaskFinish() start share task");
                ShareManager.getInstance().startAllTask(false);
            }
        }
    };

    //--------------------------------------------云备份任务监听--------------------------------------------------------

    private ITaskStatusListener mCloudStatusListener = new ITaskStatusListener() {
        // A cloud start stops transfer and share, so cloud runs alone.
        @Override
        public void onTaskStart() {
            DebugLog.d(TAG, "onCloudTaskStart()");

            TransferManager.getInstance().stopAllTask(false);
            ShareManager.getInstance().stopAllTask(false);
        }

        @Override
        public void onTaskFinish() {
            DebugLog.d(TAG, "onCloudTaskFinish()");

            // After cloud ends, share goes next if it has waiting tasks, otherwise transfer. Cloud
            // never restarts itself from this callback.
            if (ShareManager.getInstance().isWaitTaskEmpty()) {
                DebugLog.d(TAG, "onCloudTaskFinish() share wait task is empty, start transfer task");
                TransferManager.getInstance().startAllTask(false);
            } else {
                DebugLog.d(TAG, "onCloudTaskFinish() start share task");
                ShareManager.getInstance().startAllTask(false);
            }
        }
    };
}

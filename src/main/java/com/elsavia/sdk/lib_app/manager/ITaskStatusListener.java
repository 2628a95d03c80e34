/*
 * Callback pair that a task manager fires when its task list starts and when it finishes.
 */
package com.elsavia.sdk.lib_app.manager;

public interface ITaskStatusListener {
    /**
     * 任务开始
     */
    void onTaskStart();

    /**
     * 任务结束
     */
    void onTaskFinish();
}

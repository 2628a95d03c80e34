package com.elsavia.sdk.lib_common.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    /** The SDK's shared pool for background work. */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}

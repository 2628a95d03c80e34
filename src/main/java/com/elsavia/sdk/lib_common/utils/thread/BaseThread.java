package com.elsavia.sdk.lib_common.utils.thread;

/**
 * A thread whose work, threadProc, loops while running is true; stopThread ends it.
 */
public abstract class BaseThread extends Thread {

    protected volatile boolean running;

    @Override
    public synchronized void start() {
        running = true;
        super.start();
    }

    @Override
    public void run() {
        threadProc();
        running = false;
    }

    protected abstract void threadProc();

    /** Clears running and interrupts a blocked wait, so threadProc's loop ends. */
    public void stopThread() {
        running = false;
        interrupt();
    }
}

package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.HashSet;

/**
 * Stand-in for ExoPlayer 2.9's SimpleCache (the library is not served): a cache in a folder that
 * one instance at a time may use; release frees the folder for another instance.
 */
public final class SimpleCache implements Cache {

    private static final HashSet<File> lockedCacheDirs = new HashSet<>();

    private final File cacheDir;
    private boolean released;

    public SimpleCache(File cacheDir, NoOpCacheEvictor evictor) {
        synchronized (SimpleCache.class) {
            if (!lockedCacheDirs.add(cacheDir.getAbsoluteFile())) {
                throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
            }
        }
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    @Override
    public synchronized void release() throws CacheException {
        if (released) {
            return;
        }
        released = true;
        synchronized (SimpleCache.class) {
            lockedCacheDirs.remove(cacheDir.getAbsoluteFile());
        }
    }
}

package com.elsavia.sdk.lib_common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wake lock is not reference counted: one release ends any number of acquires. */
@RunWith(RobolectricTestRunner.class)
public class LockUtilTest {

    @Test
    public void oneReleaseEndsRepeatedAcquires() {
        LockUtil lock = new LockUtil("recording");
        assertFalse(lock.isHeld());
        lock.acquire();
        lock.acquire(60000);
        assertTrue(lock.isHeld());
        lock.release();
        assertFalse(lock.isHeld());
        lock.release();
        assertFalse(lock.isHeld());
    }
}

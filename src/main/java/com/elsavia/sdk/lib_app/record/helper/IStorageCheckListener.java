/*
 * Receives the storage ratio reported after each storage check.
 */
package com.elsavia.sdk.lib_app.record.helper;

public interface IStorageCheckListener
{
    /**
     * @param ratio 返回倍数，1，5，15等等
     * */
    void onStorageSizeChange(long ratio);
}

/*
 * A recording listener extended with callbacks for the start, end and hints of a split.
 */
package com.elsavia.sdk.engine_record.interfaces;

public interface ISplitRecordListener extends IRecordListener {
    void onRecordSplitBegin(String info);

    void onRecordSplitEnd();

    void onRecordSplitHint(String hint);
}

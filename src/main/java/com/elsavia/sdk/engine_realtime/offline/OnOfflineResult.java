/*
 * Callback contract for offline engine events: text results tagged with a trans type, language and
 * result type, plus stop, failure, and a resource-added event carrying a duration.
 */
package com.elsavia.sdk.engine_realtime.offline;

public interface OnOfflineResult {

    public static final int OFFLINE_RESULT_TEMP = 0;
    public static final int OFFLINE_RESULT_LAST = 1;
    public static final int OFFLINE_RESULT_DIVISION = 9;
    void onTransResult(int transType, String offlineResultLabel, String lang, int resultType);
    void onTransStop();
    void onTransFailed();
    void onTransResAddDone(int durtion);
}

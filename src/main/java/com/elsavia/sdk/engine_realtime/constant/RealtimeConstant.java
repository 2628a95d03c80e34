/*
 * Groups the realtime engine's fixed codes: the two result kinds, a two-way adapter type, and the
 * temporary-versus-final state flag.
 */
package com.elsavia.sdk.engine_realtime.constant;

public interface RealtimeConstant {

    interface TransType {
        String TRANSCRIPT = "transcript";
        String TRANSLATE = "translate";
    }

    //1:转译type;2:回放type
    interface HeightAdapterType {
        int TRANSFER = 1;
        int PLAY = 2;
    }

    interface TransferState {
        /**
         * Here "1" marks a temporary result, the reverse of OfflineConstant, where "1" means
         * final.
         */
        String TEMP = "1";
        String LAST = "0";
    }
}

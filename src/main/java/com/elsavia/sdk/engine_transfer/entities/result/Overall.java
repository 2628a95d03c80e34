package com.elsavia.sdk.engine_transfer.entities.result;

/**
 * The result's overall layer, e.g. {"sex":"A=male B=male"}; kept so a Gson round trip of the
 * result file keeps it.
 */
public class Overall {
    private String sex;

    @Override
    public String toString() {
        return "Overall{sex='" + sex + "'}";
    }
}

package com.elsavia.sdk.engine_transfer.entities;

/**
 * Data of a block upload reply: the id of the stored object the blocks go into.
 */
public class UploadResponseInfo {
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    @Override
    public String toString() {
        return "UploadResponseInfo{objectId='" + objectId + "'}";
    }
}

package com.elsavia.sdk.lib_app.net.domain;

import java.util.List;

/**
 * Body of share/qrcode/url: the shared files, the share type and the part role ids.
 */
public class QrCodeUrlPostBean {
    private List<File> file;
    private String shareType;
    private String ids;

    public void setFile(List<File> file) {
        this.file = file;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public static class File {
        private String objectId;

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }
    }
}

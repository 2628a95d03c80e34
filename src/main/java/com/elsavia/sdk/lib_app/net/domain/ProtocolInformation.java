/*
 * Serializable holder for a list of protocol entries, each pairing a version string, an integer
 * type code and a link string. A parser or caller fills the list through the setter, and readers
 * walk it through the getter.
 */
package com.elsavia.sdk.lib_app.net.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 协议条款内容列表
 */

public class ProtocolInformation implements Serializable {


    /**
     * Null until set; the getter returns the same list reference that was stored, so changes to it
     * are seen by every holder.
     */
    private List<ProtocalInformationsBean> protocalInformations;

    public List<ProtocalInformationsBean> getProtocalInformations() {
        return protocalInformations;
    }

    public void setProtocalInformations(List<ProtocalInformationsBean> protocalInformations) {
        this.protocalInformations = protocalInformations;
    }

    public static class ProtocalInformationsBean {

        private String protocalVersion;
        private int protocalType;
        private String protocalLink;

        public String getProtocalVersion() {
            return protocalVersion;
        }

        public void setProtocalVersion(String protocalVersion) {
            this.protocalVersion = protocalVersion;
        }

        public int getProtocalType() {
            return protocalType;
        }

        public void setProtocalType(int protocalType) {
            this.protocalType = protocalType;
        }

        public String getProtocalLink() {
            return protocalLink;
        }

        public void setProtocalLink(String protocalLink) {
            this.protocalLink = protocalLink;
        }
    }
}

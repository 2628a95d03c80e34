package com.elsavia.sdk.lib_app.net.domain;

/**
 * Body of the share e-mail call: the address to mail, named as the other e-mail calls name it,
 * and the share's url, as the QR share url call answers it.
 */
public class SendShareEmailPostBean {
    private String email;
    private String url;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

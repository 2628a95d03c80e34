package com.elsavia.sdk.lib_app.net.domain;

/**
 * Body of the share e-mail call. No caller in the SDK fills it, so it declares no fields.
 */
public class SendShareEmailPostBean {
}

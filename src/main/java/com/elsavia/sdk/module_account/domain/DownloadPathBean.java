package com.elsavia.sdk.module_account.domain;

/**
 * Result of SimpleWebPresenter's page download. Nothing reads its fields, so it declares none.
 */
public class DownloadPathBean {
}

/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.elsavia.sdk.lib_app.net.domain;

public class BaseResponseBiz {
}

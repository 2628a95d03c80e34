/*
 * Callback reporting bytes written against total length, plus a done flag.
 */
package com.elsavia.sdk.lib_app.net.upload;

public interface IProgressRequestListener {

    void onRequestProgress(long bytesWritten, long contentLength, boolean done);

}

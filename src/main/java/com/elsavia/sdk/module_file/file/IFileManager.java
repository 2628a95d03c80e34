/*
 * Empty marker interfaces pairing the file manager's presenter with its view.
 */
package com.elsavia.sdk.module_file.file;

public interface IFileManager {

    interface View {
    }

    interface Presenter {
    }

}

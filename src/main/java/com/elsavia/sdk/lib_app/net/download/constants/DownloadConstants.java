package com.elsavia.sdk.lib_app.net.download.constants;

public class DownloadConstants {
    // 超时时间
    public static final long DEFAULT_TIME_OUT = 10L;

    /**
     * Retrofit requires a base URL; each download passes its own file URL. The application points
     * it at the program's server setting.
     */
    public static String BASE_DOWNLOAD_URL = "http://10.1.19.4:8081/test/";

    // 默认type
    public static final String DEFAULT_TYPE = "default";
}

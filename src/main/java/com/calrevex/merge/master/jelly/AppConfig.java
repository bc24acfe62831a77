/*
 * Holds share-related constants and host, path and URL settings as static fields, with most
 * strings set from codec.StringDecoder.decode when the class loads. The static block runs after
 * the field initializers and replaces fallbackHost only when DeviceUtils.isEnabled() returns
 * false.
 */
package com.calrevex.merge.master.jelly;

public class AppConfig {
    public static final String SHARE_TEXT_PREFIX = codec.StringDecoder.decode(new byte[0], "");
    public static final String SHARE_SUBJECT_PREFIX = codec.StringDecoder.decode(new byte[0], "");
    public static final String SHARE_URL_PREFIX = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String SHARE_TITLE_PREFIX = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String SHARE_EXTRA_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static String primaryShareType = codec.StringDecoder.decode(new byte[]{}, "");
    public static String secondaryShareType = codec.StringDecoder.decode(new byte[]{}, "");
    public static String localHost = "";
    public static String localPath = "";
    public static String fallbackHost = "";
    public static String serverUrl = "";
    /**
     * The port is kept as text, so it reads "8006" wherever it is concatenated.
     */
    public static final String PORT = String.valueOf(8006);

    static {
        if (!DeviceUtils.isEnabled()) {
            fallbackHost = codec.StringDecoder.decode(new byte[]{}, "");
        }
    }
}

/*
 * Holds string constants that StringDecoder.decode computes once, during class initialisation, and
 * that every reader then shares. The field names group them by launcher page, push notification,
 * and the request, impression, reward and click stages of video, interstitial and banner ads, plus
 * osArch and a miscellaneous entry.
 */
package app.util;

import codec.StringDecoder;

public class EventNames {
    /**
     * Initialisers run in declaration order during class initialisation, so an exception from any
     * decode call makes loading of the whole class fail.
     */
    public static final String initLauncherPageEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String newUserInitLauncherPageEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String launcherTimeEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String newUserOnResumeEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String pushClickEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String pushReceiverEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String placeholderEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String videoSdkRequestEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String videoSdkImpressionEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String videoSdkRewardedEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String videoSdkClickEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String interstitialSdkRequestEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String interstitialSdkImpressionEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String interstitialSdkClickEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String bannerSdkRequestEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String bannerSdkImpressionEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String bannerSdkClickEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String osArch = StringDecoder.decode(new byte[]{}, "");

    /**
     * This is the only field here not declared final, so other code may reassign it and later
     * readers see the new value.
     */
    public static String miscEvent = StringDecoder.decode(new byte[]{}, "");
}

/*
 * Holds four shared static setting buckets of three string maps each; AdInitializer and
 * UnityBridge fill some of them.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

public class ConfigMaps {
    public final static Bucket bannerSettings = new Bucket();
    public final static Bucket interstitialSettings = new Bucket();
    public final static Bucket rewardSettings = new Bucket();
    public final static Bucket nativeSettings = new Bucket();

    public static class Bucket {
        public Map<String, String> extras = new HashMap<>();
        public Map<String, String> params = new HashMap<>();
        /**
         * Adapters read their unit ids from this map.
         */
        public Map<String, String> unitIds = new HashMap<>();
    }
}

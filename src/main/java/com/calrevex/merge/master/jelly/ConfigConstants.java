/*
 * Holds configuration strings and ad-related lookup tables as public static state for other code
 * to read. The four network-id arrays each hold one entry, and each of the four nested tables
 * keeps separate reward, banner and interstitial maps. Each map is filled with a single key/value
 * pair in its class's static block. Java runs that block the first time the nested class is used,
 * so the maps are filled before any read.
 */
package com.calrevex.merge.master.jelly;

import codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ConfigConstants {
    /**
     * The three decoded strings are computed once when the class loads and cannot be reassigned
     * because they are final.
     */
    public static final String configKey = StringDecoder.decode(new byte[]{}, "");
    public static final String configValue = StringDecoder.decode(new byte[]{}, "");
    public static final String configSuffix = StringDecoder.decode(new byte[]{}, "");

    /**
     * Not final, so other code may replace an array or change its single element at runtime, and
     * every later reader sees the change.
     */
    public static int[] rewardedNetworkIds = new int[]{0xD3};
    public static int[] interstitialNetworkIds = new int[]{0xD3};
    public static int[] bannerNetworkIds = new int[]{0xD3}; 
    public static int[] nativeNetworkIds = new int[]{0xD3};

    public static class ExtraIdTable {
        /**
         * Public mutable HashMaps, so a caller can add or overwrite entries. HashMap is not
         * synchronized, so writes from several threads need outside locking.
         */
        public static Map<String, String> rewardIds = new HashMap<>();
        public static Map<String, String> bannerIds = new HashMap<>();
        public static Map<String, String> interstitialIds = new HashMap<>();

        static {
            rewardIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            bannerIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // Unlike every other table entry, the value here is a literal empty string and not a
            // decoded one.
            interstitialIds.put(StringDecoder.decode(new byte[]{}, ""), "");
        }
    }

    /**
     * Same layout as ExtraIdTable, keyed the same way by ad format, but initialised on its own.
     */
    public static class ParamTable {
        public static Map<String, String> rewardIds = new HashMap<>();
        public static Map<String, String> bannerIds = new HashMap<>();
        public static Map<String, String> interstitialIds = new HashMap<>();

        static {
            rewardIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            bannerIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            interstitialIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Filled lazily like the other tables, the first time UnitIdTable is touched.
     */
    public static class UnitIdTable {
        public static Map<String, String> rewardIds = new HashMap<>();
        public static Map<String, String> bannerIds = new HashMap<>();
        public static Map<String, String> interstitialIds = new HashMap<>();

        static {
            rewardIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            bannerIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            interstitialIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * The last of the four parallel tables, again with one entry per format.
     */
    public static class HostIdTable {
        public static Map<String, String> rewardIds = new HashMap<>();
        public static Map<String, String> bannerIds = new HashMap<>();
        public static Map<String, String> interstitialIds = new HashMap<>();

        static {
            rewardIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            bannerIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            interstitialIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }
}

/*
 * Static map from placement to show limits, read by InterstitialAdManager.canShow. recycle empties
 * it, after which every placement is unlimited.
 */
package common;

import java.util.HashMap;
import java.util.Map;

/**
 * Each interstitial placement's show limits, as the game last sent them (ConfigLoader).
 */
public class ConfigCache {
    public static final Map<String, Entry> entries = new HashMap<>();

    public static void recycle() {
        entries.clear();
    }

    public static class Entry {
        /** Most shows within timeLimit seconds (within the whole run when timeLimit is 0); 0: no cap. */
        public int countLimit;
        /**
         * In seconds; canShow multiplies it by 1000 as a long.
         */
        public int timeLimit;
        /** Least time between two shows of the placement. */
        public long delayMillis;
    }
}

/*
 * Rebuilds ConfigCache from JSON whose top-level keys each map to an object with up to three
 * optional integers, one Entry per key.
 */
package app.ads;

import java.util.Iterator;

import codec.StringDecoder;
import common.ConfigCache;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    public static void init(String config) {
        // recycle runs before parsing, so it happens even when the string fails to parse.
        ConfigCache.recycle();
        try {
            JSONObject root = new JSONObject(config);
            Iterator<String> iterator = root.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ConfigCache.Entry entry = new ConfigCache.Entry();
                JSONObject params = root.getJSONObject(key);
                if (params.has(StringDecoder.decode(new byte[]{}, ""))) {
                    entry.countLimit = params.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (params.has(StringDecoder.decode(new byte[]{}, ""))) {
                    entry.timeLimit = params.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (params.has(StringDecoder.decode(new byte[]{}, ""))) {
                    // Scaled by 1000, so a value of 5 becomes 5000 in delayMillis.
                    entry.delayMillis = params.getInt(StringDecoder.decode(new byte[]{}, "")) * 1000;
                }
                ConfigCache.entries.put(key, entry);
            }
        } catch (JSONException e) {
            // Bad JSON or a non-object value stops parsing; entries already put stay.
            e.printStackTrace();
        }
    }
}

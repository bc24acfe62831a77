/*
 * Serializable per-session settings for one placement page, keyed by key and url. Setting the url
 * also derives the host. reset clears the state of one showing but keeps identity and naming. The
 * active flag starts true and has no setter here.
 */
package com.tapjoy;

import com.tapjoy.internal.StringUtils;

import java.io.Serializable;

public class SessionConfig implements Serializable {

    private String key;
    private String url;
    private String host;
    private String scheme;
    private String query;
    private String path;
    private int position;
    private String placementName;
    private String appName;
    private boolean cached;
    private String sessionId;
    private boolean loaded;
    private String extra;
    private boolean active = true;
    private boolean forced = false;

    /**
     * Routing through setUrl means the host is filled in at construction. The app name defaults to
     * "app".
     */
    public SessionConfig(String key, String url) {
        this.setKey(key);
        this.setUrl(url);
        this.setAppName("app");
    }

    /**
     * Key, url, host, placement name and app name survive a reset, so the same config can be shown
     * again.
     */
    public void reset() {
        this.setPath(null);
        this.setPosition(0);
        this.setSessionId(null);
        this.setCached(false);
        this.setLoaded(false);
        this.setForced(false);
        this.setExtra(null);
    }

    /**
     * Stores the url and derives the host from it: everything up to the
     * first slash after the scheme separator.
     */
    public void setUrl(String url) {
        // The url is stored even when empty or null, but the host is only recomputed for a
        // non-empty url, so in that case it keeps its previous value.
        this.url = url;
        if (!StringUtils.isEmpty(url)) {
            int schemeSeparator = url.indexOf("//");
            int hostSeparator = url.indexOf('/', schemeSeparator + 3);
            if (hostSeparator < 0) {
                // No path after the host: the whole url is the host part.
                hostSeparator = url.length();
            }
            String host = url.substring(0, hostSeparator);
            this.setHost(host);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCached(boolean isCached) {
        this.cached = isCached;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public String getHost() {
        return host;
    }

    public String getScheme() {
        return scheme;
    }

    public String getQuery() {
        return query;
    }

    public String getPath() {
        return path;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getAppName() {
        return appName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isCached() {
        return cached;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isForced() {
        return this.forced;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}

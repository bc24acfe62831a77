/*
 * Stand-in for the mediation SDK's cache entry (the SDK is not served): a loaded adapter, how often
 * it was shown, and whether a show has taken it.
 */
package entity;

import base.BaseAdapter;

public class AdCacheInfo {
    private final BaseAdapter adapter;
    private int showTimes;
    private boolean consumed;

    public AdCacheInfo(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}

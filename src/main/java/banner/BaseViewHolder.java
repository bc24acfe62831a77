/*
 * Base holder that pairs a container view with its AdManager. Subclasses build their layout in
 * initView, which setContainer calls right after construction.
 */
package banner;

import android.view.View;

/**
 * Holds the view a banner is shown in, for the manager that fills it.
 */
public abstract class BaseViewHolder {
    protected AdManager adManager;
    protected View view;
    protected boolean autoRefresh;

    public BaseViewHolder(AdManager adManager, View view, boolean autoRefresh) {
        this.adManager = adManager;
        this.view = view;
        this.autoRefresh = autoRefresh;
    }

    public View findViewById(int id) {
        // Searches only inside the container view.
        return view.findViewById(id);
    }

    public abstract void initView();

    /** Called by a banner once it has put its view in this holder. */
    public void refresh() {
        // refreshVisibility does nothing in this class; subclasses override it to react when a
        // banner fills the holder.
        refreshVisibility();
    }

    public void refreshVisibility() {
    }

    /** After this the holder no longer tells its manager anything. */
    public void recycle() {
        // The view reference is kept; only the manager link is dropped.
        adManager = null;
    }
}

/*
 * Gives subclasses an activity and at most one tracked loading dialog. showLoading opens a dialog
 * only when none is showing, and hideLoading dismisses it and forgets it.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;

import app.util.LoadingDialog;

public class BaseFragment {

    protected Activity activity;
    private Dialog loadingDialog;

    public BaseFragment(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    protected void showLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // The dialog is built on the current activity, so a setActivity call beforehand
            // decides where it appears.
            loadingDialog = LoadingDialog.showLoadingDialog(activity);
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoading build a fresh dialog.
            loadingDialog = null;
        }
    }
}

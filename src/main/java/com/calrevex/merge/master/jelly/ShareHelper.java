/*
 * Copies text to the clipboard and opens a chooser that shares text, either to any app or to one
 * package found by querying activities for an image and a text share type. share builds the
 * intent, starts the chooser with request code 10 and then starts a 3.5-second timer.
 * isShareTimedOut reports whether that timer has fired, and recycle cancels it. The timer state is
 * kept in static fields, so only one share is tracked at a time.
 */
package com.calrevex.merge.master.jelly;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    public static String ownPackageName = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String SHARE_CHOOSER_TITLE = codec.StringDecoder.decode(new byte[]{}, "");
    private static String textShareType = codec.StringDecoder.decode(new byte[]{}, "");
    private static String imageShareType = codec.StringDecoder.decode(new byte[]{}, "");
    private static boolean shareTimedOut = false;
    private static final Handler handler = new Handler();
    private static Runnable runnable;

    /**
     * Copies and shows the toast only when the clipboard service exists, and shows the toast only
     * for a non-empty message; without a clipboard nothing is copied.
     */
    public static void copyToClipboard(final Context context, String content, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(codec.StringDecoder.decode(new byte[]{}, ""));
        ClipData clip = ClipData.newPlainText(codec.StringDecoder.decode(new byte[]{}, ""), content);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns false for a null activity, or when no matching activity exists in packageName. A
     * null packageName shares to any app that handles the text type. The timer starts only after
     * the chooser has been launched.
     */
    public static boolean share(Activity activityContext, String packageName, String content) {
        if (activityContext == null) {
            return false;
        }
        Intent shareIntent;
        if (packageName != null) {
            shareIntent = findTargetShareIntent(activityContext, packageName);
        } else {
            shareIntent = createShareIntent(activityContext, textShareType);
        }
        if (shareIntent == null) {
            return false;
        }
        shareIntent.putExtra(codec.StringDecoder.decode(new byte[]{}, ""), content);
        activityContext.startActivityForResult(Intent.createChooser(shareIntent, activityContext.getText(R.string.app_name)), 10);
        resetAndStartShare(activityContext);
        return true;
    }

    private static void resetAndStartShare(Activity activity) {
        shareTimedOut = false;
        startShare();
    }

    /**
     * Builds the base intent with the given type, app_name in two extras, and
     * FLAG_ACTIVITY_NEW_TASK; share and findTargetShareIntent add to it.
     */
    private static Intent createShareIntent(Context context, String type) {
        Intent shareIntent = new Intent(codec.StringDecoder.decode(new byte[]{}, ""));
        shareIntent.setType(type);
        shareIntent.putExtra(codec.StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        shareIntent.putExtra(codec.StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shareIntent;
    }

    public static Intent findTargetShareIntent(Context context, String packageName) {
        Intent textShare = createShareIntent(context, textShareType);
        List<ResolveInfo> textShareInfos = context.getPackageManager().queryIntentActivities(textShare, 0);
        Intent imageShare = createShareIntent(context, imageShareType);
        List<ResolveInfo> imageShareInfos = context.getPackageManager().queryIntentActivities(imageShare, 0);
        // Image-type matches come first, so when packageName handles both types the first
        // image-type activity wins. The returned intent still always uses the text type.
        List<ResolveInfo> resolveInfos = new ArrayList<>();
        resolveInfos.addAll(imageShareInfos);
        resolveInfos.addAll(textShareInfos);
        for (ResolveInfo info : resolveInfos) {
            ActivityInfo activityInfo = info.activityInfo;
            if (TextUtils.equals(packageName, activityInfo.packageName)) {
                Intent targetShare;
                if (TextUtils.equals(packageName, ownPackageName)) {
                    targetShare = createShareIntent(context, textShareType);
                } else {
                    targetShare = new Intent(textShare);
                }
                // An explicit component ties the intent to the matched activity; if no activity
                // matches, the method returns null.
                targetShare.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                return targetShare;
            }
        }
        return null;
    }

    /**
     * True only once 3.5 seconds have passed since the last startShare with no recycle in between.
     */
    public static boolean isShareTimedOut() {
        return shareTimedOut;
    }

    // Flags the share as timed out once 3.5 seconds have passed.
    public static void startShare() {
        // Cancels any earlier timer first, so repeated shares restart the 3.5-second window rather
        // than stacking posts.
        recycle();
        runnable = new Runnable() {
            @Override
            public void run() {
                shareTimedOut = true;
            }
        };
        handler.postDelayed(runnable, 3500);
    }

    public static void recycle() {
        // Clears the flag as well as the pending post, so isShareTimedOut reads false until a new
        // timer fires.
        shareTimedOut = false;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }
}

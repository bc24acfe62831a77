/*
 * Gathers device facts (root, VPN, proxy, locale, model, signing digest) and starts app, link,
 * share and feedback actions. Nearly every helper reads the shared activity stored in
 * NetworkStateNotifier, so that field must be set before they are called. Helpers that touch the
 * UI post their work with runOnUiThread, so they can be called from any thread. JSON arguments are
 * parsed on the calling thread before anything is posted. Several small methods return fixed
 * values, and these fix the outcome of isEnabled.
 */
package com.calrevex.merge.master.jelly;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import app.model.DownloadInfo;
import app.model.ItemExtras;
import app.util.NetworkUtil;
import app.util.RootDetector;
import app.util.SystemUtils;
import com.google.gson.Gson;
import com.ut.device.UTDevice;
import app.NetworkStateNotifier;
import codec.StringDecoder;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Static helpers for device information, launching apps and links, sharing and feedback.
 */
public class DeviceUtils {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Shows a short toast on the UI thread.
     *
     * @param message text of the toast
     */
    public static void showToast(final String message) {
        // Posting means the toast is shown later on the UI thread, not before this method returns.
        NetworkStateNotifier.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NetworkStateNotifier.activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Launches the app described by the JSON, or opens its URL when no launch intent is available.
     *
     * @param json serialized {@link DownloadInfo}
     */
    public static void openAppOrUrl(String json) {
        // Parsing happens on the caller's thread, so malformed JSON throws to the caller. A null
        // string gives a null object, and the resulting failure is swallowed by the catch inside
        // the runnable.
        final DownloadInfo downloadInfo  = NetworkStateNotifier.gson.fromJson(json, DownloadInfo.class);

        NetworkStateNotifier.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any failure while building or starting an intent, such as no app to handle it,
                // is ignored with no message to the user.
                try {
                    // When the target is this app itself, its own launch intent is not looked up.
                    // Only the helper intent or the URL is used.
                    if (TextUtils.equals(downloadInfo.getLocalPath(), NetworkStateNotifier.activity.getPackageName())) {
                        if (TextUtils.isEmpty(downloadInfo.getUrl())) {
                            Intent intent = NetworkUtil.buildInviteIntent(NetworkStateNotifier.activity,
                                    downloadInfo.getLocalPath(), false);
                            if (intent != null) {
                                NetworkStateNotifier.activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(downloadInfo.getUrl()));
                            NetworkStateNotifier.activity.startActivity(intent);
                        }
                    } else {
                        // Returns null when the package is not installed or has no launcher
                        // activity. That null sends control to the fallback branch.
                        Intent intent = NetworkStateNotifier.activity.getPackageManager().getLaunchIntentForPackage(
                                downloadInfo.getLocalPath());
                        if (intent == null) {
                            // With no URL, the helper intent is tried and started only when it is
                            // non-null. Otherwise the URL is opened.
                            if (TextUtils.isEmpty(downloadInfo.getUrl())) {
                                Intent launchIntent = NetworkUtil.buildInviteIntent(NetworkStateNotifier.activity,
                                        downloadInfo.getLocalPath(), false);
                                if (launchIntent != null) {
                                    NetworkStateNotifier.activity.startActivity(launchIntent);
                                }
                            } else {
                                Intent urlIntent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(downloadInfo.getUrl()));
                                NetworkStateNotifier.activity.startActivity(urlIntent);
                            }
                        } else {
                            NetworkStateNotifier.activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public static boolean isRoot() {
        return RootDetector.isRooted();
    }

    public static boolean isVpnActive() {
        return SystemUtils.isVpnActive();
    }

    public static boolean isProxy() {
        return SystemUtils.isProxy();
    }

    /**
     * Reads a secure setting, falling back to a fixed value when it is empty or unreadable.
     */
    public static String getSecureSetting() {
        // Both an empty setting and any exception lead to the same decoded fallback, so callers
        // cannot tell the two cases apart.
        try {
            String settingValue = Settings.Secure.getString(NetworkStateNotifier.activity.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(settingValue)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return settingValue;
        } catch (Exception e) {
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(NetworkStateNotifier.activity);
    }

    /**
     * Base64 digest of the app's signing certificate.
     */
    public static String getSignatureDigest() {
        // Returns an empty string when no activity is set, but null when the digest step fails, so
        // callers may see either sentinel.
        Context context = NetworkStateNotifier.activity;
        if (context == null) {
            return "";
        } else {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            android.content.pm.Signature[] signatures = packageInfo.signatures;
            // Only the first signature is digested, even if the package reports several.
            byte[] cert = signatures[0].toByteArray();
            ByteArrayInputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate certificate = null;
            try {
                certificate = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                byte[] publicKey = md.digest(certificate.getEncoded());
                // NO_WRAP keeps the Base64 text on one line with no trailing newline.
                return Base64.encodeToString(publicKey, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static String getPresetValue() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }


    /**
     * @return locale of the current configuration
     */
    public static String getLocale() {
        // Locale.toString gives language and country joined by an underscore, for example "en_US".
        return NetworkStateNotifier.activity.getResources().getConfiguration().locale.toString();
    }

    public static String getManufacturer() {
        return SystemUtils.trimSpaces(Build.MANUFACTURER);
    }

    public static String getModel() {
        return SystemUtils.trimSpaces(Build.MODEL);
    }

    public static String getNetworkName() {
        return SystemUtils.getNetworkName(NetworkStateNotifier.activity);
    }

    /**
     * isDisabled always returns true, so this always returns false and isPresetMatch is never
     * reached.
     */
    public static boolean isEnabled() {
        if (isDisabled()) {
            return false;
        }
        return isPresetMatch();
    }

    public static boolean isPresetMatch()  {
        // The result depends only on two decoded constants, not on the device. TextUtils.equals
        // also treats two nulls as equal.
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }


    /**
     * Shares the item's name; if that fails, copies its value and shares the value instead.
     */
    public static void shareItem(String data) {
        // Uses a new Gson instance, not the shared one used by openAppOrUrl. Parsing still happens
        // on the caller's thread.
        final ItemExtras item = new Gson().fromJson(data, ItemExtras.class);
        NetworkStateNotifier.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean share = ShareHelper.share(NetworkStateNotifier.activity, StringDecoder.decode(new byte[]{}, ""), item.displayName);
                // When sharing the name fails, the value is both copied to the clipboard and
                // shared with a null title, so the user gets it either way.
                if (!share) {
                    ShareHelper.copyToClipboard(NetworkStateNotifier.activity, item.displayValue, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.share(NetworkStateNotifier.activity, null, item.displayValue);
                }
            }
        });

    }

    /**
     * Launches the given app, or opens a link built from it when it cannot be launched.
     */
    public static void openScheme(String scheme) {
        try {
            // When the helper returns null, a link made from a decoded prefix plus the raw
            // argument is opened instead. Any failure to start either intent is swallowed.
            Intent intent = NetworkUtil.buildInviteIntent(NetworkStateNotifier.activity, scheme, false);
            if (intent != null) {
                NetworkStateNotifier.activity.startActivity(intent);
            } else {
                NetworkStateNotifier.activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, ""),
                        Uri.parse(StringDecoder.decode(new byte[]{}, "") + scheme)));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a message with device and app details and opens a chooser to send it.
     */
    public static void shareFeedback(Context context, String recipient, int subjectResId, String text, String inviteCode, String extra) {
        // Stays empty if the package lookup fails, so the subject and body are still built without
        // a version.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        String appName = context.getString(R.string.app_name);

        StringBuilder messageBuilder = new StringBuilder();
        // The user's text comes first, followed by a blank line. The extra section is added only
        // when extra is non-empty, then each detail follows behind its own decoded label.
        messageBuilder.append(text).append("\n\n");
        if (!TextUtils.isEmpty(extra)) {
            messageBuilder.append(StringDecoder.decode(new byte[]{}, "")).append(extra);
        }
        messageBuilder.append(StringDecoder.decode(new byte[]{}, "")).append(inviteCode);
        messageBuilder.append(StringDecoder.decode(new byte[]{}, "")).append(Build.MANUFACTURER).append(" ").append(Build.MODEL);
        messageBuilder.append(StringDecoder.decode(new byte[]{}, "")).append(Build.VERSION.RELEASE);
        messageBuilder.append(StringDecoder.decode(new byte[]{}, "")).append(context.getPackageName());
        messageBuilder.append(StringDecoder.decode(new byte[]{}, "")).append(versionName);
        messageBuilder.append(StringDecoder.decode(new byte[]{}, "")).append(context.getResources().getConfiguration().locale.toString());

        messageBuilder.append("\n\n");
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // Each part is passed through Uri.encode so spaces and newlines survive in the URI. For
        // example, app name "Jelly" and version "1.2" give the subject "Jelly 1.2" encoded as
        // "Jelly%201.2".
        final Uri data = Uri.parse(StringDecoder.decode(new byte[]{}, "") + Uri.encode(recipient)
                + StringDecoder.decode(new byte[]{}, "") + Uri.encode(appName + " " + versionName)
                + StringDecoder.decode(new byte[]{}, "") + Uri.encode(messageBuilder.toString()));
        intent.setData(data);
        // Checking for a handler first avoids ActivityNotFoundException. A toast is shown instead
        // when nothing can take the intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, "")));
        } else {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public static void copyToClipboard(String content, String message) {
        ShareHelper.copyToClipboard(NetworkStateNotifier.activity, content, message);
    }

    public static void openUrl(String url) {
        // Unlike openScheme, nothing here catches a failed start, so the caller receives the
        // exception.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(url));
        NetworkStateNotifier.activity.startActivity(intent);
    }

    /**
     * Returns a boxed Boolean, so callers that unbox it rely on the helper never returning null.
     */
    public static Boolean isPackageInstalled(String packageName) {
        return SystemUtils.isAppInstalled(NetworkStateNotifier.activity, packageName);
    }

    /**
     * Shows the message on the UI thread.
     */
    public static void showDialog(final String message) {
        // Posted like showToast, so the message appears after this returns.
        NetworkStateNotifier.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SystemUtils.showMessage(NetworkStateNotifier.activity, message);
            }
        });
    }
    /**
     * A fixed value, not read from the package manifest.
     */
    public static int getVersionCode()
    {
        return 2;
    }
    public static String getDefaultString(){
        return "";
    }
    public static String getEmptyValue(){
        return "";
    }
    /**
     * Always true, which forces isEnabled to return false.
     */
    public static boolean isDisabled()
    {
        return true;
    }

    /**
     * Lets the app reach hidden framework members (P and later); older systems and hosts without
     * the runtime call are left as they are.
     */
    public static void disableHiddenApiChecks() {
        // Before Android P the platform does not restrict hidden members, so there is nothing to
        // change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // Reflection is used because VMRuntime is not part of the public SDK.
            Class<?> runtimeClass = Class.forName("dalvik.system.VMRuntime");
            Object runtime = runtimeClass.getDeclaredMethod("getRuntime").invoke(null);
            // Passes a one-element prefix list to the runtime's exemption call. Any Throwable,
            // such as a missing method or a refused call, is swallowed, and the app keeps its
            // default restrictions.
            runtimeClass.getDeclaredMethod("setHiddenApiExemptions", String[].class)
                    .invoke(runtime, (Object) new String[]{"L"});
        } catch (Throwable ignored) {
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Multiplies by the screen density and rounds to the nearest pixel, for example 16dp at
        // density 2.75 gives 44.0, so 44, and 10dp at 1.5 gives 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }


}

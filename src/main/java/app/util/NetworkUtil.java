/*
 * Checks whether the device has a connected network and builds an intent whose data URI is
 * uriPrefix followed by a referral string for a given package. The static block decodes the
 * handler package, the URI prefix and a digest algorithm name once, at class load; if the
 * algorithm is unknown, digest stays null and only a stack trace is printed. buildInviteIntent may
 * call isNetworkAvailable first, and it pins the intent to targetPackage when an activity from
 * that package resolves it.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import codec.StringDecoder;

import com.calrevex.merge.master.jelly.App;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class NetworkUtil {
    private static String targetPackage = "";
    public static String uriPrefix = "";
    private static final String placeholderTag = codec.StringDecoder.decode(new byte[]{}, "");
    protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    protected static MessageDigest digest = null;

    static{
        targetPackage = StringDecoder.decode(new byte[]{}, "");

        uriPrefix = StringDecoder.decode(new byte[]{}, "");

        try {
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        // If the system service lookup returns null, the method reports no network.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (conn == null) {
            return false;
        }
        NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return false;
        } else if (!activeNetInfo.isAvailable()) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = conn.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo netInfo = conn.getNetworkInfo(network);
                if (netInfo != null && netInfo.getType() != ConnectivityManager.TYPE_VPN) {
                    if (netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            // Below API 21 the older getAllNetworkInfo list is used, and any connected entry
            // returns true.
            NetworkInfo[] networks = conn.getAllNetworkInfo();
            if (networks == null) {
                return false;
            }
            for (NetworkInfo netInfo : networks) {
                if (netInfo.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }
    public static Intent buildInviteIntent(Context context, String packageName, boolean checkNetwork) {
        // When checkNetwork is true and there is no connection, null is returned, so callers must
        // check the result before starting it.
        if (checkNetwork && !isNetworkAvailable(context)) {
            return null;
        }

        String refreeCode = context.getPackageName();
        // Drops the first four characters of this app's package name and turns dots into
        // underscores. For example, com.example.game becomes example.game and then example_game; a
        // name of four characters or fewer is kept whole.
        if (refreeCode.length() > 4) {
            refreeCode = refreeCode.substring(4, refreeCode.length());
        }
        refreeCode = refreeCode.replace('.', '_');

        String refInfo = null;
        // Referral data is built only for a non-empty package that differs from this app. It joins
        // packageName, a decoded string and the code above, and, when App.INVITE_CODE is
        // non-empty, a second decoded string and that code. In every other case the URI ends with
        // this app's own package name.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, context.getPackageName())) {
            refInfo = packageName + StringDecoder.decode(new byte[]{}, "") + refreeCode;

            String mInviteCode = App.INVITE_CODE;
            if (!TextUtils.isEmpty(mInviteCode)) {
                refInfo = refInfo + StringDecoder.decode(new byte[]{}, "") + mInviteCode;
            }
        } else {
            refInfo = context.getPackageName();
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(uriPrefix + refInfo));
        // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-activity context, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        // Prefer the matching handler package when it is installed
        for (ResolveInfo ri : activities) {
            String pkgName = ri.activityInfo.applicationInfo.packageName;

            // If no resolved activity belongs to targetPackage, the loop ends and the intent is
            // returned without a component, so the system chooses the handler when it is started.
            if (TextUtils.equals(pkgName, targetPackage)) {
                intent.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
                return intent;
            }
        }

        return intent;
    }
}

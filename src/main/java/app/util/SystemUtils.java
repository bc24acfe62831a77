/*
 * Static helpers that read device state: the active connection's name, whether a VPN interface is
 * up, whether the JVM proxy properties are set, and whether a package is installed. It also offers
 * a null-safe trim and a one-button dialog. The boolean checks catch their failures and return
 * false rather than throw.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and system facts: network, VPN and proxy state, installed apps, and a message dialog.
 */
public class SystemUtils {

    /**
     * @return the value without leading and trailing spaces, "" for null
     */
    public static String trimSpaces(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Name of the active connection: "WIFI", the mobile network's type (e.g. "LTE"), or "" when not connected.
     */
    public static String getNetworkName(Context context) {
        // getSystemService may return null. A null manager, no active network and a network that
        // is not connected all give "".
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // An empty or null subtype name falls back to getTypeName, so a mobile connection with no
        // subtype reports the generic type name.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && !TextUtils.isEmpty(info.getSubtypeName())) {
            return info.getSubtypeName();
        }
        return info.getTypeName();
    }

    /**
     * @return whether an interface of a VPN (tun/ppp/pptp) is up
     */
    public static boolean isVpnActive() {
        try {
            // Any failure is caught and treated as no VPN. This includes getNetworkInterfaces
            // returning null, which makes Collections.list throw, and a SocketException from isUp.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && isVpnInterface(networkInterface.getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Matches by prefix only, so "tun0" and "ppp1" match while "wlan0" does not.
     */
    static boolean isVpnInterface(String name) {
        return name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp");
    }

    /**
     * @return whether an HTTP proxy host and port are set for the process
     */
    public static boolean isProxy() {
        // Both values are JVM system properties. A null or non-numeric port makes parseInt throw
        // NumberFormatException, which gives false. So a host with port "8080" gives true, and a
        // host with no port gives false.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        try {
            return !TextUtils.isEmpty(host) && Integer.parseInt(port) != -1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; every
     * exception maps to false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows the message in a dialog with an OK button.
     */
    public static void showMessage(Context context, String message) {
        // The context must be able to host a window, such as an Activity. The OK button only
        // dismisses the dialog, because its listener is null.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

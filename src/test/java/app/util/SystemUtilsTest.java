/*
 * Checks the static helpers SystemUtils.isProxy, isVpnInterface and getNetworkName, and
 * NetworkUtil.isNetworkAvailable, under Robolectric. Inputs come from JVM system properties, plain
 * interface names, and NetworkInfo objects built by info() and registered on the shadow of the
 * application's ConnectivityManager. The app and manager fields come from the shared Robolectric
 * application, so every test configures the same manager. clearProxy runs after each test so proxy
 * properties never carry into later tests.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same instance is the one shadowed in the tests and the one registered under the hidden
     * service name, so a network setup reaches both lookup paths.
     */
    private final ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @After
    public void clearProxy() {
        // System properties are JVM-wide, so without clearing them the host and port set in
        // proxyNeedsHostAndPort would stay visible to every later test in the run.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Builds a NetworkInfo whose detailed state and connected flag agree, with subtype 0 and
     * available true. Type and subtype names are written into the private fields by reflection
     * because ShadowNetworkInfo.newInstance takes no names.
     */
    private static NetworkInfo info(int type, String typeName, String subtypeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        return info;
    }

    @Test
    public void proxyNeedsHostAndPort() {
        // A host alone gives false, so isProxy needs both properties.
        System.setProperty("http.proxyHost", "10.0.0.2");
        assertFalse(SystemUtils.isProxy());
        System.setProperty("http.proxyPort", "8080");
        assertTrue(SystemUtils.isProxy());
        // A port of -1 reads as no proxy even with the host still set, and so does an empty host
        // with a valid port.
        System.setProperty("http.proxyPort", "-1");
        assertFalse(SystemUtils.isProxy());
        System.setProperty("http.proxyHost", "");
        System.setProperty("http.proxyPort", "8080");
        assertFalse(SystemUtils.isProxy());
    }

    @Test
    public void vpnInterfacesAreTunnelsAndPointToPoint() {
        // The tun, ppp and pptp prefixes count as VPN; Wi-Fi and mobile data interface names do
        // not.
        assertTrue(SystemUtils.isVpnInterface("tun0"));
        assertTrue(SystemUtils.isVpnInterface("ppp1"));
        assertTrue(SystemUtils.isVpnInterface("pptp0"));
        assertFalse(SystemUtils.isVpnInterface("wlan0"));
        assertFalse(SystemUtils.isVpnInterface("rmnet_data0"));
    }

    @Test
    public void networkNameIsWifiOrTheMobileTypeOrEmpty() {
        ShadowConnectivityManager shadow = shadowOf(manager);
        // Wi-Fi reports its type name, while mobile reports its subtype name, so the result is
        // "LTE" rather than "MOBILE".
        shadow.setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, "WIFI", "", true));
        assertEquals("WIFI", SystemUtils.getNetworkName(app));
        shadow.setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE", true));
        assertEquals("LTE", SystemUtils.getNetworkName(app));
        // A disconnected active network and no active network both give the empty string, never
        // null.
        shadow.setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, "WIFI", "", false));
        assertEquals("", SystemUtils.getNetworkName(app));
        shadow.setActiveNetworkInfo(null);
        assertEquals("", SystemUtils.getNetworkName(app));
    }

    @Test
    public void networkIsAvailableOnlyWithAConnectedNonVpnNetwork() {
        // NetworkUtil asks for the service by its hidden name ""
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", manager);
        ShadowConnectivityManager shadow = shadowOf(manager);
        // Drops the networks Robolectric registers by default, so the list holds only the ones
        // added below.
        shadow.clearAllNetworks();
        // The active network is a connected VPN and the only other network is a disconnected
        // Wi-Fi, so the result is false: a connected VPN alone does not count.
        shadow.setActiveNetworkInfo(info(ConnectivityManager.TYPE_VPN, "VPN", "", true));
        shadow.addNetwork(ShadowNetwork.newInstance(1), info(ConnectivityManager.TYPE_VPN, "VPN", "", true));
        shadow.addNetwork(ShadowNetwork.newInstance(2), info(ConnectivityManager.TYPE_WIFI, "WIFI", "", false));
        assertFalse(NetworkUtil.isNetworkAvailable(app));
        // A connected mobile network makes the result true while the active network is still the
        // VPN, so every registered network is checked, not just the active one.
        shadow.addNetwork(ShadowNetwork.newInstance(3), info(ConnectivityManager.TYPE_MOBILE, "MOBILE", "", true));
        assertTrue(NetworkUtil.isNetworkAvailable(app));
        // With no active network the result is false again, even though the connected mobile
        // network is still registered.
        shadow.setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkAvailable(app));
    }
}

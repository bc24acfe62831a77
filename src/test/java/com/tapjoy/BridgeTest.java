/*
 * Checks that, once PlacementBridge is installed, each event the shared Bridge receives carries a
 * request id and reaches only the listener of the request registered under that id. A dynamic
 * proxy stands in for PlacementListener and records into heard each callback's method name, with
 * its third argument after a colon when there is one.
 */
package com.tapjoy;

import static org.junit.Assert.assertEquals;

import com.tapjoy.internal.Bridge;
import com.tapjoy.internal.BridgeManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private final List<String> heard = new ArrayList<>();

    private PlacementListener recorder() {
        return (PlacementListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PlacementListener.class}, (proxy, method, args) -> {
                    // The third argument is the error text, so failed("7", "no fill") is recorded
                    // as "onAdError:no fill".
                    heard.add(method.getName() + (args.length > 2 ? ":" + args[2] : ""));
                    return null;
                });
    }

    @Test
    public void eventsReachOnlyTheListenerOfTheRequestRegisteredUnderTheirId() {
        PlacementBridge.install();
        PlacementBridge.register("7", new ConnectRequest("7", "p", recorder()));
        PlacementBridge.register("8", new ConnectRequest("8", "p", null));
        Bridge bridge = BridgeManager.getInstance().bridge;

        // Id 8 has a null listener and id 9 was never registered, so of the twelve calls only the
        // four for id 7 should be heard, in call order.
        for (String id : new String[]{"7", "8", "9"}) {
            bridge.shown(id);
            bridge.clicked(id);
            bridge.failed(id, "no fill");
            bridge.closed(id, "{}");
        }

        assertEquals(Arrays.asList("onAdShown", "onAdClicked", "onAdError:no fill", "onAdClosed"), heard);
    }
}

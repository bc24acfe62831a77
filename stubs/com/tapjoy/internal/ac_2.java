/*
 * Stand-in for the Tapjoy SDK's request table (the SDK is not served): request ids to requests.
 */
package com.tapjoy.internal;

import java.util.HashMap;

public class ac_2 extends HashMap<String, Object> {
}

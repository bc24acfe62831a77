/*
 * Stand-in for the attribution wrappers' log switch (the service is not rebuilt).
 */
package com.appsflyer;

public class LogTools {
    public static boolean debug;

    public static void setIsDebug(boolean isDebug) {
        debug = isDebug;
    }
}

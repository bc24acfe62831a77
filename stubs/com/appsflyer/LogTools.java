/*
 * Stand-in for the attribution wrappers' log switch (the service is not rebuilt): it takes the
 * call and does nothing.
 */
package com.appsflyer;

public class LogTools {
    public static void setIsDebug(boolean isDebug) {
    }
}

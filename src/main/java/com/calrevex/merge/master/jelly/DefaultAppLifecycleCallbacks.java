/*
 * Subclass that adds nothing, so every inherited hook stays empty.
 */
package com.calrevex.merge.master.jelly;

public class DefaultAppLifecycleCallbacks extends AppLifecycleCallbacks {
}

/*
 * Stand-in for the Tapjoy SDK's error detail handed to a placement listener with an error (the SDK
 * is not served); the description and code travel beside it, so it carries nothing.
 */
package com.tapjoy;

public interface JellyHelper {
}

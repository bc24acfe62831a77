/*
 * Stand-in for the Tapjoy SDK's answer to a content request (the SDK is not served): its message.
 */
package com.tapjoy;

public class ContentResponse {

    public String message;
}

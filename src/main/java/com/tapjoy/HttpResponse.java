/*
 * Plain holder of an HTTP response: the body, the status code and a header map, with getHeader
 * returning a header's first value.
 */
package com.tapjoy;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public String response;

    public int statusCode;
    
    public String bkt;

    // Map of headers
    public Map headers;

    public long bku;

    public long bkv;
    
    public int bkr;
    
    /**
     * Get a header by key.  Will return first header if key occurs more than once.
     * @param key
     * @return Header value associated with key.  Will return empty string if key was not found.
     */
    public String getHeader(String key) {
        // A null headers map, or a null first element, leaves the "" default in place.
        String value = "";
        if (headers != null) {
            // Raw cast: a header value that is not a List throws ClassCastException.
            List values = (List)headers.get(key);
            if (values != null) {
                if (values.get(0) != null) {
                    value = (String)values.get(0);
                }
            }
        }
        return value;
    }
}

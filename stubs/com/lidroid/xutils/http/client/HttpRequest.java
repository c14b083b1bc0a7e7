/* Stand-in for the xUtils 2 HTTP classes (not served by the registries): called members only. */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /**
     * Only POST here; xUtils also defines GET, PUT, DELETE and others.
     */
    public enum HttpMethod { POST }
}

/* Stand-in for the xUtils 2 HTTP classes (not served by the registries): called members only. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}

/* Stand-in for the xUtils 2 HTTP classes (not served by the registries): called members only. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String msg) {
        super(msg);
    }
}

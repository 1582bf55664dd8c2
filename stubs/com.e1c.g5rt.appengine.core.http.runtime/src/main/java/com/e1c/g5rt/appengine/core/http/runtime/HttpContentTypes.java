// Stand-in for the platform module.
package com.e1c.g5rt.appengine.core.http.runtime;

public final class HttpContentTypes {
    public static final String JSON = "application/json; charset=utf-8";

    private HttpContentTypes() {
    }
}

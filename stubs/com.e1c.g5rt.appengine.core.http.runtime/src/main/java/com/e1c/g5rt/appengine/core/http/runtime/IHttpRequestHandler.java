// Stand-in for the platform module.
package com.e1c.g5rt.appengine.core.http.runtime;

import com.e1c.g5rt.appengine.core.http.espi.ServerHttpExchange;

public interface IHttpRequestHandler {
    void handle(ServerHttpExchange request);

    boolean matches(ServerHttpExchange request);
}

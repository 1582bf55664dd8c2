// Stand-in for the platform module.
package com.e1c.g5.rt.http;

public enum HttpMethod {
    GET, HEAD, POST, PUT, DELETE, CONNECT, OPTIONS, TRACE, PATCH
}

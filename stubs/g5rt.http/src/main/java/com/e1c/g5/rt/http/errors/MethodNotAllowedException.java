// Stand-in for the platform module.
package com.e1c.g5.rt.http.errors;

import com.e1c.g5.rt.http.HttpMethod;

import java.util.Set;

public class MethodNotAllowedException extends RuntimeException {
    private final Set<HttpMethod> allowedMethods;

    public MethodNotAllowedException(Set<HttpMethod> allowedMethods) {
        super("Allowed methods: " + allowedMethods);
        this.allowedMethods = allowedMethods;
    }

    public Set<HttpMethod> getAllowedMethods() {
        return allowedMethods;
    }
}

// Stand-in for the platform module.
package com.e1c.g5.rt.http.errors;

public class ResourceNotFoundException extends RuntimeException {
    public ResourceNotFoundException() {
    }

    public ResourceNotFoundException(String message) {
        super(message);
    }
}

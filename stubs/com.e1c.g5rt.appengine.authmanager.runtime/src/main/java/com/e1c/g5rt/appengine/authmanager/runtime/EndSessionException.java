// Stand-in for the platform module.
package com.e1c.g5rt.appengine.authmanager.runtime;

public class EndSessionException extends Exception {
    public EndSessionException(String message) {
        super(message);
    }
}

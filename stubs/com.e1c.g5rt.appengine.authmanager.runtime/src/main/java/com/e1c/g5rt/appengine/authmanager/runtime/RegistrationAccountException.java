// Stand-in for the platform module.
package com.e1c.g5rt.appengine.authmanager.runtime;

public class RegistrationAccountException extends Exception {
    public RegistrationAccountException(String message) {
        super(message);
    }
}

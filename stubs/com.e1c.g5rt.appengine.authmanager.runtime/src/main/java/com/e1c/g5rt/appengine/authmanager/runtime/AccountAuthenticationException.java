// Stand-in for the platform module.
package com.e1c.g5rt.appengine.authmanager.runtime;

public class AccountAuthenticationException extends Exception {
    public AccountAuthenticationException(String message) {
        super(message);
    }
}

// Stand-in for the platform module.
package com.e1c.g5rt.appengine.authmanager.runtime;

public class WrongRegistrationRequestException extends Exception {
    public WrongRegistrationRequestException(String message) {
        super(message);
    }
}

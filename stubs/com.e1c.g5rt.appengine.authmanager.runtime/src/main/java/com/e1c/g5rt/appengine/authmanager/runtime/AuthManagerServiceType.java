// Stand-in for the platform module.
package com.e1c.g5rt.appengine.authmanager.runtime;

public enum AuthManagerServiceType {
    REGISTRATION_SERVICE, AUTHENTICATION_SERVICE
}

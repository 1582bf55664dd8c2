// Stand-in for the platform module.
package com.e1c.g5rt.appengine.authmanager.xbsl.compiletime;

public enum AuthenticationState {
    COMPLETE
}

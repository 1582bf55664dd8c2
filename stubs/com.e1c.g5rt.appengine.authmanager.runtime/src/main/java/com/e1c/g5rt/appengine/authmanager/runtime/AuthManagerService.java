// Stand-in for the platform module.
package com.e1c.g5rt.appengine.authmanager.runtime;

import com.e1c.g5rt.appengine.core.variant.shared.identity.IPrincipal;
import com.e1c.g5rt.utils.common.collections.Pair;

/**
 * The sign-in service: registration, password restore, sign-in and sessions.
 */
public interface AuthManagerService {
    boolean isServiceEnabled(AuthManagerServiceType serviceType);

    void startRegistration(String login, String telephone, String email)
            throws WrongRegistrationRequestException, RegistrationAccountException;

    void resendCode(String login) throws WrongRegistrationRequestException, RegistrationAccountException;

    /**
     * Makes the account and signs it in: the token and the principal.
     */
    Pair<String, IPrincipal> completeRegistration(String login, String code, String password)
            throws WrongRegistrationRequestException, RegistrationAccountException,
            AccountAuthenticationException;

    /**
     * Signs in: the token and the principal.
     */
    Pair<String, IPrincipal> authenticate(String login, String password) throws AccountAuthenticationException;

    void startRestorePassword(String login) throws WrongRegistrationRequestException, RegistrationAccountException;

    void completeRestorePassword(String login, String code, String password)
            throws WrongRegistrationRequestException, RegistrationAccountException;

    /**
     * Ends every other session of the account signed in on the given session.
     */
    void endOtherSessions(String sessionId) throws EndSessionException;
}

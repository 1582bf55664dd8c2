// Stand-in for the platform module.
package com.e1c.g5rt.appengine.authmanager.runtime;

import com.e1c.g5rt.appengine.core.variant.shared.identity.IPrincipal;
import com.e1c.g5rt.utils.common.collections.Pair;

public interface AuthManagerService {
    boolean isServiceEnabled(AuthManagerServiceType serviceType);

    void startRegistration(String login, String telephone, String email)
            throws WrongRegistrationRequestException, RegistrationAccountException;

    void resendCode(String login) throws WrongRegistrationRequestException, RegistrationAccountException;

    Pair<String, IPrincipal> completeRegistration(String login, String code, String password)
            throws WrongRegistrationRequestException, RegistrationAccountException,
            AccountAuthenticationException;

    Pair<String, IPrincipal> authenticate(String login, String password) throws AccountAuthenticationException;

    void startRestorePassword(String login) throws WrongRegistrationRequestException, RegistrationAccountException;

    void completeRestorePassword(String login, String code, String password)
            throws WrongRegistrationRequestException, RegistrationAccountException;

    void endOtherSessions(String sessionId) throws EndSessionException;
}

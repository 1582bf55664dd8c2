// Stand-in for the platform module: the sign-in service, kept in memory.
package com.e1c.g5rt.appengine.authmanager.runtime;

import com.e1c.g5rt.appengine.core.http.espi.ServerHttpSession;
import com.e1c.g5rt.appengine.core.variant.shared.identity.IPrincipal;
import com.e1c.g5rt.utils.common.collections.Pair;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Passwords and pending codes by login; a code goes to the code sender with its login.
 */
public class InMemoryAuthManagerService implements AuthManagerService {
    private final Set<AuthManagerServiceType> enabled;
    private final Map<String, ServerHttpSession> sessions;
    private final BiConsumer<String, String> codeSender;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public InMemoryAuthManagerService(Set<AuthManagerServiceType> enabled,
            Map<String, ServerHttpSession> sessions, BiConsumer<String, String> codeSender) {
        this.enabled = enabled;
        this.sessions = sessions;
        this.codeSender = codeSender;
    }

    @Override
    public boolean isServiceEnabled(AuthManagerServiceType serviceType) {
        return enabled.contains(serviceType);
    }

    @Override
    public void startRegistration(String login, String telephone, String email)
            throws WrongRegistrationRequestException, RegistrationAccountException {
        if (isEmpty(login) || isEmpty(telephone) && isEmpty(email)) {
            throw new WrongRegistrationRequestException("A login and a telephone or an email are needed");
        }
        checkAccount(login, false);
        sendCode(login);
    }

    @Override
    public void resendCode(String login) throws WrongRegistrationRequestException {
        if (!codes.containsKey(login)) {
            throw new WrongRegistrationRequestException("No code is pending for " + login);
        }
        sendCode(login);
    }

    @Override
    public Pair<String, IPrincipal> completeRegistration(String login, String code, String password)
            throws WrongRegistrationRequestException, RegistrationAccountException,
            AccountAuthenticationException {
        checkCode(login, code, password);
        checkAccount(login, false);
        codes.remove(login);
        passwords.put(login, password);
        return authenticate(login, password);
    }

    @Override
    public Pair<String, IPrincipal> authenticate(String login, String password)
            throws AccountAuthenticationException {
        if (password == null || !password.equals(passwords.get(login))) {
            throw new AccountAuthenticationException("Wrong login or password");
        }
        return Pair.of(UUID.randomUUID().toString(), new Principal(login));
    }

    @Override
    public void startRestorePassword(String login) throws RegistrationAccountException {
        checkAccount(login, true);
        sendCode(login);
    }

    @Override
    public void completeRestorePassword(String login, String code, String password)
            throws WrongRegistrationRequestException, RegistrationAccountException {
        checkCode(login, code, password);
        checkAccount(login, true);
        codes.remove(login);
        passwords.put(login, password);
    }

    @Override
    public void endOtherSessions(String sessionId) throws EndSessionException {
        ServerHttpSession session = sessions.get(sessionId);
        Object principal = session == null ? null : session.getAttribute("principal");
        if (principal == null) {
            throw new EndSessionException("The session is not signed in");
        }
        sessions.entrySet().removeIf(entry -> !entry.getKey().equals(sessionId)
                && principal.equals(entry.getValue().getAttribute("principal")));
    }

    private void sendCode(String login) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(login, code);
        codeSender.accept(login, code);
    }

    private void checkCode(String login, String code, String password) throws WrongRegistrationRequestException {
        if (code == null || !code.equals(codes.get(login)) || isEmpty(password)) {
            throw new WrongRegistrationRequestException("Wrong code or empty password");
        }
    }

    private void checkAccount(String login, boolean exists) throws RegistrationAccountException {
        if (passwords.containsKey(login) != exists) {
            throw new RegistrationAccountException((exists ? "No account " : "Account exists: ") + login);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private record Principal(String login) implements IPrincipal {
    }
}

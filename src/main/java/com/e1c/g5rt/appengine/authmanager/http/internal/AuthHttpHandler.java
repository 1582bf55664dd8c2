/*
 * Serves POST requests under the auth path. handle checks the method, strips the auth segment and
 * dispatches on the next segment to one private action per operation. Each action reads the JSON
 * body into a request object through the shared JsonMapper, calls AuthManagerService, and ends in
 * writeResult or writeError. Both of those go through writeResponse, so every handled outcome is a
 * 200 JSON AuthResult envelope. The sign-in and registration-completion actions also store the
 * token and principal in the exchange session. handle relies on the request having passed matches,
 * because it drops the first path segment without checking it.
 */
package com.e1c.g5rt.appengine.authmanager.http.internal;

import com.e1c.g5.rt.http.HttpMethod;
import com.e1c.g5.rt.http.ResourcePath;
import com.e1c.g5.rt.http.errors.MethodNotAllowedException;
import com.e1c.g5.rt.http.errors.ResourceNotFoundException;
import com.e1c.g5rt.appengine.authmanager.http.internal.dto.AuthResult;
import com.e1c.g5rt.appengine.authmanager.http.internal.dto.CompleteRegistrationRequest;
import com.e1c.g5rt.appengine.authmanager.http.internal.dto.CompleteRestorePasswordRequest;
import com.e1c.g5rt.appengine.authmanager.http.internal.dto.LoginRequest;
import com.e1c.g5rt.appengine.authmanager.http.internal.dto.ResendCodeRequest;
import com.e1c.g5rt.appengine.authmanager.http.internal.dto.StartRegistrationRequest;
import com.e1c.g5rt.appengine.authmanager.http.internal.dto.StartRestorePasswordRequest;
import com.e1c.g5rt.appengine.authmanager.runtime.AccountAuthenticationException;
import com.e1c.g5rt.appengine.authmanager.runtime.AuthManagerService;
import com.e1c.g5rt.appengine.authmanager.runtime.AuthManagerServiceType;
import com.e1c.g5rt.appengine.authmanager.runtime.EndSessionException;
import com.e1c.g5rt.appengine.authmanager.runtime.RegistrationAccountException;
import com.e1c.g5rt.appengine.authmanager.runtime.WrongRegistrationRequestException;
import com.e1c.g5rt.appengine.authmanager.xbsl.compiletime.AuthenticationState;
import com.e1c.g5rt.appengine.core.http.espi.IServerHttpResponse;
import com.e1c.g5rt.appengine.core.http.espi.ServerHttpExchange;
import com.e1c.g5rt.appengine.core.http.runtime.HttpContentTypes;
import com.e1c.g5rt.appengine.core.http.runtime.IHttpRequestHandler;
import com.e1c.g5rt.appengine.core.runtime.api.ComponentScope;
import com.e1c.g5rt.appengine.core.ui.runtime.JsonMapper;
import com.e1c.g5rt.appengine.core.variant.shared.identity.IPrincipal;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.collections.Pair;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

/**
 * Обработчик запросов к ресурсу auth.
 *
 */
@ComponentScope
public class AuthHttpHandler implements IHttpRequestHandler {
    /**
     * Prefix tested by matches; handle treats it as the single first segment it drops.
     */
    private static final ResourcePath AUTH_PATH = ResourcePath.parse("auth");
    /**
     * Only POST is accepted, including for the two enabled-state queries; the same set is reported
     * in MethodNotAllowedException.
     */
    private static final Set<HttpMethod> ALLOWED_METHODS = Collections.singleton(HttpMethod.POST);
    /**
     * Operation names expected as the segment after auth; handle's switch compares them exactly,
     * with String equality, so case matters.
     */
    private static final String START_REGISTRATION = "start-registration";
    private static final String COMPLETE_REGISTRATION = "complete-registration";
    private static final String RESEND_CODE = "resend-code";
    private static final String START_RESTORE_PASSWORD = "start-restore-password";
    private static final String COMPLETE_RESTORE_PASSWORD = "complete-restore-password";
    private static final String REGISTRATION_ENABLED = "registration-enabled";
    private static final String AUTH_ENABLED = "auth-enabled";
    private static final String START_AUTH = "start-auth";
    private static final String END_OTHER_SESSIONS = "end-other-sessions";

    /**
     * Used by every action: the service performs the operation, and the mapper both parses request
     * bodies and writes the response envelope.
     */
    private final AuthManagerService authService;
    private final JsonMapper mapper;

    /**
     * Конструктор.
     *
     * @param authService  сервис авторизации
     * @param mapper       объект обеспечивающий доступ к JSON-функциям
     */
    @Inject
    public AuthHttpHandler(AuthManagerService authService, JsonMapper mapper) {
        this.authService = authService;
        this.mapper = mapper;
    }

    @Override
    public void handle(ServerHttpExchange request) {
        G5Preconditions.checkArgumentNotNull(request);

        // The method is checked before the path, so a GET to an unknown operation gets
        // method-not-allowed rather than not-found.
        if (!ALLOWED_METHODS.contains(request.getMethod())) {
            throw new MethodNotAllowedException(ALLOWED_METHODS);
        }

        // Drops the auth segment: for auth/start-auth the sub-path is start-auth, and for a bare
        // auth it is empty, so the size check reports not found.
        ServerHttpExchange subRequest = request.skipSegments(1);
        ResourcePath path = subRequest.getPath();
        if (path.size() < 1) {
            throw new ResourceNotFoundException();
        }

        String segment = path.segments().get(0);
        // Strips the operation segment too; no action reads the remaining path, so
        // auth/start-auth/extra behaves like auth/start-auth.
        ServerHttpExchange innerRequest = subRequest.skipSegments(1);
        switch (segment) {
            case REGISTRATION_ENABLED:
                respondWithServiceState(innerRequest, AuthManagerServiceType.REGISTRATION_SERVICE);
                break;
            case START_REGISTRATION:
                startRegistration(innerRequest);
                break;
            case COMPLETE_REGISTRATION:
                completeRegistration(innerRequest);
                break;
            case RESEND_CODE:
                resendCode(innerRequest);
                break;
            case START_RESTORE_PASSWORD:
                startRestorePassword(innerRequest);
                break;
            case COMPLETE_RESTORE_PASSWORD:
                completeRestorePassword(innerRequest);
                break;
            case AUTH_ENABLED:
                respondWithServiceState(innerRequest, AuthManagerServiceType.AUTHENTICATION_SERVICE);
                break;
            case START_AUTH:
                startAuth(innerRequest);
                break;
            case END_OTHER_SESSIONS:
                endOtherSessions(innerRequest);
                break;
            // Any unrecognised operation name is reported as not found.
            default:
                throw new ResourceNotFoundException("");
        }
    }

    @Override
    public boolean matches(ServerHttpExchange request) {
        G5Preconditions.checkArgumentNotNull(request);
        // A prefix match, so it accepts auth sub-paths, which handle then routes by their second
        // segment.
        return request.getPath().startsWith(AUTH_PATH);
    }

    /**
     * Answers whether the given service type is enabled by wrapping the boolean in the result
     * field; no request body is read.
     */
    private void respondWithServiceState(ServerHttpExchange request, AuthManagerServiceType serviceType) {
        writeResult(request, authService.isServiceEnabled(serviceType));
    }

    /**
     * Reads login, telephone and email from the body and starts registration. Either registration
     * exception becomes an error envelope carrying its message, and success answers true.
     */
    private void startRegistration(ServerHttpExchange request) {
        StartRegistrationRequest registrationRequest = mapper.read(request.getContent(),
                StartRegistrationRequest.class);
        try {
            authService.startRegistration(registrationRequest.getLogin(), registrationRequest.getTelephone(),
                    registrationRequest.getEmail());
        } catch (WrongRegistrationRequestException | RegistrationAccountException ex) {
            writeError(request, ex.getMessage());
            return;
        }
        writeResult(request, Boolean.TRUE);
    }

    /**
     * Completes registration with login, code and password. On success, the pair's first value
     * goes into session attribute authToken and its second into principal, and then true is
     * written. The attributes are set only after the service call returns, so a failing call
     * leaves the session untouched.
     */
    private void completeRegistration(ServerHttpExchange request) {
        CompleteRegistrationRequest registrationRequest = mapper.read(request.getContent(),
                CompleteRegistrationRequest.class);
        try {
            Pair<String, IPrincipal> result = authService.completeRegistration(
                    registrationRequest.getLogin(), registrationRequest.getCode(),
                    registrationRequest.getPassword());
            request.getSession().setAttribute("authToken", result.getFirst());
            request.getSession().setAttribute("principal", result.getSecond());
        } catch (WrongRegistrationRequestException | RegistrationAccountException
                | AccountAuthenticationException ex) {
            writeError(request, ex.getMessage());
            return;
        }
        writeResult(request, Boolean.TRUE);
    }

    /**
     * Signs in with login and password and stores token and principal in the session, as
     * completeRegistration does. It answers AuthenticationState.COMPLETE rather than true. Only
     * AccountAuthenticationException becomes an error envelope; any other exception propagates out
     * of handle.
     */
    private void startAuth(ServerHttpExchange request) {
        LoginRequest loginRequest = mapper.read(request.getContent(),
                LoginRequest.class);
        try {
            Pair<String, IPrincipal> result = authService.authenticate(
                    loginRequest.getLogin(),
                    loginRequest.getPassword());
            request.getSession().setAttribute("authToken", result.getFirst());
            request.getSession().setAttribute("principal", result.getSecond());
        } catch (AccountAuthenticationException ex) {
            writeError(request, ex.getMessage());
            return;
        }
        writeResult(request, AuthenticationState.COMPLETE);
    }

    /**
     * Starts password restore from the login alone, reporting errors and success as
     * startRegistration does.
     */
    private void startRestorePassword(ServerHttpExchange request) {
        StartRestorePasswordRequest startResPasswordRequest = mapper.read(request.getContent(),
                StartRestorePasswordRequest.class);
        try {
            authService.startRestorePassword(startResPasswordRequest.getLogin());
        } catch (WrongRegistrationRequestException | RegistrationAccountException ex) {
            writeError(request, ex.getMessage());
            return;
        }
        writeResult(request, Boolean.TRUE);
    }

    /**
     * Finishes password restore with login, code and new password; unlike completeRegistration, it
     * leaves the session unchanged.
     */
    private void completeRestorePassword(ServerHttpExchange request) {
        CompleteRestorePasswordRequest restoreRequest = mapper.read(
                request.getContent(), CompleteRestorePasswordRequest.class);
        try {
            authService.completeRestorePassword(
                    restoreRequest.getLogin(),
                    restoreRequest.getCode(),
                    restoreRequest.getPassword());
        } catch (WrongRegistrationRequestException | RegistrationAccountException ex) {
            writeError(request, ex.getMessage());
            return;
        }
        writeResult(request, Boolean.TRUE);
    }

    /**
     * Asks the service to resend the code for the login, with the same error mapping as the
     * registration steps.
     */
    private void resendCode(ServerHttpExchange request) {
        ResendCodeRequest resendRequest = mapper.read(request.getContent(),
                ResendCodeRequest.class);
        try {
            authService.resendCode(resendRequest.getLogin());
        } catch (WrongRegistrationRequestException | RegistrationAccountException ex) {
            writeError(request, ex.getMessage());
            return;
        }
        writeResult(request, Boolean.TRUE);
    }

    /**
     * Reads no body: it passes the current session id to the service, and an EndSessionException
     * becomes an error envelope.
     */
    private void endOtherSessions(ServerHttpExchange request) {
        try {
            authService.endOtherSessions(request.getSession().getId());
        } catch (EndSessionException ex) {
            writeError(request, ex.getMessage());
            return;
        }
        writeResult(request, Boolean.TRUE);
    }

    /**
     * Result and error envelopes both leave with status 200, so a client detects failure from the
     * error field, not from the HTTP status.
     */
    private void writeResult(ServerHttpExchange request, Object object) {
        writeResponse(request, AuthResult.result(object));
    }

    private void writeError(ServerHttpExchange request, String errorText) {
        writeResponse(request, AuthResult.error(errorText));
    }

    /**
     * Status and content type are set before the mapper writes the body into the response content.
     */
    private void writeResponse(ServerHttpExchange request, Object response) {
        IServerHttpResponse serverHttpResponse = request.getResponse();
        serverHttpResponse.setStatusCode(200);
        serverHttpResponse.setContentType(HttpContentTypes.JSON);
        mapper.write(serverHttpResponse.content(), response);
    }
}

/*
 * Tests AuthHttpHandler through matches and handle, using an in-memory sign-in service and
 * comparing the JSON each auth operation writes. The service shares the test's sessions map, so
 * sign-in state and ended sessions are read back from that map. Its code sender fills the codes
 * map by login, so the completing steps can use the last code sent. post sends one POST to
 * auth/<operation> in a named session, and the response stub asserts status 200 and the JSON
 * content type whenever they are set.
 */
package com.e1c.g5rt.appengine.authmanager.http.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5.rt.http.HttpMethod;
import com.e1c.g5.rt.http.ResourcePath;
import com.e1c.g5.rt.http.errors.MethodNotAllowedException;
import com.e1c.g5.rt.http.errors.ResourceNotFoundException;
import com.e1c.g5rt.appengine.authmanager.runtime.AuthManagerServiceType;
import com.e1c.g5rt.appengine.authmanager.runtime.InMemoryAuthManagerService;
import com.e1c.g5rt.appengine.core.http.espi.IServerHttpResponse;
import com.e1c.g5rt.appengine.core.http.espi.ServerHttpExchange;
import com.e1c.g5rt.appengine.core.http.espi.ServerHttpSession;
import com.e1c.g5rt.appengine.core.http.runtime.HttpContentTypes;
import com.e1c.g5rt.appengine.core.ui.runtime.JsonMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AuthHttpHandlerTest {
    /**
     * JSON here uses ' in place of ", and post converts it both ways. TRUE is the answer to a
     * successful boolean operation.
     */
    private static final String TRUE = "{'result':true,'error':null}";
    private static final String SIGN_IN = "{'login':'ann','password':'p'}";

    private final Map<String, ServerHttpSession> sessions = new HashMap<>();
    /**
     * Holds login to code, and codes::put overwrites it on each resend, so it always holds the
     * latest code.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Field initializers run in textual order, so sessions and codes exist before this call. JUnit
     * creates a fresh instance for each test, so every test starts with empty maps and all
     * services enabled.
     */
    private AuthHttpHandler handler = handler(EnumSet.allOf(AuthManagerServiceType.class));

    @Test
    void reportsServiceState() {
        // With only registration enabled, registration-enabled answers true and auth-enabled
        // answers false.
        handler = handler(EnumSet.of(AuthManagerServiceType.REGISTRATION_SERVICE));
        assertEquals(TRUE, post("a", "registration-enabled", ""));
        assertEquals("{'result':false,'error':null}", post("a", "auth-enabled", ""));
    }

    @Test
    void registers() {
        assertEquals(TRUE, post("a", "start-registration", "{'login':'ann','email':'a@b'}"));
        assertEquals(TRUE, post("a", "resend-code", "{'login':'ann'}"));
        // withCode reads the code sent by the resend, so completion succeeds with password p and
        // also signs session a in.
        assertEquals(TRUE, post("a", "complete-registration", withCode("p")));
        assertTrue(signedIn("a"));
        // An empty login is refused with an error answer, here in session b.
        assertError(post("b", "start-registration", "{'login':'','email':'a@b'}"));
    }

    @Test
    void restoresPassword() {
        register();
        assertEquals(TRUE, post("a", "start-restore-password", "{'login':'ann'}"));
        assertEquals(TRUE, post("a", "complete-restore-password", withCode("q")));
        // SIGN_IN with 'p' replaced gives {'login':'ann','password':'q'}, which succeeds only
        // because the restore set q.
        assertEquals("{'result':'COMPLETE','error':null}", post("b", "start-auth", SIGN_IN.replace("'p'", "'q'")));
    }

    @Test
    void signsIn() {
        register();
        assertError(post("b", "start-auth", "{'login':'ann','password':'x'}"));
        assertFalse(signedIn("b"));
        assertEquals("{'result':'COMPLETE','error':null}", post("b", "start-auth", SIGN_IN));
        assertTrue(signedIn("b"));
        // The principals compare equal across the two sessions because both are built for the same
        // login.
        assertEquals(sessions.get("a").getAttribute("principal"), sessions.get("b").getAttribute("principal"));
    }

    @Test
    void endsOtherSessions() {
        register();
        post("b", "start-auth", SIGN_IN);
        // Session c is new and has no principal, so it cannot end other sessions.
        assertError(post("c", "end-other-sessions", ""));
        assertEquals(TRUE, post("b", "end-other-sessions", ""));
        // Ending from b removes a, which shares ann's principal, and keeps c, which has none.
        assertEquals(Set.of("b", "c"), sessions.keySet());
    }

    @Test
    void routesPostsUnderAuth() {
        // A GET on a valid operation is refused, and only POST is allowed.
        MethodNotAllowedException refused = assertThrows(MethodNotAllowedException.class,
                () -> handler.handle(exchange(HttpMethod.GET, "auth/start-auth", "", null, null)));
        assertEquals(Set.of(HttpMethod.POST), refused.getAllowedMethods());
        // Both auth/ with no operation and an unknown operation give not found.
        assertThrows(ResourceNotFoundException.class, () -> post("a", "", ""));
        assertThrows(ResourceNotFoundException.class, () -> post("a", "unknown", ""));
        // ResourcePath.parse ignores the leading slash, and segments are compared whole, so authx
        // and api/auth do not match.
        assertTrue(handler.matches(exchange(HttpMethod.POST, "/auth/start-auth", "", null, null)));
        assertFalse(handler.matches(exchange(HttpMethod.POST, "authx", "", null, null)));
        assertFalse(handler.matches(exchange(HttpMethod.POST, "api/auth", "", null, null)));
    }

    // Made as the server's Dagger component makes it.
    private AuthHttpHandler handler(Set<AuthManagerServiceType> enabled) {
        InMemoryAuthManagerService service = new InMemoryAuthManagerService(enabled, sessions, codes::put);
        // Built through the generated factory with providers, as the component does.
        return AuthHttpHandler_Factory.create(() -> service, JsonMapper::new).get();
    }

    // Session a registers ann with the password p.
    private void register() {
        // A telephone alone is enough to start a registration.
        post("a", "start-registration", "{'login':'ann','telephone':'1'}");
        post("a", "complete-registration", withCode("p"));
    }

    private String withCode(String password) {
        return "{'login':'ann','code':'" + codes.get("ann") + "','password':'" + password + "'}";
    }

    /**
     * Signed in means the handler has set both authToken and principal. An id that no post has
     * used gives a NullPointerException.
     */
    private boolean signedIn(String sessionId) {
        ServerHttpSession session = sessions.get(sessionId);
        return session.getAttribute("authToken") != null && session.getAttribute("principal") != null;
    }

    // Takes and gives JSON written with ' for ".
    private String post(String sessionId, String operation, String body) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // computeIfAbsent creates the session on first use and keys it by its own id, so "a" is
        // both the key and the session id.
        handler.handle(exchange(HttpMethod.POST, "auth/" + operation, body.replace('\'', '"'),
                sessions.computeIfAbsent(sessionId, ServerHttpSession::new), content));
        return content.toString().replace('"', '\'');
    }

    private static ServerHttpExchange exchange(HttpMethod method, String path, String body,
            ServerHttpSession session, OutputStream content) {
        return new ServerHttpExchange(method, ResourcePath.parse(path), new ByteArrayInputStream(body.getBytes()),
                session, new IServerHttpResponse() {
            @Override
            public void setStatusCode(int statusCode) {
                assertEquals(200, statusCode);
            }

            @Override
            public void setContentType(String contentType) {
                assertEquals(HttpContentTypes.JSON, contentType);
            }

            @Override
            public OutputStream content() {
                return content;
            }
        });
    }

    private static void assertError(String answer) {
        // An error answer has a null result and a non-empty message.
        assertTrue(answer.matches("\\{'result':null,'error':'.+'}"), answer);
    }
}

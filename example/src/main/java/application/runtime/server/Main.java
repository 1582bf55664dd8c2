/*
 * Runs a local HTTP server that hands each request to the first "sys" handler whose matches
 * accepts it, and turns handler exceptions into status codes. main builds the in-memory sign-in
 * service over the shared SESSIONS map, so the service and the cookie lookup in session see the
 * same sessions, and each code the service sends is printed to standard output. serve wraps a
 * request in a ServerHttpExchange whose Response buffers the status, content type and body.
 * Headers and body go out only after the handler has returned or failed.
 */
package application.runtime.server;

import com.e1c.g5.rt.http.HttpMethod;
import com.e1c.g5.rt.http.ResourcePath;
import com.e1c.g5.rt.http.errors.MethodNotAllowedException;
import com.e1c.g5.rt.http.errors.ResourceNotFoundException;
import com.e1c.g5rt.appengine.authmanager.runtime.AuthManagerServiceType;
import com.e1c.g5rt.appengine.authmanager.runtime.InMemoryAuthManagerService;
import com.e1c.g5rt.appengine.core.http.espi.IServerHttpResponse;
import com.e1c.g5rt.appengine.core.http.espi.ServerHttpExchange;
import com.e1c.g5rt.appengine.core.http.espi.ServerHttpSession;
import com.e1c.g5rt.appengine.core.http.runtime.IHttpRequestHandler;
import com.e1c.g5rt.appengine.core.ui.runtime.JsonMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Serves the sys handlers on 127.0.0.1; arguments: the port (8080), then the enabled services
 * (all). Sessions are kept by the SESSION cookie, and codes are printed.
 */
public final class Main {
    /**
     * Maps each session id to its session. session() adds entries, and the sign-in service may
     * remove them when other sessions are ended. No executor is set before start, so the JDK
     * server runs each exchange on its one dispatcher thread.
     */
    private static final Map<String, ServerHttpSession> SESSIONS = new HashMap<>();

    public static void main(String[] args) throws IOException {
        Set<AuthManagerServiceType> enabled = EnumSet.allOf(AuthManagerServiceType.class);
        // A second or later argument replaces the default of all services with the named
        // constants, so "8081 AUTHENTICATION_SERVICE" enables authentication only. An unknown name
        // makes valueOf throw and ends main.
        if (args.length > 1) {
            enabled.clear();
            Arrays.stream(args).skip(1).forEach(name -> enabled.add(AuthManagerServiceType.valueOf(name)));
        }
        // The service and mapper are bound as instances, and handlers() is the set bound under
        // @Named("sys"), so findFirst in serve follows that set's iteration order.
        Set<IHttpRequestHandler> handlers = DaggerServerComponent.factory().create(
                new InMemoryAuthManagerService(enabled, SESSIONS,
                        (login, code) -> System.out.println("code for " + login + ": " + code)),
                new JsonMapper()).handlers();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The "/" context receives every path, so routing rests entirely on each handler's
        // matches.
        server.createContext("/", exchange -> serve(exchange, handlers));
        server.start();
    }

    private static void serve(HttpExchange exchange, Set<IHttpRequestHandler> handlers) throws IOException {
        Response response = new Response();
        try {
            // An HTTP method that HttpMethod does not name makes valueOf throw
            // IllegalArgumentException, which gives 500. session() may already have added a
            // Set-Cookie header by then, and that header is still sent.
            ServerHttpExchange request = new ServerHttpExchange(HttpMethod.valueOf(exchange.getRequestMethod()),
                    ResourcePath.parse(exchange.getRequestURI().getPath()), exchange.getRequestBody(),
                    session(exchange), response);
            // When no handler matches, the request gets 404 through the ResourceNotFoundException
            // catch.
            handlers.stream().filter(handler -> handler.matches(request)).findFirst()
                    .orElseThrow(ResourceNotFoundException::new).handle(request);
            // Content-Type is added only on this success path, so error replies carry none.
            exchange.getResponseHeaders().add("Content-Type", response.contentType);
        } catch (MethodNotAllowedException ex) {
            // The allowed methods are joined by name, so {POST} gives "Allow: POST".
            exchange.getResponseHeaders().add("Allow", ex.getAllowedMethods().stream()
                    .map(HttpMethod::name).collect(Collectors.joining(", ")));
            // fail empties the buffer, so any partial output a handler wrote before throwing is
            // dropped.
            response.fail(405);
        } catch (ResourceNotFoundException ex) {
            response.fail(404);
        } catch (RuntimeException ex) {
            response.fail(500);
        }
        // For sendResponseHeaders, -1 means no body and 0 would mean a chunked body, so an empty
        // buffer must be sent as -1.
        exchange.sendResponseHeaders(response.statusCode, response.body.size() > 0 ? response.body.size() : -1);
        // Closing the body stream completes the exchange, and try-with-resources closes it even
        // when writeTo throws.
        try (OutputStream output = exchange.getResponseBody()) {
            response.body.writeTo(output);
        }
    }

    /**
     * The session of the request's cookie, or a new one whose cookie is set on the response.
     */
    private static ServerHttpSession session(HttpExchange exchange) {
        // Without a Cookie header, String.valueOf gives "null", which holds no SESSION= piece and
        // so leads to a new session. "a=1; SESSION=x" splits into "a=1" and "SESSION=x", and
        // substring(8) removes the 8 characters of "SESSION=".
        for (String cookie : String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")).split(";\\s*")) {
            ServerHttpSession known = cookie.startsWith("SESSION=") ? SESSIONS.get(cookie.substring(8)) : null;
            if (known != null) {
                return known;
            }
        }
        // An unknown or removed cookie id also ends up here. The new session is stored before it
        // is returned so that later requests carrying its cookie find it.
        ServerHttpSession session = new ServerHttpSession(UUID.randomUUID().toString());
        SESSIONS.put(session.getId(), session);
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + session.getId() + "; Path=/");
        return session;
    }

    /**
     * statusCode stays 0 and contentType stays null until the handler or fail sets them.
     */
    private static final class Response implements IServerHttpResponse {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private int statusCode;
        private String contentType;

        @Override
        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        @Override
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        @Override
        public OutputStream content() {
            return body;
        }

        void fail(int code) {
            statusCode = code;
            body.reset();
        }
    }
}

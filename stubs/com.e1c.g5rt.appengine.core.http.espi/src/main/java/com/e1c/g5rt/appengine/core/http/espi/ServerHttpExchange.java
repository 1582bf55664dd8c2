// Stand-in for the platform module.
package com.e1c.g5rt.appengine.core.http.espi;

import com.e1c.g5.rt.http.HttpMethod;
import com.e1c.g5.rt.http.ResourcePath;

import java.io.InputStream;

public class ServerHttpExchange {
    private final HttpMethod method;
    private final ResourcePath path;
    private final InputStream content;
    private final ServerHttpSession session;
    private final IServerHttpResponse response;

    public ServerHttpExchange(HttpMethod method, ResourcePath path, InputStream content,
            ServerHttpSession session, IServerHttpResponse response) {
        this.method = method;
        this.path = path;
        this.content = content;
        this.session = session;
        this.response = response;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public ResourcePath getPath() {
        return path;
    }

    public InputStream getContent() {
        return content;
    }

    public ServerHttpSession getSession() {
        return session;
    }

    public IServerHttpResponse getResponse() {
        return response;
    }

    /**
     * The same exchange with the first count path segments dropped.
     */
    public ServerHttpExchange skipSegments(int count) {
        return new ServerHttpExchange(method, path.subPath(count), content, session, response);
    }
}

// Stand-in for the platform module.
package com.e1c.g5rt.appengine.core.http.espi;

import java.util.HashMap;
import java.util.Map;

public class ServerHttpSession {
    private final String id;
    private final Map<String, Object> attributes = new HashMap<>();

    public ServerHttpSession(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }
}

// Stand-in for the platform module.
package com.e1c.g5.rt.http;

import java.util.Arrays;
import java.util.List;

/**
 * A resource path as its non-empty segments, so "/auth/start-auth" is [auth, start-auth].
 */
public final class ResourcePath {
    private final List<String> segments;

    private ResourcePath(List<String> segments) {
        this.segments = segments;
    }

    public static ResourcePath parse(String path) {
        return new ResourcePath(Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toList());
    }

    public int size() {
        return segments.size();
    }

    public List<String> segments() {
        return segments;
    }

    /**
     * Whether the first segments of this path are those of the prefix, compared whole.
     */
    public boolean startsWith(ResourcePath prefix) {
        return size() >= prefix.size() && segments.subList(0, prefix.size()).equals(prefix.segments);
    }

    /**
     * The path without its first count segments.
     */
    public ResourcePath subPath(int count) {
        return new ResourcePath(segments.subList(count, size()));
    }
}

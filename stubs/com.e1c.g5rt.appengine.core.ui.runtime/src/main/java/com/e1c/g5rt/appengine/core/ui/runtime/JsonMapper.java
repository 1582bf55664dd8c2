// Stand-in for the platform module.
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Reads and writes JSON through a Jackson ObjectMapper; an IOException is rethrown unchecked.
 */
public class JsonMapper {
    private final ObjectMapper mapper = new ObjectMapper();

    public <T> T read(InputStream input, Class<T> type) {
        try {
            return mapper.readValue(input, type);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public void write(OutputStream output, Object value) {
        try {
            mapper.writeValue(output, value);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}

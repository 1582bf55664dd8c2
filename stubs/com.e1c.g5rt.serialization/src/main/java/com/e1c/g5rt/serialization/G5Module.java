// Stand-in for the platform module.
package com.e1c.g5rt.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

/**
 * Jackson serializers of the platform's values.
 */
public final class G5Module {
    private G5Module() {
    }

    /**
     * Writes a value by its runtime type: an enum by its name, anything else as Jackson writes
     * that type (a Boolean as true or false).
     */
    public static final class SerializeUntypedValue extends StdSerializer<Object> {
        public SerializeUntypedValue() {
            super(Object.class);
        }

        @Override
        public void serialize(Object value, JsonGenerator generator, SerializerProvider provider)
                throws IOException {
            if (value instanceof Enum<?> constant) {
                generator.writeString(constant.name());
            } else {
                provider.defaultSerializeValue(value, generator);
            }
        }
    }
}

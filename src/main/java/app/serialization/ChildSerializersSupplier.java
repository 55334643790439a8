/*
 * Lazily supplies the child serializers of the owner host's serializer. When the host has no
 * serializer, or its serializer returns null, it falls back to the array in w0_2.h.
 */
package app.serialization;

import com.xiaomi.push.w0_2;

import functions.NoArgFunction;
import serializers.Serializer;

public final class ChildSerializersSupplier implements NoArgFunction {
    public final SerialClassHost owner;

    public ChildSerializersSupplier(SerialClassHost serialClassFactory) {
        this.owner = serialClassFactory;
    }

    @Override
    public final Object invoke() {
        SerializerWithChildren serializerWithChildren2 = owner.serializer;
        Serializer<?>[] serializesFa3 = null;
        if (serializerWithChildren2 != null) {
            serializesFa3 = serializerWithChildren2.childSerializers();
        }
        // This check covers both a missing serializer and a null result from childSerializers.
        if (serializesFa3 == null) {
            serializesFa3 = w0_2.h;
        }
        return serializesFa3;
    }
}

/*
 * A serializer that can also report its child and type-parameter serializers.
 */
package app.serialization;

import serializers.Serializer;

public interface SerializerWithChildren<T> extends Serializer<T> {

    public abstract Serializer<?>[] childSerializers();
    public abstract Serializer<?>[] typeParametersSerializers();
}

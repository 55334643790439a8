/*
 * Lazily supplied function that reads the owner host's type-parameter descriptors and passes them,
 * along with the host, to DeviceType.fromTypeParameters, returning whatever that produces.
 */
package app.serialization;

import descriptors.Descriptor;
import functions.NoArgFunction;
import util.DeviceType;

public final class TypeParamSerializersSupplier implements NoArgFunction {
    public final SerialClassHost owner;

    public TypeParamSerializersSupplier(SerialClassHost serialClassFactory) {
        this.owner = serialClassFactory;
    }

    @Override
    public final Object invoke() {
        // The cast assumes the holder yields a Descriptor array.
        return DeviceType.fromTypeParameters(owner, (Descriptor[])owner.typeParameterDescriptors.getValue());
    }
}

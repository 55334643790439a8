/*
 * One lazily evaluated function whose behavior is chosen by kind. Kind 0 builds an object-kind
 * descriptor, and any other kind lists a descriptor's element names. The fields are untyped, so
 * each branch casts serialName and owner to what it needs, and a mismatched pair throws
 * ClassCastException.
 */
package app.serialization;

import androidx.camera.core.StringJoins;

import descriptors.Descriptor;
import descriptors.Descriptors;
import descriptors.Kind;
import functions.NoArgFunction;

public final class DescriptorSupplier implements NoArgFunction {
    public final Object serialName;
    public final Object owner;
    public final int kind;
    public DescriptorSupplier(Object obj, Object serialName, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.serialName = serialName;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads serialName as a String and owner as a SerialClassBuilder. Every other value
        // reads serialName as a Descriptor.
        switch (kind){
            case 0:
                String name = (String) serialName;
                SerialClassBuilder builder = (SerialClassBuilder) owner;

                // The descriptor is built with an empty type-parameter array, and owner reaches
                // the last argument through a b_2 wrapper.
                return Descriptors.build(name, Kind.ObjectKind.INSTANCE, new Descriptor[0], new com.google.firebase.datastorage.b_2(builder, 2));
            default:
                Descriptor descriptor = (Descriptor) serialName;
                StringJoins.j(owner);
                int size = descriptor.elementCount();
                String[] strings = new String[size];
                // Names keep element order: a descriptor with 2 elements gives an array of length
                // 2, with index i holding elementName(i).
                for (int i = 0; i < size; i++) {
                    strings[i] = descriptor.elementName(i);
                }

                return strings;
        }

    }
}

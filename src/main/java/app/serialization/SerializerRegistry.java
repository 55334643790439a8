/*
 * Declares no fields, constructors or methods beyond the implicit default constructor.
 */
package app.serialization;

public final class SerializerRegistry {
}

/*
 * Callback contract that produces a value of type V from an object and a Property.
 */
package app.property;

import app.reflect.Property;

public interface ValueGetter<T, V> {

    V getValue(T t, Property<?> property);
}

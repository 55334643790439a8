/*
 * Single-method interface that returns a set of string values.
 */
package app.serialization;

import java.util.Set;

/**
 * 字符串集合属性
 * */
public interface StringSetProvider {
    public abstract Set<String> getValues();
}

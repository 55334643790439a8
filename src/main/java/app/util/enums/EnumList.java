/*
 * A List of one enum type that is also a CollectionMarker.
 */
package app.util.enums;

import markers.CollectionMarker;

import java.util.List;

public interface EnumList<E extends Enum<E>> extends List<E>, CollectionMarker { }

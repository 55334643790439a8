/*
 * Marker listener type with no methods, usable wherever a java.util.EventListener is expected.
 */
package app.event;

import java.util.EventListener;

public interface ChangeListener extends EventListener {
}

/*
 * Declares a final Error subclass with no fields or constructors of its own.
 */
package app.event;

@SuppressWarnings("serial")
public final class AppError extends Error {}

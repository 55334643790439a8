package live;

/**
 * What the live room hands to the keyboard tracking while its comment input follows the keyboard.
 */
public interface LiveCallback {
}

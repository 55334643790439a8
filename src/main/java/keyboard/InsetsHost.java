package keyboard;

/**
 * The owner of the views that RootViewDeferringInsetsCallback resizes while the keyboard moves.
 */
public interface InsetsHost {
}

package app.random;

import java.util.Random;

/**
 * Provider of a {@link Random}; ThreadLocalRandomProvider gives the thread's own
 */
public abstract class RandomProvider {
    public abstract Random getRandom();
}

package util.random;

import java.util.Random;

/**
 * Source of a {@link Random}; ThreadLocalRandomSource gives one per thread
 */
public abstract class RandomSource {
    public abstract Random getRandom();
}

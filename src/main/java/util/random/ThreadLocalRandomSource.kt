/*
 * Supplies a separate Random to each thread, so threads never share one Random instance.
 */
package util.random

import java.util.Random

/**
 * [RandomSource] backed by one [Random] per thread
 */
class ThreadLocalRandomSource : RandomSource() {
    // one Random per thread, created on first use in that thread
    @JvmField
    val randomHolder: RandomThreadLocal = RandomThreadLocal()

    /**
     * Get random instance
     *
     * @return random instance
     */
    override fun getRandom(): Random {
        return randomHolder.get()
    }

    /**
     * Creates the Random for the current thread
     */
    class RandomThreadLocal : ThreadLocal<Random>() {
        /**
         * Runs once per thread on its first get, so each thread gets its own new Random.
         */
        public override fun initialValue(): Random {
            return Random()
        }
    }
}

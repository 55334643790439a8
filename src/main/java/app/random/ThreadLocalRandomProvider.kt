/*
 * Supplies the calling thread's own ThreadLocalRandom as the Random source.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider: RandomProvider() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}

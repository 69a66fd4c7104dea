/*
 * Whenever a Random is requested, returns the calling thread's ThreadLocalRandom.
 */
package random.source

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : dl.a_2() {
    override fun c(): Random {
        return ThreadLocalRandom.current()
    }
}

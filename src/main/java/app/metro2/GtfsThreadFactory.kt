/*
 * Creates threads whose names join the text gtfs- with a counter that starts at 0.
 */
package app.metro2

import strings.StringUtils as DispatchAdapter
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class GtfsThreadFactory() : ThreadFactory {
    val threadCounter: AtomicInteger

    init {
        threadCounter = AtomicInteger()
    }

    override fun newThread(r: Runnable): Thread {
        // getAndIncrement is atomic, so concurrent calls still get distinct numbers: 0, 1, 2.
        val name = DispatchAdapter.concatInt(threadCounter.getAndIncrement(), "gtfs-")
        return Thread(r, name)
    }
}

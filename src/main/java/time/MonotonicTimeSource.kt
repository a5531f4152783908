/*
 * Holds only a toString that names System.nanoTime as the time source.
 */
package time

internal object MonotonicTimeSource {

    public override fun toString(): String {
        return "TimeSource(System.nanoTime())"
    }

}

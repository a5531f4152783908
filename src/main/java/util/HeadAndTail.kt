package util

/**
 * A list that is never empty: its first element and the rest.
 */
data class HeadAndTail<out T>(val tail: List<T>, val head: T) : AbstractList<T>() {
    override val size: Int
        get() = tail.size + 1

    override fun get(index: Int): T = if (index == 0) head else tail[index - 1]
}

/**
 * This list as a HeadAndTail; it must not be empty.
 */
fun <T> List<T>.headAndTail(): HeadAndTail<T> = HeadAndTail(drop(1), first())

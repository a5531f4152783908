package concurrent

import java.util.concurrent.atomic.AtomicInteger

/** Stores a flag as 1 (set) or 0, the form app.util.concurrent.AtomicFlag keeps and reads. */
fun AtomicInteger.set(value: Boolean) = set(if (value) 1 else 0)

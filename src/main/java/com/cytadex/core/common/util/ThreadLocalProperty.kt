package com.cytadex.core.common.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A [ThreadLocal]-backed object delegate that implements lazy initialization.
 *
 * Unlike an ordinary lazy, the value is initialized separately in each thread and not thread-safe.
 * If you need a thread-safe lazy, use the default delegated property with the LazyThreadSafetyMode.SYNCHRONIZED mode.
 */
class ThreadLocalProperty<V>(
    initialValue: () -> V,
    val onSet: (V) -> Unit,
) : ReadOnlyProperty<Any?, V> {
    /**
     * Each thread calls the initializer on its own first get, so a value never crosses threads.
     */
    private val threadLocal = InitialValueThreadLocal(initialValue)

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): V {
        val foundItem =
            threadLocal.get() ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
        // onSet runs on every read, not only on the first one.
        onSet(foundItem)
        return foundItem
    }

    private class InitialValueThreadLocal<V>(private val initializer: () -> V) : ThreadLocal<V>() {
        override fun initialValue(): V = initializer()
    }
}

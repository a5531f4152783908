package com.cytadex.core.common.util

/**
 * This class represents double checked locking singleton initialization.
 *
 * @param T type of the singleton instance
 * @param A constructor argument type
 *
 * @property instance storage for the singleton instance
 */
abstract class SingletonHolder<T : Any, A> {
    /**
     * The field is volatile so a fully constructed instance is visible to the unsynchronized first
     * read.
     */
    @Volatile @PublishedApi internal var instance: T? = null

    /**
     * Returns previously constructed or creates a new instance of the type [T].
     *
     * @param argument argument which [create] function needs
     */
    protected inline fun getInstance(argument: A, create: (A) -> T) =
        instance ?: synchronized(this) { instance ?: create(argument).also { instance = it } }
}

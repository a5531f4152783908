package com.cytadex.app.useraccount.manager.favorites

/**
 * A favorite of the user's account: the favorite item ([value]) and where it was added from.
 * Two favorites are equal when both hold equal values from the same source.
 */
open class Favorite<T>(
    @JvmField val value: T,
    @JvmField val source: FavoriteSource,
) {

    override fun equals(other: Any?): Boolean =
        other is Favorite<*> && other.javaClass == javaClass && other.value == value && other.source == source

    override fun hashCode(): Int = 31 * (value?.hashCode() ?: 0) + source.hashCode()

    override fun toString(): String = "${javaClass.simpleName}(value=$value, source=$source)"
}

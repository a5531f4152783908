package com.cytadex.data.gtfs.utils

import androidx.collection.LruCache
import app.metro2.MetroScopedEntity
import com.cytadex.core.model.network.MetroRevisionMismatchException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

// Returns the retry predicate and the error handler for metro revision mismatches
internal fun retryOnMetroRevisionMismatch(
    gtfsBridge: GtfsBridge
): Pair<suspend (Throwable) -> Boolean, suspend (Throwable) -> Any?> {
    val isMetroRevisionMismatch: suspend (Throwable) -> Boolean = { it is MetroRevisionMismatchException }
    val metroRevisionMismatchHandler: suspend (Throwable) -> Any? = {
        gtfsBridge.handleError(it)
    }
    // First is the retry predicate, matching only MetroRevisionMismatchException; second passes
    // the error to the bridge and returns its result.
    return isMetroRevisionMismatch to metroRevisionMismatchHandler
}

fun String.isEmptyString() = (this == "")

/**
 * Keys join metro, revision, language and id with '@', so an entity cached under one revision or
 * language is never returned for another.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <D : MetroScopedEntity> LruCache<String, D>.getEntity(
    metroId: String, metroRevision: String, metroLanguage: String, id: String
): D? =
    synchronized(this) {
        get("$metroId@$metroRevision@$metroLanguage@$id")
    }

@Suppress("NOTHING_TO_INLINE")
internal inline fun <D : MetroScopedEntity> LruCache<String, D>.putEntityById(id: String, data: D): D? =
    synchronized(this) {
        // The key uses the given id, not data.id, so an entity can be cached under another id.
        put("${data.metroId}@${data.metroRevision}@${data.metroLanguage}@$id", data)
    }

@Suppress("NOTHING_TO_INLINE")
internal inline fun <D : MetroScopedEntity> LruCache<String, D>.putEntity(data: D) {
    putEntityById(id = data.id, data)
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun <D : MetroScopedEntity> LruCache<String, List<D>>.getEntities(
    metroId: String, metroRevision: String, metroLanguage: String
): List<D>? =
    synchronized(this) {
        get("$metroId@$metroRevision@$metroLanguage")
    }

@Suppress("NOTHING_TO_INLINE")
internal inline fun <D : MetroScopedEntity> LruCache<String, List<D>>.putEntities(
    metroId: String, metroRevision: String, metroLanguage: String, value: List<D>
) {
    synchronized(this) {
        put("$metroId@$metroRevision@$metroLanguage", value)
    }
}

internal const val RETRY_COUNT_DEFAULT = 2

/**
 * The first retryWhen retries a metro revision mismatch twice, three tries in total. When that
 * returns false, a mismatch goes to handleError, and the second retryWhen then stops.
 */
internal fun <T> Flow<T>.retryOnMetroRevisionMismatch(gtfsBridge: GtfsBridge): Flow<T> = this
    .retryWhen { cause, attempt -> cause is MetroRevisionMismatchException && attempt < RETRY_COUNT_DEFAULT }
    .retryWhen { cause, _ ->
        if (cause is MetroRevisionMismatchException) gtfsBridge.handleError(cause)
        // Returning false rethrows the cause after handleError.
        false
    }

/**
 * The same check for a value that may be missing; a missing value counts as empty.
 */
@JvmName("isMissingOrEmptyString")
fun isEmptyString(value: String?) = value.isNullOrEmpty()

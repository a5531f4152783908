/*
 * Builds a DataStore corruption handler whose replacement-data callback first runs through
 * ForwardingHandler kind 0, which reports the exception.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CorruptionHandler

@Suppress("UNCHECKED_CAST")
fun <T> createHandler(produceNewData: (CorruptionException) -> T): CorruptionHandler<T> {
    return CorruptionHandler(ForwardingHandler(0, produceNewData as (Any?) -> Any?) as (CorruptionException) -> T)
}

/*
 * Base for turning lazily supplied data into a TripOnMapSnapshot and its key.
 */
package com.cytadex.app.actions.tripOnMap

abstract class SnapshotProvider<T>(val dataProvider: () -> T) {
    abstract fun createSnapshot(data: T): TripOnMapSnapshot
    abstract fun createKey(data: T): String
}

/*
 * Abstract mapper pairing a data supplier with label and snapshot conversions.
 */
package com.cytadex.app.actions.notifications


abstract class AbstractItemMapper<T>(val dataProvider: Function0<T>) {

    abstract fun toLabel(data: T): String

    abstract fun toSnapshot(data: T): TripNotificationSnapshot
}

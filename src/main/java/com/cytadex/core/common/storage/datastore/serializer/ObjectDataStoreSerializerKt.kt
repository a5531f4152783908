/*
 * Builds an ObjectDataStoreSerializer that uses this Serializer for both reading and writing.
 */
package com.cytadex.core.common.storage.datastore.serializer

import serialization.Serializer

internal fun <T> Serializer<T>.objectSerializer(): ObjectDataStoreSerializer<T> = ObjectDataStoreSerializer(
    objectReader = this,
    objectWriter = this,
)

package com.cytadex.data.accessibility.preferences.local

import androidx.datastore.core.Serializer
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences
import java.io.InputStream
import java.io.OutputStream

/** The store form of the user's accessibility preferences: all unset until the user chooses. */
object AccessibilityUserPreferencesStoreSerializer : Serializer<AccessibilityUserPreferences> {
    private val objects = ObjectDataStoreSerializer(AccessibilityUserPreferences.SERIALIZER, AccessibilityUserPreferences.SERIALIZER)

    override val defaultValue = AccessibilityUserPreferences(null, null, null)

    override suspend fun readFrom(input: InputStream): AccessibilityUserPreferences = objects.readFrom(input) ?: defaultValue

    override suspend fun writeTo(t: AccessibilityUserPreferences, output: OutputStream) = objects.writeTo(t, output)
}

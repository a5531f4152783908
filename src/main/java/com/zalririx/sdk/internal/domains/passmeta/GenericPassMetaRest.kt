/*
 * Holds generic pass metadata decoded by kotlinx.serialization and exposes it through
 * GenericPassMeta, with each accessor returning the matching constructor property.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.GenericPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("generic")
data class GenericPassMetaRest(
    val id: String,
    val displayName: String,
    val hasFirstClass: Boolean,
    val hasSecondClass: Boolean,
    val hasValidTo: Boolean
) : GenericPassMeta {
    override fun id(): String = id
    override fun displayName(): String = displayName
    override fun hasFirstClass(): Boolean = hasFirstClass
    override fun hasSecondClass(): Boolean = hasSecondClass
    override fun hasValidTo(): Boolean = hasValidTo
}

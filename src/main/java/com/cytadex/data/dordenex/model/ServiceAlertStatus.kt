/*
 * Pairs an alert category with a description and compares and hashes by both. Its nested coder,
 * shared as CODER, serializes the pair, and ServiceAlertPreview's coder uses it for its status
 * field.
 */
package com.cytadex.data.dordenex.model

import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class ServiceAlertStatus(
    val category: ServiceAlertCategory,
    val description: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ServiceAlertStatus) {
            return false
        }
        if (category != other.category) {
            return false
        }
        if (description != other.description) {
            return false
        }
        return true
    }

    /**
     * Starts at 0 and combines category, then description, with factor 31, covering the same two
     * fields equals compares.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + category.hashCode()
        result = result * 31 + description.hashCode()
        return result
    }

    override fun toString(): String =
        "ServiceAlertStatus(" + "category=$category, " + "description=$description" + ")"

    class ServiceAlertStatusCoder(version: Int, type: Class<ServiceAlertStatus>) :
        AbstractCoder<ServiceAlertStatus>(version, type) {

        /**
         * Only version 0 is accepted, the version CODER is created with.
         */
        override fun isVersionSupported(version: Int): Boolean = version == 0

        @Throws(IOException::class)
        override fun readData(source: Reader, version: Int): ServiceAlertStatus {
            // Category is read before description, mirroring writeData; changing the order on one
            // side alone would misread stored statuses.
            val category = source.readNonNullObject(ServiceAlertCategory.CODER)
            val description = source.readNonNullString()
            return ServiceAlertStatus(category, description)
        }

        @Throws(IOException::class)
        override fun writeData(obj: ServiceAlertStatus, target: DataOutput) {
            // The category goes through ServiceAlertCategory.CODER and the description is written
            // as a plain string.
            target.writeNonNullObject(obj.category, ServiceAlertCategory.CODER)
            target.writeString(obj.description)
        }
    }

    companion object {
        @JvmField
        val CODER = ServiceAlertStatusCoder(0, ServiceAlertStatus::class.java)
    }
}

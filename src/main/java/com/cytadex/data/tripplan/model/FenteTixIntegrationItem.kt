/*
 * Holds one integration item made of a service id, an item id, a list of flow types and an
 * optional app deep link, with value-style equality and a binary coder. CODER writes the fields in
 * a fixed order and reads them back in that same order, accepting only format version 0. FlowType
 * values go through their own ObjectCoder, and the deep link goes through its ADAPTER, which
 * permits null.
 */
package com.cytadex.data.tripplan.model

import app.model.AppDeepLink2 as AppDeepLink
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.ObjectCoder
import serialization.Reader

/**
 * Represents a micro mobility integration item in the trip plan.
 */
public class FenteTixIntegrationItem(
    val serviceId: String,
    val itemId: String,
    flowTypes: ArrayList<FlowType>,
    val deepLink: AppDeepLink?,
) {
    public enum class FlowType {
        DEEP_LINK,
        RESERVE,
        UNLOCK;

        public class FlowTypeCoder(type: Class<FlowType>, values: Array<FlowType>) : ObjectCoder<FlowType>(type, values)

        public companion object {
            public val Coder: FlowTypeCoder = FlowTypeCoder(FlowType::class.java, arrayOf(DEEP_LINK, RESERVE, UNLOCK))
        }
    }

    /**
     * Holds the same list object that was passed to the constructor, exposed through the read-only
     * List type.
     */
    val flowTypes: List<FlowType> = flowTypes

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FenteTixIntegrationItem) return false

        if (serviceId != other.serviceId) return false
        if (itemId != other.itemId) return false
        // List equality is used here, so the same flow types in a different order make two items
        // unequal.
        if (flowTypes != other.flowTypes) return false
        if (deepLink != other.deepLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serviceId.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + flowTypes.hashCode()
        // A null deep link contributes 0, so items without a link still hash consistently with
        // equals.
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("FenteTixIntegrationItem(").apply {
            append("serviceId=")
            append(serviceId)
            append(", itemId=")
            append(itemId)
            append(", flowTypes=")
            append(flowTypes)
            append(", deepLink=")
            append(deepLink)
            append(")")
        }
    }

    public companion object {
        public val CODER: FenteTixIntegrationItemCoder = FenteTixIntegrationItemCoder(0, FenteTixIntegrationItem::class.java)
    }

    class FenteTixIntegrationItemCoder(version: Int, type: Class<FenteTixIntegrationItem>) : AbstractCoder<FenteTixIntegrationItem>(version, type) {
        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        /**
         * Reads serviceId, itemId, flowTypes and deepLink in the order writeData writes them, and
         * changing one side without the other misaligns every later field.
         */
        override fun readData(source: Reader, version: Int): FenteTixIntegrationItem {
            val serviceId = source.readNonNullString()
            val itemId = source.readNonNullString()
            val flowTypes = source.readNonNullCollectionNonNull(FlowType.Coder)
            val deepLink = source.readObject(AppDeepLink.ADAPTER)
            return FenteTixIntegrationItem(serviceId, itemId, flowTypes, deepLink)
        }

        override fun writeData(obj: FenteTixIntegrationItem, target: DataOutput) {
            target.writeString(obj.serviceId)
            target.writeString(obj.itemId)
            target.writeCollection(obj.flowTypes, FlowType.Coder)
            target.writeObject(obj.deepLink, AppDeepLink.ADAPTER)
        }
    }
}

/*
 * Serializes QuickPurchaseItem for the versioned serializer and accepts stored versions 0 and 1.
 * writeBody emits all seven fields with price last, and readBody mirrors that order. The version
 * only decides whether price is read.
 */
package com.cytadex.ticketing.quickpurchase.model

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.image.ImageCoders
import com.cytadex.util.CurrencyAmount
import java.io.IOException

class QuickPurchaseItemAdapter(version: Int, clazz: Class<QuickPurchaseItem>)
    : VersionedSerializer<QuickPurchaseItem>(version, clazz) {

    override fun isSupportedVersion(version: Int): Boolean = version in 0..1

    @Throws(IOException::class)
    override fun readBody(source: DataReader, version: Int): QuickPurchaseItem {

        // A null id read throws NullPointerException. Data stored under version 0 has no price
        // field, so price comes back null for it. From version 1 on, a nullable CurrencyAmount
        // follows the destination.
        return QuickPurchaseItem(
            source.readCharString()!!,
            source.readNullable(ImageCoders.getInstance().imageCoder),
            source.readCharString(),
            source.readCharString(),
            source.readCharString(),
            source.readCharString(),
            if (version >= 1) source.readNullable(CurrencyAmount.CODER) else null
        )
    }

    @Throws(IOException::class)
    override fun writeBody(obj: QuickPurchaseItem, target: DataWriter) {
        target.writeCharString(obj.id)
        target.writeNullable(obj.icon, ImageCoders.getInstance().imageCoder)
        target.writeCharString(obj.title)
        target.writeCharString(obj.subtitle)
        target.writeCharString(obj.origin)
        target.writeCharString(obj.destination)
        target.writeNullable(obj.price, CurrencyAmount.CODER)
    }
}

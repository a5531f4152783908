/*
 * Serializes QuickPurchaseInfo as a collection of items followed by a nullable disclaimer.
 * QuickPurchaseItem.adapter handles each item and QuickPurchaseDisclaimer.adapter handles the
 * disclaimer, and readBody reads the same two values in that order.
 */
package com.cytadex.ticketing.quickpurchase.model

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import java.io.IOException

class QuickPurchaseInfoAdapter(
    version: Int,
    clazz: Class<QuickPurchaseInfo>
) : VersionedSerializer<QuickPurchaseInfo>(version, clazz) {

    override fun isSupportedVersion(version: Int): Boolean = version == 0

    @Throws(IOException::class)
    override fun readBody(source: DataReader, version: Int): QuickPurchaseInfo {
        // The model's item list is non-null, so a null result from readList throws
        // NullPointerException.
        return QuickPurchaseInfo(
            source.readList(QuickPurchaseItem.adapter)!!,
            source.readNullable(QuickPurchaseDisclaimer.adapter)
        )
    }

    @Throws(IOException::class)
    override fun writeBody(obj: QuickPurchaseInfo, target: DataWriter) {
        target.writeCollection(obj.purchaseItems, QuickPurchaseItem.adapter)
        target.writeNullable(obj.disclaimer, QuickPurchaseDisclaimer.adapter)
    }
}

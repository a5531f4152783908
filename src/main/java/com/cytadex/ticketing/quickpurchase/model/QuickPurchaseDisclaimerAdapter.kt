/*
 * Serializes a QuickPurchaseDisclaimer field by field through the VersionedSerializer base, and
 * readBody consumes values in the order writeBody produces them: a nullable icon through the
 * shared image coder, then title, subtitle and action text. Title and subtitle use the char-string
 * form while action text uses writeString and readString, so both sides must keep that pairing.
 */
package com.cytadex.ticketing.quickpurchase.model

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.image.ImageCoders
import java.io.IOException

class QuickPurchaseDisclaimerAdapter(
    version: Int,
    clazz: Class<QuickPurchaseDisclaimer>
) : VersionedSerializer<QuickPurchaseDisclaimer>(version, clazz) {

    override fun isSupportedVersion(version: Int): Boolean = version == 0

    @Throws(IOException::class)
    override fun readBody(source: DataReader, version: Int): QuickPurchaseDisclaimer {
        // The model's actionText is non-null, so a null read here throws NullPointerException
        // instead of building an invalid object.
        return QuickPurchaseDisclaimer(
            source.readNullable(ImageCoders.getInstance().imageCoder),
            source.readCharString(),
            source.readCharString(),
            source.readString()!!
        )
    }

    @Throws(IOException::class)
    override fun writeBody(obj: QuickPurchaseDisclaimer, target: DataWriter) {
        target.writeNullable(obj.icon, ImageCoders.getInstance().imageCoder)
        target.writeCharString(obj.title)
        target.writeCharString(obj.subtitle)
        target.writeString(obj.actionText)
    }
}

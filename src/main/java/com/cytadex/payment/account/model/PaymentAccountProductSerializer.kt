/*
 * Converts a PaymentAccountProduct to and from a data stream, accepting only format version 0.
 * Both methods handle the fields in the same fixed order: identifier, type, title, subtitle, price
 * info, info box. Reordering either method alone breaks reading of stored data.
 */
package com.cytadex.payment.account.model

import com.cytadex.util.InfoBoxData
import com.cytadex.util.PriceInfo
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

class PaymentAccountProductSerializer(version: Int, type: Class<PaymentAccountProduct>) :
    VersionedSerializer<PaymentAccountProduct>(version, type) {

    /**
     * Returns true for 0 only.
     */
    override fun isSupportedVersion(version: Int) = version == 0

    override fun readBody(source: DataReader, version: Int) = PaymentAccountProduct(
        source.readCharString()!!,
        PaymentAccountProductType.coder.read(source)!!,
        source.readCharString(),
        source.readCharString(),
        source.readNullable(PriceInfo.CODER),
        source.readNullable(InfoBoxData.CODER),
    )

    override fun writeBody(value: PaymentAccountProduct, output: DataWriter) {
        output.writeString(value.identifier)
        PaymentAccountProductType.coder.write(value.type, output)
        output.writeCharString(value.title)
        output.writeCharString(value.subtitle)
        // Optional values go through writeNullable and readNullable with their type's CODER, so an
        // absent value reads back as null.
        output.writeNullable(value.priceInfo, PriceInfo.CODER)
        output.writeNullable(value.infoBoxData, InfoBoxData.CODER)
    }
}

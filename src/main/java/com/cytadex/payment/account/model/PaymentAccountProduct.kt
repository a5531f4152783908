/*
 * Holds one payment account product, with a required identifier and type and optional display
 * text, price and info box. A shared version-0 serializer writes and reads it.
 */
package com.cytadex.payment.account.model

import com.cytadex.util.InfoBoxData
import com.cytadex.util.PriceInfo

data class PaymentAccountProduct(
    val identifier: String,
    val type: PaymentAccountProductType,
    val title: String?,
    val subtitle: String?,
    val priceInfo: PriceInfo?,
    val infoBoxData: InfoBoxData?,
) {

    companion object {

        @JvmField
        val SERIALIZER = PaymentAccountProductSerializer(0, PaymentAccountProduct::class.java)
    }
}

package com.cytadex.app.mot.model

import android.os.Parcelable
import com.cytadex.util.CurrencyAmount
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * An activation's price; the full price equals the price when nothing was discounted.
 */
@Parcelize
class MotActivationPrice(
    @JvmField val price: CurrencyAmount,
    @JvmField val fullPrice: CurrencyAmount,
    @JvmField val discountReasons: List<String>,
) : Parcelable {
    /** The price for [count] passengers at this price. */
    fun priceFor(count: Int): CurrencyAmount = CurrencyAmount(price.currencyCode, price.amount.multiply(BigDecimal(count)))
}

package com.cytadex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cytadex.util.CurrencyAmount

/**
 * Up to three prices side by side, such as a payment's amount and its fee, or a price with its full
 * price and a label; an absent one is hidden.
 */
class PriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val priceViews = List(3) { TextView(context).also { addView(it) } }

    fun setPrices(first: CurrencyAmount?, second: CurrencyAmount?, third: CurrencyAmount?) =
        show(first?.toString(), second?.toString(), third?.toString())

    /** The price, the full price it is taken off (if any) and its label. */
    fun setPrice(price: CurrencyAmount, fullPrice: CurrencyAmount?, label: CharSequence?) =
        show(price.toString(), fullPrice?.toString(), label)

    private fun show(vararg texts: CharSequence?) {
        texts.forEachIndexed { index, text ->
            priceViews[index].text = text
            priceViews[index].visibility = if (text == null) GONE else VISIBLE
        }
    }
}

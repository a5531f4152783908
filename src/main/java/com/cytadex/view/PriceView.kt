package com.cytadex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cytadex.util.CurrencyAmount

/**
 * Up to three prices side by side, such as a payment's amount and its fee; an absent one is hidden.
 */
class PriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val priceViews = List(3) { TextView(context).also { addView(it) } }

    fun setPrices(first: CurrencyAmount?, second: CurrencyAmount?, third: CurrencyAmount?) {
        listOf(first, second, third).forEachIndexed { index, price ->
            priceViews[index].text = price?.toString()
            priceViews[index].visibility = if (price == null) GONE else VISIBLE
        }
    }
}

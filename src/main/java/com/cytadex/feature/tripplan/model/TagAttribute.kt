/*
 * Defines the closed set of tag kinds. Because the interface is sealed, a `when` expression over
 * TagAttribute must cover every subtype, so adding a kind forces every such `when` to handle it.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.core.model.color.ColorRef
import com.cytadex.data.arrivals.model.CongestionLevel
import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import styledtext.UiText

sealed interface TagAttribute {
    data class PriceTagAttribute(val price: CurrencyAmount2, val priceText: String) : TagAttribute

    data class MaxPriceTagAttribute(val maxPrice: CurrencyAmount2, val maxPriceText: String) : TagAttribute

    data class FuelCostTagAttribute(val cost: CurrencyAmount2, val costText: String) : TagAttribute

    /**
     * Stores the numeric CO2 value beside its display text and a color reference, so the three
     * values travel together.
     */
    data class EmissionLevelTagAttribute(val co2: Int, val co2Text: String, val colorRef: ColorRef) : TagAttribute

    data class CongestionTagAttribute(val level: CongestionLevel) : TagAttribute

    data class CaloriesBurnLevelTagAttribute(val level: Int) : TagAttribute

    data class FuelLevelTagAttribute(val level: Int) : TagAttribute

    data class BatteryLevelTagAttribute(val level: Int, val levelText: String) : TagAttribute

    /**
     * These tags carry no data, so every use is the same single instance and compares equal.
     */
    data object FavoriteTagAttribute : TagAttribute

    data object AccessibilityTagAttribute : TagAttribute

    data class TextTagAttribute(val text: UiText) : TagAttribute
}

/*
 * Fixed set of shuttle entries for the on-demand wallet, each bundling drawable and string
 * resources, a background tint, a provider id string and an analytics key.
 */
package com.cytadex.app.tod.wallet.widget

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.passportparking.mobile.transit.jta.R

enum class ShuttleUiItem(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val subTitleResId: Int,
    @StringRes val actionResId: Int,
    @ColorInt val backgroundTint: Int,
    val providerId: String,
    val analyticsKey: String,
) {
    /**
     * Color.parseColor converts the hex string to an ARGB int when the enum is initialized.
     */
    BUS_ITALIA(
        R.drawable.img_logo_bus_italia_24,
        R.string.bus_italia_tod_section_item_title,
        R.string.bus_italia_tod_section_item_subtitle,
        R.string.action_order,
        Color.parseColor("#006664"),
        "1653",
        "BusItalia"
    ),

}

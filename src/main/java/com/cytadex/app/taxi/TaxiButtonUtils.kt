package com.cytadex.app.taxi

import android.content.res.ColorStateList
import android.widget.TextView
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec

/** Styles a button (or a row's accessory text) as a taxi provider's configuration says. */
object TaxiButtonUtils {

    @JvmStatic
    fun applySpec(button: TextView, spec: TaxiButtonSpec) {
        button.text = spec.text
        button.setTextColor(spec.textColor)
        button.backgroundTintList = ColorStateList.valueOf(spec.backgroundColor)
    }
}

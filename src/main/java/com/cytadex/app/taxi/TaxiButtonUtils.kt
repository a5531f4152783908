package com.cytadex.app.taxi

import android.content.res.ColorStateList
import android.widget.Button
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec

/** Styles a button as a taxi provider's configuration says. */
object TaxiButtonUtils {

    @JvmStatic
    fun applySpec(button: Button, spec: TaxiButtonSpec) {
        button.text = spec.text
        button.setTextColor(spec.textColor)
        button.backgroundTintList = ColorStateList.valueOf(spec.backgroundColor)
    }
}

/*
 * Three helpers give a TextView a fixed style and a 1.4 line-spacing multiplier. Main text is
 * centred, and title and body text are start-aligned.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.components

import android.view.Gravity
import android.widget.TextView

import com.belsavik.talrovo.sdk.R

internal fun TextView.setUniversalTicketMainTextAppearance() {
    setTextAppearance(R.style.TalroVoSDKUniversalMainTextAppearance)
    gravity = Gravity.CENTER
    // The added spacing is 0 and the multiplier is 1.4, so a 20px line becomes 28px tall.
    setLineSpacing(0f, 1.4f)
}

internal fun TextView.setUniversalTicketTitleTextAppearance() {
    setTextAppearance(R.style.TalroVoSDKUniversalTitleTextAppearance)
    gravity = Gravity.START
    setLineSpacing(0f, 1.4f)
}

internal fun TextView.setUniversalTicketBodyTextAppearance() {
    setTextAppearance(R.style.TalroVoSDKUniversalTicketBodyTextAppearance)
    gravity = Gravity.START
    setLineSpacing(0f, 1.4f)
}

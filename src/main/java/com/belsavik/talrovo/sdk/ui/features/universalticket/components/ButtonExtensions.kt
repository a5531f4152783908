/*
 * Button helpers that set a tinted left icon and a background that changes between enabled and
 * disabled states.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.components

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.Button
import androidx.annotation.DrawableRes

import com.belsavik.talrovo.sdk.ui.configuration.DrawableFactory
import com.belsavik.talrovo.sdk.ui.displayMetrics

/**
 * Replaces only the left compound drawable and passes the current top, right and bottom ones back
 * in so they are kept.
 */
internal fun Button.addLeftDrawable(drawable: Drawable) {
    setCompoundDrawablesWithIntrinsicBounds(
        drawable,
        compoundDrawables[1],
        compoundDrawables[2],
        compoundDrawables[3]
    )
}

internal fun Button.addTintedLeftDrawable(
    @DrawableRes drawableId: Int,
) {
    // mutate() gives the drawable its own state, so tinting it does not change other uses of the
    // resource. The tint follows the text colour state list. A null lookup adds nothing.
    context.getDrawable(drawableId)?.mutate()?.apply {
        setTintList(textColors)
    }?.let(::addLeftDrawable)
}

internal fun Button.setBackground(
    defaultStateColor: Int,
    disabledStateColor: Int,
    shadowColor: Int,
    cornerRadius: Float
) {
    val displayMetrics = displayMetrics
    val factory = DrawableFactory(displayMetrics)
    val normalState = factory.createDrawableWithShadow(defaultStateColor, shadowColor, cornerRadius);
    val disabledState = factory.create(disabledStateColor, cornerRadius);

    // StateListDrawable uses the first entry that matches, so the disabled entry must come first.
    // The empty state set then acts as the fallback for every other state.
    val stateListDrawable = StateListDrawable().apply {
        addState(intArrayOf(-android.R.attr.state_enabled), disabledState);
        addState(intArrayOf(), normalState)
    }
    background = stateListDrawable
}

/*
 * Extension conversions from density-independent pixels and millimetres to pixels, using these
 * display metrics.
 */
package com.belsavik.talrovo.sdk.ui

import android.util.DisplayMetrics
import android.util.TypedValue

internal fun DisplayMetrics.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this)

internal fun DisplayMetrics.mmToPx(mm: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, this)

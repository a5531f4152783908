/*
 * Bundles the image, title, subtitle and optional button resources of an alert screen with the
 * analytics labels it reports.
 */
package com.cytadex.ticketing.zalririx.alert

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ZalririxAlertResources(
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    val analyticConstant : String,
    @StringRes val buttonResId: Int? = null,
    val buttonAnalyticConstant: String? = null,
)

/*
 * Carries four optional UTM values, each null by default, as a Parcelable generated by parcelize.
 */
package com.cytadex.commons.utmparams

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UtmParams(
    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
    val content: String? = null
) : Parcelable

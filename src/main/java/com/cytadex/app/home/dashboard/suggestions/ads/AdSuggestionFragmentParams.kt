/*
 * Parcelable fragment arguments carrying the analytics source and selected index.
 */
package com.cytadex.app.home.dashboard.suggestions.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdSuggestionFragmentParams(
    val source: String,
    val index: Int
) : Parcelable

package com.cytadex.app.home.dashboard.suggestions.line

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.network.model.ServerId
import kotlinx.parcelize.Parcelize

/** The frequent lines card's arguments: its index among the cards, its line groups and its source. */
@Parcelize
data class LinesFragmentParams(val selectedIndex: Int, val lineGroupIds: List<ServerId>, val source: String) : Parcelable {

    companion object {
        /** The params that the card was created with, under "params". */
        @JvmStatic
        fun create(context: Context, arguments: Bundle?): LinesFragmentParams =
            arguments?.getParcelableCompat("params", LinesFragmentParams::class.java)
                ?: throw IllegalStateException("Lines card without params")
    }
}

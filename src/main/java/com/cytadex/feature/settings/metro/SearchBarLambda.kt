/*
 * Shows the metro area result section only when search results exist. With searchResults null,
 * invoke draws nothing between its M and G calls. Otherwise it passes userMetroArea, the results
 * and onQueryChanged to MetroAreaSection, with a modifier built by e_2.a from q1_2.c, the theme's
 * tertiary color and a1_2.a.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.a1_2
import app.theme.AppColorTokens
import app.theme.AppColors
import com.cytadex.data.gtfs.metroareas.MetroArea2
import j1.k_2
import j1.q1_2
import qd0.ComposableFunction3

class SearchBarLambda : ComposableFunction3 {
    val searchResults: MetroSearchState.SuccessState.SearchResults?
    val userMetroArea: MetroArea2?
    val onQueryChanged: Function2<*, *, *>?

    constructor(
        searchResults: MetroSearchState.SuccessState.SearchResults?,
        userMetroArea: MetroArea2?,
        onQueryChanged: Function2<*, *, *>?
    ) {
        this.searchResults = searchResults
        this.userMetroArea = userMetroArea
        this.onQueryChanged = onQueryChanged
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val scope = p1 as k_2
        val composer = p2 as m_2
        val changed = p3 as Int
        if (composer.p(changed and 0x1, changed and 0x11 != 0x10)) {
            // Copied to a local so that the null check smart-casts it for MetroAreaSection.
            val searchResults = this.searchResults
            if (searchResults == null) {
                // The two keys differ by one, so each branch opens M with its own value, and both
                // paths close with the shared G call below.
                composer.M(-1114300476)
            } else {
                composer.M(-1114300475)
                MetroAreaSection(
                    this.userMetroArea,
                    searchResults,
                    this.onQueryChanged,
                    androidx.compose.foundation.e_2.a(
                        q1_2.c,
                        AppColorTokens.getTertiary(composer.N(AppColorTokens.LocalColors) as AppColors, composer),
                        a1_2.a
                    ),
                    null,
                    composer,
                    0x0
                )
            }
            composer.G()
        } else {
            composer.E()
        }
        return Unit
    }
}

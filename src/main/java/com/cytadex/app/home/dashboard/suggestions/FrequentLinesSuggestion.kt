/*
 * Builds a card for a list of line group ids whose fragment receives LinesFragmentParams, with the
 * index first, under "params".
 */
package com.cytadex.app.home.dashboard.suggestions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cytadex.app.home.dashboard.suggestions.line.LinesFragmentParams
import com.cytadex.app.home.dashboard.suggestions.line.LinesSuggestionFragment
import com.cytadex.network.model.ServerId

class FrequentLinesSuggestion(val lineGroupIds: List<ServerId>) : SuggestionCard("suggestion_frequent_lines") {

    override fun createFragment(index: Int): Fragment {
        // The id list is passed on as given, even when it is empty.
        val params = LinesFragmentParams(index, lineGroupIds, source)
        return LinesSuggestionFragment().apply { arguments = Bundle().apply { putParcelable("params", params) } }
    }
}

/*
 * Base for dashboard cards; each card builds a full fragment and, where a subclass overrides it, a
 * compact one.
 */
package com.cytadex.app.home.dashboard.suggestions

import androidx.fragment.app.Fragment
import java.util.UUID

abstract class SuggestionCard(val source: String) {

    val uuid: UUID = UUID.randomUUID()

    abstract fun createFragment(index: Int): Fragment

    open fun createCompactFragment(index: Int): Fragment {
        // Cards without a compact form throw here, naming their class.
        throw UnsupportedOperationException("${javaClass.name} doesn't support compact UI")
    }
}

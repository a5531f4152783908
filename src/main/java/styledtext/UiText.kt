/*
 * Describes UI text as a literal string, a string resource id, or a resource id with a list of
 * parameters.
 */
package styledtext

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList

sealed interface UiText {

    data class Text(
        val text: String,
    ) : UiText

    data class ResId(
        @StringRes val stringId: Int,
    ) : UiText

    data class ResIdWithParams(
        @StringRes val stringId: Int,
        val params: ImmutableList<Any>,
    ) : UiText
}

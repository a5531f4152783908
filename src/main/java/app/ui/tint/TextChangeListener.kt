/*
 * Stores an optional callback that receives text; the class declares no members.
 */
package app.ui.tint

import android.content.Context

class TextChangeListener(
    context: Context,
    private val onTextChanged: ((CharSequence) -> Unit)?,
) {

}

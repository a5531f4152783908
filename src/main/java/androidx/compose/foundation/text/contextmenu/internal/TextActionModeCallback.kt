/*
 * Adapts a TextActionModeDelegate to the platform ActionMode.Callback2: create, prepare and
 * destroy pass straight through. The content rectangle the framework asks for is read from the
 * delegate and rounded to whole pixels.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

// Forwards action mode callbacks to the delegate.
internal class TextActionModeCallback(
    val delegate: TextActionModeDelegate,
) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return delegate.onCreate(menu)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return delegate.onPrepare(menu)
    }

    /**
     * Reports every item click as not handled by this callback.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        delegate.onDestroy()
    }

    override fun onGetContentRect(mode: ActionMode, view: View?, outRect: Rect) {
        val rect = delegate.contentRect()
        // Each edge is rounded to the nearest integer separately, e.g. 10.4 becomes 10 and 10.5
        // becomes 11.
        outRect.set(
            Math.round(rect.left),
            Math.round(rect.top),
            Math.round(rect.right),
            Math.round(rect.bottom),
        )
    }
}

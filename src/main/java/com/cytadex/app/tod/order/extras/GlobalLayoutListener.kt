/*
 * Runs one of two layout actions chosen by kind, with target and payload cast to match that kind.
 * The casts throw ClassCastException if they do not fit the kind.
 */
package com.cytadex.app.tod.order.extras

import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.util.Text

class GlobalLayoutListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // kind 0 sizes the extras bottom sheet; any other kind loads text into a web view
        when (this.kind) {
            0 -> {
                val fragment = this.target as TodOrderExtrasSelectionDialogFragment
                val view = this.payload as View

                val dialog = fragment.dialog as BottomSheetDialog
                // This runs on every global layout pass, so the peek height keeps following the
                // payload view's current height.
                dialog.behavior.peekHeight = view.height
            }
            else -> Text.loadInto(this.target as WebView, this.payload as Text)
        }
    }
}

/*
 * Pads a view by the system bar, system overlay and IME insets on top of its starting padding,
 * leaving out the top inset when an app bar is taken to handle it. applyInsetsPaddingWithFlag
 * installs it with the padding read at that moment, so each insets pass recomputes from those
 * fixed values instead of adding to earlier results.
 */
package com.cytadex.core.common.extension

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class PaddingInsetsListener(
    private val skipAppBarCheck: Boolean,
    private val target: View,
    private val paddingLeft: Int,
    private val paddingTop: Int,
    private val paddingRight: Int,
    private val paddingBottom: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.systemOverlays() or
                    WindowInsetsCompat.Type.ime(),
        )

        // An AppBarLayout fitting system windows takes care of the top inset itself.
        val consumed = skipAppBarCheck || findAppBarLayout(0, target)?.fitsSystemWindows == true
        // With a starting top padding of 8 and a status bar inset of 24, the top padding becomes
        // 32, or stays 8 when the app bar handles it.
        val top = if (consumed) 0 else insets.top

        v.setPadding(
            paddingLeft + insets.left,
            paddingTop + top,
            paddingRight + insets.right,
            paddingBottom + insets.bottom,
        )

        // Returning the insets unchanged lets descendants such as the app bar still receive them;
        // CONSUMED stops them below this view.
        return if (consumed) {
            windowInsets
        } else {
            WindowInsetsCompat.CONSUMED
        }
    }
}

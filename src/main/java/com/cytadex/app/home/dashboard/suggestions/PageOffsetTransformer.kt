package com.cytadex.app.home.dashboard.suggestions

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Set a custom offset scale between the pages.
 */
class PageOffsetTransformer(private val offsetScale: Int, private val pageSpacing: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Example: offsetScale 2, pageSpacing 10, position -1 shifts the page by -20 pixels.
        page.translationX = position * (offsetScale * pageSpacing)
    }
}

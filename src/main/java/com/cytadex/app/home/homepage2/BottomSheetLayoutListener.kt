/*
 * On each global layout pass, recomputes the home bottom sheet's geometry from current view sizes.
 * It sets the peek height, sets the expanded offset just below the pay button container, pads the
 * bottom of the dashboard sections, and then asks the fragment to reposition the compact cards.
 */
package com.cytadex.app.home.homepage2

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import android.view.ViewGroup
import com.cytadex.commons.utils.UiUtils
import com.passportparking.mobile.transit.jta.R

internal class BottomSheetLayoutListener(
    private val fragment: Homepage2Fragment,
    private val rootView: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val bannersContainer = rootView.findViewById<View>(R.id.banners_container)
        val appBarHeight = fragment.bottomSheetAppBar.height
        var peekHeight = bannersContainer.height + appBarHeight
        val searchProxy = rootView.findViewById<View>(R.id.search_proxy)
        val lineChips = rootView.findViewById<FragmentContainerView>(R.id.line_chips_fragment)
        // When the search proxy is hidden, the line chips join the peek, with a 70dp fallback if
        // they are not laid out yet; e.g. banners 100px, app bar 56px and chips at 0px give 156px
        // plus 70dp in pixels.
        if (searchProxy.visibility != View.VISIBLE) {
            val lineChipsHeight = if (lineChips.height > 0) {
                lineChips.height
            } else {
                UiUtils.dpToPx(rootView.context, 70.0f)
            }
            peekHeight += lineChipsHeight
        }
        fragment.bottomSheetBehavior.peekHeight = peekHeight

        // The container's bottom edge plus its bottom margin, or plus 0 when its layout params
        // carry no margins.
        val payContainerHeight = fragment.payFabContainer.bottom +
            ((fragment.payFabContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        fragment.bottomSheetBehavior.expandedOffset = payContainerHeight

        val sections = rootView.findViewById<LinearLayout>(R.id.dashboard_sections)
        // Uses the expanded offset set just above, so this must stay after that assignment.
        val extraPadding = rootView.findViewById<View>(R.id.banners_container).height +
            fragment.bottomSheetBehavior.expandedOffset
        sections.setPadding(sections.paddingLeft, sections.paddingTop, sections.paddingRight, extraPadding)

        fragment.updateCompactCardsPosition(fragment.bottomSheetContainer, fragment.bottomSheetBehavior)
    }
}

/*
 * Routes one click handler to one of two actions, chosen by an integer code, and casts the untyped
 * target to the class that code expects. With kind 0 it asks the adapter's fragment to run the
 * favorite-line walkthrough. Any other kind repeats the learn more dialog's dismiss logging and
 * closes that dialog.
 */
package com.cytadex.app.home.lines.favorites

import app.analytics3.AnalyticsEvent
import android.view.View
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.logEventFromFragment

/**
 * Kind 0 shows the favorite line "show me how"; any other kind dismisses the learn more dialog.
 */
class ShowMeClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The cast is unchecked, so a target of another type paired with this kind throws
                // ClassCastException when clicked.
                val adapter = target as FavoriteLinesFragment.FavoriteLinesAdapter
                adapter.fragment.showMeHow(FavoriteLinesFragment.ShowMeHowType.FAVORITE_LINE)
            }

            else -> {
                val fragment = target as FrequentLinesLearnMoreDialog
                fragment.logEventFromFragment(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putAttribute(
                        AnalyticsAttributeKey.TYPE, "frequent_lines_learn_more_dismiss"
                    ).build()
                )
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}

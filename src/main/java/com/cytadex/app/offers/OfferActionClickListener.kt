/*
 * Handles two unrelated clicks picked by mode, with four arguments typed as Any and cast on each
 * click. Mode 0 logs copy_clicked and copies an offer code through OffersAdapter. Any other mode
 * starts live navigation for a transit line from a dialog and then dismisses that dialog.
 */
package com.cytadex.app.offers

import android.os.Parcelable
import android.view.View
import android.widget.Button
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import app.navigation.ui.LiveNavigationDialogFragment

internal class OfferActionClickListener(
    private val owner: Any,
    private val target: Any,
    private val view: Any,
    private val payload: Parcelable,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * The casts must match the mode. A wrong argument type throws ClassCastException when the view
     * is clicked, not when the listener is built.
     */
    override fun onClick(clickedView: View) {
        when (mode) {
            0 -> {
                val adapter = owner as OffersAdapter
                val offer = target as Offer
                val button = view as Button
                val offerCode = payload as OfferCode
                adapter.logOfferEvent("copy_clicked", offer.id)
                val context = button.context
                adapter.copyCodeToClipboard(context, offerCode.code)
            }
            else -> {
                val dialog = owner as LiveNavigationDialogFragment
                LiveNavigationDialogFragment.NavigationLauncher.ensureLocationAndStart(
                    target as CytadexBaseComponentActivity,
                    view as TransitLine,
                    payload as ServerId
                )
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // host's state has been saved.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}

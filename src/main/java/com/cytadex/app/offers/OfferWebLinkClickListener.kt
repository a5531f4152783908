/*
 * Click handler for a web-link offer button. It logs view_offer with the offer id, then opens the
 * link's URL when some activity resolves it.
 */
package com.cytadex.app.offers

import android.net.Uri
import android.view.View
import android.widget.Button
import app.util.ActivityLauncher

internal class OfferWebLinkClickListener(
    private val adapter: OffersAdapter,
    private val button: Button,
    private val webLink: OfferContentWebLink,
    private val offer: Offer
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = button.context
        val url = webLink.url
        // The event is logged before the link is checked, so it is recorded even when nothing
        // opens.
        adapter.logOfferEvent("view_offer", offer.id)
        val uri = Uri.parse(url)
        val packageManager = context.packageManager
        // only launch when some activity can handle the link
        val intent = ActivityLauncher.createUriIntent(uri)
            .takeIf { it.resolveActivity(packageManager) != null } ?: return
        ActivityLauncher.launch(context, intent)
    }
}

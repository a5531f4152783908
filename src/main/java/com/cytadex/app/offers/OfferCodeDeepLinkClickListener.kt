/*
 * Click handler for an offer code's deep-link button. It copies the code, logs view_offer, then
 * opens the link in whatever activity resolves it.
 */
package com.cytadex.app.offers

import android.net.Uri
import android.view.View
import android.widget.Button
import app.util.ActivityLauncher

internal class OfferCodeDeepLinkClickListener(
    private val code: OfferCode,
    private val adapter: OffersAdapter,
    private val codeButton: Button,
    private val actionButton: Button,
    private val offer: Offer
) : View.OnClickListener
{

    override fun onClick(view: View) {
        // Without a deep link the click does nothing: no copy and no event.
        val deepLink = code.deepLink ?: return
        val context = codeButton.context
        // The code is copied with the code button's context before the link is opened, so it is
        // already on the clipboard.
        adapter.copyCodeToClipboard(context, this@OfferCodeDeepLinkClickListener.code.code)
        val context2 = actionButton.context
        val url = deepLink.url
        val id = offer.id
        adapter.logOfferEvent("view_offer", id)
        val uri = Uri.parse(url)
        val packageManager = context2.packageManager
        // only launch when some activity can handle the link
        val intent = ActivityLauncher.createUriIntent(uri)
            .takeIf { it.resolveActivity(packageManager) != null }
        // If nothing resolves the link, the copy and the event have still happened.
        if (intent != null) {
            ActivityLauncher.launch(context2, intent)
        }
    }
}

/*
 * Maps a protocol offer to Offer. Label, details and expiration date become null when they are not
 * set, and the content is taken from the first set branch among claim, web link and code.
 */
package app.offers.network

import com.cytadex.app.offers.Offer
import com.cytadex.app.offers.OfferCode
import com.cytadex.app.offers.OfferContentClaim
import com.cytadex.app.offers.OfferContentWebLink
import com.cytadex.app.offers.OfferDeepLink
import com.cytadex.image.ImageConverter
import com.telmezo.cytadex.protocol.economy_engine.MVOffer

fun toOffer(mvOffer: MVOffer): Offer = with(mvOffer) {
    Offer(
        id,
        ImageConverter.toImageFromProto(icon),
        name,
        label.takeIf { isSetLabel },
        details.takeIf { isSetDetails },
        expirationDate.takeIf { isSetExpirationDate },
        if (content.isSetClaim) {
            with(content.claim) {
                OfferContentClaim(ctaText, paymentContext)
            }
        } else if (content.isSetWebLink) {
            with(content.webLink) {
                OfferContentWebLink(ctaText, url)
            }
        } else {
            // Code is the fallback branch, reached whenever neither claim nor web link is set.
            with(content.code) {
                // The deep link is used only when both its url and call-to-action text are set
                OfferCode(code, deeplink?.takeIf { it.isSetUrl && it.isSetCtaText }?.let { OfferDeepLink(deeplink.url, deeplink.ctaText) })
            }
        })
}

/*
 * Renders the Tod banner of a trip plan result. TodBanner logs a tod_banner_view marketing event
 * when the banner has an item id. It builds a click callback that wraps the item in a
 * TodBannerAction, and passes the title, destination, legal disclaimer and a content lambda to
 * TodBannerCard. That content, TodBannerContent, shows either TodTimeText for the banner's
 * todMessage or two captions (pickup and ETA) whose inserted values use captionStrong. TodHeader
 * and TodDetails draw Pill labels coloured from an optional TaxiButtonSpec2, with getPrimary and
 * r1_2.a as fallbacks, and every function ends by registering a lambda that calls itself with the
 * same arguments.
 */
package app.tod

import analytics.TrackMarketingEvent
import androidx.compose.material3.g9_2
import androidx.compose.material3.p1_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.h_2
import androidx.compose.ui.text.b_2
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec2
import com.cytadex.data.tripplan.full.TripPlanTodBanner2
import com.cytadex.feature.tripplan.TripPlanStrings
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.ui.content.misc.DistanceText
import com.cytadex.feature.tripplan.ui.content.misc.Pill
import com.cytadex.feature.tripplan.ui.content.misc.TextWithInlineContent
import com.cytadex.feature.tripplan.ui.content.misc.TodBannerCard
import app.compose.lambda.ComposableLambdas
import app.marketing.MarketingEvent
import resources.StringResources
import theme.AppColors
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalThemeDefault
import theme.getPrimary
import theme.getSurfaceTint

/**
 * Draws one Pill whose text is buttonSpec's text, or the tod_suggested_routes_find_ride string
 * when the spec or its text is null. The caller's modifier is kept only on the E() path; otherwise
 * the Pill gets h_2.a_2.a, and that value is what the restart lambda passes on.
 */
fun TodHeader(
    buttonSpec: TaxiButtonSpec2?,
    modifier: h_2,
    composer: m_2,
    changed: Int
) {
    val composer = composer.h(-1180564876)
    // The modifier is always treated as defaulted
    val dirty = (if (composer.L(buttonSpec)) 4 else 2) or changed or 0x30
    val resolvedModifier: h_2
    // With changed 0, a false L(buttonSpec) gives dirty 0x32, and 0x32 and 0x13 is 18, so the
    // second argument to p is false; a true L gives 0x34, masked to 16, so it is true.
    if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
        var text = buttonSpec?.text
        if (text == null) {
            composer.M(-651475184)
            text = StringResources.stringResource(composer, TripPlanStrings.tod_suggested_routes_find_ride)
        } else {
            composer.M(-651475804)
        }
        composer.V(false)
        // A null spec yields null here, which selects the getPrimary fallback below; otherwise the
        // spec's containerColor goes through d0_2.b and is wrapped in b0_2, whose field a is read
        // later.
        val containerColorMain = if (buttonSpec != null) b0_2(d0_2.b(buttonSpec.containerColor)) else null
        val containerColor: Long
        if (containerColorMain == null) {
            composer.M(-651470373)
            containerColor = getPrimary(composer.N(LocalAppColors) as AppColors, composer)
            composer.V(false)
        } else {
            composer.M(-651472481)
            composer.V(false)
            containerColor = containerColorMain.a
        }
        // Same rule as the container colour, but the fallback is field b of r1_2.a rather than a
        // theme primary.
        val contentColorMain = if (buttonSpec != null) b0_2(d0_2.b(buttonSpec.contentColor)) else null
        val contentColor: Long
        if (contentColorMain == null) {
            composer.M(-651467491)
            composer.N(LocalAppColors)
            contentColor = (composer.N(r1_2.a) as p1_2).b
            composer.V(false)
        } else {
            composer.M(-651469413)
            composer.V(false)
            contentColor = contentColorMain.a
        }
        val companion = h_2.a_2.a
        Pill(containerColor, contentColor, text, companion, null, null, composer, 3072, 48)
        resolvedModifier = companion
    } else {
        composer.E()
        resolvedModifier = modifier
    }
    val endRestartGroup = composer.X()
    // The restart lambda repeats the call with the same arguments and bit 0 of changed set, using
    // resolvedModifier instead of the original modifier.
    endRestartGroup?.d = { restartComposer: m_2, _: Int ->
        TodHeader(buttonSpec, resolvedModifier, restartComposer, changed or 1)
    }
}

/**
 * Shows at most one Pill, and only when message.details is non-empty and detailsLabel is non-null;
 * the Pill shows detailsLabel, while details is only tested. Colours follow the same
 * buttonSpec-or-fallback rule as TodHeader.
 */
fun TodDetails(
    message: TripPlanTodBanner2.TodMessage,
    buttonSpec: TaxiButtonSpec2?,
    modifier: h_2,
    composer: m_2,
    changed: Int
) {
    val composer = composer.h(1081535151)
    // The modifier is always treated as defaulted
    val dirty = changed or (if (composer.L(message)) 4 else 2) or (if (composer.L(buttonSpec)) 32 else 16) or 0x180
    val resolvedModifier: h_2
    // With changed 0 and both L checks false, dirty is 2 or 16 or 0x180 = 0x192, which masks to
    // 0x92 = 146, so the second argument is false; a true L(message) gives 0x194, masked to 0x90.
    if (composer.p(dirty and 1, (dirty and 0x93) != 146)) {
        val detailsText = message.details
        val companion = h_2.a_2.a
        if (detailsText != null && detailsText.length != 0) {
            composer.M(-26799019)
            // Both colours are resolved before detailsLabel is checked, so they are computed even
            // when no Pill is drawn.
            val containerColorMain = if (buttonSpec != null) b0_2(d0_2.b(buttonSpec.containerColor)) else null
            val containerColor: Long
            if (containerColorMain == null) {
                composer.M(-26796394)
                containerColor = getPrimary(composer.N(LocalAppColors) as AppColors, composer)
                composer.V(false)
            } else {
                composer.M(-26798502)
                composer.V(false)
                containerColor = containerColorMain.a
            }
            val contentColorMain = if (buttonSpec != null) b0_2(d0_2.b(buttonSpec.contentColor)) else null
            val contentColor: Long
            if (contentColorMain == null) {
                composer.M(-26793480)
                composer.N(LocalAppColors)
                contentColor = (composer.N(r1_2.a) as p1_2).b
                composer.V(false)
            } else {
                composer.M(-26795402)
                composer.V(false)
                contentColor = contentColorMain.a
            }
            val text = message.detailsLabel
            if (text == null) {
                composer.M(-830551534)
            } else {
                composer.M(-830551533)
                Pill(containerColor, contentColor, text, companion, null, null, composer, 3072, 48)
            }
            composer.V(false)
        } else {
            composer.M(-838081805)
        }
        composer.V(false)
        resolvedModifier = companion
    } else {
        composer.E()
        resolvedModifier = modifier
    }
    val endRestartGroup = composer.X()
    endRestartGroup?.d = { restartComposer: m_2, _: Int ->
        TodDetails(message, buttonSpec, resolvedModifier, restartComposer, changed or 1)
    }
}

/**
 * Emits up to two items for message: fixedTime as g9_2.b text in captionStrong with the
 * getSurfaceTint colour, then distance through DistanceText. Each is skipped when null, so a
 * message with neither emits nothing.
 */
fun TodTimeText(
    message: TripPlanTodBanner2.TodMessage,
    composer: m_2,
    changed: Int
) {
    val composer = composer.h(274832303)
    val dirty = (if (composer.L(message)) 4 else 2) or changed
    // Only one argument is tracked, so the mask is 3; a false L(message) with changed 0 gives
    // dirty 2 and a false second argument.
    if (composer.p(dirty and 1, (dirty and 3) != 2)) {
        val fixedTime = message.fixedTime
        if (fixedTime == null) {
            composer.M(1321596343)
            composer.V(false)
        } else {
            composer.M(1321596344)
            val style = (composer.N(LocalThemeDefault) as AppTypography).captionStrong
            g9_2.b(
                fixedTime, null, getSurfaceTint(composer.N(LocalAppColors) as AppColors, composer), 0L, 0L, null, 0L, 0,
                false, 0, 0, style, composer, 0, 0, 131066
            )
            composer.V(false)
        }
        val distance = message.distance
        if (distance == null) {
            composer.M(1321745360)
        } else {
            composer.M(1321745361)
            DistanceText(distance, null, 0L, composer, 0, 6)
        }
        composer.V(false)
    } else {
        composer.E()
    }
    val endRestartGroup = composer.X()
    endRestartGroup?.d = { restartComposer: m_2, _: Int ->
        TodTimeText(message, restartComposer, changed or 1)
    }
}

fun TodBannerContent(
    todBannerItem: TripPlanResultItem.TodBannerResultItem,
    composer: m_2,
    changed: Int
) {
    val composer = composer.h(-1931972314)
    val dirty = (if (composer.L(todBannerItem)) 4 else 2) or changed
    if (composer.p(dirty and 1, (dirty and 3) != 2)) {
        val messageWithTime = todBannerItem.banner.todMessage
        // A todMessage replaces the pickup and ETA captions entirely. This branch registers its
        // own restart lambda and returns, so the one at the end of the function is not reached.
        if (messageWithTime != null) {
            composer.M(1469669273)
            TodTimeText(messageWithTime, composer, 0)
            composer.V(false)
            val endRestartGroup = composer.X()
            endRestartGroup?.d = { restartComposer: m_2, _: Int ->
                TodBannerContent(todBannerItem, restartComposer, changed or 1)
            }
            return
        }
        composer.M(1469669272)
        composer.V(false)
        val origin = todBannerItem.origin
        val destination = todBannerItem.destination
        // Origin and destination are format arguments, in that order. The bold ranges below come
        // from searching the formatted result, not from argument positions.
        val approxPickup = StringResources.formatStringResource(
            TripPlanStrings.tod_suggested_routes_approx_pickup,
            arrayOf<Any?>(origin, destination),
            composer
        )
        // The first occurrence of origin and the last occurrence of destination are bolded. For
        // example, with "Pickup near A St to B Ave",
        // origin "A St" gives 12..16 and destination "B Ave" gives 20..25.
        val originStart = approxPickup.indexOf(origin)
        val originEnd = origin.length + originStart
        // lastIndexOf keeps the destination range off an earlier match, for instance when the
        // destination text also appears inside the origin.
        val destinationStart = approxPickup.lastIndexOf(destination)
        val destinationEnd = destination.length + destinationStart
        // Both inserted values are shown with the strong caption style
        composer.M(285321738)
        val pickupBuilder = StringBuilder(16)
        ArrayList<Any>()
        val pickupRanges = ArrayList<b_2.b_3.a_2>()
        ArrayList<Any>()
        pickupBuilder.append(approxPickup)
        val typographyLocal = LocalThemeDefault
        // captionStrong is read once per range, so origin and destination each get their own span
        // style taken from the same typography value.
        val originStyle = (composer.N(typographyLocal) as AppTypography).captionStrong.spanStyle
        pickupRanges.add(b_2.b_3.a_2(originStart, originEnd, 8, originStyle))
        val destinationStyle = (composer.N(typographyLocal) as AppTypography).captionStrong.spanStyle
        pickupRanges.add(b_2.b_3.a_2(destinationStart, destinationEnd, 8, destinationStyle))
        val pickupText = pickupBuilder.toString()
        val pickupSpans = pickupRanges.mapTo(ArrayList(pickupRanges.size)) { it.a(pickupBuilder.length) }
        val pickupAnnotated = b_2(pickupText, pickupSpans)
        composer.V(false)
        // The pickup caption comes before the ETA caption, giving the fixed order pickup then ETA.
        TextWithInlineContent(pickupAnnotated, null, null, composer, 0, 6)
        val eta = todBannerItem.eta
        val etaFormatted = StringResources.formatStringResource(
            TripPlanStrings.tod_suggested_routes_eta,
            arrayOf<Any?>(eta),
            composer
        )
        // The first match of eta is bolded; for example, "Arrives in 5 min" with eta "5 min" gives
        // 11..16.
        val etaStart = etaFormatted.indexOf(eta)
        val etaEnd = eta.length + etaStart
        composer.M(-1676527032)
        val etaBuilder = StringBuilder(16)
        ArrayList<Any>()
        val etaRanges = ArrayList<b_2.b_3.a_2>()
        ArrayList<Any>()
        etaBuilder.append(etaFormatted)
        val etaStyle = (composer.N(typographyLocal) as AppTypography).captionStrong.spanStyle
        etaRanges.add(b_2.b_3.a_2(etaStart, etaEnd, 8, etaStyle))
        val etaText = etaBuilder.toString()
        val etaSpans = etaRanges.mapTo(ArrayList(etaRanges.size)) { it.a(etaBuilder.length) }
        val etaAnnotated = b_2(etaText, etaSpans)
        composer.V(false)
        TextWithInlineContent(etaAnnotated, null, null, composer, 0, 6)
    } else {
        composer.E()
    }
    val endRestartGroup = composer.X()
    endRestartGroup?.d = { restartComposer: m_2, _: Int ->
        TodBannerContent(todBannerItem, restartComposer, changed or 1)
    }
}

/**
 * Tracks a view event when the banner has an itemId. It then hands TodBannerCard a click callback
 * that reports a TodBannerAction for this item, and a content lambda that renders
 * TodBannerContent.
 */
fun TodBanner(
    onTodBannerClick: (TripPlanAction.TodBannerAction) -> Unit,
    todBannerItem: TripPlanResultItem.TodBannerResultItem,
    composer: m_2,
    changed: Int
) {
    val composer = composer.h(1862088777)
    val dirty = (if (composer.z(onTodBannerClick)) 4 else 2) or changed or (if (composer.L(todBannerItem)) 32 else 16)
    if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
        val banner = todBannerItem.banner
        val itemId = banner.itemId
        val empty = m_2.a_2.a
        // Without an itemId no marketing event is built or tracked.
        if (itemId == null) {
            composer.M(-310500481)
        } else {
            composer.M(-310500480)
            composer.M(-1064416751)
            val eventBuilder = MarketingEvent.Builder("tod_banner_view")
            eventBuilder.putAttribute(itemId, "item_id")
            val builtEvent = eventBuilder.build()
            var event: Any? = builtEvent
            // The freshly built event is stored through q and tracked when any L check on
            // eventName, attributes or additionalAttributes is true, or when x() returns
            // m_2.a_2.a. Otherwise the value from x() is tracked instead.
            val invalid = composer.L(builtEvent.eventName) or composer.L(builtEvent.attributes) or
                composer.L(builtEvent.additionalAttributes)
            val remembered = composer.x()
            if (!invalid && remembered !== empty) {
                event = remembered
            } else {
                composer.q(event)
            }
            composer.V(false)
            TrackMarketingEvent(event as MarketingEvent, composer, 0)
        }
        composer.V(false)
        // The bits tested are the ones set by z(onTodBannerClick) (4) and L(todBannerItem) (32).
        // For example, a true z and a false L with changed 0 give dirty 20, and 20 and 0xe is 4,
        // so a new callback is built.
        val clickInvalid = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
        var onClick = composer.x()
        if (clickInvalid || onClick === empty) {
            // The callback captures both the handler and the item, which is why a change reported
            // for either one forces a new lambda.
            onClick = { onTodBannerClick(TripPlanAction.TodBannerAction(todBannerItem)) }
            composer.q(onClick)
        }
        // TodBannerCard receives the item's title, destination and legalDisclaimer directly. The
        // content lambda is wrapped by ComposableLambdas.rememberComposableLambda and renders
        // TodBannerContent for the same item.
        @Suppress("UNCHECKED_CAST")
        TodBannerCard(
            onClick as () -> Unit,
            todBannerItem.title,
            todBannerItem.destination,
            todBannerItem.legalDisclaimer,
            null,
            ComposableLambdas.rememberComposableLambda(
                -328483967,
                { contentComposer: m_2, _: Int ->
                    TodBannerContent(todBannerItem, contentComposer, 0)
                },
                composer
            ),
            composer,
            196608,
            16
        )
    } else {
        composer.E()
    }
    val endRestartGroup = composer.X()
    // As in the other functions, the restart lambda repeats the call with the same handler and
    // item and bit 0 of changed set.
    endRestartGroup?.d = { restartComposer: m_2, _: Int ->
        TodBanner(onTodBannerClick, todBannerItem, restartComposer, changed or 1)
    }
}

/*
 * Builds the caption for a carpool leg from CarpoolMetadata. When noSpecificDriver is set,
 * ShowCarpoolMetaData hands off to ShowNoSpecificDriver. Otherwise it assembles an annotated
 * string from an optional ride-with part and a pickup part, and draws it through g9_2.c in the
 * caption style and the low-emphasis surface tint. ShowNoSpecificDriver formats a sentence around
 * the minutes_span_active_zero text, puts an inline placeholder keyed metadataIcon right before
 * that text, and colors the minutes primary. Both functions derive dirty bits from changed and
 * store an object built from their arguments in the d field of the scope.
 */
package app.ralrinex

import androidx.compose.foundation.text.y0_2
import androidx.compose.foundation.text.z0_2
import androidx.compose.material3.g9_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.h_2
import androidx.compose.ui.text.n_2
import androidx.constraintlayout.compose.k_2
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.emphasisLow
import app.theme.getSurfaceTint
import com.cytadex.feature.ticketing.sms.SmsTicketsContent
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.model.CarpoolMetadata
import com.cytadex.feature.tripplan.preferences.ScreenLambda
import s2.StringResources
import app.text.selection.Placeholder

object CarpoolMetaDataContent {

    /** Driver and pickup caption, or the "no specific driver" caption when no driver is assigned. */
    @JvmStatic
    fun ShowCarpoolMetaData(metaData: CarpoolMetadata, modifier: h_2?, composer: m_2, changed: Int, defaults: Int) {
        val composerImpl = composer.h(-1687717107)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.L(metaData)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Bit 2 of defaults marks modifier as not supplied. In that case dirty gets 0x30 without
        // an L check, and the default h_2.a_2.a is substituted only inside the drawing branch.
        val modifierDefaulted = defaults and 2
        var resolvedModifier: h_2?
        if (modifierDefaulted != 0) {
            dirty = dirty or 0x30
            resolvedModifier = modifier
        } else if ((changed and 0x30) == 0) {
            resolvedModifier = modifier
            dirty = dirty or (if (composerImpl.L(modifier)) 32 else 16)
        } else {
            resolvedModifier = modifier
        }
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            if (modifierDefaulted != 0) {
                // The skip path keeps the modifier as passed, so the stored object receives
                // h_2.a_2.a only when this branch ran.
                resolvedModifier = h_2.a_2.a
            }
            val noSpecificDriver = metaData.noSpecificDriver
            val pickupLocation = metaData.pickupLocation
            if (noSpecificDriver) {
                composerImpl.M(-1893025896)
                // (dirty shr 3) and 0xe moves the modifier bits from 0x30 down to the first group,
                // where ShowNoSpecificDriver reads its own modifier; for example, 0x30 becomes 6.
                ShowNoSpecificDriver(resolvedModifier, composerImpl, (dirty shr 3) and 0xe)
                composerImpl.V(false)
                // This branch returns early. It skips the caption below and the store at the end
                // of the function, so the object put in d here comes from SmsTicketsContent with
                // the same four arguments.
                val scope = composerImpl.X()
                if (scope != null) {
                    scope.d = SmsTicketsContent(metaData, resolvedModifier, changed, defaults)
                    return
                }
                return
            }
            composerImpl.M(-1894593163)
            composerImpl.V(false)
            composerImpl.M(1601505940)
            val builder = androidx.compose.ui.text.b_2.b_3()
            val driverName = metaData.driverName
            if (driverName == null) {
                composerImpl.M(2091541489)
            } else {
                composerImpl.M(2091541490)
                builder.c(StringResources.getFormattedString(TripPlanStringResourceIds.carpool_ride_with,
                        arrayOf<Any?>(driverName), composerImpl))
                // The bullet separator is added only after a driver part. With a driver and
                // pickupSoon true, the caption reads: ride-with text, bullet, pickup-soon text.
                // Without a driver, it starts directly with the pickup text.
                builder.c(" \u2022 ")
            }
            composerImpl.V(false)
            if (metaData.pickupSoon) {
                composerImpl.M(2091684865)
                builder.c(StringResources.getFormattedString(TripPlanStringResourceIds.carpool_pickup_soon_from,
                        arrayOf<Any?>(pickupLocation), composerImpl))
                composerImpl.V(false)
            } else {
                composerImpl.M(2091786080)
                // The format takes pickupTime first and pickupLocation second.
                builder.c(StringResources.getFormattedString(TripPlanStringResourceIds.carpool_booking_pickup_when_from,
                        arrayOf<Any?>(metaData.pickupTime, pickupLocation), composerImpl))
                composerImpl.V(false)
            }
            val text = builder.g()
            composerImpl.V(false)
            val caption = composerImpl.N(LocalAppTypography).caption
            // dirty and 0x70 keeps only the modifier group, matching the place of modifier as the
            // second argument of g9_2.c.
            g9_2.c(text, resolvedModifier, emphasisLow(getSurfaceTint(composerImpl.N(LocalAppColors), composerImpl), composerImpl),
                    0L, 0L, 0L, 0, false, 0, 0, null, null, caption, composerImpl, dirty and 0x70, 0, 262136)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X() ?: return
        // This store runs only on the driver path or the skip path, because the noSpecificDriver
        // path has already returned.
        scope.d = CarpoolMetaDataRestartLambda(metaData, resolvedModifier, changed, defaults)
    }

    /** "No specific driver" caption with an inline icon placed before the highlighted minutes text. */
    @JvmStatic
    fun ShowNoSpecificDriver(modifier: h_2?, composer: m_2, changed: Int) {
        val composerImpl = composer.h(1396994496)
        val dirty: Int
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.L(modifier)) 4 else 2)
        } else {
            dirty = changed
        }
        if (composerImpl.p(dirty and 1, (dirty and 3) != 2)) {
            // The placeholder carries TripPlanMetadataLambdas.metadataIcon. Its key in
            // inlineContents is the same string passed to z0_2.a below, which ties the inserted
            // placeholder to this content.
            val inlineContent = y0_2(Placeholder(k_2.p(), k_2.p()), TripPlanMetadataLambdas.metadataIcon)
            val inlineContents = mapOf(Pair("metadataIcon", inlineContent))
            val formatArgs = arrayOfNulls<Any>(1)
            val minutes = StringResources.getString(composerImpl, TripPlanStringResourceIds.minutes_span_active_zero)
            formatArgs[0] = minutes
            val text = StringResources.getFormattedString(TripPlanStringResourceIds.carpool_booking_no_specific_driver, formatArgs,
                    composerImpl)
            // Only the first occurrence of minutes counts. The text before it is copied unchanged,
            // and the placeholder goes right before it.
            val minutesStart = text.indexOf(minutes)
            composerImpl.M(-1813031058)
            val builder = androidx.compose.ui.text.b_2.b_3()
            builder.c(text.substring(0, minutesStart))
            z0_2.a(builder, "metadataIcon")
            // styleStart is read after the placeholder is appended, so the span starts exactly at
            // minutes however many characters z0_2.a adds. For example, a 10-character prefix and
            // a 1-character placeholder give styleStart 11, and minutes of length 5 style
            // positions 11 to 16.
            val styleStart = builder.a.length
            builder.c(text.substring(minutesStart))
            val typographyLocal = LocalAppTypography
            val strongSpanStyle = composerImpl.N(typographyLocal).captionStrong.a
            val colorsLocal = LocalAppColors
            // Highlight the minutes text that follows the inline icon
            builder.a(n_2.a(strongSpanStyle, composerImpl.N(colorsLocal).primary, 65534), styleStart, minutes.length + styleStart)
            val annotatedText = builder.g()
            composerImpl.V(false)
            val caption = composerImpl.N(typographyLocal).caption
            g9_2.c(annotatedText, modifier, emphasisLow(getSurfaceTint(composerImpl.N(colorsLocal), composerImpl), composerImpl),
                    0L, 0L, 0L, 0, false, 0, 0, inlineContents, null, caption, composerImpl, (dirty shl 3) and 0x70, 0, 196600)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // The stored object is built from changed, the constant 2 and modifier.
            scope.d = ScreenLambda(changed, 2, modifier)
        }
    }
}

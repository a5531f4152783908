/*
 * Draws the content for the most important service alert inside a constraint layout: a status dot,
 * an icon, the status description, an end arrow, and a surface with preview text. It writes the
 * tracker state, records the scope's b, calls i() and takes six references from h() before it
 * emits each child in a fixed order. Every child gets a constraint lambda that is kept in a
 * composer slot and rebuilt only when a value it captures changes or when the slot is still empty.
 * After the children, the scope's b is compared with the value recorded earlier to decide whether
 * onHelpersChanged is handed to the composer.
 */
package com.cytadex.feature.dordenex.digest

import androidx.compose.foundation.Image
import androidx.compose.foundation.t_2
import androidx.compose.material3.Icon
import androidx.compose.material3.g9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.r0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.b0_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigest
import app.ui.components.ThemedSurfaces
import icons.Drawables
import layoutmodifiers.PaddingModifiers
import layoutmodifiers.SizeModifiers
import painters.PainterResources
import theme.AppColors
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.emphasisHigh
import theme.emphasisLow
import theme.getSurfaceTint

/**
 * Constructor values are fixed per instance, and the references they are matched against come from
 * the scope on each run.
 */
class ServiceAlertDigestContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val color: b0_2,
    private val smallIcon: Int?,
    private val mostImportantStatus: ServiceAlertStatus,
    private val mostImportant: TransitLineGroupDordeNexDigest,
) : Function2<Composer, Int, Unit> {
    /**
     * The skip test uses only the low two bits of $force: for example 2 (binary 10) can reach E()
     * when i() also returns true, while 0, 1 or 3 always compose the children.
     */
    override fun invoke(
        `$composer`: Composer,
        `$force`: Int,
    ) {
        if ((`$force` and 0x3) == 0x2 && `$composer`.i()) {
            `$composer`.E()
        } else {
            contentTracker.value = Unit
            val scopeCollector = scope
            // b is read before i() so that the check after the children compares values from
            // before and after this pass.
            val helpersHashCode = scopeCollector.b
            scopeCollector.i()
            `$composer`.M(1_326_107_022)
            // h() returns six references, and this destructuring order decides which reference
            // each child below is bound to.
            val (statusDotRef, iconRef, statusTextRef, arrowRef, surfaceRef, previewRef) = scopeCollector.h()
            val statusDotSize = SizeModifiers.size(Modifier, 8.0f)
            // Remembered lambdas are only re-created when a captured value changed.
            var statusDotConstraints = `$composer`.x()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that has held nothing yet, so the first composition
            // always builds and stores each lambda.
            if (statusDotConstraints === empty) {
                // StatusDotConstraints captures nothing, so the single shared INSTANCE is stored
                // once and never replaced.
                statusDotConstraints = StatusDotConstraints.INSTANCE
                `$composer`.q(statusDotConstraints)
            }
            val statusDotModifier =
                ConstraintLayoutScope.f(statusDotSize, statusDotRef, statusDotConstraints as (Any?) -> Unit)
            // Only a change in color rebuilds the drawer, because the color is the only value it
            // captures.
            val colorChanged = `$composer`.L(color)
            var statusDotDrawer = `$composer`.x()
            if (colorChanged || statusDotDrawer === empty) {
                statusDotDrawer = StatusDotDrawer(color, 0)
                `$composer`.q(statusDotDrawer)
            }
            t_2.a(0, `$composer`, statusDotModifier, statusDotDrawer as (Any?) -> Unit)
            val iconPainter =
                PainterResources.painterResource(
                    smallIcon,
                    0,
                    `$composer`,
                )
            // The icon's constraints capture only statusTextRef, so that is the only value checked
            // before rebuilding.
            val iconChanged = `$composer`.L(statusTextRef)
            var iconConstraints = `$composer`.x()
            if (iconChanged || iconConstraints === empty) {
                iconConstraints = IconConstraints(statusTextRef)
                `$composer`.q(iconConstraints)
            }
            Image(
                iconPainter,
                null,
                ConstraintLayoutScope.f(Modifier, iconRef, iconConstraints as (Any?) -> Unit),
                null,
                null,
                0.0f,
                null,
                `$composer`,
                0x38,
                0x78,
            )
            // The status text uses the surface tint unchanged, while the arrow and the preview
            // wrap the same tint in emphasisHigh and emphasisLow.
            val statusDescription = mostImportantStatus.description
            val captionStrong = (`$composer`.N(LocalAppTypography) as AppTypography).captionStrong
            val statusColor = (`$composer`.N(LocalAppColors) as AppColors).getSurfaceTint(`$composer`)
            // heightIn takes 32 as the minimum and NaN, which means unspecified, as the maximum,
            // so the height has no upper bound.
            val statusTextPadding =
                PaddingModifiers.symmetricPadding(
                    SizeModifiers.heightIn(
                        Modifier,
                        32.0f,
                        Float.NaN,
                    ),
                    0.0f,
                    8.0f,
                    1,
                )
            // The non-short-circuit or makes all three L calls run on every pass whatever the
            // first one returns, and these are exactly the three references StatusTextConstraints
            // captures.
            val statusTextChanged =
                `$composer`.L(statusDotRef) or `$composer`.L(iconRef) or `$composer`.L(arrowRef)
            var statusTextConstraints = `$composer`.x()
            if (statusTextChanged || statusTextConstraints === empty) {
                statusTextConstraints = StatusTextConstraints(statusDotRef, iconRef, arrowRef)
                `$composer`.q(statusTextConstraints)
            }
            g9_2.b(
                statusDescription,
                ConstraintLayoutScope.f(statusTextPadding, statusTextRef, statusTextConstraints as (Any?) -> Unit),
                statusColor,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                2,
                0,
                captionStrong,
                `$composer`,
                0,
                0x6000,
                0x1_bff8,
            )
            val arrowPainter =
                PainterResources.painterResource(
                    Drawables.ic_arrow_end_12,
                    0,
                    `$composer`,
                )
            val arrowTint =
                emphasisHigh(
                    (`$composer`.N(LocalAppColors) as AppColors).getSurfaceTint(`$composer`),
                    `$composer`,
                )
            // Like the icon, the arrow is constrained only against the status text reference.
            val arrowChanged = `$composer`.L(statusTextRef)
            var arrowConstraints = `$composer`.x()
            if (arrowChanged || arrowConstraints === empty) {
                arrowConstraints = ArrowConstraints(statusTextRef)
                `$composer`.q(arrowConstraints)
            }
            Icon(
                arrowPainter,
                null,
                ConstraintLayoutScope.f(Modifier, arrowRef, arrowConstraints as (Any?) -> Unit),
                arrowTint,
                `$composer`,
                0x38,
                0,
            )
            // preview may be null; both constraint lambdas below capture the raw nullable value,
            // so they see null rather than the empty text shown.
            val preview = mostImportant.preview
            // The surface lambda is rebuilt when either the preview or the status text reference
            // changes, matching the two values it captures.
            val surfaceChanged = `$composer`.L(preview) or `$composer`.L(statusTextRef)
            var surfaceConstraints = `$composer`.x()
            if (surfaceChanged || surfaceConstraints === empty) {
                surfaceConstraints = SurfaceConstraints(preview, statusTextRef)
                `$composer`.q(surfaceConstraints)
            }
            ThemedSurfaces.ThemedSurface(
                ConstraintLayoutScope.f(Modifier, surfaceRef, surfaceConstraints as (Any?) -> Unit),
                0.0f,
                0L,
                `$composer`,
                0,
                6,
            )
            // A null preview is still drawn, as an empty text, so the preview reference always has
            // a child bound to it.
            val previewText = preview ?: ""
            val caption = (`$composer`.N(LocalAppTypography) as AppTypography).caption
            val previewColor =
                emphasisLow(
                    (`$composer`.N(LocalAppColors) as AppColors).getSurfaceTint(`$composer`),
                    `$composer`,
                )
            val previewPadding = PaddingModifiers.padding(Modifier, 8.0f, 4)
            // The preview text is checked against surfaceRef, the reference that
            // PreviewTextConstraints captures together with the preview.
            val previewChanged = `$composer`.L(preview) or `$composer`.L(surfaceRef)
            var previewConstraints = `$composer`.x()
            if (previewChanged || previewConstraints === empty) {
                previewConstraints = PreviewTextConstraints(preview, surfaceRef)
                `$composer`.q(previewConstraints)
            }
            g9_2.b(
                previewText,
                ConstraintLayoutScope.f(previewPadding, previewRef, previewConstraints as (Any?) -> Unit),
                previewColor,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                3,
                0,
                caption,
                `$composer`,
                0,
                0x6000,
                0x1_bff8,
            )
            // G() comes after the last child and pairs with the M call made before the references
            // were taken.
            `$composer`.G()
            // Report helpers that changed while composing the content.
            if (scope.b != helpersHashCode) {
                val sideEffectToken = r0_2.a
                // onHelpersChanged reaches s() only when b differs from the value recorded before
                // i(); when they are equal, nothing is passed.
                `$composer`.s(onHelpersChanged)
            }
        }
    }
}

/*
 * Exposes seven shared ComposableLambdaImpl values, each built with false, a fixed integer key and
 * a body object created with a small selector argument. Because they are @JvmField vals of an
 * object, each is created once when MetroSettingsComposables is first initialized, and every
 * reader gets the same instance.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.accessibility.AccessibilityHeaderContent

/**
 * Holder for the composable lambdas of the metro area settings.
 */
object MetroSettingsComposables {
    @JvmField
    val titleLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        1468438971,
        MetroActionButtonLambda(0)
    )

    @JvmField
    val subtitleLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        -2096852961,
        NavIconLambda(0)
    )

    @JvmField
    val emptyStateLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        -36855476,
        SettingsSlotContent(0)
    )

    /**
     * Selector 0 runs the first branch of MetroSettingsContentLambda, which shows the
     * search_metro_empty_title string.
     */
    @JvmField
    val personalSectionLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        970067213,
        MetroSettingsContentLambda(0)
    )

    /**
     * Selector 0 draws a ThemedSurface. SearchResultsLazyListBuilder places this value between
     * countries as the divider content.
     */
    @JvmField
    val searchLeadingIconLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        -1469658829,
        MetroSettingsSectionLambda(0)
    )

    @JvmField
    val menuItemLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        -1279791878,
        AccessibilityHeaderContent(2)
    )

    @JvmField
    val searchBarLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        -1552228165,
        androidx.compose.foundation.text.d_2(3)
    )
}

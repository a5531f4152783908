package com.cytadex.braze.contentcards

import app.core.AttrRes
import app.core.LayoutResources
import app.core.MapDrawableIds

/**
 * Possible styles for [ContentCard]s.
 *
 * @property backgroundColor The background color of the default card background.
 * @property backgroundAnimation The background animation of the card drawable, if any.
 * @property titleTextAppearance The text appearance of the card title.
 * @property titleTextColor The color of the card title.
 * @property subtitleTextAppearance The text appearance of the card subtitle.
 * @property subtitleTextColor The color of the card subtitle.
 * @property accessoryLayout The layout to use for the accessory item, if any.
 * @property minHeightInDp The minimum height of the card.
 * @property containerBackgroundColor The background color of the card container.
 * @property elevationInDp The elevation of the card.
 */
data class CytadexContentCardStyle(
    /** The background color of the default card background. */
    val backgroundColor: Int,
    /** The background animation of the card drawable, if any. */
    val backgroundAnimation: Int,
    /** The text appearance of the card title. */
    val titleTextAppearance: Int,
    /** The color of the card title. */
    val titleTextColor: Int,
    /** The text appearance of the card subtitle. */
    val subtitleTextAppearance: Int,
    /** The color of the card subtitle. */
    val subtitleTextColor: Int,
    /** The layout to use for the accessory item, if any. */
    val accessoryLayout: Int,
    /** The minimum height of the card. */
    val minHeightInDp: Float,
    /** The background color of the card container. */
    val containerBackgroundColor: Int,
    /** The elevation of the card. */
    val elevationInDp: Float,
) {

    /**
     * All styles are built once and shared, so a style is a fixed value and two cards with the
     * same name compare equal as data classes. Colors and text appearances here are theme
     * attribute ids, not resolved colors or resource ids, so they must be resolved against the
     * card's theme before use. A value of 0 in backgroundAnimation or containerBackgroundColor
     * means "none" for that property.
     */
    companion object {

        /**
         * The style used when no other is chosen; it is also reachable under the name "primary" in
         * stylesByName, so both paths yield the same instance. Unlike the named styles, it sets
         * containerBackgroundColor to the window background attribute rather than 0.
         */
        val primaryStyle = CytadexContentCardStyle(
            backgroundColor = AttrRes.colorPrimary,
            backgroundAnimation = 0,
            titleTextAppearance = AttrRes.textAppearanceHeadline6,
            titleTextColor = AttrRes.colorOnPrimary,
            subtitleTextAppearance = AttrRes.textAppearanceBodySmall,
            subtitleTextColor = AttrRes.colorOnPrimary,
            accessoryLayout = LayoutResources.content_card_promotion_button_on_primary,
            minHeightInDp = 128f,
            containerBackgroundColor = android.R.attr.colorBackground,
            elevationInDp = 0f,
        )

        /** Styles by the name given in a card's "card_style" extra. */
        val stylesByName = mapOf(
            "big" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorPremium,
                backgroundAnimation = 0,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnPremium,
                subtitleTextAppearance = AttrRes.textAppearanceCaption,
                subtitleTextColor = AttrRes.colorOnPremium,
                accessoryLayout = LayoutResources.cytadex_plus_outlined_button,
                minHeightInDp = 72f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "solid" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorPremium,
                backgroundAnimation = 0,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnPremium,
                subtitleTextAppearance = AttrRes.textAppearanceCaption,
                subtitleTextColor = AttrRes.colorOnPremium,
                accessoryLayout = LayoutResources.cytadex_plus_contained_button,
                minHeightInDp = 72f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "chevron" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorPremium,
                backgroundAnimation = 0,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnPremium,
                subtitleTextAppearance = AttrRes.textAppearanceCaption,
                subtitleTextColor = AttrRes.colorOnPremium,
                accessoryLayout = LayoutResources.cytadex_plus_arrow,
                minHeightInDp = 72f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "snow" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorPremium,
                backgroundAnimation = MapDrawableIds.lottie_snow,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnPremium,
                subtitleTextAppearance = AttrRes.textAppearanceCaption,
                subtitleTextColor = AttrRes.colorOnPremium,
                accessoryLayout = LayoutResources.cytadex_plus_arrow,
                minHeightInDp = 72f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "fireworks" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorPremium,
                backgroundAnimation = MapDrawableIds.lottie_fireworks,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnPremium,
                subtitleTextAppearance = AttrRes.textAppearanceCaption,
                subtitleTextColor = AttrRes.colorOnPremium,
                accessoryLayout = LayoutResources.cytadex_plus_arrow,
                minHeightInDp = 72f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "confetti" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorPremium,
                backgroundAnimation = MapDrawableIds.lottie_confetti,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnPremium,
                subtitleTextAppearance = AttrRes.textAppearanceCaption,
                subtitleTextColor = AttrRes.colorOnPremium,
                accessoryLayout = LayoutResources.cytadex_plus_arrow,
                minHeightInDp = 72f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "surface" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorSurface,
                backgroundAnimation = 0,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnSurface,
                subtitleTextAppearance = AttrRes.textAppearanceBodySmall,
                subtitleTextColor = AttrRes.colorOnSurfaceEmphasisHigh,
                accessoryLayout = LayoutResources.content_card_promotion_button,
                minHeightInDp = 56f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "surface_shadow" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorSurface,
                backgroundAnimation = 0,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnSurface,
                subtitleTextAppearance = AttrRes.textAppearanceBodySmall,
                subtitleTextColor = AttrRes.colorOnSurfaceEmphasisHigh,
                accessoryLayout = LayoutResources.content_card_promotion_button,
                minHeightInDp = 56f,
                containerBackgroundColor = 0,
                elevationInDp = 4f,
            ),
            "surface_chevron" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorSurface,
                backgroundAnimation = 0,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnSurface,
                subtitleTextAppearance = AttrRes.textAppearanceBodySmall,
                subtitleTextColor = AttrRes.colorOnSurfaceEmphasisHigh,
                accessoryLayout = LayoutResources.content_card_arrow,
                minHeightInDp = 56f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "surface_shadow_chevron" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorSurface,
                backgroundAnimation = 0,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnSurface,
                subtitleTextAppearance = AttrRes.textAppearanceBodySmall,
                subtitleTextColor = AttrRes.colorOnSurfaceEmphasisHigh,
                accessoryLayout = LayoutResources.content_card_arrow,
                minHeightInDp = 56f,
                containerBackgroundColor = 0,
                elevationInDp = 4f,
            ),
            "offer" to CytadexContentCardStyle(
                backgroundColor = AttrRes.colorPremium,
                backgroundAnimation = 0,
                titleTextAppearance = AttrRes.textAppearanceBodyStrong,
                titleTextColor = AttrRes.colorOnPremium,
                subtitleTextAppearance = AttrRes.textAppearanceCaption,
                subtitleTextColor = AttrRes.colorFavorite,
                accessoryLayout = LayoutResources.cytadex_plus_arrow,
                minHeightInDp = 72f,
                containerBackgroundColor = 0,
                elevationInDp = 0f,
            ),
            "primary" to primaryStyle,
        )
    }
}

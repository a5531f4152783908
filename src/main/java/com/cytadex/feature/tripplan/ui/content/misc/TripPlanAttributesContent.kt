/*
 * Turns trip-plan tag groups into rows of themed chips. AttributeList maps each group's tags to
 * chip configs, choosing colors, accessibility text and chip content by tag kind and level. It
 * then draws one TagChipsLayout per non-empty group, with an 8 dp spacer between rows.
 * AttributeText supplies the shared supportive text style used by the text-only chips.
 */
package com.cytadex.feature.tripplan.ui.content.misc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cytadex.data.arrivals.model.CongestionLevel
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.model.TagAttributeGroup
import com.cytadex.feature.tripplan.model.TagAttribute.BatteryLevelTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.CaloriesBurnLevelTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.CongestionTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.EmissionLevelTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.FavoriteTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.FuelLevelTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.AccessibilityTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.MaxPriceTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.PriceTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.TextTagAttribute
import com.cytadex.feature.tripplan.model.TagAttribute.FuelCostTagAttribute
import immutable.ImmutableList
import immutable.toImmutableList
import app.ui.components.TagChipsLayout
import app.ui.components.TagContentConfig
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.contentColorSet
import theme.resolveColor
import theme.themedColor

/**
 * Reads its color and typography from the composition locals, so every chip text built with it
 * shares one style.
 */
@Composable
fun AttributeText(
    text: String,
) {
    Text(
        text = text,
        color = resolveColor(contentColorSet(LocalAppColors.current)),
        style = LocalAppTypography.current.supportive,
    )
}

/**
 * Emits rows straight into the caller's layout with no container of its own, so the spacers give
 * vertical gaps only when the caller stacks its children vertically.
 */
@Composable
fun AttributeList(
    attributes: ImmutableList<TagAttributeGroup>,
) {
    // The accumulator records whether a row has already been drawn; the index is unused and the
    // fold's result is discarded. The when below has no else branch, so each tag kind needs its
    // own case, and a case that yields null drops that tag. Example: groups [empty, A, empty, B]
    // draw A, then a spacer and B.
    attributes.foldIndexed(false) { _, add, group ->
        val tags = group.tags.mapNotNull { tag ->
            when (tag) {
                is AccessibilityTagAttribute -> {
                    // The accessibility and favorite chips show fixed content from
                    // TripPlanMiscLambdas and carry their meaning only in the description.
                    TagContentConfig(
                        backgroundColor = themedColor(LocalAppColors.current.secondary),
                        contentDescription = stringResource(R.string.accessibility_trip_plan_route),
                        content = TripPlanMiscLambdas.secondary,
                    )
                }

                is FavoriteTagAttribute -> {
                    // Uses the favorite color at 16% opacity instead of the themed secondary
                    // background.
                    TagContentConfig(
                        backgroundColor = LocalAppColors.current.favorite.copy(alpha = 0.16f),
                        contentDescription = stringResource(R.string.voiceover_favorite_routes_saved_no_action),
                        content = TripPlanMiscLambdas.primary,
                    )
                }

                is CaloriesBurnLevelTagAttribute -> {
                    // The label is formatted from the level before the config is built and is
                    // captured by the content lambda. With a null description, the chip has no
                    // label beyond this visible text.
                    val text = stringResource(R.string.calories, tag.level)
                    TagContentConfig(
                        backgroundColor = LocalAppColors.current.emphasisColor.copy(alpha = 0.5f),
                        contentDescription = null,
                        content = {
                            StatusRow(
                                text = text
                            ) {
                                // An 18 dp bolt, larger than the 14 dp eco icon on the emission
                                // chip.
                                Image(
                                    imageVector = BoltRounded,
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier.size(18.dp),
                                )
                            }
                        },
                    )
                }

                is EmissionLevelTagAttribute -> {
                    // Same pattern as the calories chip: co2Text is placed into a formatted label
                    // shown beside the eco icon.
                    val text = stringResource(R.string.suggested_routes_co2_label, tag.co2Text)
                    TagContentConfig(
                        backgroundColor = LocalAppColors.current.emphasisColor.copy(alpha = 0.5f),
                        contentDescription = null,
                        content = {
                            StatusRow(
                                text = text,
                            ) {
                                Image(
                                    imageVector = EcoRounded,
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier.size(14.dp),
                                )
                            }
                        },
                    )
                }

                is PriceTagAttribute -> {
                    // The chip shows the raw priceText, while screen readers get it inside the
                    // fare voiceover sentence.
                    TagContentConfig(
                        backgroundColor = themedColor(LocalAppColors.current.secondary),
                        contentDescription = stringResource(R.string.voiceover_suggested_routes_fare, tag.priceText),
                        content = {
                            AttributeText(text = tag.priceText)
                        },
                    )
                }

                is MaxPriceTagAttribute -> {
                    // Unlike the price chip, the formatted max-price label is the visible text and
                    // no separate description is set.
                    val text = stringResource(R.string.suggested_routes_max_price, tag.maxPriceText)
                    TagContentConfig(
                        backgroundColor = themedColor(LocalAppColors.current.secondary),
                        contentDescription = null,
                        content = {
                            AttributeText(text = text)
                        },
                    )
                }

                is BatteryLevelTagAttribute -> {
                    // Level 19 or below is low, 20 to 59 is mid, and anything higher is high; for
                    // example 19 is low, 20 is mid and 60 is high. Any negative level also counts
                    // as low.
                    val (backgroundColor, contentColor) = when {
                        tag.level <= 19 -> with(LocalAppColors.current) {
                            batteryLowBackground to batteryLowContent
                        }

                        tag.level <= 59 -> with(LocalAppColors.current) {
                            batteryMidBackground to batteryMidContent
                        }

                        else -> with(LocalAppColors.current) {
                            // The high band pairs the half-opacity emphasis background with its
                            // own content color.
                            emphasisColor.copy(alpha = 0.5f) to batteryHighContent
                        }
                    }
                    // The description formats the numeric level, and BatteryStatusRow gets the
                    // same level together with the chosen content color.
                    TagContentConfig(
                        backgroundColor = backgroundColor,
                        contentDescription = stringResource(R.string.voiceover_battery_level, tag.level),
                        content = {
                            BatteryStatusRow(
                                level = tag.level, color = contentColor
                            )
                        },
                    )
                }

                is CongestionTagAttribute -> {
                    // Only FULL and PACKED produce a chip, drawn in the low-battery warning
                    // colors.
                    when (tag.level) {
                        CongestionLevel.FULL,
                        CongestionLevel.PACKED,
                            -> {
                            val (backgroundColor, contentColor) = LocalAppColors.current.run {
                                batteryLowBackground to batteryLowContent
                            }
                            TagContentConfig(
                                backgroundColor = backgroundColor,
                                contentDescription = stringResource(R.string.crowdedness_on_route),
                                content = {
                                    CongestionIconContent(color = contentColor)
                                },
                            )
                        }

                        else -> {
                            // mapNotNull removes this null, so a group whose only tag is a lower
                            // congestion level becomes empty and is skipped without a spacer.
                            null
                        }
                    }
                }

                is FuelLevelTagAttribute -> {
                    // Uses exactly the battery bands and colors, so changing one set of thresholds
                    // without the other makes the two chips disagree for the same level.
                    val (backgroundColor, contentColor) = when {
                        tag.level <= 19 -> with(LocalAppColors.current) {
                            batteryLowBackground to batteryLowContent
                        }

                        tag.level <= 59 -> with(LocalAppColors.current) {
                            batteryMidBackground to batteryMidContent
                        }

                        else -> with(LocalAppColors.current) {
                            emphasisColor.copy(alpha = 0.5f) to batteryHighContent
                        }
                    }
                    // FuelIconContent gets only the color; the level appears only in the voiceover
                    // description.
                    TagContentConfig(
                        backgroundColor = backgroundColor,
                        contentDescription = stringResource(R.string.voiceover_fuel_level, tag.level),
                        content = {
                            FuelIconContent(color = contentColor)
                        },
                    )
                }

                is FuelCostTagAttribute -> {
                    TagContentConfig(
                        backgroundColor = themedColor(LocalAppColors.current.secondary),
                        contentDescription = null,
                        content = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                // The cost and its second part are drawn as two separate texts 4
                                // dp apart, both in the shared attribute style.
                                AttributeText(text = tag.costText)
                                AttributeText(text = tag.costCenText)
                            }
                        },
                    )
                }

                is TextTagAttribute -> {
                    // A plain text chip with no description, so the visible text is its only
                    // label.
                    TagContentConfig(
                        backgroundColor = themedColor(LocalAppColors.current.secondary),
                        contentDescription = null,
                        content = {
                            AttributeText(text = tag.text)
                        },
                    )
                }
            }
        }.toImmutableList()
        // Groups without any tag are skipped and do not count as a shown row.
        if (tags.isEmpty()) return@foldIndexed add
        // add is true only after an earlier non-empty group has drawn a row, so the first row
        // never gets a spacer above it.
        if (add) {
            // Separates consecutive tag rows.
            Spacer(
                modifier = Modifier.height(8.dp),
            )
        }
        TagChipsLayout(tags = tags)
        // Returning true records that a row is now shown, so the next non-empty group gets a
        // spacer.
        true
    }
}

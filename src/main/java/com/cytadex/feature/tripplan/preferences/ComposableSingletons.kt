/*
 * Holds composable content bodies as properties of one Kotlin object. Each ComposableLambdaImpl is
 * therefore built once, when the object is first used, and the same instance is returned on every
 * later read instead of a new one per composition. Every property wraps one content instance
 * together with the flag false and an integer literal, and nothing here changes them after
 * construction. Several content classes appear twice with different integer arguments, such as
 * SettingsSlotContent with 4 and 3 or PreferenceContentLambda with 1 and 2, which gives distinct
 * instances.
 */
package com.cytadex.feature.tripplan.preferences

import androidx.compose.material3.d6_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.accessibility.AccessibilityHeaderContent
import com.cytadex.feature.accessibility.AccessibilityTicketsContent
import com.cytadex.feature.accessibility.AccessibilityWalkOptionsContent
import com.cytadex.feature.settings.language.LanguageAlertLambda
import com.cytadex.feature.settings.metro.MetroSettingsContentLambda
import com.cytadex.feature.settings.metro.MetroSettingsSectionLambda
import com.cytadex.feature.settings.metro.SettingsSlotContent
import com.cytadex.feature.ticketing.sms.SmsTicketsIconContent
import com.cytadex.feature.ticketing.sms.SmsTicketsMenuContent
import com.cytadex.feature.tripplan.nogroup.PreferenceContentLambda

internal object ComposableSingletons {
    /**
     * Compile-time constant that is inlined where it is used; no property in this object depends
     * on it.
     */
    const val stable: Int = 0

    /**
     * Properties initialize in declaration order on first access to the object, so an exception in
     * any constructor here surfaces at that first access.
     */
    val personalSectionLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -2104185054, d6_2(9))
    val transportTypeLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -1306732149, SettingsSlotContent(4))
    val routeTypeLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 403918698, MetroSettingsContentLambda(2))
    val walkOptionsLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -699985474, PreferenceContentLambda(1))
    val sortTypeLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -1904152852, SmsTicketsMenuContent(3))
    val sortTypeItemLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -1601265461, SmsTicketsIconContent(3))
    val transportTypeItemLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 1626746691, SettingsSlotContent(3))
    val routeTypeItemLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 1211419874, MetroSettingsContentLambda(1))
    val walkingPreferenceLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -477610489, MetroSettingsSectionLambda(2))
    val accessibilityLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -783245018, AccessibilityHeaderContent(3))
    val textLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 311187637, androidx.compose.foundation.text.d_2(5))
    val accessibilityToggleLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 483601718, AccessibilityTicketsContent(5))
    val accessibilityInfoLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 1000843961, AccessibilityWalkOptionsContent(6))
    val languageLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -40055291, LanguageAlertLambda(1))
    val tripPlanItemLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 1837213604, PreferenceContentLambda(2))
    val ticketingLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -580484797, SmsTicketsMenuContent(4))
    val ticketingActionLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -1120914303, SmsTicketsIconContent(4))
}

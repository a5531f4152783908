/*
 * Draws the body of the trip-plan preferences bottom sheet: a full-width outer node holds an inner
 * node with the content for section, followed by a close button wired to onClose. MainSection
 * receives every section state. The other keys read only their own state from uiState and draw
 * nothing when it is null. Sort and route content get a callback built from onAction and onClose
 * and kept in the composer, while transport and personal content receive onAction itself.
 */
package com.cytadex.feature.tripplan.preferences

import androidx.compose.foundation.text.a2_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import j1.c1_2
import j1.q1_2

/**
 * Of the three invoke arguments, only the composer and the changed flags are read; the first is
 * ignored.
 */
class TripPlanPreferencesBottomSheetContent(
    val onClose: () -> Unit,
    val section: TripPlanPreferencesSection,
    val uiState: TripPlanPreferencesUiState,
    val onAction: (TripPlanPreferencesSection) -> Unit) : qd0.n_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as m_2
        val changed = (p3 as Int)
        // Passes bit 0 of changed, and whether bits 0 and 4 differ from bit 4 alone. For example,
        // changed = 16 gives (0, false) and changed = 17 gives (1, true); a false result runs the
        // else branch.
        if (composer.p(changed and 1, (changed and 17) != 16)) {
            val modifier = androidx.compose.ui.h_2.a_2.a
            // Outer box holding the section content column and the close button.
            val fillMaxWidthModifier = q1_2.c(modifier, 1.0F)
            val columnMeasurePolicy = j1.d_2.d(androidx.compose.ui.d_2.a_2.a, false)
            val hashCode = composer.l().hashCode()
            val currentCompositionLocalMap = composer.n()
            val materialized = ComposedModifierKt.c(composer, fillMaxWidthModifier)
            val constructor = ComposeUiNode.Companion.b
            // Order matters: the section content sits between this node and the first composer.r()
            // call, and the close button between that call and the second.
            if (composer.j() == null) androidx.compose.runtime.k_2.o()
            composer.C()
            if (composer.f()) {
                composer.D(constructor)
            } else {
                composer.o()
            }
            n2_2.d(composer, columnMeasurePolicy, ComposeUiNode.Companion.f)
            n2_2.d(composer, currentCompositionLocalMap, ComposeUiNode.Companion.e)
            n2_2.b(composer, hashCode, ComposeUiNode.Companion.g)
            n2_2.c(composer, ComposeUiNode.Companion.h)
            n2_2.d(composer, materialized, ComposeUiNode.Companion.d)
            val columnScope = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                androidx.compose.ui.d_2.a_2.m, composer, 0)
            val hashCode1 = composer.l().hashCode()
            val currentCompositionLocalMap1 = composer.n()
            val materialized1 = ComposedModifierKt.c(composer, modifier)
            if (composer.j() == null) androidx.compose.runtime.k_2.o()
            composer.C()
            if (composer.f()) {
                composer.D(constructor)
            } else {
                composer.o()
            }
            n2_2.d(composer, columnScope, ComposeUiNode.Companion.f)
            n2_2.d(composer, currentCompositionLocalMap1, ComposeUiNode.Companion.e)
            n2_2.b(composer, hashCode1, ComposeUiNode.Companion.g)
            n2_2.c(composer, ComposeUiNode.Companion.h)
            n2_2.d(composer, materialized1, ComposeUiNode.Companion.d)
            // Each branch, and each nested null check, opens with composer.M and closes with
            // composer.G, so every path stays balanced. For example, sort with null state runs
            // M(-1037121079), M(-1037121080), G, G.
            if (section == TripPlanPreferencesSection.MainSection) {
                composer.M(-310560615)
                // Receives all four section states, null or not, whereas the other branches skip
                // drawing when their state is null.
                TripPlanPreferencesMainContent(uiState.sortTypesSection, uiState.routeTypesSection, uiState.transportTypesSection, uiState.personalSection, onAction, null, null, composer, 0, 96)
                composer.G()
            } else if (section == TripPlanPreferencesSection.SortTypesSectionKey) {
                composer.M(-1037121079)
                val sortTypesSection = uiState.sortTypesSection
                if (sortTypesSection == null) {
                    composer.M(-1037121080)
                    composer.G()
                } else {
                    composer.M(-1037121079)
                    // Kotlin's or, unlike ||, evaluates both composer.L calls every time; the
                    // stored callback is rebuilt when either returns true or nothing usable is
                    // stored.
                    val invalid = composer.L(onAction) or composer.L(onClose)
                    var obj = composer.x()
                    if (invalid || obj === m_2.a_2.a) {
                        obj = a2_2(8, onAction, onClose)
                        composer.q(obj)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SortTypesContent(sortTypesSection, obj as (Any?) -> Unit, composer, 0)
                    composer.G()
                }
                composer.G()
            } else if (section == TripPlanPreferencesSection.RouteTypesSectionKey) {
                composer.M(-1036918711)
                val routeTypesSection = uiState.routeTypesSection
                if (routeTypesSection == null) {
                    composer.M(-1036918712)
                    composer.G()
                } else {
                    composer.M(-1036918711)
                    val invalid1 = composer.L(onAction) or composer.L(onClose)
                    var obj2 = composer.x()
                    if (invalid1 || obj2 === m_2.a_2.a) {
                        obj2 = androidx.compose.animation.core.q1_2(4, onAction, onClose)
                        composer.q(obj2)
                    }
                    @Suppress("UNCHECKED_CAST")
                    RouteTypesContent(routeTypesSection, obj2 as (Any?) -> Unit, composer, 0)
                    composer.G()
                }
                composer.G()
            } else if (section == TripPlanPreferencesSection.TransportTypesSectionKey) {
                composer.M(-1036709926)
                val transportTypesSection = uiState.transportTypesSection
                if (transportTypesSection == null) {
                    composer.M(-1036709927)
                    composer.G()
                } else {
                    composer.M(-1036709926)
                    // No stored wrapper is built here; onAction is passed straight through and
                    // onClose is not given to this content.
                    TransportTypesContent(transportTypesSection, onAction, composer, 0)
                    composer.G()
                }
                composer.G()
            } else {
                // A section outside the five keys handled here runs M and G, then throws
                // NoWhenBranchMatchedException.
                if (section != TripPlanPreferencesSection.PersonalSectionKey) {
                    composer.M(-310562432)
                    composer.G()
                    throw NoWhenBranchMatchedException()
                }
                composer.M(-1036555360)
                val personalSection = uiState.personalSection
                if (personalSection == null) {
                    composer.M(-1036555361)
                    composer.G()
                } else {
                    composer.M(-1036555360)
                    PersonalContent(personalSection, onAction, composer, 0)
                    composer.G()
                }
                composer.G()
            }
            composer.r()
            val alignment = androidx.compose.ui.d_2.a_2.c
            // The close button is composed after the inner node's closing call, so it sits in the
            // outer box rather than the column.
            p80.d_2.a(onClose, c1_2.h(j1.i_2.a.a(modifier, alignment), 8, 0.0F, 2), composer, 0)
            composer.r()
        } else {
            composer.E()
        }
        return Unit
    }
}

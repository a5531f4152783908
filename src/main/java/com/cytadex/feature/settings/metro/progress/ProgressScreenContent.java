/*
 * Builds a centred column inside the caller's composer: spacing, an image from
 * DrawableIds.img_change_metro, title and subtitle text, a box for optional content, then two
 * optional buttons with spacing after each. The seven constructor values are captured once and
 * read on each invoke, which receives the composer and an Integer flag word. The column and its
 * three inner boxes are each opened with the same node-setup sequence and closed later by
 * composer.r(), innermost first, so opening and closing calls must stay paired when steps are
 * added or moved. A null title or subtitle shows empty text, and a null content, action or
 * secondary label leaves that part empty.
 */
package com.cytadex.feature.settings.metro.progress;

import androidx.compose.foundation.gestures.i0_2;
import androidx.compose.foundation.s0_2;
import androidx.compose.foundation.x1_2;
import androidx.compose.material3.g9_2;
import androidx.compose.runtime.b0_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.m_2$a_2$a;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.o3_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.j0_2;
import androidx.compose.ui.node.ComposeUiNode;

import app.ui2.ButtonDefaults;
import app.ui2.ButtonsKt;

import j1.c1_2;
import j1.q1_2;
import j1.r_2;
import j1.t1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.misc.ComposeLambda;

import app.res2.DrawableIds;

import app.theme.CytadexColors;
import app.theme.CytadexColorsKt;
import app.theme.CytadexDefaultsKt;
import app.theme.CytadexTypography;

/**
 * Body of the change-metro dialog: image, title, subtitle, optional content slot and the action
 * and secondary buttons.
 */
public final class ProgressScreenContent implements Function2 {
    /**
     * Title may be null, in which case invoke shows an empty string rather than skipping the text.
     */
    public final String title;
    public final String subtitle;
    /**
     * Called with the composer and a flag value of 0 inside the slot box; when null, the box is
     * still created but left empty.
     */
    public final Function2 content;
    /**
     * When null, no action button is built and onActionClick is never read.
     */
    public final String actionLabel;
    public final Function0 onActionClick;
    /**
     * When null, no secondary button is built and onSecondaryClick is never read.
     */
    public final String secondaryLabel;
    public final Function0 onSecondaryClick;

    public ProgressScreenContent(String title, String subtitle, Function2 content, String actionLabel, Function0 onActionClick, String secondaryLabel, Function0 onSecondaryClick) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.actionLabel = actionLabel;
        this.onActionClick = onActionClick;
        this.secondaryLabel = secondaryLabel;
        this.onSecondaryClick = onSecondaryClick;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        m_2 composer = (m_2) o;
        int changed = (Integer) o1;
        // The low bit of changed and whether its low two bits differ from 2 go to p; for example 2
        // gives (0, false) and 3 gives (1, true). When p returns false, the whole layout is
        // skipped and only E() runs.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            r_2 fillMaxSize = q1_2.c;
            androidx.compose.foundation.layout.c_2 columnPolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.e,
                    androidx.compose.ui.d_2.a_2.n, composer, 54);
            // The key hash, locals and wrapped modifier are read before the node is opened, then
            // written into it by the setters after the open step.
            int columnKeyHash = Long.hashCode(composer.l());
            y1_2 columnLocals = composer.n();
            androidx.compose.ui.h_2 columnModifier = ComposedModifierKt.c(composer, fillMaxSize);
            ComposeUiNode.c0.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
            // If j() returns null, k_2.o() runs and the method ends with throw null, which raises
            // a NullPointerException before any node is opened.
            if (composer.j() == null) {
                k_2.o();
                throw null;
            }
            composer.C();
            // f() chooses between D, which receives the ComposeUiNode constructor, and o(); either
            // way the same five setter calls follow.
            if (composer.f()) {
                composer.D(constructor);
            } else {
                composer.o();
            }
            // These setter functions are read once here and reused by the slot, action and
            // secondary boxes below.
            Function2<ComposeUiNode, j0_2, Unit> setMeasurePolicy = ComposeUiNode.Companion.f;
            n2_2.d(composer, columnPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, b0_2, Unit> setLocals = ComposeUiNode.Companion.e;
            n2_2.d(composer, columnLocals, setLocals);
            Integer columnKeyHashBoxed = columnKeyHash;
            Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.g;
            n2_2.b(composer, columnKeyHashBoxed, setKeyHash);
            Function1<ComposeUiNode, Unit> applyLocals = ComposeUiNode.Companion.h;
            n2_2.c(composer, applyLocals);
            Function2<ComposeUiNode, androidx.compose.ui.h_2, Unit> setModifier = ComposeUiNode.Companion.d;
            n2_2.d(composer, columnModifier, setModifier);
            androidx.compose.ui.h_2.a_2 modifier = androidx.compose.ui.h_2.a_2.a;
            t1_2.a(composer, j1.k_2.a(modifier, 1.0F));
            s0_2.a(s2.b_2.a(DrawableIds.img_change_metro, 0, composer), null, null, null, null, 0.0F, null, composer, 56, 124);
            androidx.compose.ui.h_2 titleWidth = q1_2.c(modifier, 1.0F);
            float horizontalPadding = 16;
            androidx.compose.ui.h_2 titleModifier = c1_2.h(titleWidth, horizontalPadding, 0.0F, 2);
            String titleValue = title;
            // For example, a null title becomes "", so the text and its spacing stay in the
            // layout.
            String titleText = titleValue == null ? "" : titleValue;
            o3_2 localTypography = CytadexDefaultsKt.LocalCytadexTypography;
            t2.b0_2 titleStyle = ((CytadexTypography) composer.N(localTypography)).title;
            o3_2 localColors = CytadexColorsKt.LocalCytadexColors;
            // The subtitle call below passes the same alignment object and flag values (48, 0,
            // 130040); only the string, modifier and typography entry (title versus body) differ.
            g9_2.b(titleText, titleModifier, CytadexColorsKt.textColor((CytadexColors) composer.N(localColors), composer), 0L, 0L, new d3.g_2(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0,
                    130040);
            androidx.compose.ui.h_2 subtitleModifier = c1_2.h(q1_2.c(modifier, 1.0F), horizontalPadding, 0.0F, 2);
            String subtitleValue = this.subtitle;
            String subtitleText = subtitleValue != null ? subtitleValue : "";
            t2.b0_2 subtitleStyle = ((CytadexTypography) composer.N(localTypography)).body;
            g9_2.b(subtitleText, subtitleModifier, CytadexColorsKt.textColor((CytadexColors) composer.N(localColors), composer), 0L, 0L, new d3.g_2(3), 0L, 0, false, 0, 0, subtitleStyle, composer, 48, 0,
                    130040);
            t1_2.a(composer, q1_2.d(modifier, horizontalPadding));
            androidx.compose.ui.h_2 slotWrap = q1_2.p(modifier, null, 3);
            float slotMinSize = 64;
            androidx.compose.ui.h_2 slotSize = q1_2.l(slotWrap, slotMinSize, slotMinSize, 0.0F, 12);
            j0_2 slotPolicy = j1.d_2.d(androidx.compose.ui.d_2.a_2.e, false);
            int slotKeyHash = Long.hashCode(composer.l());
            y1_2 slotLocals = composer.n();
            androidx.compose.ui.h_2 slotModifier = ComposedModifierKt.c(composer, slotSize);
            if (composer.j() == null) {
                k_2.o();
                throw null;
            }
            composer.C();
            if (composer.f()) {
                composer.D(constructor);
            } else {
                composer.o();
            }
            n2_2.d(composer, slotPolicy, setMeasurePolicy);
            n2_2.d(composer, slotLocals, setLocals);
            n2_2.b(composer, slotKeyHash, setKeyHash);
            n2_2.c(composer, applyLocals);
            n2_2.d(composer, slotModifier, setModifier);
            // Both branches call M and then G, so the call pairing is the same whether or not
            // content is present.
            Function2 slot = content;
            if (slot == null) {
                composer.M(-1331515093);
                composer.G();
            } else {
                composer.M(1896710550);
                slot.invoke(composer, 0);
                composer.G();
            }
            // Closes the slot box opened above; the column stays open.
            composer.r();
            t1_2.a(composer, j1.k_2.a(modifier, 3.0F));
            float buttonHeight = ButtonDefaults.minHeight;
            // The action and secondary boxes use the same buttonHeight and the same center
            // alignment, so both button areas have matching size.
            androidx.compose.ui.h_2 actionSize = q1_2.e(modifier, buttonHeight, Float.NaN);
            androidx.compose.ui.f_2 center = androidx.compose.ui.d_2.a_2.h;
            j0_2 actionPolicy = j1.d_2.d(center, false);
            int actionKeyHash = Long.hashCode(composer.l());
            y1_2 actionLocals = composer.n();
            androidx.compose.ui.h_2 actionBoxModifier = ComposedModifierKt.c(composer, actionSize);
            if (composer.j() == null) {
                k_2.o();
                throw null;
            }
            composer.C();
            if (composer.f()) {
                composer.D(constructor);
            } else {
                composer.o();
            }
            n2_2.d(composer, actionPolicy, setMeasurePolicy);
            n2_2.d(composer, actionLocals, setLocals);
            n2_2.b(composer, actionKeyHash, setKeyHash);
            n2_2.c(composer, applyLocals);
            n2_2.d(composer, actionBoxModifier, setModifier);
            // The action box is opened and closed even when the label is null, so the spacing
            // below is laid out either way.
            String action = this.actionLabel;
            m_2$a_2$a empty = m_2.a_2.a;
            if (action != null) {
                composer.M(2071864241);
                androidx.compose.ui.h_2 actionModifier = c1_2.h(q1_2.c(modifier, 1.0F), 22, 0.0F, 2);
                Function0 onAction = onActionClick;
                // The click wrapper is rebuilt and stored only when actionChanged is true or the
                // value read back equals the empty marker; otherwise the stored wrapper is reused.
                boolean actionChanged = composer.L(onAction);
                Object onClick = composer.x();
                if (actionChanged || onClick == empty) {
                    onClick = new x1_2(onAction, 14);
                    composer.q(onClick);
                }
                // The button gets the cached wrapper rather than onActionClick itself, and its
                // label comes from DialogButtonContent built with the action text.
                ButtonsKt.Button((Function0) onClick, actionModifier, false, null, null, a2.h_2.b(-471309421, new DialogButtonContent(action, 0), composer), composer, 196656,
                        28);
            } else {
                composer.M(2063569757);
            }
            composer.G();
            // Closes the action box.
            composer.r();
            // The same 18 spacing is placed after the action box and again after the secondary
            // box.
            float sectionSpacing = 18;
            t1_2.a(composer, q1_2.d(modifier, sectionSpacing));
            androidx.compose.ui.h_2 secondarySize = q1_2.e(modifier, buttonHeight, Float.NaN);
            j0_2 secondaryPolicy = j1.d_2.d(center, false);
            int secondaryKeyHash = Long.hashCode(composer.l());
            y1_2 secondaryLocals = composer.n();
            androidx.compose.ui.h_2 secondaryBoxModifier = ComposedModifierKt.c(composer, secondarySize);
            if (composer.j() == null) {
                k_2.o();
                throw null;
            }
            composer.C();
            if (composer.f()) {
                composer.D(constructor);
            } else {
                composer.o();
            }
            n2_2.d(composer, secondaryPolicy, setMeasurePolicy);
            n2_2.d(composer, secondaryLocals, setLocals);
            n2_2.b(composer, secondaryKeyHash, setKeyHash);
            n2_2.c(composer, applyLocals);
            n2_2.d(composer, secondaryBoxModifier, setModifier);
            String secondary = secondaryLabel;
            if (secondary != null) {
                composer.M(-1170071186);
                androidx.compose.ui.h_2 secondaryModifier = c1_2.h(q1_2.c(modifier, 1.0F), 22, 0.0F, 2);
                Function0 onSecondary = this.onSecondaryClick;
                boolean secondaryChanged = composer.L(onSecondary);
                Object onClick = composer.x();
                // Same caching rule as the action button: a new i0_2 wrapper is created and stored
                // only when onSecondary changed or nothing has been stored yet.
                if (secondaryChanged || onClick == empty) {
                    onClick = new i0_2(onSecondary, 21);
                    composer.q(onClick);
                }
                // TonalButton is given the cached wrapper, and its label comes from ComposeLambda
                // built with the secondary text.
                ButtonsKt.TonalButton((Function0) onClick, secondaryModifier, false, null, null, a2.h_2.b(1177189857, new ComposeLambda(secondary, 1), composer), composer,
                        196656, 28);
            } else {
                composer.M(-1178782372);
            }
            composer.G();
            // Closes the secondary box.
            composer.r();
            t1_2.a(composer, q1_2.d(modifier, sectionSpacing));
            // This last r() matches the column opened first; each inner box has already been
            // closed.
            composer.r();
        } else {
            // Reached when p returns false, so no nodes are opened and none need closing.
            composer.E();
        }
        // Unit is returned from both branches.
        return Unit.INSTANCE;
    }
}

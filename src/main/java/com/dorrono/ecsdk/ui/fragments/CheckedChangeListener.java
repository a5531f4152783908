/*
 * Sends one checked-state change to one of three owners, chosen by the mode fixed at construction.
 * Mode 0 passes the new state to an ECAppSettingsFragment's auto-remove setting. Mode 1 has a
 * MotPurchaseScreen submit a button-click analytics event that carries the checked state. Any
 * other value treats the owner as a material Chip. The owner is stored as Object and cast in each
 * branch, so a mode paired with the wrong owner type throws ClassCastException only when the
 * button is toggled.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.g_2;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.mot.purchase.MotPurchaseScreen;
import app.analytics3.AnalyticsEvent;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged; every value other than 0 and 1 takes the Chip branch.
     */
    public final int mode;
    public final Object owner;

    public CheckedChangeListener(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                ((ECAppSettingsFragment) this.owner).shouldAutoRemoveMessages(z);
                return;
            case 1:
                MotPurchaseScreen motPurchaseScreen = (MotPurchaseScreen) this.owner;
                AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "mot_exit_station_explanation_dont_show_again_clicked");
                analyticsEventBuilder.putBoolean(AnalyticsAttributeKey.IS_CHECKED, z);
                motPurchaseScreen.submitAnalyticsEvent(analyticsEventBuilder.build());
                return;
            default:
                Chip chip = (Chip) this.owner;
                g_2.a_2 internalListener = chip.j;
                if (internalListener != null) {
                    com.google.android.material.internal.b_2 group = ((com.google.android.material.internal.a_2) internalListener).a;
                    // Checking calls a(chip) and unchecking calls e(chip, group.e); d() runs only
                    // when the chosen call returns true.
                    if (z ? group.a(chip) : group.e(chip, group.e)) {
                        group.d();
                    }
                }
                // The chip's own listener, if set, is called after the group step, with the same
                // button and state.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i_4;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}

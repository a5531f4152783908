/*
 * One listener class that triggers injection for one of three activity bases, chosen by caseIndex.
 */
package com.cytadex.feature.settings.about.acknowledgement;

import androidx.activity.ComponentActivity;

import com.cytadex.core.components.CytadexComponentActivity;
import com.cytadex.feature.settings.language.Hilt_ChangeMetroLanguageActivity;
import com.cytadex.feature.tripplan.itineraries.Hilt_ItinerariesActivity;

public final class ActivityInjectListener implements e.b_2 {
    public final int caseIndex;
    public final CytadexComponentActivity activity;

    public ActivityInjectListener(CytadexComponentActivity cytadexComponentActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = cytadexComponentActivity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        // Ignores the ComponentActivity passed in and casts the stored activity instead: 0 means
        // Hilt_AcknowledgementActivity, 1 means Hilt_ChangeMetroLanguageActivity, and any other
        // value means Hilt_ItinerariesActivity; a mismatched pair throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                ((Hilt_AcknowledgementActivity)this.activity).inject();
                break;
            case 1:
                ((Hilt_ChangeMetroLanguageActivity)this.activity).inject();
                break;
            default:
                ((Hilt_ItinerariesActivity)this.activity).inject();
                break;
        }
    }
}

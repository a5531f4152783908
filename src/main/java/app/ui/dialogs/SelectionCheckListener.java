/*
 * Tracks which LinkedText checkboxes are ticked by adding the text to the owner's shared
 * checkedTexts set when a box is checked, and removing it when unchecked.
 */
package app.ui.dialogs;

import android.widget.CompoundButton;

import com.cytadex.commons.utils.LinkedText;

import java.util.HashSet;

public final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int expectedCount;

    public final CarpoolCar owner;

    public final LinkedText text;

    public SelectionCheckListener(CarpoolCar carpoolCar, LinkedText linkedText, int expectedCount) {
        this.owner = carpoolCar;
        this.text = linkedText;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CarpoolCar carpoolCar = this.owner;
        HashSet hashSet = carpoolCar.checkedTexts;
        LinkedText linkedText = this.text;
        if (isChecked) {
            hashSet.add(linkedText);
        } else {
            hashSet.remove(linkedText);
        }
        // Enabled only at an exact count: with expectedCount 3, ticking three distinct texts
        // enables the button, and unticking any one disables it again.
        carpoolCar.acceptButton.setEnabled(hashSet.size() == this.expectedCount);
    }
}

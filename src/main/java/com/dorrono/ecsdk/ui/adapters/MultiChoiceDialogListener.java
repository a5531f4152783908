/*
 * Multi-choice dialog listener that keeps the topic list and two array lists given to it, and on
 * every item toggle passes them, with the dialog, clicked index and checked state, to
 * ECOrganizationRecyclerViewAdapter.ViewHolder.onTopicSelectionChanged.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class MultiChoiceDialogListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Raw types, so element types are not checked at compile time.
     */
    public final List topics;
    public final ArrayList firstList;
    public final ArrayList secondList;

    public MultiChoiceDialogListener(List topics, ArrayList firstList, ArrayList secondList) {
        this.topics = topics;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public final void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
        ECOrganizationRecyclerViewAdapter.ViewHolder.onTopicSelectionChanged(this.topics, this.firstList, this.secondList, dialogInterface, i, isChecked);
    }
}

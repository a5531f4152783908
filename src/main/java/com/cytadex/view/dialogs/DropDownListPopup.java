package com.cytadex.view.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

/** A drop-down list shown under its anchor view (the trip planner's time choices). */
public class DropDownListPopup extends ListPopupWindow {

    public DropDownListPopup(@NonNull Context context) {
        super(context);
    }
}

package com.dorrono.ecsdk.ui.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.dorrono.ecsdk.api.model.ECGenericData;
import com.dorrono.ecsdk.ui.adapters.ECGenericDataAdapter;
import com.dorrono.ecsdk.ui.fragments.ECReportFragment;

import java.util.List;

/**
 * The report screen's option picker: a titled list of options; tapping one closes the dialog and
 * hands the option to the listener (the report fragment reopens it on the option's children).
 */
public class ReportItemListDialog extends Dialog {

    public final boolean isRootLevel;

    public ReportItemListDialog(Activity activity, String title, List<ECGenericData> options, boolean isRootLevel,
                                ECReportFragment.SelectPickerListener listener) {
        super(activity);
        this.isRootLevel = isRootLevel;
        setTitle(title);
        ListView listView = new ListView(activity);
        ECGenericDataAdapter adapter = new ECGenericDataAdapter(activity, options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onSelectPickerSuccess((ECGenericData) adapter.getItem(position));
        });
        setContentView(listView);
    }
}

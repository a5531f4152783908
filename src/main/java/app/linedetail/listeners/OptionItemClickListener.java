/*
 * Handles a tap on an entry in the line options popup. The popup is dismissed first, then the
 * tapped zero-based position and the popup's fragment are handed to the static
 * LineDetailFragment.onOptionSelected.
 */
package app.linedetail.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.cytadex.app.linedetail.ui.LineDetailFragment;

public final class OptionItemClickListener implements AdapterView.OnItemClickListener {

    private final LineDetailFragment.LineOptionsPopup optionsPopup;

    public OptionItemClickListener(LineDetailFragment.LineOptionsPopup lineOptionsPopup){
    	this.optionsPopup = lineOptionsPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        optionsPopup.popup.dismiss();

        LineDetailFragment.onOptionSelected(optionsPopup.fragment, position);
    }
}

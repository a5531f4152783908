/*
 * Handles a click on one IndicatorAdapter row: it makes that row the checked one and asks the
 * adapter to rebind every row whose check state changed.
 */
package ralvazo.option.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectIndicatorListener implements View.OnClickListener {

    public final IndicatorSheetFragment.IndicatorAdapter adapter;
    public final int position;

    public SelectIndicatorListener(IndicatorSheetFragment.IndicatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int oldSelectedPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;

        // Refresh both the previously and the newly selected rows
        if (oldSelectedPosition != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(oldSelectedPosition);
        }

        // Clicking the row that is already checked notifies it twice and leaves it checked, so a
        // click never clears the selection.
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}

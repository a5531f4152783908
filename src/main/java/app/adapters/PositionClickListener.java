/*
 * A click listener for a search row tied to a fixed position. On click it gets the item at that
 * position from the controller and passes it, with the row's holder, to onItemClicked.
 */
package app.adapters;

import android.view.View;

import com.cytadex.home.lines.search.LineSearchController;
import ui.recycler.SparseViewHolder;

public final class PositionClickListener implements View.OnClickListener {

    public final LineSearchController owner;
    public final SparseViewHolder item;
    public final int position;

    public PositionClickListener(LineSearchController owner, SparseViewHolder item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        // The item is fetched from the controller when the click happens, so it is whatever the
        // controller holds at the stored position at that moment.
        owner.onItemClicked(item, owner.getItem(position));
    }
}

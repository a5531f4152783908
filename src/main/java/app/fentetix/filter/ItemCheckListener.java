package app.fentetix.filter;

import androidx.annotation.NonNull;

import com.cytadex.design.view.list.AbstractListItemView;
import com.cytadex.fentetix.purchase.step.filter.FenteTixFilterSelectionFragment;

public final class ItemCheckListener implements AbstractListItemView.OnCheckedChangeListener {

    public final FenteTixFilterSelectionFragment.FilterSelectionState listener;

    public ItemCheckListener(@NonNull FenteTixFilterSelectionFragment.FilterSelectionState listener) {
        this.listener = listener;
    }

    /**
     * Called when a list item check state has been changed.
     *
     * @param itemView The item view whose check state has been changed.
     * @param checked  The new check state.
     */
    @Override
    public void onCheckedChanged(AbstractListItemView itemView, boolean checked) {
        final Integer tag = (Integer) itemView.getTag();
        // Only checking selects a filter. Unchecking does nothing, and untagged views are ignored.
        // A tag that is not an Integer throws ClassCastException.
        if (checked && tag != null) {
            this.listener.selectFilter(tag);
        }
    }
}

/*
 * Flattens a list of sections into one row list in which each Section object is followed by its
 * elements, and serves those rows to a RecyclerView. A row that is a Section gets the title view
 * type and a plain TextView showing its title. Any other row goes to the subclass's
 * onCreateItemViewHolder and onBindItem. Nothing shows until setSections has been called.
 */
package recycler;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of sections, each shown as its title row followed by its items. */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TITLE_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    /** A section's title and its items. */
    public static class Section<T> extends ArrayList<T> {

        public final String title;

        public Section(String title) {
            this.title = title;
        }
    }

    /**
     * Example: sections A = [x, y] and B = [] give the rows [A, x, y, B], so an empty section
     * still shows its title.
     */
    private final List<Object> rows = new ArrayList<>();

    @SuppressWarnings("NotifyDataSetChanged")
    public final void setSections(@NonNull List<? extends Section<?>> sections) {
        rows.clear();
        for (Section<?> section : sections) {
            rows.add(section);
            rows.addAll(section);
        }
        // Every row is redrawn, even when only one section changed.
        notifyDataSetChanged();
    }

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindItem(@NonNull RecyclerView.ViewHolder holder, Object item);

    @Override
    public final int getItemViewType(int position) {
        // A row's kind is told only by whether it is a Section, so the same check must match in
        // onBindViewHolder.
        return rows.get(position) instanceof Section ? TITLE_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE) {
            // All item rows share one view type, so every item holder comes from the same factory
            // method.
            return onCreateItemViewHolder(parent);
        }
        // Title rows are bare TextViews with no layout inflated, and onBindViewHolder relies on
        // itemView being a TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Section) {
            ((TextView) holder.itemView).setText(((Section<?>) row).title);
        } else {
            onBindItem(holder, row);
        }
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }
}

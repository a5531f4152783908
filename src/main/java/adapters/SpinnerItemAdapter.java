package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * A spinner's adapter over a fixed list of items: the closed spinner shows its item in one layout,
 * the open list in the drop down layout; subclasses bind an item to its view.
 */
public abstract class SpinnerItemAdapter<T, VT extends View, VH> extends ViewInflatingAdapter<T, VT, VH> {

    @NonNull
    public final List<T> items;

    public SpinnerItemAdapter(@NonNull Context context, @LayoutRes int layoutResId, @LayoutRes int dropDownResId, @NonNull List<T> items) {
        super(context, layoutResId, dropDownResId);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindView(VT view, T item, int position, ViewGroup parent) {
        bindView(view, item, position, parent);
    }

    public abstract void bindView(VT view, T item, int position, ViewGroup parent);
}

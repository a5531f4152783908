/*
 * Builds list rows and drop-down rows through one bindView path that inflates a view only when the
 * framework passes no recycled one. A newly inflated view gets onViewCreated once, and every view,
 * new or reused, gets onBindView with the item at its position. Subclasses override these hooks,
 * and item ids are the positions.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.util.Preconditions2;

/**
 * A run time saving adapter, which inflate views only if needed.
 */
abstract public class ViewInflatingAdapter<T, VT extends View, VH> extends BaseAdapter {
	public final Context context;
	public final LayoutInflater inflater;
	/**
	 * Layout for normal rows; getDropDownView uses dropDownResId for drop-down rows instead.
	 */
	public final int layoutResId;
	public final int dropDownResId;

	public ViewInflatingAdapter(@NonNull Context context, @LayoutRes int layoutResId, @LayoutRes int dropDownResId) {
		Preconditions2.checkNotNull(context, "context");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.dropDownResId = dropDownResId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//noinspection unchecked
		return bindView(layoutResId, position, (VT) convertView, parent);
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		//noinspection unchecked
		return bindView(dropDownResId, position, (VT) convertView, parent);
	}

	public void onViewCreated(int viewType, View view) {
	}

	public void onBindView(VT view, T item, int position, ViewGroup parent) {
		@SuppressWarnings("unused")
		int viewType = getItemViewType(position);
	}

	/**
	 * Inflates without attaching to parent, which leaves adding the row to the list view; parent
	 * still supplies the layout params.
	 */
	public VT inflateView(int layoutResId, int position, ViewGroup parent, LayoutInflater inflater) {
		//noinspection unchecked
		return (VT) inflater.inflate(layoutResId, parent, false);
	}

	public final VT bindView(int layoutResId, int position, VT view, ViewGroup parent) {
		if (view == null) {
			view = inflateView(layoutResId, position, parent, inflater);
			// Runs only for fresh views, so one-time setup done here is not repeated when a view
			// is recycled.
			onViewCreated(getItemViewType(position), view);
		}

		@SuppressWarnings("unchecked")
		T item = (T) getItem(position);
		onBindView(view, item, position, parent);

		return view;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

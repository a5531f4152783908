/*
 * Shows named items as dropdown rows and narrows them by typed text. getView writes each item's
 * name into a row and shows the more icon only when the item has a non-empty sub list.
 * ECGenericFilter copies mListData into mOriginalValues on its first run, and every later filter
 * starts from that copy. publishResults then replaces mListData, which getCount, getItem,
 * getItemId and getView all read.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrono.ecsdk.api.model.ECGenericData;
import com.dorrono.ecsdk.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ECGenericDataAdapter extends BaseAdapter {
	private ECGenericFilter mFilter;
	public List<ECGenericData> mListData;
	private Context mCtx;
	private final Object mLock = new Object();
	/**
	 * Copy of the full list, taken on the first filter run and reused by every later run, so that
	 * clearing the text brings back every item.
	 */
	private List<ECGenericData> mOriginalValues;
	/** Current row view */
	public View v;

	public int getCount() {
		return mListData.size();
	}

	public Filter getFilter() {
		if (mFilter == null)
			mFilter = new ECGenericFilter();

		return mFilter;
	}

	public Object getItem(int position) {
		return mListData.get(position);
	}

	public long getItemId(int position) {
		// The row id is the item's own id field, not its position.
		return mListData.get(position).id;
	}

	public ECGenericDataAdapter(Context ctx, List<ECGenericData> objects) {
		mListData = objects;		LayoutInflater.from(ctx);
		mCtx = ctx;
	}
	
	/**
	 * Gets a view that displays the data at the specified position in the data set.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		this.v = convertView;
		LayoutInflater infalter = (LayoutInflater) mCtx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates only when no recycled row is passed in; a recycled row is rebound with the new
		// item below.
		if (this.v == null) {
			this.v = infalter.inflate(R.layout.multiline_spinner_dropdown_item, null);
		}
		final ECGenericData data = mListData.get(position);
		TextView title = (TextView) this.v.findViewById(android.R.id.text1);
		ImageView iv = (ImageView) this.v.findViewById(R.id.more_imageView);

		title.setText(data.name);

		/* handle swapping the icon depending on whether a sub decision is avaiable */
		if (data.list == null || data.list.size() == 0) {
				iv.setVisibility(View.GONE);
		}
		else {
			iv.setVisibility(View.VISIBLE);
		}

		return this.v;
	}


	public class ECGenericFilter extends Filter {

		@Override
		public Filter.FilterResults performFiltering(CharSequence charSequence) {
			Filter.FilterResults result = new Filter.FilterResults();
			// The lock guards creating and copying the snapshot, since filtering runs off the main
			// thread.
			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<ECGenericData>(mListData);
				}
			}
			// A null or empty constraint returns a fresh copy of the whole snapshot.
			if (charSequence == null || charSequence.length() == 0) {
				List<ECGenericData> list;
				synchronized (mLock) {
					list = new ArrayList<ECGenericData>(mOriginalValues);
				}
				result.values = list;
				result.count = list.size();
			}
			else {
				// Matching ignores case because both the constraint and each name are lowercased.
				String prefixUpper = charSequence.toString().toLowerCase();
				List<ECGenericData> list;
				synchronized (mLock) {
					list = new ArrayList<ECGenericData>(mOriginalValues);
				}
				int count = list.size();
				ArrayList<ECGenericData> listCopy = new ArrayList<ECGenericData>();
				int i = 0;
				while (i < count) {
					ECGenericData value = list.get(i);
					String valueText = value.name.toLowerCase();
					// An item with children is not tested itself; its children are tested and
					// added instead. For example, "ap" with parent "Fruit" and child "Green apple"
					// adds the child, because the word "apple" starts with "ap".
					if (value.list != null && !value.list.isEmpty()) {
						for (ECGenericData item: value.list) {
							String next = item.name.toLowerCase();
							if(next.startsWith(prefixUpper)) {
								listCopy.add(item);
							} else {
								// A name matches when any space-separated word starts with the
								// text; the break keeps an item from being added twice.
								final String[] words = next.split(" ");
								for (final String word : words) {
									final String trimmedWord = word;
									if(trimmedWord.startsWith(prefixUpper)) {
										listCopy.add(item);
										break;
									}
								}
							}
						}
					} else {
						if(valueText.startsWith(prefixUpper)) {
							listCopy.add(value);
						} else {
							final String[] words = valueText.split(" ");
							for (final String word : words) {
								final String trimmedWord = word;
								if(trimmedWord.startsWith(prefixUpper)) {
									listCopy.add(value);
									break;
								}
							}
						}
					}
					i ++;
				}
				result.values = listCopy;
				result.count = listCopy.size();
			}
			return result;
		}

		@Override
		public void publishResults(CharSequence constraint, Filter.FilterResults results) {
			mListData = (List<ECGenericData>) results.values;
			// With zero results the adapter reports its data as invalidated instead of changed.
			if (results.count > 0) {
				notifyDataSetChanged();
			}
			else {
				notifyDataSetInvalidated();
			}
		}
	}
}

/*
 * Adapts a list of groups of type G to an expandable list view, fetching each group by position
 * from that list and handing it to abstract hooks that count a group's children, pick a child and
 * build the group and child views. Every framework callback is final, so subclasses change
 * behaviour only through the four hooks at the end. Ids are constant, and positions index the list
 * directly.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.util.List;

public abstract class ExpandableGroupAdapter<G, C> extends BaseExpandableListAdapter {

	public final List<G> groups;

	/**
	 * The list is stored as given, not copied, so later changes to it show up once the view is
	 * told to refresh.
	 */
	public ExpandableGroupAdapter(@NonNull List<G> groups) {
		Preconditions2.checkNotNull(groups, "groups");
		this.groups = groups;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		G group = getGroup(groupPosition);
		return countChildren(group);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Every id is 0, so the ids cannot tell items apart and hasStableIds returns false.
		return 0;
	}

	@Override
	public final C getChild(int groupPosition, int childPosition) {
		G group = getGroup(groupPosition);
		//noinspection unchecked
		return (C) getChildItem(childPosition, group);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		// Group ids are a constant 0 like child ids, which matches hasStableIds returning false.
		return 0;
	}

	@Override
	public final G getGroup(int groupPosition) {
		// An out-of-range position throws from List.get; no bounds check is made here.
		return groups.get(groupPosition);
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		G group = getGroup(groupPosition);
		return createGroupView(group, isExpanded, convertView, parent);
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		G group = getGroup(groupPosition);
		Object child = getChildItem(childPosition, group);
		return createChildView(child, convertView, parent);
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public abstract View createGroupView(G group, boolean isExpanded, View convertView, ViewGroup parent);

	public abstract int countChildren(G group);

	public abstract Object getChildItem(int childPosition, Object group);

	public abstract View createChildView(Object child, View convertView, ViewGroup parent);

}

/*
 * Shows the feedback categories as expandable groups, with each category's feedback types as its
 * children, and marks the category and type that the caller handed in. onReady copies the two
 * extras into selectedCategory and selectedFeedbackType. It then sets TypesAdapter on the list and
 * attaches the group-click, child-click and group-expand listeners, each built with this activity.
 * refreshSelection redraws the rows from those two fields, so whatever the fields hold is what
 * appears marked.
 */
package com.cytadex.app.help.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cytadex.app.CytadexAppActivity;
import com.passportparking.mobile.transit.jta.R;

import callbacks.FeedbackTypeChildClickListener;
import callbacks.FeedbackTypeGroupClickListener;
import callbacks.FeedbackTypeGroupExpandListener;

/**
 * The feedback form's type picker (opened with the form's "category_type" and "feedback_type", which it shows
 * checked): the categories, each opening to its types. A picked type is handed back as the same two extras
 * (callbacks.FeedbackTypeChildClickListener, and FeedbackTypeGroupClickListener for a category of one type); one
 * category is open at a time (FeedbackTypeGroupExpandListener).
 */
public class FeedbackTypeSelectionActivity extends CytadexAppActivity {

    /** Read by the listeners before they use the screen (the compiled form's class-initialisation check). */
    public static final int CLASS_INIT_MARKER = 0;

    /**
     * Public fields, which the listeners can reach through the activity they are given.
     */
    public ExpandableListView listView;
    public CategoryType selectedCategory;
    public FeedbackType selectedFeedbackType;

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.feedback_type_selection_activity);
        // Null when the caller put no pick, as the form does before a first choice. In that case
        // no group shows as selected and no child as checked.
        selectedCategory = getIntent().getParcelableExtra("category_type");
        selectedFeedbackType = getIntent().getParcelableExtra("feedback_type");
        listView = viewById(R.id.feedback_type_list);
        // refreshSelection casts the list's adapter back to TypesAdapter, so it depends on this
        // adapter being set here first.
        listView.setAdapter(new TypesAdapter());
        listView.setOnGroupClickListener(new FeedbackTypeGroupClickListener(this));
        listView.setOnChildClickListener(new FeedbackTypeChildClickListener(this));
        listView.setOnGroupExpandListener(new FeedbackTypeGroupExpandListener(this));
    }

    /** Shows the picked category and type checked. */
    public void refreshSelection() {
        ((TypesAdapter) listView.getExpandableListAdapter()).notifyDataSetChanged();
    }

    /**
     * Maps group positions to CategoryType.values() in declaration order, and child positions to
     * that category's feedback type list. For example, group 0 is TICKETS with children
     * TICKET_PURCHASE and TICKET_REFUND, and group 1 is APP with the single child APP_PROBLEM.
     */
    private final class TypesAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return CategoryType.values().length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getGroup(groupPosition).getFeedbackTypes().size();
        }

        @Override
        public CategoryType getGroup(int groupPosition) {
            return CategoryType.values()[groupPosition];
        }

        @Override
        public FeedbackType getChild(int groupPosition, int childPosition) {
            return getGroup(groupPosition).getFeedbackTypes().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are only unique within their group, since the first child of every group
            // is 0. They stay stable because the enums and their lists are fixed.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses convertView when given. The cast holds because the platform layout's root is
            // a TextView.
            TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
            view.setText(getGroup(groupPosition).nameResId);
            view.setSelected(getGroup(groupPosition) == selectedCategory);
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The single-choice platform row is a CheckedTextView, so its check mark shows the
            // picked type. Comparing with == is correct because each enum constant is a single
            // instance.
            CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
            view.setText(getChild(groupPosition, childPosition).nameResId);
            view.setChecked(getChild(groupPosition, childPosition) == selectedFeedbackType);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}

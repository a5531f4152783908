/*
 * Feeds an organization picker that shows either a flat list with state section headers or, when
 * categories are on, one row per organization type. Items are sorted by state and then name;
 * mArrayListValues keeps every item, while mValues holds the visible subset, from which
 * setupCategories builds the category map and compileHeaderRowIndexes builds the header positions.
 * filter rebuilds mValues from the full list and reruns those steps. Organizations with an access
 * code are only checked against the app's own organizations once a context exists, which is why
 * attaching reruns filter(""). A click passes either the organization or a category and its list
 * to the listener.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.api.model.organization.ECOrganizationCategoryHelper;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.databinding.FragmentEcorganizationpickerBinding;
import com.dorrono.ecsdk.ui.fragments.ECOrganizationPickerFragment;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ECOrganizationPickerRecyclerViewAdapter extends RecyclerView.Adapter<ECOrganizationPickerRecyclerViewAdapter.ViewHolder> {

    /**
     * Positions in mValues at which a new state section starts; setupOrgRow shows a header only at
     * these positions.
     */
    private List<String> sectionHeadersIndex;
    private List<ECOrganizationData> mValues;
    private final ECOrganizationPickerFragment.OnListFragmentInteractionListener mListener;
    /**
     * The full sorted list that filter always rebuilds mValues from, so searching never loses
     * items.
     */
    private ArrayList<ECOrganizationData> mArrayListValues;
    private Context mContext;
    private Boolean mSelectActive = false;
    private Boolean mShowCategories = false;
    /**
     * Null means flat mode; otherwise keys are organization types mapped to their visible
     * organizations, and row count equals key count.
     */
    private HashMap<String,List<ECOrganizationData>> mCategories;

    public ECOrganizationPickerRecyclerViewAdapter(List<ECOrganizationData> items, ECOrganizationPickerFragment.OnListFragmentInteractionListener listener, Boolean selectActive, Boolean showCategories) {
        Collections.sort(items, new Comparator<ECOrganizationData>() {
            @Override
            public int compare(final ECOrganizationData object1, final ECOrganizationData object2) {
                // State is compared first, so ("Ohio", "Zed") sorts before ("Texas", "Alpha");
                // both fields must be non-null.
                int result = object1.state.compareToIgnoreCase(object2.state);
                if( result != 0 ) return result;
                return object1.name.compareToIgnoreCase(object2.name);
            }
        });
        mValues = new ArrayList<ECOrganizationData>();
        for(ECOrganizationData item : items){
            // mContext is still null here because it is only set once the adapter is attached, so
            // coded organizations are added on the pass run at attach time.
            if(item.accessCode == null || (mContext != null && ECOrganizationHelper.getAppOrgs(mContext).contains(item))){
                mValues.add(item);
            }
        }
        mListener = listener;
        mSelectActive = selectActive;
        mArrayListValues = new ArrayList<ECOrganizationData>();
        // Copied after sorting, so the full list keeps the state-then-name order that filter
        // relies on.
        mArrayListValues.addAll(items);
        mShowCategories = showCategories;
        // Categories and headers are both derived from mValues, so they must be rebuilt after
        // mValues has been filled.
        setupCategories();
        compileHeaderRowIndexes();

    }

    /**
     * For states [Ohio, Ohio, Texas, Utah] this yields [0, 2, 3]; the comparison ignores case, so
     * "ohio" after "Ohio" does not open a new section.
     */
    public void compileHeaderRowIndexes() {
        // holds the positions at which a new state section begins
        List sectionIndexes = new ArrayList();
        String lastState = "";
        for(int index=0; index<mValues.size(); index++){
            ECOrganizationData item = mValues.get(index);
            if(!lastState.equalsIgnoreCase(item.state)){
                lastState = item.state;
                sectionIndexes.add(index);
            }
        }

        sectionHeadersIndex = sectionIndexes;
    }

    /**
     * Rebuilds mValues in place from mArrayListValues; an empty query restores the default set and
     * the category view, and any other text gives a flat search result.
     */
    public void filter(String charText) {
        mValues.clear();
        if (charText.length() == 0) {
            for(ECOrganizationData item : mArrayListValues){
                // Uses mContext, which is set before this call on attach.
                if(item.accessCode == null || ECOrganizationHelper.getAppOrgs(mContext).contains(item)){
                    mValues.add(item);
                }
            }
            setupCategories();
        } else {
            for (ECOrganizationData org : mArrayListValues) {
                if (org.name.toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault()))) {
                    // A name match alone admits only organizations without a code; a coded one
                    // needs its code typed in full, ignoring case. For the text "abc", "ABC Club"
                    // without a code and "Secret" with code "ABC" both match, but "ABC Club" with
                    // code "XYZ" does not.
                    if (org.accessCode == null || org.accessCode.equalsIgnoreCase(charText)) {
                        mValues.add(org);
                    }
                } else if (org.accessCode != null && org.accessCode.equalsIgnoreCase(charText)) {
                    mValues.add(org);
                }
            }
            // Dropping the map switches to flat mode, so search results are listed as
            // organizations even when categories are on.
            mCategories = null;
        }

        compileHeaderRowIndexes();
        // A full refresh is used because both the item count and the row kind can change.
        notifyDataSetChanged();

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs only for the first attach; rerunning the empty filter with the context lets the
        // app's own coded organizations join the list.
        if (mContext == null) {
            mContext = recyclerView.getContext();
            filter("");
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentEcorganizationpickerBinding binding = FragmentEcorganizationpickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The adapter context is captured when attached or from the first inflated view; calls
        // before that pass a null context.
        mContext = parent.getContext();

        return new ViewHolder(binding, parent.getContext());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Recycled holders may still show a header from an earlier row, so it is hidden first and
        // shown again only at a section start.
        holder.mSectionHeader.setVisibility(View.GONE);
        if(mCategories == null) {
            setupOrgRow(holder, position);
        } else {
            setupCategoryRow(holder, position);
        }
    }

    public void setupCategoryRow(final ViewHolder holder, int position) {
        // Keys are sorted again on every bind so the same position always maps to the same
        // category while the map is unchanged.
        List<String> categoryKeys = new ArrayList<String>(mCategories.keySet());
        Collections.sort(categoryKeys, (first, second) -> first.compareTo(second));
        final String category = categoryKeys.get(position);
        String categoryDisplayName = ECOrganizationCategoryHelper.displayName(mContext, category);
        Drawable categoryIcon = ECOrganizationCategoryHelper.icon(mContext, category);

        holder.mOrgCheckTV.setText(categoryDisplayName);
        holder.mOrgIV.setImageDrawable(categoryIcon);
        holder.mOrgIV.setImageTintList(ColorStateList.valueOf(holder.getContext(holder).getColor(R.color.ec_c_primary)));
        holder.mOrgCheckTV.setCheckMarkDrawable(null);
        holder.mOrgCheckTV.setChecked(false);
        holder.mRightChevronIV.setVisibility(View.VISIBLE);
        // Category rows are given a taller minimum height, in pixels, than the default for
        // organization rows.
        holder.mOrgCheckTV.setMinimumHeight(180);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(category, mCategories.get(category));
                }
            }
        });
    }

    public void setupOrgRow(final ViewHolder holder, int position) {
        final ECOrganizationData organization = mValues.get(position);
        // Header text comes from a string resource named after the state with spaces turned into
        // underscores, so "New York" looks up "New_York"; getIdentifier returns 0 when no such
        // resource exists, and then the raw state is shown.
        if (sectionHeadersIndex.contains(position)){
            holder.mSectionHeader.setVisibility(View.VISIBLE);
            String packageName = holder.getContext(holder).getPackageName();
            int resource = holder.getContext(holder).getResources().getIdentifier(organization.state.replace(" ", "_"),"string", packageName);
            if(resource <= 0){
                holder.mSectionHeader.setText(organization.state);
            } else {
                holder.mSectionHeader.setText(resource);
            }
        }
        holder.mItem = organization;
        holder.mOrgCheckTV.setText(organization.name);
        holder.mRightChevronIV.setVisibility(View.GONE);
        // Badges load asynchronously into a 30 by 30 image with the tint cleared so their own
        // colours show; without a badge URL a tinted placeholder is used.
        if(holder.mItem.badgeImageUrl != null && holder.getContext(holder) != null) {
            RequestCreator picasso = Picasso.get().load(holder.mItem.badgeImageUrl);
            picasso.placeholder(R.drawable.image_placeholder);
            picasso.resize(30, 30);
            picasso.centerInside();
            picasso.into(holder.mOrgIV);
            holder.mOrgIV.setVisibility(View.VISIBLE);
            holder.mOrgIV.setImageTintList(null);
        } else {
            // set default image
            holder.mOrgIV.setImageDrawable(holder.getContext(holder).getDrawable(R.drawable.ic_image_placeholder));
            holder.mOrgIV.setImageTintList(ColorStateList.valueOf(holder.getContext(holder).getColor(R.color.ec_c_primary)));
        }

        // The row is checked when the organization is one of the app's own organizations, or, in
        // select-active mode with a context, when it equals the active organization.
        if( ECOrganizationHelper.getAppOrgs(mContext).contains(holder.mItem) || ( mContext != null && mSelectActive && ECOrganizationHelper.getActiveOrg(mContext).equals(holder.mItem)) ) {
            TypedValue typedValue = new TypedValue();
            holder.getContext(holder).getTheme().resolveAttribute(android.R.attr.textCheckMark, typedValue, true);
            // The check mark drawable is taken from the theme's textCheckMark attribute and is
            // removed again for unchecked rows.
            holder.mOrgCheckTV.setCheckMarkDrawable(holder.getContext(holder).getDrawable(typedValue.resourceId));
            holder.mOrgCheckTV.setChecked(true);
        } else {
            holder.mOrgCheckTV.setChecked(false);
            holder.mOrgCheckTV.setCheckMarkDrawable(null);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count follows the same mode switch as onBindViewHolder, so positions never go past
        // either collection.
        if(mCategories == null) {
            return mValues.size();
        }
        return mCategories.size();
    }

    /**
     * When categories are off, mCategories is left as it is, which is null unless filter set it
     * otherwise.
     */
    public void setupCategories() {
        if(mShowCategories){

            mCategories = new HashMap<String, List<ECOrganizationData>>();
            for(final ECOrganizationData organization : mValues){
                // Groups by orgType in mValues order, so each category's list keeps the
                // state-then-name sort.
                if(mCategories.containsKey(organization.orgType)){
                    mCategories.get(organization.orgType).add(organization);
                } else {
                    List<ECOrganizationData> orgs = new ArrayList<ECOrganizationData>();
                    orgs.add(organization);
                    mCategories.put(organization.orgType, orgs);
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public CheckedTextView mOrgCheckTV;
        public ImageView mRightChevronIV;
        public ECOrganizationData mItem;
        ImageView mOrgIV;
        private Context mContext;
        public TextView mSectionHeader;

        /**
         * Keeps the parent's context so binding code can reach resources, theme and package name
         * through getContext.
         */
        public ViewHolder(FragmentEcorganizationpickerBinding binding, Context context) {
            super(binding.getRoot());
            mContext = context;
            mView = binding.getRoot();
            mOrgCheckTV = binding.orgCheckedTv;
            mOrgIV = binding.orgIv;
            mRightChevronIV = binding.rightChevronIv;
            mSectionHeader = binding.sectionHeader;
        }

        public static Context getContext(ViewHolder viewHolder) {
            return viewHolder.mContext;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + mOrgCheckTV.getText() + "'";
        }
    }
}

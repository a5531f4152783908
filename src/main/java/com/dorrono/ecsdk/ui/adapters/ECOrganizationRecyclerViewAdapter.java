/*
 * Shows the user's organizations as a list sorted by name, and lets each row set the active
 * organization, leave it, edit its registration fields and pick its alert topics. The constructor
 * starts an asynchronous topics request whose result, a map from organization id as a decimal
 * string to that organization's topics, is stored in mTopics and shared with every row. When the
 * topics arrive, an organization with topics but none subscribed is subscribed to all of them
 * once, tracked by a per-organization preference flag. Rows read mTopics on every bind, and the
 * topics dialog changes those same ECTopicData objects in place before sending subscribe and
 * unsubscribe requests. After finishViewAdapter is called, pending callbacks stop dismissing their
 * progress dialogs.
 */
package com.dorrono.ecsdk.ui.adapters;

import androidx.core.content.ContextCompat;
import logging.Log2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.database.MatrixCursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECRegistrationFieldData;
import com.dorrono.ecsdk.api.model.organization.ECTopicData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.databinding.FragmentOrganizationBinding;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECPreferenceManager;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ECOrganizationRecyclerViewAdapter
        extends RecyclerView.Adapter<ECOrganizationRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is sorted in place by the constructor and kept by reference, so the caller
     * sees the new order and later changes to that list show up here.
     */
    private final List<ECOrganizationData> mValues;
    /**
     * Holds the preference flag of whichever organization the topics loop is on at the moment, so
     * its value only means something inside that loop.
     */
    private Boolean autoSubscribed = false;
    /**
     * Becomes true only through finishViewAdapter and is never reset; every progress dialog
     * dismissal checks it first.
     */
    private boolean isFinishing = false;
    /**
     * Null until the first topics request succeeds, and rows hide the topics button while it is
     * null. The lists in it are sorted and changed in place by the rows and the dialogs.
     */
    private Map<String, List<ECTopicData>> mTopics;
    private Context mContext;

    public ECOrganizationRecyclerViewAdapter(List<ECOrganizationData> items, Context context) {
        // Sorts ascending and ignores case, so "beta" comes before "Gamma". A null name would
        // throw here.
        Collections.sort(items, new Comparator<ECOrganizationData>() {
            @Override
            public int compare(ECOrganizationData o1, ECOrganizationData o2) {
                return (o1.name.compareToIgnoreCase(o2.name));
            }
        });

        mValues = items;
        mContext = context;
        // Runs after mValues and mContext are set, because the request and its callback use
        // mContext.
        getAvailableTopics(items);
    }

    /**
     * Call this when the screen hosting the list is closing, so late network callbacks leave their
     * dialogs alone.
     */
    public void finishViewAdapter(){
        isFinishing = true;
    }

    public void getAvailableTopics(List<ECOrganizationData> orgs){
        // With an empty list no request is made, so mTopics stays null and no row shows a topics
        // button.
        if(orgs.size() > 0) {
            ECOrganizationHelper.apiTopicsList(mContext, new ECAPIListener() {
                @Override
                public void onAPICompleted(Object result) {
                    mTopics = (Map<String, List<ECTopicData>>) result;
                    ECClientData clientData = new ECClientData(mContext);
                    for (ECOrganizationData org : orgs) {
                        List<ECTopicData> orgTopics = mTopics.get(String.valueOf(org.id));
                        // The key joins a fixed prefix and the organization id, so organization 42
                        // reads "topic_auto_subscribed42".
                        autoSubscribed = ECPreferenceManager.getBoolean(mContext, "topic_auto_subscribed" + String.valueOf(org.id), false);
                        int subscribedTopics = 0;
                        if (orgTopics != null && orgTopics.size() > 0) {
                            for (ECTopicData topic : orgTopics) {
                                subscribedTopics += topic.subscribed ? 1 : 0;
                            }
                        }
                        // Subscribes only when the organization has at least one topic, none of
                        // them are subscribed and the flag is false. For example, 3 topics with 0
                        // subscribed and no flag sends all 3. If even one is already subscribed,
                        // nothing is sent.
                        if (!autoSubscribed && subscribedTopics == 0 && orgTopics != null && orgTopics.size() > 0) {
                            ECSDK.subscribeToTopics(mContext, new ECAPIListener() {
                                @Override
                                public void onAPICompleted(Object result) {
                                    // The flag is set only after the server accepts the
                                    // subscription, so this organization is never auto-subscribed
                                    // again, even if the user later unsubscribes from every topic.
                                    ECPreferenceManager.putBoolean(mContext, "topic_auto_subscribed" + String.valueOf(org.id), true);
                                    // These are the same objects stored in mTopics, so marking
                                    // them here is what makes the rows show them as subscribed
                                    // after the refresh.
                                    for (ECTopicData topic : orgTopics) {
                                        topic.subscribed = true;
                                    }
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onAPIProgress(long bytesRead, long contentLength) {

                                }

                                @Override
                                public void onAPIError(ECError error) {
                                    // Writing false on failure means the next topics load tries
                                    // the auto-subscription again.
                                    ECPreferenceManager.putBoolean(mContext, "topic_auto_subscribed" + String.valueOf(org.id), false);
                                    notifyDataSetChanged();
                                }
                            }, clientData, org, orgTopics);
                        }
                    }
                    // Runs straight after the loop, before any auto-subscribe reply, so rows first
                    // show the server's subscription state. Each reply then triggers a refresh of
                    // its own.
                    notifyDataSetChanged();
                }

                @Override
                public void onAPIProgress(long bytesRead, long contentLength) {

                }

                @Override
                public void onAPIError(ECError error) {
                    // On failure mTopics keeps its earlier value, which is null on the first load.
                    Log2.INSTANCE.e("Failed to get topics list: %s", error.errorMessage);
                }
            }, orgs);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false inflates the row with the parent's layout params without attaching it,
        // because RecyclerView attaches rows itself.
        return new ViewHolder(FragmentOrganizationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        ECOrganizationData item = mValues.get(position);
        // A null entry is skipped, and the holder's views are left untouched.
        if (item == null) {
            return;
        }

        holder.bind(item, mContext);
    }

    @Override
    public int getItemCount() {

        return mValues.size();
    }

    /**
     * Non-static, so each row can reach the adapter's mTopics, mContext, isFinishing and
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public TextView mOrgNameTV;
        public LinearLayout mExtraFieldsContainerLL;
        public ImageButton mSelectOrgBtn;
        public Button mDeleteOrgBtn;
        /**
         * Replaced on every bind. The click handlers read it when the click happens, so a recycled
         * row always acts on the organization it shows now.
         */
        public ECOrganizationData mItem;
        public TextView mSubscribedTopics;
        public LinearLayout mTopicsBtn;

        public ViewHolder(FragmentOrganizationBinding binding) {

            super(binding.getRoot());
            mView = binding.getRoot();
            initViews(binding);
        }

        public void initViews(FragmentOrganizationBinding binding) {

            mSelectOrgBtn = binding.selectedOrgIB;
            // Listeners are set once when the holder is created, not on each bind, because they
            // use mItem rather than catching an item.
            mSelectOrgBtn.setOnClickListener(v -> setActiveOrg((ImageButton) v));

            mOrgNameTV = binding.addOrgItemNameTv;

            mExtraFieldsContainerLL = binding.addOrgExtraFieldsLl;

            mDeleteOrgBtn = binding.deleteOrgBtn;
            mDeleteOrgBtn.setOnClickListener(v -> removeOrganization(v));

            mSubscribedTopics = binding.subscribedTopics;

            mTopicsBtn = binding.subscribedAlertTopicsBtn;
            mTopicsBtn.setOnClickListener(v -> openSubscribedAlertTopics(v));
        }

        public void bind(@NonNull ECOrganizationData data, @NonNull Context context) {

            mItem = data;
            mOrgNameTV.setText(data.name);

            if (mItem.registrationFields == null || mItem.registrationFields.isEmpty()) {
                mExtraFieldsContainerLL.setVisibility(View.GONE);
            } else {
                mExtraFieldsContainerLL.setVisibility(View.VISIBLE);
                // Descending order, since setupRegFields inserts each field view at index 1
                Collections.sort(mItem.registrationFields, new Comparator<ECRegistrationFieldData>() {
                    @Override
                    public int compare(ECRegistrationFieldData o1, ECRegistrationFieldData o2) {
                        // The arguments are swapped to give descending order. The organization's
                        // own list is sorted in place each time the row is bound.
                        return (o2.name.compareToIgnoreCase(o1.name));
                    }
                });
                setupRegFields();
            }

            // Organizations are matched by id rather than by object, so a separately loaded copy
            // of the active organization still gets the filled star.
            if (ECOrganizationHelper.getActiveOrg(context) != null && data.id == ECOrganizationHelper.getActiveOrg(context).id) {
                mSelectOrgBtn.setImageDrawable(context.getDrawable(R.drawable.ic_star_filled));
                mSelectOrgBtn.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.ec_c_icon_selected)));
                mSelectOrgBtn.setContentDescription(context.getString(R.string.active_organization) + " " + data.name);
            } else {
                mSelectOrgBtn.setImageDrawable(context.getDrawable(R.drawable.ic_star));
                mSelectOrgBtn.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.ec_c_primary)));
                mSelectOrgBtn.setContentDescription(context.getString(R.string.set_active_organization) + " " + data.name);
            }

            mDeleteOrgBtn.setContentDescription(context.getString(R.string.text_delete) + " " + data.name);

            // Cleared first because holders are reused. Otherwise a row without topics would keep
            // the label and button of the organization it showed before.
            mSubscribedTopics.setText("");
            mTopicsBtn.setVisibility(View.GONE);
            if (getOuter().mTopics != null) {
                List<ECTopicData> topics = getOuter().mTopics.get(Integer.toString(mItem.id));
                if (topics != null && topics.size() > 0) {
                    mTopicsBtn.setVisibility(View.VISIBLE);
                    // Sorts the shared list in place, in the same order the topics dialog uses.
                    Collections.sort(topics, (Comparator<ECTopicData>) (o1, o2) -> o1.name.compareToIgnoreCase(o2.name));
                    ArrayList<ECTopicData> subscribedTopics = new ArrayList<>();
                    StringBuilder label = new StringBuilder();
                    for (ECTopicData topic : topics) {
                        if (topic.subscribed) {
                            subscribedTopics.add(topic);
                            label.append(topic.name).append(",");
                        }
                    }
                    if (subscribedTopics.size() > 0) {
                        // Removes the trailing comma. Subscribed "Fire" and "Weather" build
                        // "Fire,Weather," and show as "Fire,Weather", with no space after the
                        // comma.
                        label = new StringBuilder(label.substring(0, label.toString().length() - 1));
                        mSubscribedTopics.setText(label.toString());
                    }
                }
            }
        }

        /**
         * Only stores the choice through the helper. This method does not notify the adapter, so
         * the star icons change on the next bind.
         */
        public void setActiveOrg(ImageButton theButton) {
            Context context = getOuter().mContext;
            if (context != null) {
                ECOrganizationHelper.setActiveOrg(context, mItem);
            }
        }

        /**
         * Shows a progress dialog, then sends at most two requests: one for newly checked topics
         * and one for unchecked ones. Both callbacks share the same dialog, so whichever finishes
         * first dismisses it, and the isShowing check turns the later dismissal into a no-op.
         */
        private void confirmTopicChanges(List<ECTopicData> subscribedTopics, List<ECTopicData> unsubscribedTopics, DialogInterface dialogInterface, int i){

            AlertDialog spotsDialog = new SpotsDialog.Builder()
                    .setContext(getOuter().mContext)
                    .setMessage(" ")
                    .build();
            spotsDialog.show();

            final Dialog dialog = spotsDialog;

            ECClientData clientData = new ECClientData(getOuter().mContext);
            if(subscribedTopics.size() > 0) {
                ECSDK.subscribeToTopics(getOuter().mContext, new ECAPIListener() {
                    @Override
                    public void onAPICompleted(Object result) {
                        // The dialog listener has already updated the topics' subscribed flags, so
                        // refreshing the list updates the comma-separated labels.
                        notifyDataSetChanged();
                        // Checked before dismissing, so a reply that arrives after
                        // finishViewAdapter leaves the dialog alone.
                        if (dialog != null && dialog.isShowing() && !getOuter().isFinishing) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onAPIProgress(long bytesRead, long contentLength) {

                    }

                    @Override
                    public void onAPIError(ECError error) {
                        if (dialog != null && dialog.isShowing() && !getOuter().isFinishing) {
                            dialog.dismiss();
                        }
                    }
                }, clientData, mItem, subscribedTopics);
            }
            if(unsubscribedTopics.size() > 0) {
                ECSDK.unsubscribeToTopics(getOuter().mContext, new ECAPIListener() {
                    @Override
                    public void onAPICompleted(Object result) {
                        notifyDataSetChanged();
                        if (dialog != null && dialog.isShowing() && !getOuter().isFinishing) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onAPIProgress(long bytesRead, long contentLength) {

                    }

                    @Override
                    public void onAPIError(ECError error) {
                        if (dialog != null && dialog.isShowing() && !getOuter().isFinishing) {
                            dialog.dismiss();
                        }
                    }
                }, clientData, mItem, unsubscribedTopics);
            }
            // With no changes no request is made, so the progress dialog has to be closed here or
            // it would stay on screen.
            if(unsubscribedTopics.size() == 0 && subscribedTopics.size() == 0) {
                if (dialog != null && dialog.isShowing() && !getOuter().isFinishing) {
                    dialog.dismiss();
                }
            }
        }

        /**
         * Leaves the organization at once, without asking the user to confirm. On success only
         * ECOrganizationHelper.removeOrganization is called. Neither mValues nor the adapter is
         * updated in this method.
         */
        public void removeOrganization(View theButton) {

            Context context = getOuter().mContext;
            if (context != null) {

                AlertDialog spotsDialog = new SpotsDialog.Builder()
                        .setContext(getOuter().mContext)
                        .setMessage(" ")
                        .build();
                spotsDialog.show();

                final Dialog dialog = spotsDialog;

                ECClientData clientData = new ECClientData(getOuter().mContext);
                // The request takes a list, so the single organization is wrapped in a one-item
                // ArrayList.
                ECSDK.leaveOrganizations(getOuter().mContext, new ECAPIListener() {
                            @Override
                            public void onAPICompleted(Object result) {

                                ECOrganizationHelper.removeOrganization(getOuter().mContext, mItem);
                                if (dialog != null && dialog.isShowing() && !getOuter().isFinishing) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onAPIProgress(long bytesRead, long contentLength) {

                            }

                            @Override
                            public void onAPIError(ECError error) {
                                if (dialog != null && dialog.isShowing() && !getOuter().isFinishing) {
                                    dialog.dismiss();
                                }
                            }
                        }, clientData, new
                                ArrayList<ECOrganizationData>(Arrays.asList(mItem)));
            }
        }

        /**
         * Builds a multi-choice dialog from the organization's topics, sorted by name. Position i
         * in the dialog is the same position in the sorted list, and MultiChoiceDialogListener
         * depends on that. subscribedTopics starts with the currently subscribed topics, and OK
         * passes both lists to confirmTopicChanges.
         */
        public void openSubscribedAlertTopics(View theButton) {
            if (getOuter().mTopics != null) {
                List<ECTopicData> topics = getOuter().mTopics.get(Integer.toString(mItem.id));
                if (topics != null) {
                    Collections.sort(topics, new Comparator<ECTopicData>() {
                        @Override
                        public int compare(ECTopicData o1, ECTopicData o2) {
                            return (o1.name.compareToIgnoreCase(o2.name));
                        }
                    });
                    ArrayList<ECTopicData> subscribedTopics = new ArrayList<>();
                    ArrayList<ECTopicData> unsubscribedTopics = new ArrayList<>();
                    // The "_id" column is needed by the cursor adapter behind setMultiChoiceItems.
                    // The "subscribed" column holds 1 or 0 and sets each row's starting check
                    // state.
                    MatrixCursor dialogCursor = new MatrixCursor(new String[]{"_id", "name", "subscribed"});
                    for (ECTopicData topic : topics) {
                        dialogCursor.newRow()
                                .add("_id", topic.id)
                                .add("name", topic.name)
                                .add("subscribed", topic.subscribed ? 1 : 0);
                        // Filled beforehand so that unchecking a topic that was already subscribed
                        // moves it into unsubscribedTopics.
                        if(topic.subscribed) {
                            subscribedTopics.add(topic);
                        }
                    }
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getOuter().mContext);
                    builder.setMultiChoiceItems(dialogCursor, "subscribed", "name",
                            new MultiChoiceDialogListener(topics, subscribedTopics, unsubscribedTopics));
                    // mContext here is the adapter's field, reached from the inner class.
                    builder.setTitle(mContext.getString(R.string.SUBSCRIBED_ALERT_TOPICS));
                    builder.setPositiveButton("OK", (dialogInterface, i) -> confirmTopicChanges(subscribedTopics, unsubscribedTopics, dialogInterface, i))
                            .setNegativeButton("Cancel", new OrganizationDialogClickListener());
                    androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        }

        /**
         * The container keeps its first and last child and rebuilds everything between them. Each
         * field view is added at index 1, so the field sorted last appears at the top. The
         * descending sort in bind therefore gives ascending order on screen.
         */
        public void setupRegFields() {

            LayoutInflater inflater = LayoutInflater.from(getOuter().mContext);

            // With 2 or fewer children there is nothing between the fixed ends. With 5 children,
            // removeViews(1, 3) removes the three middle ones and leaves 2.
            if (mExtraFieldsContainerLL.getChildCount() > 2) {
                mExtraFieldsContainerLL.removeViews(1, mExtraFieldsContainerLL.getChildCount() - 2);
            }

            for (ECRegistrationFieldData field : mItem.registrationFields) {

                // The group code field gets a localized label and an extra switch that shows or
                // hides it. Every other field is labeled with its own name.
                if (field.name.equalsIgnoreCase("group_code")) {
                    // mView is passed only so the layout params resolve. The view is added to the
                    // container later.
                    View registrationFieldLL = inflater.inflate(R.layout.view_organization_registration_field, (ViewGroup) mView, false);
                    TextView organizationInfoFieldLabelTV = registrationFieldLL.findViewById(R.id.org_info_field_label);
                    organizationInfoFieldLabelTV.setText(registrationFieldLL.getResources().getString(R.string.profile_group_code));
                    EditText orgInfoFieldTV = registrationFieldLL.findViewById(R.id.org_info_field_tv);
                    orgInfoFieldTV.setText(field.value);
                    orgInfoFieldTV.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit is written straight back into the organization's field
                            // data, so the typed value lives in the model and not only in the
                            // view.
                            field.value = s.toString();
                        }
                    });

                    Switch employeeSwitch = new Switch(registrationFieldLL.getContext());
                    employeeSwitch.setText(registrationFieldLL.getResources().getString(R.string.profile_employee));
                    float scale = registrationFieldLL.getResources().getDisplayMetrics().density;
                    // Converts dp to pixels and rounds to the nearest pixel. At density 2.625, 20
                    // dp gives 52.5 + 0.5 = 53 px and 8 dp gives 21 + 0.5 = 21 px.
                    int px20dp = (int) (20 * scale + 0.5f);
                    int px8dp = (int) (8 * scale + 0.5f);
                    employeeSwitch.setPadding(px20dp, px8dp, px20dp, px8dp);
                    employeeSwitch.setBackgroundColor(ContextCompat.getColorStateList(registrationFieldLL.getContext(), R.color.ec_c_background).getDefaultColor());
                    employeeSwitch.setMinHeight((int)(48 * scale + 0.5f));
                    // A group code that is already filled starts with the switch on and the field
                    // visible. A null or empty one starts hidden.
                    if(field.value != null && !field.value.isEmpty()){
                        registrationFieldLL.setVisibility(View.VISIBLE);
                        employeeSwitch.setChecked(true);
                    }else {
                        registrationFieldLL.setVisibility(View.GONE);
                        employeeSwitch.setChecked(false);
                    }
                    employeeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Turning the switch off only hides the field. field.value keeps
                            // whatever text it had.
                            registrationFieldLL.setVisibility(isChecked?View.VISIBLE:View.GONE);
                        }
                    });
                    orgInfoFieldTV.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // The field is added at index 1 first and the switch after it at index 1,
                    // which pushes the field down, so the switch appears directly above its field.
                    mExtraFieldsContainerLL.addView(registrationFieldLL, 1);
                    mExtraFieldsContainerLL.addView(employeeSwitch, 1);
                }else{
                    View registrationFieldLL = inflater.inflate(R.layout.view_organization_registration_field, (ViewGroup) mView, false);
                    TextView organizationInfoFieldLabelTV = registrationFieldLL.findViewById(R.id.org_info_field_label);
                    organizationInfoFieldLabelTV.setText(field.name);
                    EditText orgInfoFieldTV = registrationFieldLL.findViewById(R.id.org_info_field_tv);
                    orgInfoFieldTV.setText(field.value);
                    orgInfoFieldTV.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            field.value = s.toString();
                        }
                    });
                    mExtraFieldsContainerLL.addView(registrationFieldLL, 1);
                }
            }
        }

        @NonNull
        @Override
        public String toString() {

            // Adds the organization name shown in the row to the default holder description.
            return super.toString() + " '" +
                    mOrgNameTV.getText() + "'";
        }

        /**
         * Static, so it works only on the three lists it is given. i is a position in the sorted
         * topics list, which matches the dialog's row.
         */
        private static class MultiChoiceDialogListener implements DialogInterface.OnMultiChoiceClickListener {

            private List<ECTopicData> mTopics;
            private List<ECTopicData>mSelected;
            private List<ECTopicData>mUnselected;

            public MultiChoiceDialogListener(List<ECTopicData> topics, List<ECTopicData> selected, List<ECTopicData> unselected){
                mTopics = topics;
                mSelected = selected;
                mUnselected = unselected;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                ECTopicData topic = mTopics.get(i);
                // Checking a row marks the topic subscribed at once and moves it from the
                // unselected list to the selected one.
                if(b) {
                    topic.subscribed = true;
                    mSelected.add(topic);
                    if(mUnselected.contains(topic)){
                        mUnselected.remove(topic);
                    }
                }else{
                    // Only a topic that is in the selected list is marked unsubscribed and queued
                    // for unsubscribing: either one subscribed before the dialog opened or one
                    // checked while it was open.
                    if(mSelected.contains(topic)) {
                        topic.subscribed = false;
                        if(mSelected.contains(topic)) {
                            mSelected.remove(topic);
                        }
                        mUnselected.add(topic);
                    }
                }
            }
        }

        /**
         * Used for the Cancel button. It only closes the dialog and sends no request.
         */
        private static class OrganizationDialogClickListener implements DialogInterface.OnClickListener {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }

        /**
         * Returns the enclosing adapter. It is used from listener bodies, where a bare this would
         * mean the listener itself.
         */
        final ECOrganizationRecyclerViewAdapter getOuter() {

            return ECOrganizationRecyclerViewAdapter.this;
        }
    }
}

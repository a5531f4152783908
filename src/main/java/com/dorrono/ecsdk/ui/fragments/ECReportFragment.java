/*
 * Builds, validates and sends a report message for the active organization. onCreate restores a
 * draft cached on disk, reads the default type, location and reference from the arguments, and
 * loads the organization's report configuration. onCreateView binds the message box, media strip
 * and send button, and then setupReportOptions inflates one row per configured field into the
 * options container. List rows open nested picker dialogs whose final choice is written into the
 * shared mMessageEvent; toggle and text rows carry their field as a view tag so that
 * checkMessageComplete can find them again. finishMessage validates the draft, picks a
 * confirmation text and calls sendMessage, and the resulting EventBus send event is forwarded to
 * the host activity through OnFragmentInteractionListener.
 */
package com.dorrono.ecsdk.ui.fragments;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.BitmapFactory;
import logging.Log2;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.ThumbnailUtils;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECGenericData;
import com.dorrono.ecsdk.api.model.ECLocationData;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.event.ECReportEventData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECReportData;
import com.dorrono.ecsdk.api.model.organization.ECReportItemData;
import com.dorrono.ecsdk.events.ECAPIEventSendEvent;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.adapters.ECGenericDataAdapter;
import com.dorrono.ecsdk.ui.adapters.ECReportMediaAdapter;
import com.dorrono.ecsdk.ui.databinding.FragmentEcreportBinding;
import com.dorrono.ecsdk.ui.events.ECAdapterUpdateEvent;
import com.dorrono.ecsdk.ui.events.ECLocationUpdateEvent;
import com.dorrono.ecsdk.ui.ui.CircleTransform;
import com.dorrono.ecsdk.ui.ui.ReportItemListDialog;
import com.dorrono.ecsdk.ui.utility.ECUIUtils;
import com.dorrono.ecsdk.ui.utility.SpaceItemDecoration;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link ECReportFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ECReportFragment extends ECCreateMessageFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument keys read back in onCreate. newInstance fills only the type and location keys, so
     * the reference key is present only when a caller adds it to the arguments itself.
     */
    public static final String ARG_DEFAULT_TYPE = "type";
    public static final String ARG_DEFAULT_LOC = "loc";
    public static final String ARG_DEFAULT_REF = "ref";

    /**
     * Organization whose report configuration, name and flags drive this screen. initializeReport
     * refetches it every time, and setupReportOptions and finishMessage fetch it again when it is
     * still null.
     */
    public ECOrganizationData activeOrg;

    /**
     * Option ids as strings taken from the arguments. setupReportOptions parses them as integers
     * through findItem to preselect the matching type and location.
     */
    private String mDefaultType;
    private String mDefaultLoc;
    /**
     * Reference text that finishMessage appends to the message body before the confirmation
     * dialog.
     */
    private String mReference;

    // -----------------------> LAYOUT PROPERTIES <----------------------- //
    LinearLayout mReportOptionsContainer;
    /**
     * Message box. The text watcher added in onCreateView copies every edit into
     * mMessageEvent.message.
     */
    TextView mMessageTV;
    RecyclerView mImageRV;
    ImageView mCameraButton;
    /**
     * updateMap skips both the camera move and the marker while this is null.
     */
    GoogleMap mapView;
    Location mLocation;

    /**
     * Registered on the media adapter in onCreateView and unregistered in onDestroyView, so the
     * adapter stops calling back into a destroyed view.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver;

    AlertDialog mErrorDialog; // For the more complicated error occasions

    // -----------------------> TESTING PROPERTIES <----------------------- //
    private boolean mIsValidMessage = false;

    // -----------------------> CONFIGURATION PROPERTIES <----------------------- //
    public ECReportData mReportConfig;
    private boolean canShowMap = true;
    /**
     * Set only by sendMessage. Until it is true, the send-event handler logs and drops any send
     * result it receives.
     */
    private boolean sentReport = false;
    /**
     * Holds the result of isMessageComplete after each text, media or option change. When true, Up
     * navigation shows a discard confirmation instead of leaving at once.
     */
    public boolean showDiscardPrompt = false;

    // -----------------------> FRAGMENT CHANGE HANDLERS <----------------------- //
    private OnFragmentInteractionListener mListener;


    //------------------------------------------- ACCESSOR METHODS --------------------------------------------//

    public static ECReportFragment newInstance(String type, String loc) {
        // A null type or location is stored as null. onCreate then reads null back, and
        // setupReportOptions skips preselection when both values are null.
        ECReportFragment fragment = new ECReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEFAULT_TYPE, type);
        args.putString(ARG_DEFAULT_LOC, loc);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Caches the draft in a file named "report_message" under the app's file path. The message is
     * stored as a JSON string inside a Java object stream. A null message writes an empty string,
     * returns false and has the file deleted. The result is true only when a non-null message was
     * written without an exception.
     */
    public static Boolean saveMessageForRestore(Context ctx, ECReportEventData message) {

        Boolean success = false;
        String filePath = ECUIUtils.getfilePath(ctx);
        File reportCache = new File(filePath, "report_message");
        // success starts true only for a non-null message, and any exception while writing sets it
        // back to false.
        if (message != null) success = true;

        ObjectOutputStream os = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(reportCache);
            os = new ObjectOutputStream(fos);
            // Writing a JSON String rather than the object itself gives loadMessageForRestore a
            // plain string to read back and parse with Gson.
            os.writeObject(message != null ? ECUtils.getAsJSONString(message) : "");
        } catch (Exception ex) {
            Log2.tree.log(Log.ERROR, ex.getLocalizedMessage());
            success = false;
        } finally {
            // Both streams are closed before the delete. A failure while closing is only logged
            // and does not change success.
            try{
                if (os != null) os.close();
                if (fos != null) fos.close();
                // Deleting on failure or on a null message means the next loadMessageForRestore
                // finds no file and restores nothing.
                if ( ! success) reportCache.delete();
            } catch (Exception ex) {
                Log2.tree.log(Log.ERROR, ex.getLocalizedMessage());
            }
        }

        return success;

    }

    //------------------------------------------- UI SET UP METHODS -------------------------------------------//

    public void initializeReport(ECReportData priorConfig) {

        // Loads the active organization before the config check below, because both the config
        // fallback and the title logic read it.
        activeOrg = ECOrganizationHelper.getActiveOrg(getActivity());

        // Only a null argument takes the configuration from the organization; a non-null argument
        // leaves mReportConfig as it was. onCreate passes mReportConfig itself, so a configuration
        // assigned to the public field beforehand is kept, and otherwise the organization's report
        // is used.
        if (priorConfig == null) {
            if (activeOrg != null && activeOrg.report != null)
                mReportConfig = activeOrg.report;
        }

        // Without a configuration, a dialog that cannot be cancelled is shown, and its only button
        // backs out of the activity. The early return keeps the code below, which reads activeOrg
        // and mReportConfig, from running.
        if (mReportConfig == null) {

            // Captured while the dialog is built so the click can still reach the activity. The
            // null check covers a fragment that had no activity at that time.
            final Activity fActivity = getActivity();
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            String genericMessage = getString(R.string.report_initialize_no_data);
            alertBuilder
                    .setMessage(genericMessage)
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_close, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            if (fActivity != null) fActivity.onBackPressed();
                        }
                    });

            AlertDialog alert = alertBuilder.create();
            alert.show();

            return;

        }

        List<ECOrganizationData> supportedOrgsList = ECOrganizationHelper.getAppOrgs(getContext());
        // Video recording in the inherited message flow follows the configuration's video flag.
        canRecordVideo = mReportConfig.video;

        // Title rule: when the app has more than one organization, the organization name is shown.
        // Otherwise the report title is shown, but only when both the name and the report title
        // are set; in any other case the bar title is left unchanged.
        if (!(activeOrg.name == null) && supportedOrgsList.size() > 1) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(activeOrg.name);
            }
        } else if (!(activeOrg.name == null) && !(activeOrg.reportTitle == null)) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if(supportActionBar != null) {
                supportActionBar.setTitle(activeOrg.reportTitle);
            }
        }

        // Recomputed here so that a restored draft which is already complete asks for confirmation
        // before it is discarded.
        showDiscardPrompt = isMessageComplete();

    }

    /**
     * Rebuilds the option rows from mReportConfig.items. It is called from onCreateView and again
     * after an organization switch, and it needs mMessageTV, mReportOptionsContainer and
     * mMessageEvent to be set.
     */
    public void setupReportOptions(LayoutInflater inflater) {

        if (activeOrg == null) activeOrg = ECOrganizationHelper.getActiveOrg(getContext());
        if (activeOrg == null) return;

        // A string switch throws NullPointerException on a null value, so orgType must be set.
        // Types other than the two named ones get the generic hint.
        switch (activeOrg.orgType) {
            case "transit":
                mMessageTV.setHint(R.string.report_default_message_transit);
                break;
            case "airport":
                mMessageTV.setHint(R.string.report_default_message_airport);
                break;
            default:
                mMessageTV.setHint(R.string.report_default_message);
                break;
        }

        // The organization's own placeholder overrides the type-based hint chosen above.
        if (activeOrg.reportPlaceholderText != null) {
            mMessageTV.setHint(activeOrg.reportPlaceholderText);
        }

        // Shows the draft's text. The watcher is already attached at this point in onCreateView,
        // so this also writes the same text back to the draft and recomputes showDiscardPrompt.
        mMessageTV.setText(mMessageEvent.message);
        // Clears the old rows so that a second call after an organization switch does not stack
        // duplicates.
        mReportOptionsContainer.removeAllViews();

        // With no items, the container is hidden and no anonymous toggle is added.
        if (mReportConfig == null || mReportConfig.items == null || mReportConfig.items.isEmpty()) {
            mReportOptionsContainer.setVisibility(View.GONE);
            return;
        }

        // Adds the anonymous toggle unless the configuration already has it
        ECReportItemData anonymousItem = new ECReportItemData();
        anonymousItem.type = "toggle";
        anonymousItem.name = getString(R.string.report_anonymous);
        anonymousItem.defaultValue = Boolean.FALSE;
        // contains relies on ECReportItemData equality. The item is appended to the
        // configuration's own list, so it stays in that list for later rebuilds of the same
        // configuration.
        if (!mReportConfig.items.contains(anonymousItem)) {
            mReportConfig.items.add(anonymousItem);
        }

        // Rows are added in list order, except reportType, which is inserted at the top. For
        // example, items [location, type, anonymous] show as type, location, anonymous.
        for (ECReportItemData field : mReportConfig.items) {

            // Pre-select the type and location passed in as arguments
            if (mDefaultLoc != null || mDefaultType != null) {
                switch (field.type) {
                    case "reportLocation":
                        // Each top-level option tree is searched depth-first. If several top-level
                        // options contain a match, the last one wins, because the list is replaced
                        // on each match. field.list must not be null here.
                        for (ECGenericData option : field.list) {
                            ECGenericData match = findItem(option, mDefaultLoc);
                            if (match != null) {
                                // Replaced rather than appended, so the draft holds exactly one
                                // location.
                                mMessageEvent.locations = new ArrayList<>();
                                mMessageEvent.locations.add(new ECLocationData(match.id, match.name));
                            }
                        }
                        break;
                    case "reportType":
                        for (ECGenericData option : field.list) {
                            ECGenericData match = findItem(option, mDefaultType);
                            if (match != null) {
                                ((ECReportEventData) mMessageEvent).typeName = match.name;
                                ((ECReportEventData) mMessageEvent).type = match.id;
                            }
                        }
                        break;
                }
            }

            // -1 makes addView append at the end; only reportType changes it to 0.
            int position = -1;
            View optionView = null;

            if (field != null && field.type != null) {

                // Starts true so that select, reportLocation and reportType all share the list row
                // built after this switch; toggle, text and any other type clear it.
                boolean isListOption = true;
                Drawable listIcon = null;
                String selectedText = null;
                boolean showListIcon = false;

                switch (field.type) {
                    case "select":
                        break;
                    case "reportLocation": {
                        listIcon = getResources().getDrawable(R.drawable.ic_report_location);
                        // The first stored location supplies the label, so a preselected or
                        // restored location shows at once instead of the select prompt.
                        List<ECLocationData> locations = mMessageEvent.locations;
                        if (locations != null && !locations.isEmpty()) {
                            ECLocationData location = locations.get(0);
                            if (location != null) selectedText = location.name;
                        }
                        showListIcon = true;
                        break;
                    }
                    case "reportType":
                        listIcon = getResources().getDrawable(R.drawable.ic_report_type);
                        // typeName is null for a new draft, which leaves the select prompt
                        // showing.
                        selectedText = ((ECReportEventData) mMessageEvent).typeName;
                        showListIcon = true;
                        // The report type is always shown first
                        position = 0;
                        break;
                    case "toggle": {
                        isListOption = false;

                        // The tag set here is how checkMessageComplete later finds this row
                        // through findViewWithTag.
                        optionView = inflater.inflate(R.layout.view_report_option_toggle, null, true);
                        optionView.setTag(field);

                        TextView toggleText = (TextView) optionView.findViewById(R.id.report_option_toggle_text);
                        if (toggleText != null) {
                            toggleText.setText(field.name);
                        }

                        boolean showToggleIcon = true;
                        Drawable toggleDrawable = null;
                        // The anonymous toggle is recognized only by its name matching the
                        // localized label, ignoring case. Only that toggle gets an icon and drives
                        // mMessageEvent.anonymous; any other toggle hides its icon and only
                        // changes its tint.
                        if (field.name.equalsIgnoreCase(getString(R.string.report_anonymous))) {
                            toggleDrawable = getResources().getDrawable(R.drawable.ic_report_anonymous);
                        } else {
                            showToggleIcon = false;
                        }

                        ImageView toggleIcon = (ImageView) optionView.findViewById(R.id.report_option_icon);
                        if (toggleDrawable != null) {
                            toggleIcon.setImageDrawable(toggleDrawable);
                        }
                        if (showToggleIcon) {
                            toggleIcon.setVisibility(View.VISIBLE);
                        } else {
                            toggleIcon.setVisibility(View.GONE);
                        }

                        // ColorStateList uses the first entry whose state set matches, so the
                        // checked entry must come before the empty set, which matches every state.
                        // Each color array follows the same order: selected, then unselected.
                        int[][] states = new int[][] {
                                new int[] {android.R.attr.state_checked},
                                new int[] {}
                        };
                        int[] trackColors = {getContext().getColor(R.color.ec_c_toggle_selected),
                                getContext().getColor(R.color.ec_c_toggle_unselected)};
                        int[] thumbColors = {getContext().getColor(R.color.ec_c_toggle_thumb_selected),
                                getContext().getColor(R.color.ec_c_toggle_thumb_unselected)};

                        SwitchCompat toggle = (SwitchCompat) optionView.findViewById(R.id.report_option_toggle);
                        toggle.setContentDescription(field.name);
                        if (field.name.equalsIgnoreCase(getString(R.string.report_anonymous))) {
                            // The draft's flag is applied before the listener is attached below,
                            // so this initial setChecked does not run the listener.
                            toggle.setChecked(mMessageEvent.anonymous);
                        }
                        toggle.getTrackDrawable().setTintList(new ColorStateList(states, trackColors));
                        toggle.getThumbDrawable().setTintList(new ColorStateList(states, thumbColors));
                        // The initial icon tint matches the checked state, using the same colors
                        // the listener applies later.
                        toggleIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(
                                toggle.isChecked() ? R.color.ec_c_icon_selected : R.color.ec_c_icon_unselected)));

                        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                                if (field.name.equalsIgnoreCase(getString(R.string.report_anonymous))) {
                                    mMessageEvent.anonymous = isChecked;
                                }
                                if (isChecked) {
                                    toggleIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_selected)));
                                    return;
                                }
                                toggleIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_unselected)));
                            }
                        });

                        // When the organization does not allow anonymous reports, the row is still
                        // added and only hidden, so it keeps its tag and its place in the
                        // container.
                        if (field.name.equalsIgnoreCase(getString(R.string.report_anonymous)) && !activeOrg.allowAnonymous) {
                            optionView.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case "text": {
                        isListOption = false;

                        // The hint carries the field name. checkMessageComplete reads this
                        // EditText directly through the row's tag.
                        optionView = inflater.inflate(R.layout.view_report_option_text, null, true);
                        optionView.setTag(field);

                        EditText optionText = (EditText) optionView.findViewById(R.id.report_option_text);
                        if (optionText != null) {
                            optionText.setHint(field.name);
                        }

                        ImageView textIcon = (ImageView) optionView.findViewById(R.id.report_option_icon);
                        textIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_unselected)));
                        // The icon is tinted but stays hidden for text rows.
                        textIcon.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        isListOption = false;
                        break;
                }

                if (isListOption) {
                    optionView = inflater.inflate(R.layout.view_report_option_list, null, true);
                    optionView.setTag(field);

                    LinearLayout innerContainer = (LinearLayout) optionView.findViewById(R.id.report_option_inner_container);
                    TextView listText = (TextView) optionView.findViewById(R.id.report_option_list_text);
                    TextView listErrorText = (TextView) optionView.findViewById(R.id.report_option_list_text_error);
                    ImageView optionIcon = (ImageView) optionView.findViewById(R.id.report_option_icon);

                    if (listText != null) {
                        if (selectedText != null) {
                            listText.setText(selectedText);
                        } else {
                            // With no current choice, the label shows the select prompt formatted
                            // with the field name.
                            listText.setText(String.format(getString(R.string.report_select), field.name));
                        }
                        // Clicks go through the static onReportOptionClick to lambdaReportOption,
                        // which opens the root picker for this field. No click listener is set
                        // when the label view is missing.
                        innerContainer.setOnClickListener(v -> onReportOptionClick(this, field, optionIcon, listText, v));
                    }

                    // The icon tint shows whether a choice is already present.
                    if (selectedText != null) {
                        optionIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_selected)));
                    } else {
                        optionIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_unselected)));
                    }

                    if (listIcon != null) {
                        optionIcon.setImageDrawable(listIcon);
                    }

                    if (showListIcon) {
                        optionIcon.setVisibility(View.VISIBLE);
                    } else {
                        optionIcon.setVisibility(View.GONE);
                    }
                }
            }

            if (optionView != null) {
                // Rows that produced no view, such as a null or unknown type, are skipped.
                mReportOptionsContainer.addView(optionView, position);
            }
        }
    }


    //------------------------------------------------------------ UI METHOD LAMDBA HELPERS --------------------------------------------------------//

    private void lambdaCameraBitmap(Bitmap bm) {
        // A null bitmap, for example from an image that could not be decoded, leaves the current
        // button image in place.
        if (!(bm == null) && mCameraButton != null) mCameraButton.setImageBitmap(bm);
    }

    private void lambdaSelectMedia(View view) {
        this.selectMedia();
    }

    private void lambdaFinish(View view) {
        this.finishMessage();
    }

    /**
     * Runs for each option picked in a picker dialog. An option without children ends the chain
     * and reaches the listener; an option with children opens another, non-root picker over them.
     * For example, picking an option with children [A, B] opens a second dialog, and picking A
     * there then calls back with A.
     */
    private void lambdaSelectPicker(ECReportItemData fItem, SelectPickerListener pickerListener, ECGenericData selectedResult) {

        // Only call back if there are no further options to choose from!
        if (selectedResult.list == null || selectedResult.list.size() <= 0) {
            pickerListener.onSelectPickerSuccess(selectedResult);
        } else {
            this.openSelectPicker(fItem, selectedResult, false, pickerListener);
        }

    }

    /**
     * Opens the root picker for field f with a listener that writes the final choice into the
     * draft according to the field type. A "select" choice updates only the row label and icon.
     */
    private void lambdaReportOption(ECReportItemData f, ImageView optionIcon, TextView optionText, View view) {

        SelectPickerListener listener = new SelectPickerListener() {
            @Override
            public void onSelectPickerSuccess(ECGenericData selectedResult) {
                optionIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_selected)));

                switch (f.type) {
                    case "select":
                        break;
                    case "reportType":
                        ((ECReportEventData) mMessageEvent).typeName = selectedResult.name;
                        ((ECReportEventData) mMessageEvent).type = selectedResult.id;
                        break;
                    case "reportLocation":
                        mMessageEvent.locations = new ArrayList<>();
                        mMessageEvent.locations.add(new ECLocationData(selectedResult.id, selectedResult.name));
                        break;
                }

                // Re-runs validation right after a choice, so the row's error label and the
                // options menu update at once. The returned list is not used here.
                checkMessageComplete();

                optionText.setText(selectedResult.name);
                optionIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_selected)));
            }
        };

        openSelectPicker(f, null, true, listener);

    }

    //--------------------------------------------------------------- INTERNAL METHODS ----------------------------------------------------------//

    @Override
    public void sendMessage() {
        // Set before the parent sends, so the send-event handler, which drops events while this is
        // false, accepts the result of this send.
        sentReport = true;
        super.sendMessage();

        // When the resource flag is on, a details screen opens after sending. It is given the
        // thread when one exists, and otherwise the message itself.
        if (getResources().getBoolean(R.bool.USE_THREAD_ACTIVITIES)) {
            Intent intent = new Intent(getContext(), ECUISDK.getMessageDetailsClass());

            if (mMessageEvent.thread != null)
                intent.putExtra("thread", mMessageEvent.thread);
            else
                intent.putExtra("item_message", mMessageEvent);

            startActivity(intent);
        }
    }

    /**
     * Reads back the draft written by saveMessageForRestore. Any failure while opening, reading or
     * parsing, including a missing file, yields null.
     */
    private ECReportEventData loadMessageForRestore() {

        String filePath = ECUIUtils.getfilePath(getContext());
        // Without a storage path, no file is tried.
        if (filePath == null) return null;

        File reportCache = new File(filePath, "report_message");

        FileInputStream fis = null;
        ObjectInputStream is = null;

        ECReportEventData savedReportMessage = null;

        try {
            fis = new FileInputStream(reportCache);
            is = new ObjectInputStream(fis);

            // This next line fails when we've changed the structure of the object!
            // when that happens, we just have to ignore it!
            savedReportMessage = ECUtils.getFromJSON((JsonObject) JsonParser.parseString((String) is.readObject()), ECReportEventData.class);
        } catch (Exception ex) {
            ex.getMessage();
            savedReportMessage = null;
        } finally {
            try{
                if (fis != null) fis.close();
                if (is != null) is.close();
            } catch (Exception ex) {
                Log2.tree.log(Log.ERROR, ex.getLocalizedMessage());
            }
        }

        // A draft saved under a different organization than the active one is dropped, so it is
        // not restored into another organization's report.
        if (ECOrganizationHelper.getActiveOrg(getActivity()) != null && savedReportMessage != null) {
            if (ECOrganizationHelper.getActiveOrg(getActivity()).id != savedReportMessage.organizationId)
                savedReportMessage = null;
        }

        return savedReportMessage;

    }


    /**
     * Depth-first search of an option tree for the option whose id equals searchID parsed as an
     * integer. A parse failure (a null or non-numeric searchID) is caught, so the node itself does
     * not match but its children are still searched, and in that case the result is null. For
     * example, searchID "12" against a root with id 3 and children with ids 7 and 12 returns the
     * child with id 12.
     */
    private ECGenericData findItem(ECGenericData result, String searchID) {

        try {
            if (result.id == Integer.parseInt(searchID)) {
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (result.list != null && result.list.size() > 0) {
            for (ECGenericData item : result.list) {
                // The first non-null result from a child returns at once; null results continue
                // with the next child.
                result = findItem(item, searchID);
                if (result != null) return result;
            }
        }

        return null;
    }

    //------------------------------------------------------------ EXTERNAL METHODS ----------------------------------------------------------------//

    @Override
    public void addMedia(@NonNull ECMediaData candidate) {
        // After the parent adds the media, the strip is refreshed and shown and the discard flag
        // is recomputed. If the message box is still empty, it takes focus and the keyboard opens.
        super.addMedia(candidate);

        updateMediaAdapter();
        showDiscardPrompt = isMessageComplete();

        mImageRV.setVisibility(View.VISIBLE);

        if (mMessageTV.getText().length() == 0) {
            mMessageTV.requestFocus();
            this.showKeyboard(mMessageTV);
        }
    }

    /**
     * Sets the camera button image for one media item. Null restores the add-photo icon. Photos
     * are read into memory and decoded, videos use a MINI_KIND thumbnail, and audio loads a
     * drawable through Picasso at 90x90, centre-cropped and made round. Any exception restores the
     * default icon.
     */
    public void configureCameraButtonUI(ECMediaData media) {

        if (media == null) {
            mCameraButton.setImageResource(R.drawable.ic_add_photo);
            mCameraButton.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_report_add_photo)));
            return;
        }

        try {

            if (media.type.equalsIgnoreCase("photo")) {
                File localFile = new File(media.localUrl);

                byte[] imageData = null;

                // If reading fails, imageData stays null. The decode line then throws, and the
                // outer catch restores the default icon.
                try (FileInputStream imageFIS = new FileInputStream(localFile)) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                    int nRead;
                    byte[] data = new byte[8192];

                    // Copies the file into the buffer in 8 KB chunks until read returns -1 at the
                    // end of the file.
                    while ((nRead = imageFIS.read(data)) != -1) {
                        buffer.write(data, 0, nRead);
                    }

                    imageData = buffer.toByteArray();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Passes through the static applyCameraButtonBitmap to lambdaCameraBitmap, which
                // ignores the null that decodeByteArray returns for undecodable data.
                applyCameraButtonBitmap(this, BitmapFactory.decodeByteArray(imageData, 0, imageData.length));
            }
            else if (media.type.equalsIgnoreCase("video")) {
                Bitmap resizedBm = ThumbnailUtils.createVideoThumbnail(media.localUrl, MediaStore.Images.Thumbnails.MINI_KIND);
                mCameraButton.setImageBitmap(resizedBm);
            }
            else if (media.type.equalsIgnoreCase("audio")) {
                RequestCreator requestCreator = Picasso.get().load(R.drawable.ic_media_audio);
                requestCreator.placeholder(R.drawable.image_placeholder);
                requestCreator.resize(90, 90);
                requestCreator.centerCrop();
                requestCreator.transform(new CircleTransform());
                requestCreator.into(mCameraButton);
            }

        } catch (Exception ex) {
            Log2.tree.log(Log.ERROR, ex.getMessage());
            mCameraButton.setImageResource(R.drawable.ic_add_photo);
            mCameraButton.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_report_add_photo)));
        }
    }

    @Override
    public void createMessage(String message, String eventType) {

        // Replaces the draft with a fresh report event before the parent's initMessage fills it.
        // The ECReportEventData casts elsewhere rely on the draft being this type.
        mMessageEvent = new ECReportEventData();
        this.initMessage(message, eventType);

    }

    @Override
    public void createMessage() {

        // Starts an empty "report" draft. The organization switch in onOptionsItemSelected uses
        // this form.
        this.createMessage("", "report");

    }

    @Override
    public List<String> checkMessageComplete() {
        // Adds one error to the parent's list for each required field whose row exists and is
        // unfilled, and shows or hides that row's error label. reportType counts as unfilled when
        // type is -1, reportLocation when no location is set, and text when the box is empty. A
        // required select row always counts as filled, and required toggles are not checked.
        List<String> errorMessages = super.checkMessageComplete();

        if (mReportConfig != null && mReportConfig.items != null && mMessageEvent != null) {

            for(ECReportItemData field : mReportConfig.items) {
                if (field.required) {

                    // Before the view exists, rows cannot be looked up, so every required field is
                    // skipped.
                    if (mReportOptionsContainer == null) continue;

                    View rec = mReportOptionsContainer.findViewWithTag(field);

                    // Fields that produced no row, such as those with a null or unknown type, are
                    // skipped.
                    if (rec == null) continue;

                    switch (field.type) {
                        case "reportType":
                        case "reportLocation":
                        case "select":

                            boolean isComplete = true;

                            if (field.type.equalsIgnoreCase("reportType") && ((ECReportEventData) mMessageEvent).type == -1)
                                isComplete = false;

                            if (field.type.equalsIgnoreCase("reportLocation")) {
                                if (((ECReportEventData) mMessageEvent).locations == null || ((ECReportEventData) mMessageEvent).locations.isEmpty())
                                    isComplete = false;
                            }

                            // Each list row layout has this error label, so a row found by its tag
                            // here is expected to have it.
                            TextView errortv = rec.findViewById(R.id.report_option_list_text_error);

                            if (!isComplete) {
                                mIsValidMessage = false;
                                errortv.setVisibility(View.VISIBLE);
                                errorMessages.add(String.format(getString(R.string.report_required_generic_field), field.name));
                            }
                            else {
                                errortv.setVisibility(View.GONE);
                            }
                            break;
                        case "text":
                            EditText et = rec.findViewById(R.id.report_option_text);
                            TextView errorTv = rec.findViewById(R.id.report_option_text_error);

                            if (et == null || et.getText() == null || et.getText().toString().isEmpty()) {
                                mIsValidMessage = false;
                                errorTv.setVisibility(View.VISIBLE);
                                errorMessages.add(String.format(getString(R.string.report_required_generic_field), field.name));
                            }
                            else {
                                errorTv.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }

        }


        // Adds a fallback error when there is no draft at all.
        if (mMessageEvent == null) errorMessages.add("Something went wrong. Please try creating a new report.");

        // Asks the activity to rebuild the options menu after each validation, so
        // onCreateOptionsMenu runs again. The activity must be attached.
        getActivity().invalidateOptionsMenu();

        return errorMessages;

    }

    /**
     * Send button handler. Test devices get a notice and nothing is sent. Validation errors are
     * shown together in one dialog, one per line. Otherwise a confirmation dialog is shown whose
     * Send button calls sendMessage.
     */
    public void finishMessage() {

        if (activeOrg == null) activeOrg = ECOrganizationHelper.getActiveOrg(getContext());

        if (ECUtils.isTestDevice(getActivity())) {
            ECUIUtils.showGenericDialog("Test devices can't use this feature", getActivity());
            return;
        }

        List<String> errorMessages = checkMessageComplete();

        if (errorMessages.isEmpty()) {

            // The location check below reads mMessageEvent.gps as it is after this call.
            ECUISDK.getGPSData();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String locationWarning = getString(R.string.report_warning_message);

            // A missing GPS value, or either coordinate exactly 0, selects the no-location text.
            if (mMessageEvent.gps == null || mMessageEvent.gps.lat == 0 || mMessageEvent.gps.lon == 0) {
                locationWarning = getString(R.string.report_warning_message_no_location);
            }

            // Later assignments overwrite earlier ones, so the order is: anonymous beats test
            // type, which beats missing location, which beats the default. For example, an
            // anonymous test report with no GPS shows the anonymous text.
            if ( ((ECReportEventData) mMessageEvent).typeName != null &&
                    (
                        ((ECReportEventData) mMessageEvent).typeName.equalsIgnoreCase(getString(R.string.TEST__THIS_IS_ONLY_A_TEST)) ||
                        ((ECReportEventData) mMessageEvent).typeName.equalsIgnoreCase(getString(R.string.TEST_THIS_IS_ONLY_A_TEST))
                    )
            ) {
                locationWarning = getString(R.string.test_report_warning_message);
            }

            if (mMessageEvent.anonymous) {
                locationWarning = getString(R.string.report_anonymous_message);
            }

            BaseBundle bundle = this.getArguments();
            // The reference is appended to the message text before confirmation, unless the text
            // already ends with it.
            if (mReference != null) {
                // The endsWith check keeps repeated presses, such as one after cancelling the
                // dialog, from adding the reference twice. For example, "Gate stuck" with
                // reference "A1" becomes "Gate stuck\n\nReference: A1", and a second pass sees
                // that ending and leaves it unchanged. The argument value is used only when
                // mReference is null.
                if (!String.valueOf(mMessageEvent.message).endsWith("\n\nReference: " + mReference))
                    mMessageEvent.message = mMessageEvent.message + "\n\nReference: " + mReference;
            } else if (bundle != null && bundle.getString(ARG_DEFAULT_REF) != null) {
                if (!String.valueOf(mMessageEvent.message).endsWith("\n\nReference: " + bundle.getString(ARG_DEFAULT_REF)))
                    mMessageEvent.message = mMessageEvent.message + "\n\nReference: " + bundle.getString(ARG_DEFAULT_REF);
            }

            builder
                    .setMessage(locationWarning)
                    .setTitle(String.format(getString(R.string.report_send_title), activeOrg.name))
                    .setPositiveButton(R.string.text_send, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendMessage();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
            // getButton returns the button only after show() has created the dialog's views, so
            // the coloring comes after show.
            Button posButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            posButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.ec_c_report_send_dialog_send).getDefaultColor());
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String errors = TextUtils.join("\n", errorMessages);
            builder
                    .setMessage(errors)
                    .setTitle(getString(R.string.report_error_media_or_message_title))
                    .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            // Kept in a field so onDestroyView can dismiss it if it is still showing.
            mErrorDialog = builder.create();
            mErrorDialog.show();

            Button posButton = mErrorDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            posButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.ec_c_report_send_dialog_send).getDefaultColor());
        }
    }

    public void hideKeyboard() {
        // Hides the keyboard only when the input method is accepting text and the focused view has
        // a window token; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            if ( (getActivity().getCurrentFocus() != null) && (getActivity().getCurrentFocus().getWindowToken() != null) )
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showKeyboard(TextView tv) {
        if (tv != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            inputMethodManager.showSoftInput(tv, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    //------------------------------------------- GOOGLE MAP METHODS ----------------------------------------------//

    /**
     * Adds a marker for the current location in the map if it isn't already done.
     */
    Marker currentLocationMarker;
    /**
     * Centers the camera at zoom 17 on each new location. The marker, which uses a blank spacer
     * icon, is added only once and is not moved by later updates.
     */
    public void updateMap() {

        if (mLocation != null) {

            if (mapView != null)
                mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 17));

            if (currentLocationMarker == null) {
                if (mapView != null) {
                    currentLocationMarker = mapView.addMarker(new MarkerOptions()
                            .position(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.blank_spacer)));
                }
            }

        }

    }

    //------------------------------------------- ACTIVITY EVENT LISTENERS -----------------------------------------//

    private FragmentEcreportBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The binding lives only between this method and onDestroyView, which clears it.
        binding = FragmentEcreportBinding.inflate(inflater, container, false);
        ScrollView view = binding.getRoot();

        //Get references to UI components
        mMessageTV = binding.reportDetails;
        mReportOptionsContainer = binding.reportOptionsContainer;
        mCameraButton = binding.reportCameraBtn;
        // Clicks go through static forwarders to the private lambda helpers of this instance.
        mCameraButton.setOnClickListener(v -> onSelectMediaClick(this, v));
        mImageRV = binding.reportImageRv;

        binding.reportSend.setOnClickListener(v -> onFinishClick(this, v));

        // The adapter wraps the draft's media list, so mMessageEvent must already be set by
        // onCreate when this runs.
        RecyclerView.Adapter mediaAdapter = ECReportMediaAdapter.initialize(getActivity(), R.layout.adapter_ecreport_media, mMessageEvent.media);

        mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                if (payload instanceof ECMediaData) {
                    ECUIUtils.previewMedia(getActivity(), (ECMediaData) payload);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                // A removal refreshes the strip's visibility and the discard flag through
                // updateMediaAdapter.
                ECReportFragment.refreshMediaAdapter(ECReportFragment.this);
            }
        };

        mediaAdapter.registerAdapterDataObserver(mAdapterDataObserver);

        mImageRV.setAdapter(mediaAdapter);
        int mediaColSpacing = (int) getResources().getDimension(R.dimen.media_column_spacing);
        mImageRV.addItemDecoration(new SpaceItemDecoration(mediaColSpacing, false));

        mMessageTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the draft's text in step with the box on every edit.
                if (mMessageEvent != null && mMessageTV != null) {
                    mMessageEvent.message = mMessageTV.getText().toString();
                }

                showDiscardPrompt = isMessageComplete();
            }
        });

        this.setupReportOptions(inflater);

        // INVISIBLE keeps the strip's space in the layout, unlike GONE.
        if (mMessageEvent.media != null && mMessageEvent.media.size() > 0) {
            mImageRV.setVisibility(View.VISIBLE);
        } else {
            mImageRV.setVisibility(View.INVISIBLE);
        }

        // Media thumbnails scroll horizontally.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mImageRV.setLayoutManager(mLayoutManager);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding, dismisses a still-showing error dialog that would otherwise outlive
        // its window, and unregisters the observer. getAdapter must be non-null here.
        binding = null;
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        if (mAdapterDataObserver != null && mImageRV != null) {
            mImageRV.getAdapter().unregisterAdapterDataObserver(mAdapterDataObserver);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnFragmentInteractionListener; otherwise attaching throws a
            // ClassCastException that names the context.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Every state save writes the draft to disk. onCreate restores it from that file, not from
        // the Bundle.
        saveMessageForRestore(getContext(), (ECReportEventData) mMessageEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The disk draft is restored first. When there is none, mMessageEvent keeps its current
        // value.
        ECReportEventData restoredEventData = this.loadMessageForRestore();
        if (restoredEventData != null)
            mMessageEvent = restoredEventData;

        setHasOptionsMenu(true);

        if (getArguments() != null) {
            mDefaultType = getArguments().getString(ARG_DEFAULT_TYPE);
            mDefaultLoc = getArguments().getString(ARG_DEFAULT_LOC);
            mReference = getArguments().getString(ARG_DEFAULT_REF);
        }

        // Runs once the arguments are read. initializeReport needs the activity for its dialog and
        // action bar.
        this.initializeReport(mReportConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {

        // The organization switcher is hidden when there is at most one organization. Its submenu
        // is rebuilt each time with one entry per organization, using the organization id as the
        // item id so onOptionsItemSelected can map a choice back.
        MenuItem orgItem = menu.findItem(R.id.menu_change_org);
        if (orgItem != null) {

            List<ECOrganizationData> supportedOrgsList = ECOrganizationHelper.getAppOrgs(getContext());
            ECOrganizationData activeOrg = ECOrganizationHelper.getActiveOrg(getContext());

            if (supportedOrgsList.size() <= 1) {
                orgItem.setVisible(false);
            }

            // MenuItem.setContentDescription exists only from API 26, hence the version checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                orgItem.setContentDescription(getString(R.string.title_activity_ecorganization_picker));
            }

            if (activeOrg != null && activeOrg.name != null) {
                orgItem.setTitle(activeOrg.name);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    orgItem.setContentDescription(activeOrg.name + ". " + getString(R.string.title_activity_ecorganization_picker));
                }
            }

            Menu subMenu = orgItem.getSubMenu();

            if (subMenu != null) {
                subMenu.clear();

                for (ECOrganizationData org : supportedOrgsList) {
                    subMenu.add(0, org.id, 0, org.name);
                }

                if (activeOrg != null) {
                    // Marks the active organization checked in the submenu so the current choice
                    // is visible.
                    MenuItem activeNav = subMenu.findItem(activeOrg.id);
                    if (activeNav != null) {
                        activeNav.setCheckable(true);
                        activeNav.setChecked(true);
                    }
                }

            }

        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Up goes straight back when there is nothing to lose; otherwise a discard dialog is shown
        // first.
        if (id == android.R.id.home && ! showDiscardPrompt) {
            androidx.core.app.NavUtils.navigateUpFromSameTask(getActivity());
            return true;
        }
        else if (id == android.R.id.home) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder
                    .setMessage(getString(R.string.report_discard_title))
                    .setPositiveButton(R.string.text_discard, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            androidx.core.app.NavUtils.navigateUpFromSameTask(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            final AlertDialog alert = builder.create();
            // The Discard button can be colored only after the dialog is shown, so the error color
            // is applied in the show listener.
            alert.setOnShowListener( new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.ec_c_error).getDefaultColor());
                }
            });
            alert.show();

            return true;
        }
        else if (id == R.id.menu_change_org) {

        } else {
            // Any other id is matched against organization ids. setActiveOrg must come before
            // initializeReport, which rereads the active organization, and createMessage must come
            // before setupReportOptions, whose rows read the new draft. The item then still goes
            // on to super.
            List<ECOrganizationData> orgs = ECOrganizationHelper.getAppOrgs(getContext());
            for (ECOrganizationData org : orgs) {
                if (org.id == id) {
                    ECOrganizationHelper.setActiveOrg(getContext(), org);
                    mReportConfig = org.report;
                    this.initializeReport(null);
                    createMessage();
                    setupReportOptions(getActivity().getLayoutInflater());
                    break;
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }


    //------------------------------------------- PICKER TYPE ACCESSORS -----------------------------------------//

    public void selectMedia() {
        // Hides the keyboard before the parent's media prompt appears.
        hideKeyboard();
        showSelectMediaPrompt(true);
    }

    /**
     * Shows a picker for one level of an option tree. At root level it shows copies of item.list
     * with restricted entries filtered out; at a nested level it shows parentOption.list directly,
     * without copying or filtering. Each selection goes through forwardSelectPickerResult to
     * lambdaSelectPicker.
     */
    public void openSelectPicker(@NonNull ECReportItemData item, ECGenericData parentOption, boolean isRootLevel,
                                 @NonNull SelectPickerListener listener) {
        hideKeyboard();

        String pickerName = item.name;
        ECUserData userData = new ECUserData(getContext());

        ArrayList<ECGenericData> options = new ArrayList<>();
        // Raw List so it can point either at the filtered copies or at a parent's own list.
        List pickerOptions = options;

        // Options prefixed with "!" are only offered to users with a badge
        for (ECGenericData option : item.list) {
            ECGenericData optionCopy = option.copy();
            if (optionCopy.name.indexOf("!") == 0) {
                if (userData.badge != null && !userData.badge.isEmpty() && !userData.badge.equalsIgnoreCase("")) {
                    optionCopy.name = optionCopy.name.substring(1);
                    options.add(optionCopy);
                }
                continue;
            }
            options.add(optionCopy);
        }

        if (parentOption != null) {
            pickerName = parentOption.name;
            pickerOptions = parentOption.list;
        }

        // No option list means no dialog.
        if (pickerOptions == null) return;

        // Sorts by ECGenericData's natural order. At nested levels this sorts the parent's own
        // list in place.
        Collections.sort(pickerOptions);
        new ECGenericDataAdapter(getContext(), pickerOptions);

        String title = String.format(getString(R.string.report_select), pickerName);
        // With more than one organization, the organization name is added as a second title line.
        if (ECOrganizationHelper.getAppOrgs(getActivity()).size() > 1) {
            title = title + "\n" + activeOrg.name;
        }

        Dialog dialog = new ReportItemListDialog(getActivity(), title, pickerOptions, isRootLevel,
                result -> forwardSelectPickerResult(this, item, listener, result));
        dialog.show();

        // Sets the width to 95% of the visible display frame and keeps the dialog's own height;
        // for example, a 1080 px frame gives 1026 px. This is done after show().
        Rect displayFrame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        dialog.getWindow().setLayout((int) (displayFrame.width() * 0.95F), dialog.getWindow().getAttributes().height);
    }

    /**
     * Handles taps on media rows. The row's tag must be a MediaHolder, or the cast throws. Rows
     * without a holder or without media are ignored; otherwise a dialog offers a preview or
     * removal.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log2.tree.d("Clicked:" + position);

        ECReportMediaAdapter.MediaHolder holder = (ECReportMediaAdapter.MediaHolder) view.getTag();

        if (holder != null) {

            if (holder.hMedia != null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final String mediaOptions = getString(R.string.media_options);

                builder
                        .setTitle(mediaOptions)
                        .setPositiveButton(R.string.view_media, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ECUIUtils.previewMedia(getActivity(), holder.hMedia);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.clear_media, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                removeMedia(holder.hMedia);
                                dialog.dismiss();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();

            }

        }
    }


    @Override
    public void removeMedia(@NonNull ECMediaData candidate) {
        // After the parent removes the media, the strip and the discard flag are refreshed.
        super.removeMedia(candidate);
        updateMediaAdapter();
    }

    //--------------------------------------------------------------- EVENT HANDLERS ------------------------------------------------------------//

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ECAPIEventSendEvent event) {

        // Ignores send results while there is no listener or before this fragment has sent.
        if (mListener == null || sentReport == false) {
            Log2.tree.e("mListener in report was null or is a new report");
            return;
        } else {
            Log2.tree.d("Report did send");
        }

        ECError error = null;
        List<ECEventBaseData> sentEvents = null;

        if (event != null) {

            error = event.error;
            sentEvents = event.events;

            // The inherited sending dialog is dismissed here only when an error came back.
            if (sendingDialog != null && error != null)
                sendingDialog.dismiss();

        }

        // Either value may be null, for example when the event itself was null.
        mListener.onReportSent(sentEvents, error);

    }

    /**
     * Sticky, so the last posted location is delivered on registration and the map centers right
     * away.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ECLocationUpdateEvent event) {
        if (event != null && event.location != null) {
            mLocation = event.location;
            updateMap();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ECAdapterUpdateEvent event) {
        // Only re-evaluates completeness; the result is not stored, so showDiscardPrompt does not
        // change here.
        if (event != null) {
            this.isMessageComplete();
        }
    }


    /**
     * Refreshes the media strip after any change to the draft's media, recomputes the discard
     * flag, and hides the strip when there is no media. It needs the view to exist.
     */
    private void updateMediaAdapter() {
        ECReportMediaAdapter mediaAdapter = (ECReportMediaAdapter) mImageRV.getAdapter();
        if (mediaAdapter != null)
            mediaAdapter.notifyDataSetChanged();

        showDiscardPrompt = isMessageComplete();

        if (mMessageEvent.media != null && mMessageEvent.media.size() > 0) {
            mImageRV.setVisibility(View.VISIBLE);
        }
        else {
            mImageRV.setVisibility(View.INVISIBLE);
        }
    }

    public static void refreshMediaAdapter(ECReportFragment reportFragment) {
        // Static entry point used by the adapter observer to reach the private updateMediaAdapter.
        reportFragment.updateMediaAdapter();
    }

    public static void applyCameraButtonBitmap(ECReportFragment reportFragment, Bitmap bm) {
        // Static entry point that hands a decoded bitmap to the private lambdaCameraBitmap.
        reportFragment.lambdaCameraBitmap(bm);
    }

    /*Define OnFragmentInteractionListener to transfer events to hosting activity*/
    public interface OnFragmentInteractionListener {

        /**
         * Receives the sent events and the error, either of which may be null.
         */
        void onReportSent(List<ECEventBaseData> events, ECError error);

    }

    public static void onSelectMediaClick(com.dorrono.ecsdk.ui.fragments.ECReportFragment exRef, android.view.View p0) {
        // Forwards a camera-button click to the instance's media selection.
        exRef.lambdaSelectMedia(p0);
    }

    public static void onFinishClick(com.dorrono.ecsdk.ui.fragments.ECReportFragment exRef, android.view.View p0) {
        // Forwards a send-button click to finishMessage through lambdaFinish.
        exRef.lambdaFinish(p0);
    }

    public static void onReportOptionClick(com.dorrono.ecsdk.ui.fragments.ECReportFragment exRef, com.dorrono.ecsdk.api.model.organization.ECReportItemData f, android.widget.ImageView optionIcon, android.widget.TextView optionText, android.view.View view) {
        // Forwards a list-row click, with that row's icon and label, to lambdaReportOption.
        exRef.lambdaReportOption(f, optionIcon, optionText, view);
    }

    public static void forwardSelectPickerResult(com.dorrono.ecsdk.ui.fragments.ECReportFragment exRef, com.dorrono.ecsdk.api.model.organization.ECReportItemData fItem, com.dorrono.ecsdk.ui.fragments.ECReportFragment.SelectPickerListener pickerListener, com.dorrono.ecsdk.api.model.ECGenericData selectedResult) {
        // Forwards a picker choice to lambdaSelectPicker, which either descends a level or calls
        // the listener.
        exRef.lambdaSelectPicker(fItem, pickerListener, selectedResult);
    }

    public interface SelectPickerListener {

        /**
         * Called only with an option that has no children of its own.
         */
        void onSelectPickerSuccess(ECGenericData result);

    }

}

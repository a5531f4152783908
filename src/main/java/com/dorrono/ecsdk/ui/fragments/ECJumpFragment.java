/*
 * Shows a header with the active organization's name or a "powered by" label, its badge and its
 * background image, and lets the user switch organization or open a browser. onCreateView binds
 * the views, subscribes to the default EventBus and fills them through updateOrganizationUI. Each
 * ECOrganizationChangedEvent received on the main thread repaints them through the same method
 * until onDestroyView unsubscribes. The boolean resource jump_powered_at_bottom chooses between
 * two modes: when true the org row shows the org name and a tap opens the picker in changeOrgs,
 * when false it shows the label and a tap opens a browser.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.events.ECOrganizationChangedEvent;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.utility.ECUIUtils;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ECJumpFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings; onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected TextView appNameTV;
    protected TextView orgNameTV;

    /**
     * Badge, background and chevron views, bound in onCreateView; the chevron is visible only when
     * the app has more than one organization.
     */
    ImageView backgroundIV, badgeIV, orgSelectIV;
    protected LinearLayout orgSelectContainer;

    private String mParam1;
    private String mParam2;

    public ECJumpFragment() {
    }

    /**
     * Puts the arguments in a Bundle set with setArguments, so they are kept when the system
     * recreates the fragment.
     */
    public static ECJumpFragment newInstance(String param1, String param2) {
        ECJumpFragment fragment = new ECJumpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a list dialog of the app's organizations and makes the tapped one active; cancelable
     * decides whether the dialog can be dismissed without a choice.
     */
    public void changeOrgs(Boolean cancelable) {

        final List<ECOrganizationData> selectedOrgs = ECOrganizationHelper.getAppOrgs(getContext());
        ECOrganizationData activeOrg = ECOrganizationHelper.getActiveOrg(getContext());
        // With zero or one organization there is nothing to switch to, so no dialog is shown.
        if (selectedOrgs.size() <= 1) {
            return;
        }
        List<CharSequence> orgNames = new ArrayList<CharSequence>();

        // Names are added in the same order as selectedOrgs, so the dialog's index maps straight
        // back to an organization: tapping the third name gives which = 2 and selectedOrgs.get(2).
        for (ECOrganizationData org : selectedOrgs) {
            orgNames.add(org.name);
        }
        CharSequence[] items = orgNames.toArray(new CharSequence[orgNames.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog.Builder params = builder;
        // The title, cancel flag, items and click listener are set on the builder.
        params.setTitle(getString(R.string.title_activity_ecorganization_picker));
        params.setCancelable(cancelable);
        params.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Guards get against an index past the end of the list captured when the dialog
                // was built.
                if (selectedOrgs.size() > which) {

                    ECOrganizationData selectedOrg = selectedOrgs.get(which);
                    ECOrganizationHelper.setActiveOrg(getContext(), selectedOrg);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ecjump, container, false);
        appNameTV = (TextView) view.findViewById(R.id.jump_app_name_tv);
        orgNameTV = (TextView) view.findViewById(R.id.jump_selected_org_tv);
        backgroundIV = (ImageView) view.findViewById(R.id.jump_background_iv);
        badgeIV = (ImageView) view.findViewById(R.id.jump_badge_iv);
        orgSelectIV = (ImageView) view.findViewById(R.id.ic_org_select_chevron);
        orgSelectContainer = (LinearLayout) view.findViewById(R.id.jump_selected_org_container);

        // Registered here and unregistered in onDestroyView, so events arrive only while the views
        // that updateOrganizationUI writes to exist.
        EventBus.getDefault().register(this);

        // Fills the views once at creation; later changes arrive through onEvent.
        updateOrganizationUI();

        orgSelectContainer.setClickable(true);
        orgSelectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flag as in updateOrganizationUI: when the org name is shown, a tap opens a
                // picker that may be dismissed; otherwise a tap opens a browser, passing the
                // active org type, or null when no org is active.
                if (getResources().getBoolean(R.bool.jump_powered_at_bottom)) {
                    changeOrgs(true);
                } else {
                    ECOrganizationData activeOrg = ECOrganizationHelper.getActiveOrg(getActivity());
                    String orgType = !(activeOrg == null) ? activeOrg.orgType : null;
                    ECUIUtils.openBrowser(getContext(), "powered", orgType);
                }
            }
        });

        // Hides the chevron when there is no other organization to pick, matching the early return
        // in changeOrgs.
        orgSelectIV.setVisibility(ECOrganizationHelper.getAppOrgs(getActivity()).size() <= 1 ? View.GONE
                : View.VISIBLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * MAIN thread mode because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ECOrganizationChangedEvent event) {
        updateOrganizationUI();
    }

    /**
     * Repaints the header from the active organization; with no active org it hides the name and
     * shows the bundled badge and background.
     */
    public void updateOrganizationUI() {

        ECOrganizationData activeOrg = ECOrganizationHelper.getActiveOrg(getActivity());
        if (activeOrg != null) {

            // In powered-by mode the text is a fixed label at 14sp; on API 26 and above autosizing
            // is switched off first, because setTextSize has no effect while autosize is on.
            if (!getResources().getBoolean(R.bool.jump_powered_at_bottom)) {
                orgNameTV.setText(getString(R.string.powered_by));
                orgNameTV.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    orgNameTV.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                }
                orgNameTV.setTextSize(14);
            } else {
                // A null name hides the row rather than showing empty text; the content
                // description adds the picker title so screen readers announce what a tap does.
                if (activeOrg.name != null) {
                    orgNameTV.setText(activeOrg.name);
                    orgNameTV.setContentDescription(activeOrg.name + ". " + getString(R.string.title_activity_ecorganization_picker));
                    orgNameTV.setVisibility(View.VISIBLE);
                } else {
                    orgNameTV.setVisibility(View.GONE);
                }
            }
            // A remote badge is loaded when the URL is non-null and either check_download_prefix
            // is off or the lowercased URL contains the download_prefix string; with the check on,
            // a URL lacking that string falls back to the bundled jump_badge. fit with
            // centerInside scales the whole image into the view.
            if ((activeOrg.badgeImageUrl != null && !getResources().getBoolean(R.bool.check_download_prefix)) || ((activeOrg.badgeImageUrl != null && getResources().getBoolean(R.bool.check_download_prefix)) && activeOrg.badgeImageUrl.toLowerCase().contains(getString(R.string.download_prefix)))) {
                RequestCreator creator = Picasso.get().load(activeOrg.badgeImageUrl);
                creator.fit();
                creator.centerInside();
                creator.into(badgeIV);
            } else {
                badgeIV.setImageResource(R.drawable.jump_badge);
            }
            // Same URL rule as the badge; the background is center-cropped to fill the view, and
            // the fallback also goes through Picasso with the same fit and crop so both paths
            // scale alike.
            if ((activeOrg.backgroundImageUrl != null && !getResources().getBoolean(R.bool.check_download_prefix)) || ((activeOrg.backgroundImageUrl != null && getResources().getBoolean(R.bool.check_download_prefix)) && activeOrg.backgroundImageUrl.toLowerCase().contains(getString(R.string.download_prefix)))) {
                RequestCreator requestCreator = Picasso.get().load(activeOrg.backgroundImageUrl);
                requestCreator.fit();
                requestCreator.centerCrop(48);
                requestCreator.into(backgroundIV);
            } else {
                RequestCreator requestCreator = Picasso.get().load(R.drawable.jump_bg);
                requestCreator.fit();
                requestCreator.centerCrop(48);
                requestCreator.into(backgroundIV);
            }
        } else {
            orgNameTV.setVisibility(View.GONE);
            badgeIV.setImageResource(R.drawable.jump_badge);

            RequestCreator requestCreator = Picasso.get().load(R.drawable.jump_bg);
            requestCreator.fit();
            requestCreator.centerCrop(48);
            requestCreator.into(backgroundIV);
        }

        // Recomputed on every repaint so the chevron follows the current organization list on each
        // event.
        orgSelectIV.setVisibility(ECOrganizationHelper.getAppOrgs(getActivity()).size() > 1? View.VISIBLE
                : View.GONE);
    }

}

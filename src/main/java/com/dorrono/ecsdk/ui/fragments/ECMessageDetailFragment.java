/*
 * Shows the full detail of one event (alert, report, message, trigger or chat) and notifies the
 * hosting activity once the event is known. In onCreateView, the views are bound and the event is
 * taken from the arguments: either the event object itself, or an id and type that loadMessage
 * looks up in the local database. When the lookup fails it retries a few times. loadMessageView
 * then runs in a fixed order: configureForBase fills the shared rows and marks the event viewed,
 * configureMedia and configureGPS build the media strip and the static map, and a type-specific
 * method runs last so its choices override the base defaults. The host activity must implement
 * Callbacks, or onAttach throws.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ECSDKConfig;
import com.dorrono.ecsdk.api.model.event.ECAlertEventData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.api.model.event.ECReportEventData;
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECMessageDetailMapsActivity;
import com.dorrono.ecsdk.ui.adapters.ECDetailMediaAdapter;
import com.dorrono.ecsdk.ui.adapters.ECReportMediaAdapter;
import com.dorrono.ecsdk.ui.databinding.FragmentEcmessageDetailBinding;
import com.dorrono.ecsdk.ui.location.ECLocationHelper;
import com.dorrono.ecsdk.ui.utility.CirclePageIndicatorDecoration;
import com.dorrono.ecsdk.ui.utility.ECUIUtils;
import com.dorrono.ecsdk.utils.ECNotificationUtils;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import strings.StringUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import logging.Log2;

/**
 * A fragment representing a single item detail screen.
 */
public class ECMessageDetailFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Event being shown. A caller may set it before the view exists, or it is replaced from the
     * arguments or the database. The type-specific configure methods cast it to the subclass that
     * matches eventType.
     */
    public ECEventData eventData;
    /**
     * The fragment's current callback object, which is notified when message data is loaded.
     */
    private Callbacks mCallbacks = sDummyCallbacks;
    /**
     * Id requested through "item_message_id". Zero means none was requested, and loadMessage
     * retries only when this is non-zero.
     */
    public int messageIdToLoad = 0;
    /**
     * Counts extra database lookups made by loadMessage. It is never reset in this class, so the
     * limit of three applies across every loadMessage call on this instance.
     */
    private int messageReloadCount = 0;
    /**
     * Type passed with the id to the database lookup. It defaults to "alert" both here and when
     * the argument bundle has no "item_message_type".
     */
    public String messageTypeToLoad = "alert";


    /**
     * The view fields below are copied from the binding in onCreateView. They are meant to be used
     * only while the fragment's view exists.
     */
    LinearLayout mAccuracyContainer;
    TextView mAccuracyTextView;

    TextView mDateTextView;

    LinearLayout mExpiresContainer;
    TextView mExpiresTextView;

    LinearLayout mReportLocationContainer;
    TextView mReportLocationTextView;


    LinearLayout mReportTypeContainer;
    TextView mReportTypeTextView;

    LinearLayout mSenderContainer;
    TextView mSenderTextView;

    LinearLayout mOrganizationContainer;
    TextView mOrganizationTextView;

    ImageView mSenderIcon;


    LinearLayout mMessageTitleContainer;
    TextView mTitleTextView;

    LinearLayout mMessageContainer;
    TextView mMessageTextView;

    RecyclerView mImageRV;
    /**
     * Rebuilt on every configureMedia call from the current event's media list.
     */
    ECReportMediaAdapter mAdapter;
    /**
     * Lets the adapter act as a click channel: a range-changed notification whose payload is an
     * ECMediaData opens a preview of that item. It is unregistered in onDestroyView.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver;


    Location mLocation;


    /**
     * Set only inside onMapReady, so it stays null until the asynchronous map load finishes;
     * configureMap must run after that point.
     */
    com.google.android.gms.maps.GoogleMap mapView;
    FrameLayout mMapContainer;
    FrameLayout mMapOuterContainer;
    Marker currentLocationMarker;

    /**
     * Cleared in onDestroyView, so it is valid only between onCreateView and onDestroyView.
     */
    private FragmentEcmessageDetailBinding binding;

    /**
     * No-op receiver that is put back in onDetach, so a later messageDataLoaded call reaches no
     * activity.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {
        @Override
        public void messageDataLoaded(ECEventData eventData){}

    };

    /**
     * A callback interface that all activities containing this fragment must
     * implement. This mechanism allows activities to be notified when the
     * message data has been loaded.
     */
    public interface Callbacks {
        /**
         * Called when the event data has been loaded.
         */
        void messageDataLoaded(ECEventData eventData);
    }

    /**
     * A location counts as present only when gps is non-null and both lat and lon are non-zero. A
     * point with exactly zero latitude or longitude is therefore treated as having no map. In both
     * branches the accuracy row is shown; with no location, accuracyText is given null.
     */
    private void configureGPS() {
        if(eventData.gps != null && eventData.gps.lat != 0.0 && eventData.gps.lon != 0.0){
            mMapContainer.setVisibility(View.VISIBLE);
            mMapOuterContainer.setVisibility(View.VISIBLE);

            // The map fragment is placed into R.id.map_container through the activity's support
            // fragment manager, not this fragment's child manager. Each call replaces any map
            // placed earlier.
            SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // commit() is asynchronous, and the map itself arrives later through getMapAsync.
            // Nothing after this point can rely on mapView being set yet.
            fm.beginTransaction().replace(R.id.map_container, supportMapFragment).commit();
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mapView = googleMap;

                    // Making the map view non-clickable and turning off every gesture and control
                    // turns it into a static preview. Taps are left to the open-map button, which
                    // starts the full map activity.
                    supportMapFragment.getView().setClickable(false);
                    supportMapFragment.getView().setFocusable(false);

                    UiSettings settings = googleMap.getUiSettings();
                    settings.setCompassEnabled(false);
                    settings.setZoomControlsEnabled(false);
                    settings.setAllGesturesEnabled(false);

                    settings.setRotateGesturesEnabled(false);
                    settings.setTiltGesturesEnabled(false);
                    settings.setMyLocationButtonEnabled(false);
                    settings.setMapToolbarEnabled(false);

                    mapView.setMapType(GoogleMap.MAP_TYPE_HYBRID);

                    // shift the map when media is shown over it
                    if(eventData.media != null && !eventData.media.isEmpty()
                            && (!"trigger".equals(eventData.eventType) ||  eventData.media.size() > 1 )) {
                        // The padding is negative, so the bottom edge is pushed down by the media
                        // offset; with an offset of 40 px, bottom padding becomes -40. It is
                        // applied only when media exist and the event is not a trigger, or is a
                        // trigger with more than one media item.
                        int offsetY = -1 * getResources().getDimensionPixelSize(R.dimen.message_details_media_offset);
                        mapView.setPadding(0, 0, 0, offsetY);

                    }
                    // Placed inside the callback because configureMap uses mapView, which is only
                    // non-null from here on.
                    configureMap();
                }
            });

            mAccuracyContainer.setVisibility(View.VISIBLE);
            mAccuracyTextView.setText(ECLocationHelper.accuracyText(getContext(), eventData.gps));

        }
        else {
            mMapContainer.setVisibility(View.GONE);
            mMapOuterContainer.setVisibility(View.GONE);

            mAccuracyTextView.setText(ECLocationHelper.accuracyText(getContext(), null));
            mAccuracyContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Adds one marker whose hue depends on gps.accuracy, then moves the camera. The bands are:
     * above 0 up to 15 gives green, above 15 up to 65 gives red, and everything else gives violet,
     * including 0, negative values and values over 150. For example, an accuracy of 40 gives a red
     * pin.
     */
    private void configureMap() {

        double lat = eventData.gps.lat, lon=eventData.gps.lon;
        float accuracy = eventData.gps.accuracy;
        float zoom = 5.0f;
        // pin color by accuracy: 15 and 65
        float pinColor;
        if(accuracy <= 15.0f && accuracy > 0) {
            pinColor = BitmapDescriptorFactory.HUE_GREEN;
        } else if( accuracy <= 65.0f && accuracy > 15.0f  ) {
            pinColor = BitmapDescriptorFactory.HUE_RED;
        } else if( accuracy <= 150.0f && accuracy > 65.0f  ) {
            pinColor = BitmapDescriptorFactory.HUE_VIOLET;
        } else {
            pinColor = BitmapDescriptorFactory.HUE_VIOLET;
        }
        MarkerOptions marker = new MarkerOptions().position(new LatLng(lat, lon));
        marker.icon(BitmapDescriptorFactory.defaultMarker(pinColor));

        mapView.addMarker(marker);

        // The camera jumps to zoom 5 first, and the next line animates it to zoom 16. The user
        // sees a zoom-in onto the marker rather than an instant close view.
        mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
        mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16));

    }

    /**
     * Prefers the organizations reported as available and falls back to the full app list when
     * that list is empty. It returns the first organization whose id equals the event's
     * organizationId. It returns null when no event is set or nothing matches.
     */
    private ECOrganizationData findOrg() {
        List<ECOrganizationData> orgs = ECOrganizationHelper.getAvailableAppOrgs(getContext());
        if (orgs.size() == 0) {
            orgs =  ECOrganizationHelper.getAppOrgs(getContext());
        }
        if (eventData != null && orgs != null) {
            for (ECOrganizationData org:orgs) {
                if (eventData.organizationId == org.id) {
                    return org;
                }
            }
        }
        return null;
    }

    /**
     * When no organization matches, the raw organizationId is returned as text; for example, id 12
     * shows "12". So the organization row is hidden only when there is no event at all.
     */
    private String findOrganizationName() {
        if (eventData != null) {
            ECOrganizationData org = findOrg();
            if (org != null) {
                return org.name;
            } else {
                return "" + eventData.organizationId;
            }
        }
        return null;
    }
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ECMessageDetailFragment() {
    }

    /**
     * Throws IllegalStateException if the host does not implement Callbacks. If eventData was set
     * before attaching, the host is told about it at once.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Activities containing this fragment must implement its callbacks.
        if (context instanceof Callbacks) {
            mCallbacks = (Callbacks) context;
            if(eventData!=null){
                mCallbacks.messageDataLoaded(eventData);
            }
        } else {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager adds the returned root
        // view itself.
        binding = FragmentEcmessageDetailBinding.inflate(inflater,container, false);


        View rootView = binding.getRoot();

        mAccuracyContainer = binding.detailAccuracyContainer;
        mAccuracyTextView = binding.detailAccuracyText;
        mDateTextView = binding.detailDateText;
        mExpiresContainer = binding.detailExpiresContainer;
        mExpiresTextView = binding.detailExpiresText;
        mReportLocationContainer = binding.detailReportLocationContainer;
        mReportLocationTextView = binding.detailReportLocationText;
        mReportTypeContainer = binding.detailReportTypeContainer;
        mReportTypeTextView = binding.detailReportTypeText;
        mSenderContainer = binding.detailSenderContainer;
        mSenderTextView = binding.detailSenderText;
        mOrganizationContainer = binding.detailOrganizationContainer;
        mOrganizationTextView = binding.detailOrganizationText;
        mSenderIcon = binding.detailSenderIcon;

        mMessageContainer = binding.messageMessageContainer;
        mMessageTextView = binding.detailMessageText;

        mMessageTitleContainer = binding.messageTitleContainer;
        mTitleTextView = binding.detailTitleText;

        mImageRV = binding.detailImageContainer;

        mMapContainer = binding.mapContainer;

        mMapOuterContainer = binding.mapOuterContainer;

        // Method references route the open-map and expires-icon taps to their public handlers,
        // which can also be called directly.
        binding.openMapButton.setOnClickListener(this::handleMapTap);
        binding.detailExpiresIcon.setOnClickListener(this::handleExpiresIconClick);

        // Notifies the host about an event set before the view was created. loadMessageView
        // notifies again after the arguments are applied.
        if(isAdded()){
            if(mCallbacks!=null){
                if(eventData!=null){
                    mCallbacks.messageDataLoaded(eventData);
                }
            }
        }
        // The arguments bundle must be present, because containsKey is called on it without a null
        // check. A full event under "item_message" takes precedence over an id. With neither key
        // present, whatever eventData already holds is rendered, and nothing is rendered if it is
        // null.
        Bundle bundle = getArguments();
        if(bundle.containsKey("item_message")){
            eventData = getArguments().getParcelable("item_message");
            // The event's own id is used as the notification id to dismiss.
            clearNotificationIfExists();
            loadMessageView();
        } else if(bundle.containsKey("item_message_id") ) {
            loadMessageFor(bundle);
        } else {
            loadMessageView();
        }
        return rootView;
    }

    private void handleMapTap(View v){
        mapTapAction();
    }


    private void handleExpiresIconClick(View view){
        onExpiresIconClick();
    }

    /**
     * Events from today show only the time, for example "3:05:09 PM". Older events get a
     * month/day/two-digit-year prefix in front of that time. A null timestamp leaves the date text
     * unchanged.
     */
    private void updateDate() {
        if(eventData != null) {
            if(eventData.timestamp!=null) {
                if( DateUtils.isToday(eventData.timestamp.getTime() ) ) {
                    mDateTextView.setText(DateFormat.format("h:mm:ss a", eventData.timestamp));
                } else {
                    mDateTextView.setText(DateFormat.format("M/d/yy, h:mm:ss a", eventData.timestamp));
                }
            }
        }
    }

    public void mapTapAction() {
        Intent detailIntent = new Intent(getActivity(), ECMessageDetailMapsActivity.class);
        // The whole event is passed under the same "item_message" key this fragment reads, so the
        // map activity receives the event object itself.
        detailIntent.putExtra("item_message", eventData);
        startActivity(detailIntent);
    }

    public void clearNotificationIfExists() {
        if(this.eventData !=null) {
            ECNotificationUtils.clearNotification(getActivity(), eventData.id);
        }
    }

    
    /**
     * Requires eventData to be an ECAlertEventData, since the cast runs unconditionally.
     * loadMessageView also sends unknown event types here. The organization and expires rows are
     * hidden only when a title exists. The final icon and tint (ec_icon) replace those set by
     * configureForBase.
     */
    public void configureForAlert() {
        ECAlertEventData eventData = (ECAlertEventData)this.eventData;
        if (eventData != null && eventData.title != null) {
            mOrganizationContainer.setVisibility(View.GONE);
            // show title if it exists
            if (eventData.title != null && !eventData.title.isEmpty()) {
                mMessageTitleContainer.setVisibility(View.VISIBLE);
                mTitleTextView.setText(eventData.title);
            }
            mExpiresContainer.setVisibility(View.GONE);

        } else {
            mMessageTitleContainer.setVisibility(View.GONE);
        }

        mSenderIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_organization));
        mSenderIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_icon)));
    }


    /**
     * Fills the rows every event type shares, then sets default visibilities that the
     * type-specific methods may change afterwards.
     */
    public void configureForBase(){
        if(eventData==null){
            Log2.logger.error("EventData is null");
            return;
        }
        // The first display of a stored event marks it viewed with the current time and saves it.
        // Later displays find viewedTimestamp set and skip the write.
        if(eventData.viewedTimestamp == null && eventData.timestamp != null) {
            eventData.viewedTimestamp = new Date();
            ECDBLoader.getInstance(getContext()).saveMessage(eventData);
        }

        // The body is shown when there is text or media; with media but no text, it shows an empty
        // string.
        if(eventData.message != null || (eventData.media != null && eventData.media.size() > 0)) {
            mMessageTextView.setVisibility(View.VISIBLE);

            String message = eventData.message != null ? eventData.message : "";

            // Outgoing events get a separator line and a success note added below the text. For
            // example, "Help" becomes "Help", a blank line, "-----------", then the note. The
            // organization's own eventDetailSuccessMessage replaces the default note only when it
            // is non-empty.
            if (!eventData.incoming) {

                if (!eventData.incoming) {
                    message += "\n\n-----------\n";
                    String successMessage = getString(R.string.event_success_detail_message);
                    ECOrganizationData org = findOrg();
                    if (org != null) {
                        String detailMessage = org.eventDetailSuccessMessage;
                        if (detailMessage != null && !detailMessage.isEmpty()) {
                            successMessage = org.eventDetailSuccessMessage;
                        }
                    }
                    message += successMessage;
                }
            }
            mMessageTextView.setText(message);


        } else {
            mMessageTextView.setVisibility(View.GONE);
        }


        // The icon chosen here depends on whether the type is "alert", but the same icon is set
        // again unconditionally a few lines below.
        if(eventData.authorName!=null){
            mSenderTextView.setText(eventData.authorName);

            if ("alert".equals(eventData.eventType)) {
                mSenderIcon.setImageResource(R.drawable.ic_detail_organization);
            } else {
                mSenderIcon.setImageResource(R.drawable.ic_detail_sender);
            }

            mSenderIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_icon)));
        }
        else{
            mSenderTextView.setText(getString(R.string.author_unknown));
        }

        //date
        updateDate();

        //location
        if (eventData.locations != null && !eventData.locations.isEmpty()) {
            // Only the first location's name is shown, even when the list holds more than one.
            mReportLocationTextView.setText(eventData.locations.get(0).name);
            mReportLocationContainer.setVisibility(View.VISIBLE);
        } else {
            mReportLocationContainer.setVisibility(View.GONE);
        }

        //org
        String orgName = findOrganizationName();
        if (orgName != null) {
            mOrganizationTextView.setText(orgName);

            mOrganizationContainer.setVisibility(View.VISIBLE);
        } else {
            mOrganizationContainer.setVisibility(View.GONE);
        }

        // Resets the icon to the sender drawable with the ec_c_icon tint. configureForAlert later
        // swaps in its own icon and tint for alerts.
        mSenderIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_sender));
        mSenderIcon.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon)));

        // The expires, report-type and title rows start hidden here. configureForReport,
        // configureForMessage and configureForTrigger may show them again, because they run after
        // this method.
        mExpiresContainer.setVisibility(View.GONE);
        mReportTypeContainer.setVisibility(View.GONE);

        mMessageTitleContainer.setVisibility(View.GONE);


        // loadMessageView calls these two again right after this method returns, so both run twice
        // per render.
        configureMedia();
        configureGPS();

    }

    public void configureForChat() {

    }


    /**
     * An id of 0 marks an event that has not been sent yet. Its title starts with the "not sent"
     * text, followed by retryCount in debug builds and then a space; for example, two retries give
     * "<not sent> 2 ". The incoming-message label is appended when escanner is set. The title row
     * is hidden if the result is empty.
     */
    public void configureForMessage() {
        ECMessageEventData md = (ECMessageEventData)eventData;
        if(md != null) {
            String title = null;
            if(md.id==0)  {
                String notSent = getString(R.string.event_not_sent);
                String appendStr = "";
                if(ECSDKConfig.getIsDebug()) { appendStr = " "+ eventData.retryCount; }
                notSent  = new StringBuilder().append(notSent).append(appendStr).append(" ").toString();

                title =  notSent;
            }

            title = ((title ==null) ? "" : title) + (md.escanner? getString(R.string.event_incoming_message): "");
            if (title != null && !title.isEmpty()) {
                mMessageTitleContainer.setVisibility(View.VISIBLE);
                mTitleTextView.setText(title);
            } else {
                mMessageTitleContainer.setVisibility(View.GONE);
            }
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }
        // Anonymous messages replace the sender text set by configureForBase.
        if(md.anonymous){
            mSenderTextView.setText(getString(com.dorrono.ecsdk.R.string.event_author_anonymous));
        }
    }


    /**
     * Uses the same "not sent" prefix as configureForMessage, then adds either the incoming-report
     * or the my-report title, so the title row is always visible here. The report-type row appears
     * only for a non-empty typeName.
     */
    public void configureForReport() {

        ECReportEventData md = (ECReportEventData)eventData;

        if(md != null) {
            String title = null;
            if(md.id==0) {
                String notSent = getString(R.string.event_not_sent);


                String appendStr = "";
                if(ECSDKConfig.getIsDebug()) { appendStr = " "+ eventData.retryCount; }
                notSent  = new StringBuilder().append(notSent).append(appendStr).append(" ").toString();

                title = notSent;
            }
            title = ((title ==null) ? "" : title) + getString(md.escanner? R.string.event_incoming_report:R.string.event_my_report_title);
            mMessageTitleContainer.setVisibility(View.VISIBLE);
            mTitleTextView.setText(title);

            //type
            if (md.typeName != null && !md.typeName.isEmpty()) {
                mReportTypeContainer.setVisibility(View.VISIBLE);
                mReportTypeTextView.setText(md.typeName);
            } else {
                mReportTypeContainer.setVisibility(View.GONE);
            }
        } else {
            mMessageTitleContainer.setVisibility(View.GONE);
        }
        // Outgoing reports with no author are shown as sent by the user.
        if(eventData.authorName == null && !eventData.escanner) {
            mSenderTextView.setText(getString(com.dorrono.ecsdk.R.string.event_author_myself));
        }
        // Checked last, so an anonymous report shows as anonymous even after the "myself" text
        // above was set.
        if(md.anonymous){
            mSenderTextView.setText(getString(com.dorrono.ecsdk.R.string.event_author_anonymous));
        }

    }
    
    /**
     * Uses typeName as the title when present; otherwise the name comes from the trigger's typeId
     * through ECUIUtils.getTriggerName.
     */
    public void configureForTrigger() {
        ECTriggerEventData md = (ECTriggerEventData)eventData;
        String title = md.typeName;
        if (title == null) {
            title = ECUIUtils.getTriggerName(getContext(), md.typeId);
        }
        mMessageTitleContainer.setVisibility(View.VISIBLE);
        mTitleTextView.setText(title);

    }


    /**
     * Builds a horizontal strip over the event's media with a new adapter each time. Previews open
     * through the adapter's change notifications, which the observer watches. With no media, the
     * strip is hidden.
     */
    public void configureMedia() {
        //configure media
        if(eventData.media != null && !eventData.media.isEmpty()) {
            mAdapter = new ECReportMediaAdapter(getActivity(), R.layout.adapter_ecreport_media, eventData.media, 160, 160, false);
            mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    if (payload instanceof ECMediaData) {
                        ECUIUtils.previewMedia(getActivity(), (ECMediaData) payload);
                    }
                }
            };
            mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
            mImageRV.setAdapter(mAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            mImageRV.setLayoutManager(layoutManager);
            mImageRV.setVisibility(View.VISIBLE);

            // show the page indicator only when there is also a map
            for (int i = mImageRV.getItemDecorationCount() - 1; i >= 0; i--) {
                if (mImageRV.getItemDecorationAt(i) instanceof CirclePageIndicatorDecoration) {
                    mImageRV.removeItemDecorationAt(i);
                }
            }
            // The page indicator is added only for more than one media item and only when the
            // event has non-zero coordinates, which is also when the map is shown.
            if(eventData.media.size() > 1) {
                boolean haveLatLng = false;
                if(eventData.gps != null)
                    if(eventData.gps.lat != 0.0 && eventData.gps.lon != 0.0 )
                        haveLatLng = true;
                if(haveLatLng) {
                    CirclePageIndicatorDecoration decoration = new CirclePageIndicatorDecoration();
                    mImageRV.addItemDecoration(decoration);
                }
            }
        } else { //hide the imagery if we don't have it
            mImageRV.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the id and the type (defaulting to "alert"), dismisses the notification named by
     * "notification_id" if one was passed, then starts the database lookup.
     */
    public void loadMessageFor(Bundle bundle) {
        if(bundle.containsKey("item_message_id")) {
            messageIdToLoad = bundle.getInt("item_message_id");
            messageTypeToLoad = bundle.getString("item_message_type", "alert");

            if (bundle.containsKey("notification_id")) {
                ECNotificationUtils.clearNotification(getActivity(), bundle.getInt("notification_id"));
            }

            loadMessage(messageIdToLoad, messageTypeToLoad);
        }
    }

    /**
     * Looks the event up by id and type in the local database on the calling thread. When found,
     * it dismisses that event's notification, notifies the host if attached, and renders the
     * event. When not found, it retries right away, with no wait, using the stored messageIdToLoad
     * and messageTypeToLoad. For example, a missing id 7 is read four times (the first try plus
     * three retries) before the failure is logged.
     */
    public void loadMessage(int messageId, String typeId) {

        ECEventBaseData missingMessage = ECDBLoader.getInstance(getContext()).loadMessage(messageId, typeId);
        if(missingMessage!=null) {

            this.eventData = (ECEventData)missingMessage;
            Log2.logger.debug("Loaded:"+eventData.id);
            clearNotificationIfExists();
            if(isAdded()){
                if(mCallbacks != null) { mCallbacks.messageDataLoaded(this.eventData); }
            }
            loadMessageView();
        } else if (messageIdToLoad != 0 && messageReloadCount < 3){
            Log2.logger.debug("Loading:"+messageIdToLoad);
            messageReloadCount++;
            loadMessage(messageIdToLoad, messageTypeToLoad );
        } else {
            Log2.logger.debug("Problem loading:"+messageIdToLoad+" number of Attempts: "+messageTypeToLoad);
        }

    }







    /**
     * Returns without changes when no event is set. eventType must be non-null, because switching
     * on a null String throws NullPointerException. Unknown types are handled as alerts.
     */
    public void loadMessageView() {
        if (eventData == null) {
            return;
        }
        
        if(isAdded()){
            if(mCallbacks != null && eventData != null) {
                mCallbacks.messageDataLoaded(eventData);
            }
        }

        // Base setup runs first so the type-specific step can override it. For example, the base
        // hides the title row and configureForReport shows it again.
        configureForBase();
        configureMedia();
        configureGPS();

        switch (eventData.eventType) {
            case "report":
                configureForReport();
                break;
            case "alert":
                configureForAlert();
                break;

            case "message":
                configureForMessage();
                break;
            case "trigger":
                configureForTrigger();
                break;
            case "chat":
                configureForChat();
                break;
            default:
                configureForAlert();
        }

    }

    @Override
    public void onDestroyView() {
        // The binding is dropped so the old view hierarchy is not kept alive. Only the observer on
        // the most recent adapter is unregistered.
        binding = null;
        if(mAdapter!=null) {
            if(mAdapterDataObserver!=null) {
                mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the active callbacks interface to the dummy implementation.
        mCallbacks = sDummyCallbacks;
        // Unregisters from EventBus when detached from the host.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Short toast explaining the expires row, shown when its icon is tapped.
     */
    public void onExpiresIconClick() {
        Toast.makeText(getContext(), getString(R.string.event_expires_toast), Toast.LENGTH_SHORT).show();
    }


    /**
     * Expects each row view's tag to be an ECDetailMediaAdapter.MediaHolder. A missing tag or
     * missing media item is ignored; otherwise that item opens in the media preview.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log2.logger.debug(StringUtils.concatInt(position, "Clicked:"));
        ECDetailMediaAdapter.MediaHolder mh = (ECDetailMediaAdapter.MediaHolder) view.getTag();
        if(mh!=null) {
            if(mh.hMedia!=null) {
                ECUIUtils.previewMedia(getActivity(), mh.hMedia);
            }
        }

    }
}

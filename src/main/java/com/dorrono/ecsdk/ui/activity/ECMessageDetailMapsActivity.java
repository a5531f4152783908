/*
 * Shows one event's GPS position on a Google map. onCreate reads the event parcel from the intent
 * extras under "item_message" and asks the map fragment for its map. onMapReady does the rest, but
 * only when the event has GPS data: it enables the my-location layer or requests location
 * permission, wires the map-type tabs, colors the accuracy label and the marker by the fix's
 * accuracy, and adds a marker whose snippet comes from createEventBody and getAddressString. mMap
 * is shared with the tab handlers and the permission callback, and those check it for null because
 * they can run before the map is ready.
 */
package com.dorrono.ecsdk.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECGPSData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.databinding.ActivityEcmessageDetailMapsBinding;
import com.dorrono.ecsdk.ui.location.ECLocationHelper;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ECMessageDetailMapsActivity extends ECBaseActivity implements OnMapReadyCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions.requestPermissions; onPermissionsGranted only acts on
     * results that carry this value.
     */
    private int FINE_LOCATION_CODE = 123;

    private GoogleMap mMap;
    private Location mLocation;
    /**
     * Set once in onCreate from the intent; when it is null or has no gps, onMapReady only stores
     * the map and returns.
     */
    private ECEventBaseData mEventData;
    private Marker currentLocationMarker;

    TextView mMapAccuracyTV;
    TabLayout mapTabLayout;
    private ActivityEcmessageDetailMapsBinding binding;

    /**
     * Builds the marker snippet: a coordinate line when gps is present, followed by the address
     * line. Example: lat 12.5 and lon -3.25 give "LAT:12.5000 LON:-3.2500", a newline, then the
     * address. With no gps the whole result is empty, since getAddressString also returns "".
     * Requires mEventData to be non-null.
     */
    public String createEventBody() {

        String body = "";

        if (mEventData.gps != null) {
            body += "LAT:" + String.format("%.4f", mEventData.gps.lat) + " LON:" + String.format("%.4f", mEventData.gps.lon) + "\n";
        }

        body += getAddressString();

        return body;
    }

    /**
     * Joins house number, street, city, state and postal code from the Address. Each null part
     * becomes an empty string but its separators remain, so an address with every field null
     * yields "  , , ". Returns "" when there is no gps or no locationDetails.
     */
    public String getAddressString() {
        String addressString = "";
        if (mEventData.gps != null && mEventData.gps.locationDetails != null) {
            String houseNumber = "", street = "", city = "", state = "", zip = "";
            Address address = mEventData.gps.locationDetails;

            if (address.getSubThoroughfare() != null)
                houseNumber = address.getSubThoroughfare();
            if (address.getThoroughfare() != null)
                street = address.getThoroughfare();
            if (address.getLocality() != null)
                city += address.getLocality();
            if (address.getAdminArea() != null)
                state = address.getAdminArea();
            if (address.getPostalCode() != null)
                zip = address.getPostalCode();

            return houseNumber + " " + street + " " + city + ", " + state + ", " + zip;
        }

        return addressString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view binding is inflated first so that the mapAccuracyTv and mapTabLayout references
        // taken below are valid; the toolbar is still looked up by id.
        binding = ActivityEcmessageDetailMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Relies on getSupportActionBar returning the toolbar installed just above; the up press
        // is handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        mMapAccuracyTV = binding.mapAccuracyTv;
        mapTabLayout = binding.mapTabLayout;


        Intent currentIntent = getIntent();

        Bundle extras = currentIntent.getExtras();
        // Without this extra mEventData stays null, and onMapReady leaves a bare map with no
        // marker, tabs or accuracy label.
        if (extras != null) {
            if (extras.containsKey("item_message")) {
                // load the event from the intent.
                mEventData = extras.getParcelable("item_message");
            }
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered asynchronously to onMapReady; the layout must contain a
        // SupportMapFragment with id map, or the lookup returns null.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ecdetail_map, menu);
        return true;
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap map) {

        // Stored before the early return so that setMapNormal, setMapSatellite, setMapHybrid and
        // onPermissionsGranted can still reach the map.
        mMap = map;

        if (mEventData == null || mEventData.gps == null) {
            return;
        }

        LatLng sydney = new LatLng(mEventData.gps.lat, mEventData.gps.lon);

        // Check Location Permissions
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // When both permissions are already held, my-location is enabled at once and the
        // "location_accepted" flag is persisted. Otherwise the request is made with the rationale
        // string, and onPermissionsGranted does the same work later.
        if (EasyPermissions.hasPermissions(this, perms)) {
            mMap.setMyLocationEnabled(true);
            ECPreferenceManager.putBoolean(this, "location_accepted", true);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permissions_location_description),
                    FINE_LOCATION_CODE, perms);
        }

        final UiSettings settings = mMap.getUiSettings();
        settings.setCompassEnabled(true);
        settings.setZoomControlsEnabled(true);
        settings.setAllGesturesEnabled(true);
        settings.setRotateGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setMyLocationButtonEnabled(true);

        // Hybrid is the starting type, which matches tab 2 being selected below.
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // Tab 2 is selected before the listener is attached, so this selection does not reach the
        // listener. Positions map to 0 normal, 1 satellite, 2 hybrid; any other position is
        // ignored.
        mapTabLayout.getTabAt(2).select();
        mapTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        setMapNormal();
                        break;
                    case 1:
                        setMapSatellite();
                        break;
                    case 2:
                        setMapHybrid();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        ColorStateList csl = getResources().getColorStateList(R.color.ec_c_gps_accuracy, null);
        float hue = 0;
        // Accuracy chooses both the marker hue and the label background. (0,15] gives hue 120
        // (green), (15,65] gives hue 0 (red), and (65,150] and above 150 give hue 270 (violet).
        // Zero, negative or NaN values fall to the final else, which is also violet. Each branch
        // asks ec_c_gps_accuracy for a different state and uses the given fallback when the list
        // has no entry for it. Example: 40 gives hue 0 and the focused-state color, or red.
        float accuracyDistance = mEventData.gps.accuracy;

        if (accuracyDistance <= 15 && accuracyDistance > 0) {
            hue = 120f;
            mMapAccuracyTV.setBackgroundColor(csl.getColorForState(new int[]{android.R.attr.state_pressed}, Color.GREEN));
        } else if (accuracyDistance <= 65 && accuracyDistance > 15) {
            hue = 0f;
            mMapAccuracyTV.setBackgroundColor(csl.getColorForState(new int[]{android.R.attr.state_focused}, Color.RED));
        } else if (accuracyDistance <= 150 && accuracyDistance > 65) {
            hue = 270f;
            mMapAccuracyTV.setBackgroundColor(csl.getColorForState(new int[]{android.R.attr.state_checked}, getColor(R.color.violet)));
        } else if (accuracyDistance > 150) {
            hue = 270f;
            mMapAccuracyTV.setBackgroundColor(csl.getColorForState(new int[]{android.R.attr.state_active}, getColor(R.color.violet)));
        } else {
            hue = 270f;
            mMapAccuracyTV.setBackgroundColor(csl.getColorForState(new int[]{android.R.attr.state_selected}, getColor(R.color.violet)));
        }


        // defaultMarker tints the standard pin with the hue chosen above, in degrees from 0 to
        // 360.
        BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(hue);
        MarkerOptions markerOptions = new MarkerOptions().position(sydney);
        markerOptions.icon(icon);
        String snippetText = createEventBody();
        markerOptions.snippet(snippetText);
        // The timestamp is formatted as MM/dd/yy and appended to the author name after " on: " to
        // form the marker title.
        String dateString = DateFormat.format("MM/dd/yy", mEventData.timestamp).toString();

        markerOptions.title(mEventData.authorName + " on: " + dateString);
        mMap.addMarker(markerOptions);

        mMapAccuracyTV.setText(ECLocationHelper.accuracyText(this, mEventData.gps));
        mMapAccuracyTV.setTextColor(ECLocationHelper.accuracyTextColor(this, mEventData.gps));
        // The camera jumps to zoom 5 at the event and then animates to zoom 16, which gives a
        // visible zoom-in onto the marker.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 5f));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 16f));

        final int titleColor = ContextCompat.getColorStateList(this, R.color.ec_c_text_on_background).getDefaultColor();
        final int snippetColor = ContextCompat.getColorStateList(this, R.color.ec_c_text_on_background_60).getDefaultColor();

        // Returning null from getInfoWindow keeps the default window frame, which is filled by
        // getInfoContents: a bold title over a snippet, in the default colors of the two theme
        // color lists read above. The snippet TextView shows createEventBody's newline as a second
        // line.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                LinearLayout info = new LinearLayout(getApplicationContext());
                info.setOrientation(LinearLayout.VERTICAL);

                TextView title = new TextView(getApplicationContext());
                title.setTextColor(titleColor);
                title.setGravity(Gravity.START);
                title.setTypeface(null, Typeface.BOLD);
                title.setText(marker.getTitle());

                TextView snippet = new TextView(getApplicationContext());
                snippet.setTextColor(snippetColor);
                snippet.setText(marker.getSnippet());

                info.addView(title);
                info.addView(snippet);

                return info;
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Ignores other request codes. The null check keeps this safe if the result arrives while
        // no map has been stored.
        if (requestCode == FINE_LOCATION_CODE) {
            ECPreferenceManager.putBoolean(this, "location_accepted", true);
            if(mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    /**
     * Called from the tab listener; each of these setters ignores calls made before the map is
     * ready.
     */
    public void setMapNormal() {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    public void setMapSatellite() {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    public void setMapHybrid() {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    }

}

/*
 * Shows the device's position on a map and lets the user send an "ok" or "help" check-in by email,
 * SMS or another app. onCreate adds a map fragment and registers on the event bus; location events
 * store mLocation and call updateMap, which also runs once the map is ready, to move the marker,
 * show coordinates and build mShareUrl. checkInOk or checkInHelp sets the subject, snapshots the
 * map to check-in.png and then opens the share context menu. The chosen item builds an intent from
 * the subject, URL, geocoded address and image. Picking a share target sets mSharedSky, so the
 * next onResume shows the emergency dialog once.
 */
package com.dorrono.ecsdk.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.dorrono.ecsdk.api.model.event.ECGPSData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.events.ECLocationUpdateEvent;
import com.dorrono.ecsdk.ui.utility.ECUIUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentTransaction;

public class ECCheckInActivity extends ECBaseActivity {

    /**
     * Set only by checkInOk or checkInHelp before the snapshot; the share builders put it in
     * subject and body, so it reads "null" there if neither ran.
     */
    String mSubject;
    GoogleMap mapView;
    Location mLocation;
    ECGPSData mGpsData;
    Marker currentLocationMarker;
    /**
     * Makes the camera jump to the location only on the first update after the map is ready; later
     * updates move just the marker and leave the user's pan and zoom alone.
     */
    Boolean didZoom = false;
    ShareActionProvider mShareActionProvider;

    /**
     * Raised by the share-target listener and consumed by onResume, so the emergency dialog
     * appears once after returning from the share app.
     */
    boolean mSharedSky = false;
    /**
     * Stays empty until the first location reaches updateMap, so shares made earlier carry no map
     * link.
     */
    String mShareUrl = "";
    /**
     * True from onCreate and onResume until onDestroy; the snapshot callback checks it before
     * opening the context menu.
     */
    boolean mIsAvailable = false;

    ProgressDialog mProgressDlg;

    private void setUpMapIfNeeded() {
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpMapIfNeeded();
        mIsAvailable = true;

        // Runs when the user comes back from the share target picked in the context menu.
        if (mSharedSky) {
            ECUIUtils.showGenericDialog(String.format(getString(R.string.sw_emergency_message), "911"), ECCheckInActivity.this);
            mSharedSky = false;
        }
    }

    public void updateMap(){

        // onMapReady may call this before any location event has arrived; nothing is drawn until
        // then, and the sticky event handler calls this again.
        if (this.mLocation == null)
            return;

        final Location location = this.mLocation;
        // A new record is made on every update; generateLocationString later attaches the geocoded
        // address to it.
        mGpsData = new ECGPSData(location);

        if (!didZoom && mapView != null) {
            LatLng latLng = new LatLng(this.mLocation.getLatitude(), this.mLocation.getLongitude());
            // Zoom level 17 shows a few streets around the position.
            mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            didZoom = true;
        }

        TextView locationText = (TextView)findViewById(R.id.checkIn_location);
        // FORMAT_DEGREES gives decimal degrees; this on-screen text shows longitude before
        // latitude, while generateLocationString puts latitude first.
        String lon = "Lon: " + Location.convert(location.getLongitude(), Location.FORMAT_DEGREES);
        String lat = "Lat:  " + Location.convert(location.getLatitude(), Location.FORMAT_DEGREES);
        String loc = lon + "\n" + lat;
        locationText.setText(loc);

        // The marker is created once, with the blank_spacer image as its icon; after that only its
        // position changes.
        if (currentLocationMarker == null && mapView != null) {
            currentLocationMarker = mapView.addMarker(new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.blank_spacer)));
        }

        if (this.currentLocationMarker != null) {
            currentLocationMarker.setPosition(new LatLng(this.mLocation.getLatitude(), this.mLocation.getLongitude()));
            // Besides building the address text, this reverse geocodes, stores the address in
            // mGpsData and sets the marker's title and snippet.
            String placeDetails = generateLocationString(location);


        }
        // The coordinates are joined with a comma as raw doubles, so latitude 40.5 and longitude
        // -73.25 give the query "40.5,-73.25".
        this.mShareUrl = "https://www.google.com/maps/search/?api=1&query=" + this.mLocation.getLatitude()+ "," + this.mLocation.getLongitude();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eccheck_in);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Registering the container is what later lets showSkywriterOptionsDlg open the share menu
        // on it.
        registerForContextMenu(findViewById(R.id.checkIn_container));
        mIsAvailable = true;




        // A new map fragment replaces whatever is in map_container each time the activity is
        // created.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.map_container, mapFragment, null);
        ft.commit();
        
        // Register the event bus
        EventBus.getDefault().register(this);

        // mapView stays null until this callback; updateMap and saveMapAsImage skip all map work
        // until then.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mapView = googleMap;
                UiSettings uiSettings = mapView.getUiSettings();
                uiSettings.setCompassEnabled(false);
                uiSettings.setZoomControlsEnabled(true);
                uiSettings.setAllGesturesEnabled(true);
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setTiltGesturesEnabled(false);
                uiSettings.setMyLocationButtonEnabled(true);
                // Draws any location that arrived before the map was ready.
                updateMap();
            }
        });
    }


    /**
     * Because the subscription is sticky, the last posted location is delivered as soon as
     * onCreate registers. MAIN mode lets the handler touch views directly.
     */
    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
     public void onEvent(ECLocationUpdateEvent event) {
        // A null event or null location is ignored, and the last known position is kept.
        if (event != null && event.location != null) {
            this.mLocation = event.location;
            updateMap();
        }
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // Every view registered for a context menu gets this same share menu.
        inflater.inflate(R.menu.eccheck_in, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Each branch reads the item's action provider; if it has none, no intent is set, but the
        // click still counts as handled.
        if (item.getItemId() == R.id.action_share_email) {
            mShareActionProvider = (ShareActionProvider) item.getActionProvider();
            if (mShareActionProvider != null) {
                // The listener is attached before the intent, so choosing a target sets
                // mSharedSky.
                setShareAction();
                Intent intent = createEmailShareIntent(this.mShareUrl);
                mShareActionProvider.setShareIntent(intent);
            }
            return true;
        } else if (item.getItemId() == R.id.action_share_sms) {
            mShareActionProvider = (ShareActionProvider) item.getActionProvider();
            if (mShareActionProvider != null) {
                setShareAction();
                Intent intent = createSMSShareIntent(this.mShareUrl);
                mShareActionProvider.setShareIntent(intent);
            }
            return true;
        } else if (item.getItemId() == R.id.action_share_other) {
            mShareActionProvider = (ShareActionProvider) item.getActionProvider();
            if (mShareActionProvider != null) {
                setShareAction();
                Intent intent = createOtherShareIntent(this.mShareUrl);
                mShareActionProvider.setShareIntent(intent);
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * The body is the subject, the map link, a blank line and the address text. Recipients are
     * left empty for the user to fill in.
     */
    public Intent createEmailShareIntent(String mShareUrl) {
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_SEND, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
        String subject =getString(R.string.title_activity_ecsky_writer) + ": " + this.mSubject;
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String fullMessage = this.mSubject + "\n" + mShareUrl + "\n\n" + generateLocationString(this.mLocation);
        intent.putExtra(Intent.EXTRA_TEXT, fullMessage);
        String image = ECUIUtils.getImagePath(ECCheckInActivity.this) + "/check-in.png";
        // The existence check decides whether an image is attached; a snapshot left from an
        // earlier check-in also passes it.
        if (image != null && new File(image).exists()) {
            File file = new File(image);

            // The authority is the package name plus ".ecsdk.provider" and must match a
            // FileProvider declared for that authority; getUriForFile throws if the file is
            // outside its configured paths.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".ecsdk.provider", file));
            // The read grant lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The email MIME type is set only when an image is attached.
            intent.setType("message/rfc822");
        }

        return intent;
    }

    /**
     * Puts subject, link and address on one line separated by spaces, typed image/png when the
     * snapshot exists and text/plain otherwise.
     */
    public Intent createOtherShareIntent(String mShareUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String subject =getString(R.string.title_activity_ecsky_writer) + ": " + this.mSubject;
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, this.mSubject + " " + mShareUrl + " " + generateLocationString(this.mLocation));

        String image = ECUIUtils.getImagePath(ECCheckInActivity.this) + "/check-in.png";
        if (image != null && new File(image).exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + image));
            File file = new File(image);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".ecsdk.provider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/png");
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }

    /**
     * SMS has no subject field, so the subject starts the text under the "sms_body" extra,
     * followed by the link and the address.
     */
    public Intent createSMSShareIntent(String mShareUrl) {
        Uri uri = Uri.parse("sms:");
        Intent intent = new Intent(Intent.ACTION_SEND, uri);
        String subject =getString(R.string.title_activity_ecsky_writer) + ": " + this.mSubject;
        String body = subject;

        StringBuilder shareMessageBuilder = new StringBuilder(body).append(" ").append(mShareUrl);

        String locationText = generateLocationString(this.mLocation);
        shareMessageBuilder.append(" ").append(locationText);
        String shareMessage = shareMessageBuilder.toString();
        intent.putExtra("sms_body", shareMessage);

        String image = ECUIUtils.getImagePath(ECCheckInActivity.this) + "/check-in.png";
        if (image != null && new File(image).exists()) {
            File file = new File(image);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".ecsdk.provider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/png");
        } else {
            intent.setType("text/plain");
        }

        return intent;
    }


    /**
     * Returns "" when location is null, the geocoder finds nothing, or it throws IOException.
     * Otherwise returns a latitude line, a longitude line, then street and city. For example "12",
     * "Main St", "Springfield", "IL", "US", "62701" give "12 Main St Springfield, IL, US, 62701".
     */
    private String generateLocationString(Location location) {
        String cityInfo = "";
        if (location != null) {

            Geocoder gcd = new Geocoder(ECCheckInActivity.this);
            try {
                // getFromLocation blocks until the lookup finishes and asks for at most one
                // result.
                List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null) {
                    if (addresses.size() > 0) {
                        Address a = addresses.get(0);

                        if (mGpsData != null) {
                            mGpsData.locationDetails = a;
                        }

                        String line1 = "";
                        if (a.getSubThoroughfare() != null) {
                            line1 += a.getSubThoroughfare();
                        }
                        if (a.getThoroughfare() != null) {
                            // With no house number, line1 starts with a space, e.g. " Main St".
                            line1 += " " + a.getThoroughfare();
                        }
                        String line2 = "";
                        if (a.getLocality() != null) {
                            line2 = a.getLocality();
                        } else if (a.getSubLocality() != null) {
                            line2 = a.getSubLocality();
                        }
                        if (a.getAdminArea() != null) {
                            line2 += ", " + a.getAdminArea();
                        }
                        if (a.getCountryCode() != null) {
                            line2 += ", " + a.getCountryCode();
                        }

                        if (a.getPostalCode() != null) {
                            line2 += ", " + a.getPostalCode();
                        }

                        String lon = getString(R.string.text_lon) + ": " + Location.convert(location.getLongitude(), Location.FORMAT_DEGREES);
                        String lat = getString(R.string.text_lat) + ": " + " " + Location.convert(location.getLatitude(), Location.FORMAT_DEGREES);
                        String loc = lat + "\n" + lon;
                        cityInfo = loc;
                        cityInfo += "\n" + line1 + " " + line2;
                        if (this.currentLocationMarker != null) {
                            // The title gets the longitude text and the snippet the latitude text.
                            currentLocationMarker.setTitle(lon);
                            currentLocationMarker.setSnippet(lat);
                        }

                    }
                }
            } catch (IOException e) {
                // Geocoder throws IOException when its service or the network fails; the result
                // then stays "".
                e.printStackTrace();
            }
        }
        return cityInfo;
    }

    private void showSkywriterNoLocationError() {
        ECUIUtils.showGenericDialog(getResources().getString(R.string.sw_no_location), ECCheckInActivity.this);
    }

    // Opens the share options context menu registered on the check-in container
    private void showSkywriterOptionsDlg() {
        this.openContextMenu(findViewById(R.id.checkIn_container));
    }

    /**
     * Static entry point the snapshot callback uses to open the share menu.
     */
    public static void showSkywriterOptionsFor(ECCheckInActivity ctx)
    {
        ctx.showSkywriterOptionsDlg();
    }

    public void checkInOk(View v)   {
        this.mSubject = getString(R.string.sw_ok_message);
        // The share menu only appears after the snapshot callback has run.
        saveMapAsImage();
    }
    public void checkInHelp(View v) {
        this.mSubject = getString(R.string.sw_help_message);
        saveMapAsImage();
    }


    /**
     * Does nothing until the caller has stored an action provider.
     */
    private void setShareAction() {
        if (this.mShareActionProvider != null) {
            this.mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                @Override
                public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                    mSharedSky = true;
                    return false;
                }
            });
        }
    }


    /**
     * Clean up loading dialogue instance and reference
     */
    public void clearLoadingDialog()
    {
        if (this.mProgressDlg != null && this.mProgressDlg.isShowing()) {
            this.mProgressDlg.dismiss();
            this.mProgressDlg = null;
        }
    }

    /**
     * With no map yet nothing happens, so the share menu does not open.
     */
    public void saveMapAsImage() {
        if (mapView != null) {
            final ECCheckInActivity ctx = this;

            // We need to create a callback for the snapshot
            GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {

                         Bitmap bitmap;

                         @Override
                         public void onSnapshotReady(Bitmap snapshot) {
                             bitmap = snapshot;
                             try {
                                 // The file name matches the check-in.png that the share builders
                                 // look for under the same image path.
                                 ECUIUtils.saveImage(ctx, "check-in.png", bitmap);
                             } catch (Exception e) {
                                 // A save failure still reaches finally, so the menu opens and the
                                 // builders attach an image only if the file exists.
                                 e.printStackTrace();
                             }
                             finally {
                                 // Keeps the menu from opening on an activity already destroyed
                                 // while the snapshot was pending.
                                 if (mIsAvailable){
                                     showSkywriterOptionsFor(ECCheckInActivity.this);
                                 }
                             }
                         }
                     };

    // The snapshot completes asynchronously; the callback above receives it later.
    mapView.snapshot(callback);
    }
    }



    @Override
    public void onDestroy() {
        // Cleared before teardown so a snapshot finishing late does not open the share menu.
        this.mIsAvailable = false;
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

        clearLoadingDialog();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the action bar shows no option items, only the Up button.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up goes to the parent activity declared for this one, within the same task.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

package com.cytadex.app.editing.entity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexExecutors;
import com.cytadex.commons.request.Request2;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.map.MarkerZoomStyle;
import com.passportparking.mobile.transit.jta.R;

import java.net.HttpURLConnection;
import java.util.EnumSet;

/**
 * Base of the screens that edit one entity: shows the entity's name (from the intent's
 * "extra_entity_info"), sends the request that the screen makes for a save or a removal, and
 * closes once the server took it.
 */
public abstract class AbstractEditEntityActivity extends CytadexActivity {

    public EditableEntityInfo entityInfo;

    public EditText nameView;

    public ImageView markerView;

    public MarkerZoomStyle markerZoomStyle;

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.edit_entity_activity);
        entityInfo = getIntent().getParcelableExtra("extra_entity_info");
        if (entityInfo == null) {
            throw new IllegalStateException("edit entity can not initiated without an entity info");
        }
        nameView = viewById(R.id.edit_entity_name);
        nameView.setText(entityInfo.getName());
        markerView = viewById(R.id.edit_entity_marker);
        ViewGroup extraContainer = viewById(R.id.edit_entity_extra);
        View extraView = createExtraView(getLayoutInflater(), extraContainer);
        if (extraView != null) {
            extraContainer.addView(extraView);
        }
        viewById(R.id.edit_entity_save).setOnClickListener(v -> {
            if (!isAddMode() && !hasChanges()) {
                finish();
                return;
            }
            sendUpdate(isAddMode() ? EntityUpdateType.ADD : EntityUpdateType.EDIT, getEditedInfo());
        });
        View removeButton = viewById(R.id.edit_entity_remove);
        removeButton.setVisibility(getUpdateTypes().contains(EntityUpdateType.REMOVE) && !isAddMode() ? View.VISIBLE : View.GONE);
        removeButton.setOnClickListener(v -> sendUpdate(EntityUpdateType.REMOVE, entityInfo));
        updateActionBarTitle();
    }

    /** The entity info with the name as the user left it. */
    @NonNull
    public final EditableEntityInfo getEditedInfo() {
        EditableEntityInfo edited = new EditableEntityInfo(entityInfo);
        edited.setName(nameView.getText().toString());
        return edited;
    }

    /** A new entity has no server id yet. */
    public final boolean isAddMode() {
        return entityInfo.getServerId() == null;
    }

    /** Whether the user changed what the intent gave; a save without changes only closes the screen. */
    public boolean hasChanges() {
        return !entityInfo.equals(getEditedInfo());
    }

    /** The title is the entity's name. */
    public void updateActionBarTitle() {
        getSupportActionBar().setTitle(entityInfo.getName());
    }

    /** A view of the screen's own fields, shown under the name; none by default. */
    @Nullable
    public View createExtraView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /**
     * Shows the entity's marker in the given style. The screen shows the marker as a plain image
     * (no map), so there is nothing to animate.
     */
    public final void setMarkerZoomStyle(@NonNull MarkerZoomStyle style, boolean animate) {
        markerZoomStyle = style;
        if (style.image instanceof ResourceImage) {
            markerView.setImageResource(((ResourceImage) style.image).resId);
        }
    }

    /**
     * Sends the screen's request for the update off the main thread; closes the screen when the
     * server took it, else tells why.
     */
    public final void sendUpdate(@NonNull EntityUpdateType updateType, @NonNull EditableEntityInfo info) {
        Request2<?, ?> request = createRequest(updateType, info);
        showProgress();
        CytadexExecutors.IO.execute(() -> {
            Exception failure = null;
            try {
                request.run();
            } catch (Exception e) {
                failure = e;
            }
            boolean done = failure == null;
            runOnUiThread(() -> {
                hideProgress();
                if (done) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    CharSequence message = request.responseCode == HttpURLConnection.HTTP_NOT_FOUND
                            ? getDoesNotExistMessage() : getString(R.string.general_error_description);
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    public final Context getContext() {
        return this;
    }

    /** The last location that the device knows, or null when there is none or no permission. */
    @Nullable
    public final Location getCurrentLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    public abstract Request2<?, ?> createRequest(@NonNull EntityUpdateType updateType, @NonNull EditableEntityInfo entityInfo);

    public abstract CharSequence getDoesNotExistMessage();

    public abstract EnumSet<EntityUpdateType> getUpdateTypes();
}

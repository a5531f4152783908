/*
 * Hosts the add, edit and remove screen for a transit stop pathway, with a spinner for choosing
 * the pathway type. In onReady the pathway is read from the intent before the views are built,
 * because the spinner's first selection comes from the pathway's own type. Each change in the
 * spinner restyles the map marker for the chosen type. The selected type is also sent with add and
 * edit requests, and hasChanges compares it with the pathway's original type.
 */
package com.cytadex.app.editing.entity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.cytadex.app.editing.transit.EditorTransitStopPathway;
import com.cytadex.commons.request.Request2;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.transit.TransitStopPathway;
import com.passportparking.mobile.transit.jta.R;

import java.util.EnumSet;

import adapters.SpinnerItemAdapter;
import entityrequests.AddPathwayRequest;
import entityrequests.EditPathwayRequest;
import entityrequests.RemovePathwayRequest;

/**
 * Activity which implements editing an existing stop pathway / adding a new one.
 */
public class EditPathwayEntityActivity extends AbstractEditEntityActivity {

    /**
     * Pathway read from the intent in onReady; its type is the baseline for hasChanges and sets
     * the spinner's first selection.
     */
    public EditorTransitStopPathway stopPathway;

    /**
     * Assigned in setupTypePicker, so getSelectedType and updateMarkerStyle can only run after
     * that call.
     */
    public Spinner typePicker;

    /**
     * Called by the spinner listener on every selection, so the marker always matches the chosen
     * type.
     */
    public static void onTypeSelectionChanged(EditPathwayEntityActivity activity) {
        activity.updateMarkerStyle();
    }

    /**
     * Setup the view of this activity.
     */
    private void setupViews() {
        setupTypePicker();
    }

    private void readPathwayFromIntent() {
        stopPathway = getIntent().getParcelableExtra("extra_transit_stop_pathway");
        // A missing extra stops the activity at once, since the type picker and hasChanges both
        // need the pathway.
        if (stopPathway == null) {
            throw new IllegalStateException("edit stop pathway can not initiated without a transit stop pathway");
        }
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);

        // This must run before setupViews, because setupTypePicker reads stopPathway.getType() to
        // pick the first spinner item.
        readPathwayFromIntent();

        setupViews();
    }

    @Override
    public Request2<?, ?> createRequest(@NonNull EntityUpdateType updateType, @NonNull EditableEntityInfo entityInfo) {
        // ADD and EDIT send the entity info together with the selected type code. REMOVE needs
        // only the server id. Any other value falls through to null.
        switch (updateType) {
            case ADD:
                return new AddPathwayRequest(getContext(), entityInfo, getSelectedType());
            case EDIT:
                return new EditPathwayRequest(getContext(), entityInfo, getSelectedType());
            case REMOVE:
                return new RemovePathwayRequest(getContext(), entityInfo.getServerId());
        }

        return null;
    }

    @Override
    public View createExtraView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.edit_stop_pathway_extra_view_layout, parent, false);
    }

    @Override
    public CharSequence getDoesNotExistMessage() {
        return getString(R.string.edit_stop_pathway_does_not_exist_message);
    }

    @Override
    public EnumSet<EntityUpdateType> getUpdateTypes() {
        return EnumSet.of(EntityUpdateType.EDIT, EntityUpdateType.ADD, EntityUpdateType.REMOVE);
    }

    @Override
    public void updateActionBarTitle() {
        super.updateActionBarTitle();

        // In add mode this replaces the title set by the base class.
        if (isAddMode()) {
            getSupportActionBar().setTitle(R.string.add_stop_pathway_activity_title);
        }
    }

    public final int getSelectedType() {
        // The spinner items are the Integer type codes from TransitStopPathway.getTypes(), so the
        // selected item unboxes straight to an int.
        return (int) typePicker.getSelectedItem();
    }

    public final void setupTypePicker() {
        typePicker = viewById(R.id.type_picker);

        EditPathwayEntityActivity.TypePickerAdapter typePickerAdapter = new EditPathwayEntityActivity.TypePickerAdapter(this);
        typePicker.setAdapter(typePickerAdapter);
        // The spinner starts at the index of the pathway's current type, so hasChanges begins
        // false until the user picks another type.
        typePicker.setSelection(typePickerAdapter.items.indexOf(stopPathway.getType()));
        typePicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EditPathwayEntityActivity.onTypeSelectionChanged(EditPathwayEntityActivity.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final void updateMarkerStyle() {
        int selectedType = getSelectedType();
        // A null style leaves the current marker style as it is.
        MarkerZoomStyle style = com.cytadex.map.MapMarkerStyles.forPathwayType(selectedType, false, true);
        if (style != null) {
            setMarkerZoomStyle(style, true);
        }
    }

    @Override
    public boolean hasChanges() {
        // Reports a change when the base fields differ or when the chosen type code differs from
        // the pathway's original type.
        if (super.hasChanges()) {
            return true;
        } else if (getSelectedType() != stopPathway.getType()) {
            return true;
        }
        return false;
    }

    /**
     * Lists every type code from TransitStopPathway.getTypes(), and each row shows that type's
     * icon and name.
     */
    public static class TypePickerAdapter extends SpinnerItemAdapter<Integer, ListItemView, Void> {

        public TypePickerAdapter(@NonNull Context context) {
            super(context, R.layout.spinner_list_item, R.layout.spinner_list_item_dropdown, TransitStopPathway.getTypes());
        }

        @Override
        public void bindView(ListItemView view, Integer type, int position, ViewGroup parent) {
            view.setIcon(TransitStopPathway.getTypeIcon(type));
            view.setText(TransitStopPathway.getTypeName(type));
        }
    }
}

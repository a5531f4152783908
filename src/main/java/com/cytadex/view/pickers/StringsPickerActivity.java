/*
 * Generic single-choice screen that lists parcelable options passed in its launch intent and
 * returns the tapped option as the activity result. Callers build the launch intent with
 * createIntent and read the result back with getPickedItem, and both go through the private extra
 * keys. onReady sets the layout, copies the extras into fields, then sets up the action bar, the
 * header and the list in that order. A title or header resource of 0 means that element is not
 * customised or shown.
 */
package com.cytadex.view.pickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.passportparking.mobile.transit.jta.R;

import com.cytadex.CytadexActivity;

import util.Preconditions;

import java.util.ArrayList;

public final class StringsPickerActivity extends CytadexActivity
{
    /**
     * Result extra key; within this class only finishWithResult writes it and only getPickedItem
     * reads it.
     */
    private static final String INTENT_EXTRA_ITEM_PICKED = "itemPicked";
    private static final String INTENT_EXTRA_OPTIONS = "options";
    private static final String INTENT_EXTRA_ACTION_BAR_TITLE = "actionBarTitle";
    private static final String INTENT_EXTRA_HEADER_TITLE = "headerTitle";

    public ArrayList<? extends Parcelable> options;
    public int actionBarTitle;
    public int headerTitle;

    private void readIntentExtras()
    {
        Intent intent = getIntent();
        // Null if the launching intent did not carry the options extra.
        options = intent.getParcelableArrayListExtra(INTENT_EXTRA_OPTIONS);
        // A missing title or header defaults to 0, which setupActionBar and setupHeader treat as
        // absent.
        actionBarTitle = intent.getIntExtra(INTENT_EXTRA_ACTION_BAR_TITLE, 0);
        headerTitle = intent.getIntExtra(INTENT_EXTRA_HEADER_TITLE, 0);
    }

    public static Intent createIntent(@NonNull Context context, @NonNull ArrayList<? extends Parcelable> options, int actionBarTitle, int headerTitle)
    {
        Intent intent = new Intent(context, StringsPickerActivity.class);
        intent.putExtra(INTENT_EXTRA_ACTION_BAR_TITLE, actionBarTitle);
        intent.putExtra(INTENT_EXTRA_HEADER_TITLE, headerTitle);
        intent.putParcelableArrayListExtra(INTENT_EXTRA_OPTIONS, options);

        return intent;
    }

    public static <I extends Parcelable> I getPickedItem(@NonNull Intent intent)
    {
        Preconditions.checkNotNull(intent, "data");
        return intent.getParcelableExtra(INTENT_EXTRA_ITEM_PICKED);
    }

    private void setupActionBar()
    {
        // With 0, the activity keeps its default title.
        if (actionBarTitle != 0)
        {
            setTitle(actionBarTitle);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A close icon replaces the usual up arrow.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_24_control_normal);
        }
    }

    private void setupViews()
    {
        setupActionBar();
        setupHeader();
        setupList();
    }

    @Override
    public void onReady(Bundle savedInstanceState)
    {
        super.onReady(savedInstanceState);
        setContentView(R.layout.strings_picker_activity);

        // The extras must be read before setupViews, because every setup step reads the fields
        // filled in here.
        readIntentExtras();
        setupViews();
    }

    public final void setupHeader()
    {
        boolean visible = headerTitle != 0;
        TextView header = viewById(R.id.header);
        // GONE also removes the header's space from the layout, not just its text.
        header.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible)
        {
            header.setText(headerTitle);
        }
    }

    public final void setupList()
    {
        ListView list = viewById(R.id.list);
        // With this constructor, ArrayAdapter needs the row layout to be a TextView and fills it
        // with each option's toString().
        list.setAdapter(new ArrayAdapter<>(this, R.layout.strings_picker_row_layout, options));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The adapter's backing list is the options list, so this is the same Parcelable
                // object the caller passed in.
                Parcelable option = (Parcelable) parent.getItemAtPosition(position);
                finishWithResult(option);
            }
        });
    }

    public final void finishWithResult(@NonNull Parcelable item)
    {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_ITEM_PICKED, item);
        // This is the only place in this class that sets a result, so callers should check for
        // RESULT_OK before calling getPickedItem.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

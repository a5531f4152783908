/*
 * Extends the SDK's profile screen so it shows an up arrow. On every menu selection it first saves
 * the inherited profile fragment's values, and only the next action also calls the inherited
 * updateClientInfo, before the superclass handles the item.
 */
package com.cytadex.dorrono;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import dorrono.DorronoViewIds;

import com.dorrono.ecsdk.ui.activity.ECProfileActivity;

/**
 * Dorrono specific {@link ECProfileActivity} of the Dorrono sdk
 */
public class DorronoProfileActivity extends ECProfileActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Saving runs for every item, including home, so edits are stored before the superclass
        // acts on the selection.
        profileFragment.saveProfileValues();
        if (itemId == DorronoViewIds.action_profile_next) {
            updateClientInfo();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lets the user switch from the metro in the stored configuration to another one, confirmed
 * through a ChangeMetroFragment dialog. If the launching intent carries a metro_area_extra, the
 * list is cleared and the dialog opens for that metro at once. Otherwise the list opens with the
 * current metro selected, its country expanded and the row scrolled into view.
 */
package com.cytadex.app.metro.selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import configuration.Configuration;
import core.ConfigurationProvider;
import core.CurrentMetroProvider;

import com.cytadex.app.metro.ChangeMetroFragment;
import com.cytadex.metro.selection.MetroArea;
import com.cytadex.network.model.ServerId;

import java.util.Collections;

public class ChangeMetroActivity extends MetroListActivity {
    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, ChangeMetroActivity.class);
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        MetroArea preSelectedMetroArea = getIntent().getParcelableExtra("metro_area_extra");
        if (preSelectedMetroArea != null) {
            // Empties the content root so only the dialog is seen when a metro was passed in.
            ViewGroup rootView = findViewOf(android.R.id.content);
            rootView.removeAllViews();
            onMetroSelected(preSelectedMetroArea);
        } else {
            selectCurrentMetro();
        }
    }

    @Override
    public void onMetroSelected(@NonNull MetroArea selectedMetroArea) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // If a dialog is already shown under this tag, for example after a second quick tap, no
        // duplicate is added.
        if (fragmentManager.findFragmentByTag("change_metro_fragment") != null) {
            return;
        }

        Configuration rawConfiguration = ConfigurationProvider.get(this).getConfiguration();
        MetroArea currentMetroArea = new MetroArea(rawConfiguration.getMetroId(), rawConfiguration.getMetroName(), Collections.emptyList());
        ChangeMetroFragment.newInstance(currentMetroArea, selectedMetroArea, false)
                           .show(fragmentManager, "change_metro_fragment");
    }

    public final void selectCurrentMetro() {
        ServerId currentMetroId = CurrentMetroProvider.get(this).getMetroId();
        // Expanding fires the group expand listener, which checks the selected row, and
        // scrollToSelection reads that checked row, so these calls must follow the selection in
        // this order.
        selectMetroById(currentMetroId);

        expandSelectedCountry();
        scrollToSelection();
    }
}

package com.cytadex.app.metro.selection;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.cytadex.metro.selection.MetroArea;

import java.util.Set;

/**
 * Metro picker that returns the chosen metro to the caller as an activity result instead of
 * changing the current metro.
 */
public class SelectMetroActivity extends MetroListActivity {
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, SelectMetroActivity.class);
    }

    @NonNull
    @Override
    public Set<String> getKeys() {
        Set<String> keys = super.getKeys();
        // The key set is replaced so this screen waits only on the supported metros list.
        keys.clear();
        keys.add("SUPPORTED_METROS");
        return keys;
    }

    @Override
    public void onMetroSelected(@NonNull MetroArea selectedMetroArea) {
        Intent intent = new Intent();
        // Read back with getSelectedMetro under the same "selected_metro" key.
        intent.putExtra("selected_metro", selectedMetroArea);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Null when there is no result intent or it lacks the extra, for example if the screen was
     * closed without a choice.
     */
    public static MetroArea getSelectedMetro(Intent data) {
        return data == null ? null : data.getParcelableExtra("selected_metro");
    }
}

package com.cytadex.app.home.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;
import com.cytadex.app.useraccount.manager.UserAccountManager;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

import java.util.Set;

/**
 * The favourite place editor, in the form its opener (the onboarding's favorites page) uses: it
 * shows the place handed to it with a name field, and Done keeps the place among the user's
 * favourite places under that name and answers RESULT_OK.
 */
public class FavoriteLocationEditorActivity extends CytadexActivity {

    public static final String EXTRA_LOCATION = "location";

    public LocationDescriptor location;

    public EditText nameView;

    public Button doneButton;

    @NonNull
    public static Intent createStartIntent(@NonNull Context context, LocationDescriptor location) {
        return new Intent(context, FavoriteLocationEditorActivity.class).putExtra(EXTRA_LOCATION, location);
    }

    @Override
    public Set<String> getAppDataPartDependencies() {
        Set<String> parts = super.getAppDataPartDependencies();
        parts.add("USER_ACCOUNT");
        return parts;
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.favorite_location_editor_activity);
        initializeDefaultActionBar();
        location = getIntent().getParcelableExtra(EXTRA_LOCATION);
        nameView = viewById(R.id.name);
        TextView addressView = viewById(R.id.address);
        if (location != null) {
            addressView.setText(location.getAddress());
            if (savedInstanceState == null) {
                nameView.setText(location.getName());
            }
        }
        doneButton = viewById(R.id.done_button);
        doneButton.setOnClickListener(v -> onDone());
        // The keyboard's done action is Done while the button is enabled (kind 1 of the
        // compiler-merged app/home/clicks/EditorActionListener).
        nameView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && doneButton.isEnabled()) {
                onDone();
            }
            return false;
        });
    }

    public void onDone() {
        if (location != null) {
            UserAccountManager account = getAppDataPart("USER_ACCOUNT");
            account.getFavoritesManager().addLocation(location, FavoriteSource.MANUAL, nameView.getText().toString());
            setResult(RESULT_OK);
        }
        finish();
    }
}

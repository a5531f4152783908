package com.cytadex.app.intro.onboarding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.mapping.FenteTixPreferencesFragment;
import app.mapping.OnboardingFavoritesFragment;
import app.mapping.TransitTypesPreferencesFragment;
import app.mapping.TripPlannerFragment;

import com.cytadex.CytadexActivity;
import com.passportparking.mobile.transit.jta.R;

/**
 * The user onboarding: hosts its pages, the favorites page, then the trip planner's transit types
 * and micro-mobility types pages (whose skip ends the onboarding); a page calls back when the user
 * leaves it, and the next one is shown.
 */
public class UserOnboardingActivity extends CytadexActivity implements TripPlannerFragment.SaveListener {

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.user_onboarding_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new OnboardingFavoritesFragment()).commitNow();
        }
    }

    /** The favorites page was skipped. */
    public void dismissFavorites() {
        showNextPage();
    }

    /** The favorites page added a favourite place. */
    public void onFavoriteLocationAdded() {
        showNextPage();
    }

    /** A preference page was saved. */
    @Override
    public void onSave() {
        showNextPage();
    }

    /** Shows the page after the one shown, or ends the onboarding after the last. */
    public void showNextPage() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment next = page instanceof OnboardingFavoritesFragment ? new TransitTypesPreferencesFragment()
                : page instanceof TransitTypesPreferencesFragment ? new FenteTixPreferencesFragment() : null;
        if (next == null) {
            finishOnboarding();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, next).commitNow();
        }
    }

    public void finishOnboarding() {
        finish();
    }
}

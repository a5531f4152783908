package com.cytadex.app.intro.onboarding;

import android.os.Bundle;

import app.mapping.OnboardingFavoritesFragment;
import app.mapping.TripPlannerFragment;

import com.cytadex.CytadexActivity;
import com.passportparking.mobile.transit.jta.R;

/**
 * The user onboarding (written: the first commit names it but does not hold it): hosts its pages,
 * of which the build holds the favorites page; its pages call back when the user leaves one.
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
        finishOnboarding();
    }

    /** The favorites page added a favourite place. */
    public void onFavoriteLocationAdded() {
        finishOnboarding();
    }

    /** A preference page was saved. */
    @Override
    public void onSave() {
        finishOnboarding();
    }

    public void finishOnboarding() {
        finish();
    }
}

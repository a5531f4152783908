package app.mapping;

import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher2;
import app.listeners.DispatchingCallback;
import app.CallbackDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.CytadexFragment;
import com.cytadex.app.intro.onboarding.UserOnboardingActivity;
import com.passportparking.mobile.transit.jta.R;

import activityresult.ActivityLauncher;
import contracts.StartActivityContract;

/**
 * Onboarding step that offers to add a favorites home widget or to skip.
 */
public class OnboardingFavoritesFragment extends CytadexFragment<UserOnboardingActivity> {

    @NonNull
    public final ActivityLauncher<Intent> homeWidgetLauncher;

    @NonNull
    public final ActivityLauncher<Intent> skipLauncher;

    public OnboardingFavoritesFragment() {
        super(UserOnboardingActivity.class);
        // Launchers are registered in the constructor because activity-result registration has to
        // happen before the fragment is created. The codes 21 and 22 tell the callbacks apart.
        homeWidgetLauncher = registerForActivityResult(new StartActivityContract(), new DispatchingCallback(this, 21));
        skipLauncher = registerForActivityResult(new StartActivityContract(), new CallbackDispatcher(this, 22));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.onboarding_favorites_fragment, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The codes 24 and 16 choose which action runs in this fragment when the button is
        // clicked.
        findView(R.id.favorite_widget_home).setOnClickListener(new ActionClickListener(this, 24));
        findView(R.id.skip_button).setOnClickListener(new ClickDispatcher2(this, 16));
    }

}

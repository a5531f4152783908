/*
 * Shows one reward passed in as a Parcelable intent extra, with a radio button for each reward
 * option and a redeem button. The redeem button is enabled only while an option is checked.
 * onReady reads the reward, binds its title, subtitle and terms link, builds the options and sets
 * the button state, in that order. A redeem click logs the choice, shows progress and sends a
 * redeem request. A success opens either the full-screen result or purchase registration, and
 * progress is hidden once the request finishes either way.
 */
package com.cytadex.app.wondo.tickets.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.ridesharing.registration.RideSharingRegistrationActivity;
import com.cytadex.app.ridesharing.registration.RideSharingRegistrationType;
import com.cytadex.app.wondo.tickets.fullscreen.WondoFullScreenActivity;
import com.cytadex.app.wondo.tickets.model.WondoReward;
import com.cytadex.app.wondo.tickets.model.WondoRewardDisplayInfo;
import com.cytadex.commons.request.RequestCallback;
import com.cytadex.commons.request.RequestCallbackAdapter;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

import redeem.RewardRedeemRequest;
import redeem.RewardRedeemResponse;

import app.util.TextUtilities;
import util.Preconditions;

import app.analytics3.AnalyticsEvent;

public class WondoRewardDetailsActivity extends CytadexAppActivity {

    /**
     * Set from the intent in onReady; it stays null if there is no intent, and bindRewardInfo,
     * setupOptions and redeem dereference it.
     */
    public WondoReward reward;

    public RadioGroup optionsGroup;

    /**
     * onRequestFinished hides the progress shown by redeem, for both successful and failed
     * requests.
     */
    @NonNull
    public final RequestCallback<RewardRedeemRequest, RewardRedeemResponse> redeemListener = new RequestCallbackAdapter<RewardRedeemRequest, RewardRedeemResponse>() {
        @Override
        public void onSuccess(RewardRedeemRequest request, RewardRedeemResponse response) {
            handleRedeemResponse(response);
        }

        @Override
        public boolean onFailure(RewardRedeemRequest request, Exception exception) {
           return false;
        }

        @Override
        public void onRequestFinished(RewardRedeemRequest request, boolean successful) {
            hideProgress();
        }
    };

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull WondoReward reward) {
        Intent intent = new Intent(context, WondoRewardDetailsActivity.class);
        // Fails fast on a null reward before any intent is built.
        intent.putExtra("reward", Preconditions.checkNotNull(reward, "reward"));
        return intent;
    }

    @Override
    public void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentView(R.layout.wondo_reward_details_activity);

        // The reward must be read before setupViews uses it, and updateRedeemButton runs after
        // setupOptions so optionsGroup is already set.
        readRewardFromIntent();
        setupViews();
        updateRedeemButton();
    }

    private void readRewardFromIntent() {
        Intent i = getIntent();
        if (i == null) return;

        reward = i.getParcelableExtra("reward");
    }

    private void setupViews() {
        bindRewardInfo();
        setupActionButton();
        setupOptions();
    }

    public final void bindRewardInfo() {
        WondoRewardDisplayInfo displayInfo = reward.displayInfo;

        TextView titleView = viewById(R.id.reward_title);
        titleView.setText(displayInfo.title);

        TextView subtitleView = viewById(R.id.reward_subtitle);
        subtitleView.setText(displayInfo.subtitle);

        TextView termsView = viewById(R.id.reward_terms);
        // The link text is inserted into the terms sentence, and then only that substring is
        // underlined and made to open the terms.
        String tip = getString(R.string.wondo_reward_terms_and_conditions_link);
        termsView.setText(getString(R.string.wondo_reward_terms_and_conditions, tip));
        TextUtilities.setUnderlinedClickableText(termsView, tip, true, () -> openTerms(displayInfo));
    }

    public final void setupActionButton() {
        Button view = viewById(R.id.reward_action);
        view.setOnClickListener(this::onRedeemClicked);
    }

    public final void setupOptions() {
        optionsGroup = viewById(R.id.options);
        optionsGroup.setOnCheckedChangeListener(this::onOptionChecked);

        // The group's children are first brought to exactly the option count, then child i is
        // bound to option i; every child must be a RadioButton for the cast.
        int optionsCount = reward.options.size();
        ensureOptionCount(optionsGroup, optionsCount);
        for (int i = 0; i < optionsCount; ++i) {
            bindOption((RadioButton) optionsGroup.getChildAt(i), reward.options.get(i));
        }
    }

    public final void openTerms(WondoRewardDisplayInfo info) {
        // Ignores terms clicks that arrive while the activity is not started.
        if (!isStarted()) return;

        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .withString(AnalyticsAttributeKey.TYPE, "wondo_reward_terms_clicked").build());

        String title = getString(R.string.wondo_reward_terms_and_conditions_title);
        startActivity(WebViewActivity.createIntent(this,
                title, info.termsUrl.toString()));
    }

    public final void ensureOptionCount(@NonNull RadioGroup group, int optionsCount) {
        // Example: five children and three options removes the two views from index 3; one child
        // and three options inflates two more.
        int currentCount = group.getChildCount();
        if (currentCount == optionsCount) return;
        if (currentCount > optionsCount) {
            group.removeViews(optionsCount, currentCount - optionsCount);
            return;
        }

        LayoutInflater inflater = getLayoutInflater();
        for (int i = currentCount; i < optionsCount; ++i) {
            // attachToRoot is true, so each inflated option view is added to the group directly.
            inflater.inflate(R.layout.wondo_reward_option_view, group, true);
        }
    }

    public final void bindOption(@NonNull RadioButton option, @NonNull String value) {
        // The option value is stored as the tag, and getSelectedOption reads it back from there.
        option.setTag(value);
        option.setText(value);
    }

    public final void onOptionChecked(RadioGroup group, int checkedId) {
        updateRedeemButton();
    }

    /**
     * Returns null if the group is not set yet, nothing is checked, or the checked id has no
     * matching view.
     */
    public final String getSelectedOption() {
        if (optionsGroup == null) return null;
        int selectedId = optionsGroup.getCheckedRadioButtonId();
        if (selectedId == View.NO_ID) return null;

        View v = optionsGroup.findViewById(selectedId);
        if (v == null) return null;

        return (String)v.getTag();
    }

    public final void updateRedeemButton() {
        Button actionButton = viewById(R.id.reward_action);
        // Runs on every check change, so the button stays disabled until an option is chosen.
        actionButton.setEnabled(getSelectedOption() != null);
    }

    public final void handleRedeemResponse(@NonNull RewardRedeemResponse response) {
        // If full-screen info is present, it is shown and this screen closes; otherwise purchase
        // registration opens with the response's purchase info and this screen stays.
        if (response.getFullScreenDisplayInfo() != null) {
            startActivity(WondoFullScreenActivity.createIntent(this, response.getFullScreenDisplayInfo()));
            finish();
        } else {
            startActivity(RideSharingRegistrationActivity.createIntent(this, RideSharingRegistrationType.PURCHASE, response.getPurchaseInfo(), "redeem_rewards"));
        }
    }

    public final void onRedeemClicked(@NonNull View v) {
        String selectedOption = getSelectedOption();
        // The button is disabled without a selection, but this check still guards against a click
        // with nothing selected.
        if (selectedOption == null) return;

        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .withString(AnalyticsAttributeKey.TYPE, "wondo_reward_redeem_clicked")
                .withString(AnalyticsAttributeKey.SELECTED_ID, selectedOption).build());

        redeem(selectedOption);
    }

    public final void redeem(@NonNull String option) {
        showProgress();

        // Sends the reward id together with the chosen option's tag value.
        RewardRedeemRequest request = new RewardRedeemRequest(getRequestContext(), reward.id, option);
        sendRequest(request.getRequestId(), request, getDefaultRequestOptions().setForceRefresh(true), redeemListener);
    }
}

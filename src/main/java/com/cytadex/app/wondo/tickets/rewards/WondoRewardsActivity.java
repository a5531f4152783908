/*
 * Lists the user's rewards in a RecyclerView. loadRewards shows a progress adapter and requests
 * rewards from AppDataManager. onRewardsLoaded then swaps in the error, empty-state or rewards
 * adapter. The empty state's purchase button logs an event, opens the offers screen and closes
 * this one. The error item retries the load, and clicking a reward opens its details screen.
 */
package com.cytadex.app.wondo.tickets.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appdata.AppDataManager;

import com.google.android.gms.tasks.Task;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.wondo.tickets.model.WondoReward;
import com.cytadex.app.wondo.tickets.offers.WondoOffersActivity;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.AlertMessageView;
import com.passportparking.mobile.transit.jta.R;

import rewardlist.WondoRewardsAdapter;

import java.util.List;

import app.collections3.CollectionUtils2;

import app.analytics3.AnalyticsEvent;

import adapters.DividerDecoration;
import recycler.ProgressAdapter;
import recycler.SingleViewAdapter;

/**
 * An activity that shows Wondo rewards.
 */
public class WondoRewardsActivity extends CytadexAppActivity {

    /**
     * Shown when the rewards list is empty; its purchase button leads to the offers screen through
     * openOffers.
     */
    @NonNull
    public final SingleViewAdapter emptyStateItem = new SingleViewAdapter(R.layout.wondo_rewards_empty_view) {
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
            // this::onPurchaseClicked refers to the anonymous adapter's own private method, which
            // then calls into the activity.
            UiUtils.viewById(viewHolder.itemView, R.id.purchase_button).setOnClickListener(this::onPurchaseClicked);
            return viewHolder;
        }

        private void onPurchaseClicked(View v) {
            WondoRewardsActivity.this.openOffers("wondo_rewards_empty_state_purchase_button_clicked");
        }
    };

    @NonNull
    public final SingleViewAdapter errorItem = new SingleViewAdapter(R.layout.general_error_view) {
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            AlertMessageView view = (AlertMessageView)holder.itemView;
            view.setNegativeButtonClickListener(v -> onRetryClicked(v));
            return holder;
        }

        // Retries only while the activity is ready, because loadRewards uses recyclerView, which
        // is set in onReady.
        private void onRetryClicked(View v) {
            if (WondoRewardsActivity.this.isReady()) {
                WondoRewardsActivity.this.loadRewards();
            }
        }
    };

    public RecyclerView recyclerView;

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, WondoRewardsActivity.class);
    }

    @Override
    public void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentView(R.layout.wondo_rewards_activity);
        setupRecyclerView();
    }

    @Override
    public void onStartReady() {
        super.onStartReady();
        // Reloads on every ready start, so returning to the screen refreshes the list.
        loadRewards();
    }

    /**
     * Called when a single reward item was clicked and should be opened.
     * @param reward The clicked reward.
     */
    public void onRewardClicked(@NonNull WondoReward reward) {
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .withString(AnalyticsAttributeKey.TYPE, "wondo_reward_item_clicked").build());
        startActivity(WondoRewardDetailsActivity.createIntent(this, reward));
    }

    /**
     * Called when the rewards have finished loading.
     * @param task The load rewards task.
     */
    public final void onRewardsLoaded(Task<List<WondoReward>> task) {
        // A failed task or a null result counts as an error here, not as an empty state.
        if (!task.isSuccessful() || task.getResult() == null) {
            recyclerView.swapAdapter(errorItem, true);
            return;
        }

        List<WondoReward> rewards = task.getResult();
        // A loaded but empty list shows the purchase prompt instead of an empty list.
        if (CollectionUtils2.isNullOrEmpty(rewards)) {
            recyclerView.swapAdapter(emptyStateItem, true);
            return;
        }

        WondoRewardsAdapter adapter = new WondoRewardsAdapter(this, rewards);
        recyclerView.swapAdapter(adapter, true);
    }

    public final void loadRewards() {
        recyclerView.swapAdapter(new ProgressAdapter(), true);
        // Registered without an activity, so the listener runs on the main thread by default and
        // is not removed when the activity stops.
        AppDataManager.getInstance().getRewards().addOnCompleteListener(this::onRewardsLoaded);
    }

    private void setupRecyclerView() {
        recyclerView = viewById(com.dorrono.ecsdk.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, WondoRewardsAdapter.getDividerSpec(), true));
    }

    public void openOffers(@NonNull String type) {
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .withString(AnalyticsAttributeKey.TYPE, type).build());
        Intent intent = WondoOffersActivity.createIntent(this);
        // If the offers screen is already in the task, the activities above it are cleared and
        // that instance is reused rather than a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Closes the rewards screen so it is not left behind the offers screen.
        finish();
    }
}

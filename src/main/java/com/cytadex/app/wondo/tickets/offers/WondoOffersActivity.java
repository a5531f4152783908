/*
 * Lists offers in a RecyclerView, optionally limited to the offers of one application id passed as
 * an intent extra. loadOffers shows a progress adapter and fetches offers from AppDataManager. It
 * then filters them on the computation executor and hands the finished task to onOffersLoaded.
 * onOffersLoaded swaps in the error, empty-state or offers adapter. The error item's retry runs
 * loadOffers again, and clicking an offer logs an analytics event and opens its details screen.
 */
package com.cytadex.app.wondo.tickets.offers;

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
import appdata.OffersResponse;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.wondo.tickets.fullscreen.WondoFullScreenView;
import com.cytadex.app.wondo.tickets.model.WondoFullScreenDisplayInfo;
import com.cytadex.app.wondo.tickets.model.WondoOffer;
import com.cytadex.design.view.AlertMessageView;
import com.passportparking.mobile.transit.jta.R;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.collections3.CollectionConverters;
import app.collections3.CollectionFilters;
import app.collections3.CollectionUtils2;

import app.analytics3.AnalyticsEvent;

import adapters.DividerDecoration;
import recycler.ProgressAdapter;
import recycler.SingleViewAdapter;

/**
 * An activity that shows Wondo offers.
 */
public class WondoOffersActivity extends CytadexAppActivity implements WondoFullScreenView.Listener {

    /**
     * Shown when the load result is null or holds no offers, including when filtering by
     * application id leaves nothing.
     */
    @NonNull
    public final SingleViewAdapter emptyStateItem = new SingleViewAdapter(R.layout.wondo_offers_empty_state);

    /**
     * Shown when the offers task fails; its retry button reloads only while the activity is ready,
     * because loadOffers uses recyclerView, which is set in onReady.
     */
    @NonNull
    public final SingleViewAdapter errorItem = new SingleViewAdapter(R.layout.general_error_view) {
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // The error layout's root view must be an AlertMessageView, or this cast throws.
            AlertMessageView view = (AlertMessageView)holder.itemView;
            view.setNegativeButtonClickListener(v -> onRetryClicked(v));
            return holder;
        }

        private void onRetryClicked(View v) {
            if (WondoOffersActivity.this.isReady()) {
                WondoOffersActivity.this.loadOffers();
            }
        }
    };

    public RecyclerView recyclerView;

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        // A null application id means getApplicationId returns null later, so no filtering is
        // applied.
        return createIntentWithApplicationId(context, null);
    }

    @NonNull
    public static Intent createIntentWithApplicationId(@NonNull Context context, @Nullable String applicationId) {
        Intent i = new Intent(context, WondoOffersActivity.class);
        i.putExtra("extra_application_id", applicationId);
        return i;
    }

    @Override
    public void onNewIntentReady(Intent intent) {
        super.onNewIntentReady(intent);
        // Replaces the stored intent so later calls to getApplicationId read the extra from the
        // newest intent.
        setIntent(intent);
    }

    @Override
    public void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentView(R.layout.wondo_offers_activity);
        setupRecyclerView();
    }

    @Override
    public void onStartReady() {
        super.onStartReady();
        // Reloads on every ready start, so coming back to the screen shows fresh data.
        loadOffers();
    }

    /**
     * This activity takes no action on full-screen callbacks.
     */
    @Override
    public void onActionClicked(@NonNull WondoFullScreenDisplayInfo info) {
        // ignore
    }

    @Override
    public void onCloseClicked(@NonNull WondoFullScreenDisplayInfo info) {
        // ignore
    }

    /**
     * Called when a single offer item was clicked and should be opened.
     * @param offer The clicked offer.
     */
    public void onOfferClicked(@NonNull WondoOffer offer) {
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .withString(AnalyticsAttributeKey.TYPE, "wondo_offer_item_clicked")
                .withId(AnalyticsAttributeKey.ID, offer.id).build());
        startActivity(WondoOfferDetailsActivity.createIntent(this, offer.id));
    }

    /**
     * Called when the offers have finished loading.
     * @param task The load offers task.
     */
    public final void onOffersLoaded(@NonNull Task<Pair<List<WondoOffer>, Pair<String, String>>> task) {
        // A failed fetch or a failed filter step both end here and show the error item.
        if (!task.isSuccessful()) {
            recyclerView.swapAdapter(errorItem, true);
            return;

        }

        Pair<List<WondoOffer>, Pair<String, String>> result = task.getResult();
        // filterOffersForApplication returns null for a missing or empty response; for example,
        // three offers with none matching the id give an empty list, and both cases show the empty
        // state.
        if (result == null || CollectionUtils2.isNullOrEmpty(result.first)) {
            recyclerView.swapAdapter(emptyStateItem, true);
            return;
        }

        List<WondoOffer> sourceOffers = result.first;
        Pair<String, String> header = result.second;

        // render all offer views as well as the category header if exists.
        List items = new ArrayList<>(sourceOffers.size() + 1);

        // add the offers group header.
        if (header != null) {
            items.add(WondoOffersAdapter.OfferItemFactory.createHeaderItem(header));
        }

        // add all offers.
        CollectionConverters.mapInto(sourceOffers, null, WondoOffersAdapter.OfferItemFactory::createOfferItem, items);

        // update the recycler view data.
        WondoOffersAdapter adapter = new WondoOffersAdapter(this, items);
        // Passing true recycles the previous adapter's views, for example the progress or error
        // item.
        recyclerView.swapAdapter(adapter, true);
    }

    /**
     * Load the offers and display them.
     */
    public final void loadOffers() {
        // display loading view.
        recyclerView.swapAdapter(new ProgressAdapter(), true);

        // Read on the main thread before the background step starts and captured by the lambda.
        final String applicationId = getApplicationId();

        // onSuccessTask runs the filter only when getOffers succeeds, otherwise the failure passes
        // through. Because the listener is registered with the activity, it is removed when the
        // activity stops.
        AppDataManager.getInstance().getOffers().onSuccessTask(CytadexExecutors.COMPUTATION, offersResponse -> fetchOffersTask(applicationId, offersResponse))
            .addOnCompleteListener(this, this::onOffersLoaded);
    }

    public final Task<Pair<List<WondoOffer>, Pair<String, String>>> fetchOffersTask(@Nullable String applicationId, OffersResponse offersResponse) throws Exception {
        // Wraps the filter result in an already completed task, as onSuccessTask expects a Task
        // back.
        return Tasks.forResult(filterOffersForApplication(applicationId, offersResponse));
    }

    public final Pair<List<WondoOffer>, Pair<String, String>> filterOffersForApplication(@Nullable String applicationId, OffersResponse offersResponse) {
        if (offersResponse == null || offersResponse.offers.isEmpty()) {
            return null;
        }

        // A null or empty id returns every offer with the response header.
        if (TextUtils.isEmpty(applicationId)) {
            return Pair.create(offersResponse.offers, offersResponse.header);
        }

        // Keeps only offers whose application id equals the requested one; the header is kept even
        // if no offers remain.
        List<WondoOffer> sourceOffers = CollectionFilters.filter(offersResponse.offers, offer -> isOfferForApplication(applicationId, offer));
        return Pair.create(sourceOffers, offersResponse.header);
    }

    public static boolean isOfferForApplication(@NonNull String applicationId, WondoOffer offer) {
        // Calling equals on the non-null requested id means a null application id on an offer just
        // fails to match, but offer.applicationInfo itself must not be null.
        return applicationId.equals(offer.applicationInfo.getApplicationId());
    }

    /**
     * Configure the main recycler view.
     */
    private void setupRecyclerView() {
        // The recycler view id comes from a different package's R class than the layout.
        recyclerView = viewById(com.dorrono.ecsdk.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, WondoOffersAdapter.getDividerSpec(), true));
    }

    @Nullable
    public final String getApplicationId() {
        return getIntent().getStringExtra("extra_application_id");
    }
}

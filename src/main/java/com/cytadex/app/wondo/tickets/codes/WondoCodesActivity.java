/*
 * Lists the user's codes, reloaded each time the screen resumes, in an available section and an
 * expired section, with a purchase button that leads to the offers screen. loadCodes hides the
 * purchase button, shows a progress adapter and requests the codes. The completion listener then
 * swaps in an error view on failure, an empty-state view for a null or empty list, or a sectioned
 * list otherwise. Tapping a code opens its details. Both purchase entry points log a click with
 * their own type and replace this screen with the offers screen.
 */
package com.cytadex.app.wondo.tickets.codes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appdata.AppDataManager;

import com.google.android.gms.tasks.Task;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.wondo.tickets.model.WondoCode;
import com.cytadex.app.wondo.tickets.offers.WondoOffersActivity;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.AlertMessageView;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.collections3.CollectionConverters;
import app.collections3.CollectionFilters;
import app.collections3.CollectionUtils2;
import app.collections3.Predicate;
import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder;
import adapters.DividerDecoration;
import recycler.ProgressAdapter;
import recycler.SectionedAdapter;
import recycler.SingleViewAdapter;

public class WondoCodesActivity extends CytadexAppActivity {

    /**
     * Used as the predicate in showCodes that moves expired codes out of the available list.
     */
    public static boolean isExpired(WondoCode wondoCode) {
        return wondoCode.expired;
    }

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, WondoCodesActivity.class);
    }

    /**
     * Assigned in onReady; loadCodes and onCodesLoaded assume it is already set.
     */
    public RecyclerView recyclerView;

    @NonNull
    public final SingleViewAdapter emptyStateAdapter = new SingleViewAdapter(R.layout.wondo_codes_empty_state) {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // this::onPurchaseClicked here is the adapter's own private method, which logs a type
            // distinct from the activity's bottom purchase button.
            UiUtils.findView(holder.itemView, R.id.purchase_button).setOnClickListener(this::onPurchaseClicked);
            return holder;
        }

        private void onPurchaseClicked(View view) {
            openOffers("wondo_codes_empty_state_purchase_button_clicked");
        }
    };

    @NonNull
    public final SingleViewAdapter errorAdapter = new SingleViewAdapter(R.layout.general_error_view) {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            ((AlertMessageView) holder.itemView).setNegativeButtonClickListener(this::onRetryClicked);
            return holder;
        }

        private void onRetryClicked(View view) {
            // Retry reloads only while isReady() reports true; loadCodes uses recyclerView, which
            // is assigned in onReady.
            if (WondoCodesActivity.this.isReady()) {
                loadCodes();
            }
        }
    };

    @Override
    public void onReady(Bundle savedInstanceBundle) {
        super.onReady(savedInstanceBundle);
        setContentView(R.layout.wondo_codes_activity);

        recyclerView = (RecyclerView) viewById(com.dorrono.ecsdk.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager and divider are set once; later loads only swap adapters.
        recyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.divider_horizontal_full));

        viewById(R.id.purchase_button).setOnClickListener(this::onPurchaseClicked);
    }

    @Override
    public void onResumeReady() {
        super.onResumeReady();
        // Loading here rather than in onReady refreshes the list every time the screen comes back,
        // for example after returning from a code's details.
        loadCodes();
    }

    public final void loadCodes() {
        // The button stays hidden through loading, error and empty states; only showCodes can show
        // it again.
        setPurchaseButtonVisible(false);
        // swapAdapter with true removes and recycles the views of the previous adapter before the
        // new one is shown.
        recyclerView.swapAdapter(new ProgressAdapter(), true);
        Task<List<WondoCode>> codesTask = AppDataManager.getInstance().getWondoCodes();
        // Registering the listener with this activity scopes it to the activity, so the Tasks API
        // removes it when the activity stops.
        codesTask.addOnCompleteListener(this, task -> onCodesLoaded(codesTask, task));
    }

    /**
     * codesTask and task are the same task; the typed reference lets getResult return the list
     * without a cast.
     */
    public final void onCodesLoaded(Task<List<WondoCode>> codesTask, Task task) {
        if (!task.isSuccessful()) {
            recyclerView.swapAdapter(errorAdapter, true);
            return;
        }

        List<WondoCode> codes = codesTask.getResult();

        // A null list and an empty list both lead to the empty state.
        if (CollectionUtils2.isNullOrEmpty(codes)) {
            recyclerView.swapAdapter(emptyStateAdapter, true);
            return;
        }

        showCodes(codes);
    }

    private void onPurchaseClicked(View view) {
        openOffers("wondo_codes_purchase_button_clicked");
    }

    public void openOffers(@NonNull String clickType) {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.setString(AnalyticsAttributeKey.TYPE, clickType);
        submitEvent(builder.build());

        Intent intent = WondoOffersActivity.createIntent(this);
        // CLEAR_TOP with SINGLE_TOP reuses an existing offers screen in the back stack and clears
        // the activities above it, and finish also removes this list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        finish();
    }

    public void onCodeClicked(@NonNull WondoCode wondoCode) {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.setString(AnalyticsAttributeKey.TYPE, "wondo_code_item_clicked");
        // The event records whether the code is valid and the code text itself.
        builder.setBoolean(AnalyticsAttributeKey.IS_VALID, wondoCode.valid);
        builder.setString(AnalyticsAttributeKey.TICKET, wondoCode.code);
        submitEvent(builder.build());

        startActivity(WondoCodeDetailsActivity.createIntent(this, wondoCode));
    }

    public final void showCodes(@NonNull List<WondoCode> wondoCodes) {
        // The list is copied so removing expired codes does not change the caller's list; e.g. [A,
        // B expired, C] leaves available [A, C] and expired [B].
        List<WondoCode> availableCodes = new ArrayList<>(wondoCodes);
        // Sized to the input, the most expired codes there can be.
        ArrayList<WondoCode> expiredCodes = new ArrayList<>(wondoCodes.size());

        CollectionFilters.removeAndCollect(availableCodes, expiredCodes, (Predicate<WondoCode>) WondoCodesActivity::isExpired);

        String availableTitle = getString(R.string.wondo_codes_available_section);
        SectionedAdapter.Section availableSection = new SectionedAdapter.Section<>(availableTitle);

        // When every code is expired, the available section shows one empty placeholder item and
        // the purchase button stays hidden.
        if (CollectionUtils2.isNullOrEmpty(availableCodes)) {
            availableSection.add(WondoCodesAdapter.CodeItem.createEmpty());
            setPurchaseButtonVisible(false);
        } else {
            CollectionConverters.mapInto(availableCodes, null, WondoCodesAdapter.CodeItem::create, availableSection);
            setPurchaseButtonVisible(true);
        }

        String expiredTitle = getString(R.string.wondo_codes_expired_section);
        SectionedAdapter.Section expiredSection = new SectionedAdapter.Section<>(expiredTitle);
        CollectionConverters.mapInto(expiredCodes, null, WondoCodesAdapter.CodeItem::create, expiredSection);

        WondoCodesAdapter adapter = new WondoCodesAdapter(this);
        // The expired section is left out when empty: 2 available and 0 expired give one section
        // of 2 items, while 0 available and 3 expired give the placeholder section plus 3 expired
        // items.
        List<SectionedAdapter.Section<?>> sections = CollectionUtils2.isNullOrEmpty(expiredSection) ? Collections.singletonList(availableSection) : Arrays.asList(availableSection, expiredSection);
        adapter.setSections(sections);

        // A new adapter is built on each load and swapped in, replacing the progress adapter.
        recyclerView.swapAdapter(adapter, true);

    }

    public final void setPurchaseButtonVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // The shadow is shown and hidden together with the purchase button.
        UiUtils.setViewsVisibility(visibility, findViewById(R.id.shadow), findViewById(R.id.purchase_button));
    }
}

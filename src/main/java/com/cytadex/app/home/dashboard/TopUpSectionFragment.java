/*
 * Shows a top-up header and item on the dashboard, built from the top-up config and a top-up state
 * fetched from the server. onViewReady reads the config and binds the card. fetchTopUpState then
 * sends a state request whose callback stores the response and rebinds once the request completes.
 * bindTopUpCard hides both views and shows them again only in two cases. The first is a state
 * without a card list, which shows a generic top-up item; the second is a first card of type
 * REGULAR or BALANCE. In both cases it attaches a listener that opens the state's URL in a web
 * view for a result. Returning from that web view forces a fresh fetch, and destroying the view
 * drops the held state.
 */
package com.cytadex.app.home.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collections3.CollectionUtils2;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.topup.TopUpCard;
import com.cytadex.app.topup.TopUpState;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.image.model.Image;
import com.cytadex.request.RequestOptions;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVEmptyRequest;

import converters2.AppConfigKeys;
import config.AppConfiguration;
import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder;
import topups.TopUpBalance;
import topups.TopUpConfig;
import topups.TopUpStateRequest;
import app.util.Preconditions2;
import app.util.ThemeAttrUtils;
import bridge.ContentUiState;
import com.cytadex.app.tracking.TrackingEvent;
import com.cytadex.commons.request.ResponseListenerAdapter;
import tracker.TrackingManager;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class TopUpSectionFragment extends CytadexFragment<CytadexActivity> {

    @NonNull
    public static CharSequence formatAmountWithColor(@NonNull Context context, int textId, @NonNull CurrencyAmount amount, @AttrRes int colorAttr) {
        String text = context.getString(textId, amount);
        if (colorAttr == 0) {
            return text;
        }

        String amountStr = amount.toString();
        int start = text.indexOf(amountStr);
        int end = start + amountStr.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ThemeAttrUtils.resolveTypedValue(context, colorAttr).data), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @NonNull
    public final ResponseListenerAdapter<TopUpStateRequest, TopUpState> requestCallback = new ResponseListenerAdapter<TopUpStateRequest, TopUpState>() {
        @Override
        public final void onResponse(TopUpStateRequest request, TopUpState response) {
            topUpState = response;
        }

        @Override
        public final void onComplete(TopUpStateRequest request, boolean success) {
            View view = getView();
            // By the time the response arrives the view may be gone or app data not ready; in that
            // case nothing is bound.
            if (view != null && isAppDataReady()) {
                bindTopUpCard(view);
            }
        }
    };

    @Nullable
    public TopUpConfig topUpConfig;

    @Nullable
    public TopUpState topUpState;

    public TopUpSectionFragment() {
        super(CytadexActivity.class);
        this.topUpConfig = null;
        this.topUpState = null;
    }

    @Override
    public final void onViewReady(@NonNull View view) {
        this.topUpConfig = ((AppConfiguration) getAppDataPart("CONFIGURATION")).getValue(AppConfigKeys.TOP_UP_ENABLED);

        bindTopUpCard(view);

        // If the view becomes ready after onStart, the fetch from onStart found no config and
        // returned early, so it is repeated here.
        if (isStarted()) {
            fetchTopUpState(false);
        }
    }

    public final void fetchTopUpState(boolean resetCache) {
        // Skips when there is no config or app data is not ready. Unless resetCache is set, it
        // also skips when a state without a card list is already held. The return from the web
        // view passes true, so it refetches in that case too.
        if (this.topUpConfig == null || !resetCache && this.topUpState != null && this.topUpState.cards == null || !isAppDataReady()) {
            return;
        }

        ContentUiState requests = ContentUiState.from(requireContext());
        TopUpStateRequest request = new TopUpStateRequest(requests.getRequestContext(), R.string.api_path_top_up_state, true, TopUpState.class);
        request.protocolRequest = new MVEmptyRequest();
        RequestOptions options = requests.getDefaultRequestOptions();
        options.forceRefresh = true;
        // Keyed by the request class name; the result arrives at the shared requestCallback.
        requests.sendRequest(TopUpStateRequest.class.getName(), request, options, requestCallback);
    }

    public final void bindTopUpCard(@NonNull View view) {
        ListItemView headerView = view.findViewById(R.id.header);
        ListItemView itemView = view.findViewById(R.id.item);
        // Hidden first so that every path binding nothing leaves the section gone. This covers a
        // missing config or state, an empty card list, a null first card and any other card type.
        UiUtils.setViewsVisibility(View.GONE, headerView, itemView);

        if (this.topUpConfig == null || this.topUpState == null) {
            return;
        }

        TopUpState topUpState = this.topUpState;
        TopUpConfig config = this.topUpConfig;

        List<TopUpCard> cards = topUpState.cards;
        // A null card list selects the generic item: a card icon, the config title and fixed text.
        // Its click also records the top-up tracking event.
        if (cards == null) {
            itemView.setIcon(R.drawable.ic_card_24_tertiary);
            itemView.setTitle(config.title);
            itemView.setSubtitle(R.string.dashboard_top_up_text);

            // The header's title is also used as the web view's title.
            String name = headerView.getTitle().toString();
            String url = topUpState.url;

            AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            eventBuilder.addAttribute(AnalyticsAttributeKey.TYPE, "top_up_clicked");
            AnalyticsEvent analyticsEvent = eventBuilder.build();

            itemView.setOnClickListener(new TopUpCardClickListener(name, url, true, analyticsEvent));
            UiUtils.setViewsVisibility(View.VISIBLE, headerView, itemView);
        } else if (!CollectionUtils2.isNullOrEmpty(cards)) {
            TopUpCard topUpCard = cards.get(0);
            if (topUpCard != null) {
                String publisher = topUpCard.publisher;
                Image image = topUpCard.image;
                switch (topUpCard.type) {
                    case REGULAR:
                        String url = topUpState.url;
                        itemView.setIcon(image);
                        itemView.setTitle(topUpCard.title);
                        itemView.setSubtitle(R.string.dashboard_top_up_cta_text);

                        String name = headerView.getTitle().toString();
                        AnalyticsEventBuilder topUpEventBuilder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                        topUpEventBuilder.addAttribute(AnalyticsAttributeKey.TYPE, "top_up_clicked");
                        topUpEventBuilder.addAttribute(AnalyticsAttributeKey.PUBLISHER, publisher);
                        AnalyticsEvent topUpEvent = topUpEventBuilder.build();
                        itemView.setOnClickListener(new TopUpCardClickListener(name, url, false, topUpEvent));

                        UiUtils.setViewsVisibility(View.VISIBLE, headerView, itemView);

                        break;
                    case BALANCE:
                        url = topUpState.url;
                        TopUpBalance balance = topUpCard.balance;

                        CurrencyAmount balanceCurrencyAmount = balance.amount;

                        itemView.setIcon(image);
                        // A negative balance uses the critical colour; any other balance uses the
                        // on-surface colour.
                        CharSequence balanceStr = formatAmountWithColor(itemView.getContext(), R.string.dashboard_top_up_balance_label, balanceCurrencyAmount, balance.negative ? R.attr.colorCritical : com.appsflyer.R.attr.colorOnSurface);
                        itemView.setTitle(balanceStr);

                        CurrencyAmount pendingCurrencyAmount = balance.pendingAmount;
                        // A missing pending amount is shown as zero in the balance's currency.
                        if (pendingCurrencyAmount == null) {
                            pendingCurrencyAmount = new CurrencyAmount(balanceCurrencyAmount.currencyCode, BigDecimal.ZERO);
                        }
                        CharSequence formattedAmount = formatAmountWithColor(itemView.getContext(), R.string.dashboard_top_up_pending_label, pendingCurrencyAmount, R.attr.colorOnSurfaceEmphasisHigh);
                        itemView.setSubtitle(formattedAmount);

                        name = headerView.getTitle().toString();
                        AnalyticsEventBuilder balanceEventBuilder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                        balanceEventBuilder.addAttribute(AnalyticsAttributeKey.TYPE, "top_up_clicked");
                        balanceEventBuilder.addAttribute(AnalyticsAttributeKey.PUBLISHER, publisher);
                        balanceEventBuilder.addAttribute(AnalyticsAttributeKey.BALANCE, balanceCurrencyAmount.toString());
                        AnalyticsEvent balanceEvent = balanceEventBuilder.build();
                        itemView.setOnClickListener(new TopUpCardClickListener(name, url, false, balanceEvent));

                        UiUtils.setViewsVisibility(View.VISIBLE, headerView, itemView);
                        break;
                    default:
                        break;
                }
            }
        }

        // Only visibility decides this event, so it is submitted on every bind that shows the
        // section, including the rebind after each fetch.
        if (headerView.getVisibility() == View.VISIBLE) {
            submitEvent(new AnalyticsEvent(AnalyticsEventKey.TOP_UP_SECTION_SHOWN));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1001 is the request code used when the click listener starts the web view; coming back
        // from it refetches with resetCache set.
        if (requestCode == 1001) {
            fetchTopUpState(true);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topup_section_fragment, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without a state, the next onViewReady binds a hidden section until a new fetch
        // completes.
        this.topUpState = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        fetchTopUpState(false);
    }

    @NonNull
    @Override
    public final Set<String> getRequiredAppDataParts() {
        // Names the configuration part that onViewReady reads through getAppDataPart.
        return Collections.singleton("CONFIGURATION");
    }

    /**
     * Click handler for the top-up item. It carries the web view title, the URL, whether to record
     * the top-up tracking event, and the analytics event to submit.
     */
    public final class TopUpCardClickListener implements View.OnClickListener {

        @NonNull
        public final String name;
        @NonNull
        public final AnalyticsEvent analyticsEvent;
        @NonNull
        public final String url;
        public final boolean trackTopUp;

        public TopUpCardClickListener(@NonNull String name, @NonNull String url, boolean trackTopUp, @NonNull AnalyticsEvent analyticsEvent) {
            Preconditions2.checkNotNull(name, "name");
            this.name = name;
            Preconditions2.checkNotNull(url, "url");
            this.url = url;
            this.trackTopUp = trackTopUp;
            this.analyticsEvent = analyticsEvent;
        }

        @Override
        public final void onClick(View view) {
            // The analytics event is submitted on every click, but the web view opens and tracking
            // runs only while the fragment is started.
            submitEvent(this.analyticsEvent);
            if (TopUpSectionFragment.this.isStarted()) {
                // Started for a result with code 1001, so onActivityResult refetches the state
                // once the web view returns.
                startActivityForResult(WebViewActivity.createIntent(view.getContext(), this.name, this.url), 1001);
                if (trackTopUp) {
                    TrackingManager.get().track(view.getContext(), TrackingEvent.TOP_UP_CLICKED);
                }
            }
        }
    }
}

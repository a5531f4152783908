/*
 * Screen that lists the account's invoices. onReady sets up the list and the support text. Each
 * onStartReady calls loadInvoices, which cancels any pending billing request, shows a
 * HelpSectionsAdapter while waiting and sends a fresh BillingInfoRequest. requestCallback then
 * replaces the adapter with one of three things: the empty state, the invoice list (with an extra
 * type 1 item first when the summary is recurring), or a retry error item that calls loadInvoices
 * again.
 */
package com.cytadex.payment.invoices;

import app.resources.StringIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.resources7.DrawableIds;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TextUtilities;

import com.cytadex.braze.InheritedMarker;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.payment.CytadexPaymentActivity;
import com.cytadex.payment.invoices.model.Invoice;
import com.cytadex.request.RequestOptions;
import com.cytadex.request.UserRequestError;

import app.payment.BillingInfoRequest;
import app.payment.BillingInfoResponseParser;

import app.invoice.InvoiceSummary;

import app.collections3.CollectionUtils2;
import app.collections3.CollectionConverters;

import app.dispatch5.FeedbackClickSpan;

import bridge.ContentUiState;

import tasks.CancellableTaskContract;

import java.util.ArrayList;
import java.util.List;

import decoration.DividerItemDecoration;
import adapters.EmptyStateViewModel;
import lists.HelpSectionsAdapter;

import ui.recycler.RetryErrorItem;

import annotations.NoAdsAnnotation;

@InheritedMarker
@NoAdsAnnotation
public class AccountInvoicesActivity extends CytadexPaymentActivity {

    /**
     * Item type for ordinary invoice rows; the recurring entry uses type 1 instead.
     */
    public static final int NO_TYPE = 0;

    @NonNull
    public final EmptyStateViewModel emptyState;

    /**
     * Handle of the latest billing request; loadInvoices sets it and uses it to cancel that
     * request before sending the next one.
     */
    public CancellableTaskContract request;
    public RecyclerView recyclerView;

    public AccountInvoicesActivity() {
        // Created once and reused as the adapter whenever there are no invoices.
        emptyState = new EmptyStateViewModel(LayoutIds.invoices_empty_state);
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(LayoutIds.account_invoices_activity);
        initializeDefaultActionBar();

        recyclerView = findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DrawableIds.divider_horizontal_full));

        // The same action text is formatted into the message and passed as the clickable part, so
        // both must come from this one string.
        String action = getString(StringIds.payment_mot_my_bills_error_action);
        TextView errorView = findViewById(ViewIds.support_view);
        errorView.setText(getString(StringIds.payment_mot_my_bills_error, action));
        TextUtilities.setClickableText(errorView, action, new FeedbackClickSpan(this));
    }

    @Override
    public void onStartReady() {
        super.onStartReady();
        // Runs on every start, so returning to the screen always reloads the invoices.
        loadInvoices();
    }

    public void loadInvoices() {
        // The previous request is cancelled and cleared first, so at most one request handle is
        // ever kept.
        CancellableTaskContract currentRequest = request;
        if (currentRequest != null) {
            currentRequest.cancel(true);
            request = null;
        }

        // Replaces whatever the list showed before (invoices, empty state or error) while the new
        // request is pending.
        recyclerView.setAdapter(new HelpSectionsAdapter());

        RequestOptions requestOptions = new RequestOptions();
        // Forces a refresh for every load, including retries.
        requestOptions.forceRefresh = true;

        ContentUiState requests = ContentUiState.from(this);
        BillingInfoRequest request = new BillingInfoRequest(requests.getRequestContext());
        // The handle is kept so the next loadInvoices call can cancel this request.
        this.request = requests.sendRequest(BillingInfoRequest.class.getName(), request, requestOptions, requestCallback);
    }

    @NonNull
    public final ExceptionDelegatingListener requestCallback = new ExceptionDelegatingListener() {

        @Override
        public void onResponse(Request2 request, Response2 response) {
            // The cast assumes the response to a BillingInfoRequest is a
            // BillingInfoResponseParser.
            BillingInfoResponseParser responseParser = (BillingInfoResponseParser) response;
            InvoiceSummary invoiceSummary = responseParser.billingStatement;

            List<Invoice> invoices = invoiceSummary.invoices;
            // A null list and an empty list both show the empty state.
            if (CollectionUtils2.isNullOrEmpty(invoices)) {
                recyclerView.setAdapter(emptyState);
                return;
            }

            // The capacity is the invoice count plus one, leaving room for the optional recurring
            // item.
            ArrayList items = new ArrayList<>(invoices.size() + 1);
            if (invoiceSummary.isRecurring) {
                // A type 1 item with no invoice goes ahead of all invoice rows when billing is
                // recurring.
                items.add(new InvoicesAdapter.TypedItem(1, null));
            }
            // Appends each invoice as a NO_TYPE item; for example, three invoices on a recurring
            // summary give four items, the type 1 item followed by three rows.
            CollectionConverters.mapInto(invoices, null, invoice -> new InvoicesAdapter.TypedItem(NO_TYPE, invoice), items);

            recyclerView.setAdapter(new InvoicesAdapter(AccountInvoicesActivity.this, items));
        }

        @Override
        public boolean onError(Request2 request, Exception exception) {
            String shortMessage = null;
            String detailedMessage = null;
            // Only a UserRequestError supplies messages; for any other exception both messages
            // stay null.
            if (exception instanceof UserRequestError) {
                UserRequestError requestError = (UserRequestError) exception;
                shortMessage = requestError.getShortDescription();
                detailedMessage = requestError.getLongDescription();
            }

            // Retry calls loadInvoices, which runs the whole cancel, placeholder and request cycle
            // again.
            RetryErrorItem errorItem = new RetryErrorItem(AccountInvoicesActivity.this, shortMessage, detailedMessage, view -> loadInvoices());
            recyclerView.setAdapter(errorItem);
            return true;
        }
    };

}

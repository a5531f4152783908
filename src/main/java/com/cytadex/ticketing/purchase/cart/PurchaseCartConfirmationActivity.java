package com.cytadex.ticketing.purchase.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ErrorMessageFactory;
import app.converters2.OrderStepViewModel;
import app.livedata.SingleLiveEvent;

import cart.CartConfirmationObserver;
import cart.CartViewModel;

import app.analytics3.AnalyticsEvent;
import app.ticketing.cart.PurchaseCartResponse;
import app.util.TaskResult;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.payment.gateway.AbstractPaymentGatewayActivity;
import com.cytadex.payment.gateway.PaymentGatewayFragment;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayToken;
import com.passportparking.mobile.transit.jta.R;

import logging.Logger2;

import java.util.Collections;
import java.util.List;

/**
 * The cart's confirmation screen, opened with the cart under the "cartInfo" extra (its view model's
 * saved state) and the payment context under "paymentContext": the cart as the server prices it,
 * one row an item, and the payment gateway that pays for it. The gateway's token pays the cart's
 * total; the screen then finishes with RESULT_OK.
 */
public class PurchaseCartConfirmationActivity extends AbstractPaymentGatewayActivity implements PaymentGatewayFragment.PaymentGatewayHost {

    public CartViewModel viewModel;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.purchase_cart_confirmation_activity);
        recyclerView = findViewById(R.id.recycler_view);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(CartViewModel.class);
        // The order step is the screen's, shared with its payment fragments.
        viewModel.paymentGateways = viewModelProvider.get(OrderStepViewModel.class);
        viewModel.cartInfoLiveData.observe(this, cartInfo -> recyclerView.setAdapter(new CartItemsAdapter(cartInfo.items)));
        viewModel.loadCartFare();
    }

    /** The payment as the gateway is told of it: in the screen's payment context, verified as the cart asks. */
    @Override
    public PaymentGatewayInfo getGatewayInfo() {
        CartInfo cartInfo = viewModel.getCartInfo();
        PaymentGatewayInfo gatewayInfo = new PaymentGatewayInfo();
        gatewayInfo.paymentContext = getIntent().getStringExtra("paymentContext");
        if (cartInfo != null && cartInfo.verificationType != null) {
            gatewayInfo.verificationType = cartInfo.verificationType;
        }
        return gatewayInfo;
    }

    @NonNull
    @Override
    public AnalyticsEvent.AnalyticsEventBuilder getAnalyticsBuilder() {
        return new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "cart_purchase_clicked");
    }

    /** Pays for the cart with the token, with progress shown until the answer. */
    @Override
    public void onTokenReceived(@NonNull PaymentGatewayToken token) {
        showProgress();
        SingleLiveEvent<TaskResult<PurchaseCartResponse>> liveData = viewModel.purchaseCart(getGatewayInfo(), token);
        liveData.observe(this, result -> handleResult(this, result));
    }

    /** The purchase's answer: a paid cart ends the screen, a refused one is shown as an error. */
    public static void handleResult(PurchaseCartConfirmationActivity activity, TaskResult<PurchaseCartResponse> result) {
        activity.hideProgress();
        if (result.success) {
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            activity.showError("Cart purchase failed", result.error);
        }
    }

    /** Logs the message with the error and shows the error to the user. */
    public final void showError(String message, Throwable error) {
        Logger2.e("PurchaseCartConfirmationActivity", error, message);
        showAlertDialog(ErrorMessageFactory.createErrorDialog(this, null, error));
    }

    /** Asks for the item's new quantity, with progress shown until the answer. */
    public static void updateCartItemQuantity(PurchaseCartConfirmationActivity activity, CartItem item, int quantity) {
        activity.showProgress();
        SingleLiveEvent liveData = activity.viewModel.updateCartItemQuantity(item, quantity);
        liveData.observe(activity, new CartConfirmationObserver(activity, liveData));
    }

    /** The cart's items, one row each: name, quantity and price. */
    public final class CartItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<CartItem> items;

        public CartItemsAdapter(List<CartItem> items) {
            this.items = items != null ? items : Collections.emptyList();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_list_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CartItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(item.name);
            ((TextView) holder.itemView.findViewById(R.id.quantity)).setText(String.valueOf(item.quantity));
            ((TextView) holder.itemView.findViewById(R.id.price)).setText(item.price.toString());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

package com.cytadex.ticketing.purchase.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ErrorMessageFactory;
import app.converters2.OrderStepViewModel;
import app.livedata.SingleLiveEvent;

import cart.CartConfirmationObserver;
import cart.CartViewModel;

import app.analytics3.AnalyticsEvent;
import app.payment.EnumConverters;
import app.ticketing.cart.PurchaseCartResponse;
import app.util.TaskResult;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.payment.confirmation.options.PaymentOptions;
import com.cytadex.payment.gateway.AbstractPaymentGatewayActivity;
import com.cytadex.payment.gateway.PaymentGatewayFragment;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayToken;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ticketingV2.MVPostPurchaseWebStep;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseCartResponse;

import logging.Logger2;

import payment.options.ui.PaymentOptionsFragment;
import payment.postpurchase.PostPurchaseWebStepFragment;

import manager.TicketingManager;

import java.util.Collections;
import java.util.List;

/**
 * The cart's confirmation screen, opened with the cart under the "cartInfo" extra (its view model's
 * saved state) and the payment context under "paymentContext": the cart as the server prices it,
 * one row an item, and the payment gateway that pays for it. The gateway's token pays the cart's
 * total; the user's wallet is fetched again (it holds the new tickets) and the screen finishes with
 * RESULT_OK. A purchase that the server answers with a
 * post-purchase web step shows that page first; its success pays again with the page's token and url.
 */
public class PurchaseCartConfirmationActivity extends AbstractPaymentGatewayActivity implements PaymentGatewayFragment.PaymentGatewayHost,
        PostPurchaseWebStepFragment.ResultListener {

    public CartViewModel viewModel;
    public RecyclerView recyclerView;

    /** The gateway's last token, and what the post-purchase web step handed back to send with it. */
    private PaymentGatewayToken token;
    private String postPurchaseToken;
    private String postPurchaseSuccessUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.purchase_cart_confirmation_activity);
        recyclerView = findViewById(R.id.recycler_view);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(CartViewModel.class);
        // The order step is the screen's, shared with its payment fragments.
        viewModel.paymentGateways = viewModelProvider.get(OrderStepViewModel.class);
        viewModel.cartInfoLiveData.observe(this, cartInfo -> {
            recyclerView.setAdapter(new CartItemsAdapter(cartInfo.items));
            showQuantityStep(cartInfo);
        });
        viewModel.paymentGateways.optionsLiveData.observe(this, this::onQuantityChosen);
        viewModel.loadCartFare();
    }

    /**
     * A cart of one item is the order: the order step's quantity (PaymentOptionsFragment, within the
     * cart's maxQuantity) shows that item's quantity.
     */
    private void showQuantityStep(CartInfo cartInfo) {
        if (cartInfo.items == null || cartInfo.items.size() != 1) {
            return;
        }
        FragmentManager fragments = getSupportFragmentManager();
        if (fragments.findFragmentById(R.id.payment_options) == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("quantityLimit", cartInfo.maxQuantity);
            PaymentOptionsFragment step = new PaymentOptionsFragment();
            step.setArguments(arguments);
            fragments.beginTransaction().add(R.id.payment_options, step).commitNow();
        }
        viewModel.paymentGateways.setPayload(new PaymentOptions(cartInfo.items.get(0).quantity));
    }

    /** The order's quantity that the step chose becomes the quantity of the cart's one item. */
    private void onQuantityChosen(PaymentOptions options) {
        CartInfo cartInfo = viewModel.getCartInfo();
        if (options == null || cartInfo == null || cartInfo.items == null || cartInfo.items.size() != 1) {
            return;
        }
        CartItem item = cartInfo.items.get(0);
        if (options.getQuantity() != item.quantity) {
            updateCartItemQuantity(this, item, options.getQuantity());
        }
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
        gatewayInfo.postPurchaseToken = postPurchaseToken;
        gatewayInfo.postPurchaseSuccessUrl = postPurchaseSuccessUrl;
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
        this.token = token;
        showProgress();
        SingleLiveEvent<TaskResult<PurchaseCartResponse>> liveData = viewModel.purchaseCart(getGatewayInfo(), token);
        liveData.observe(this, result -> handleResult(this, result));
    }

    /**
     * The purchase's answer: a paid cart ends the screen, a refused one is shown as an error, and a
     * post-purchase web step is shown (its "responseId" is the cart's id).
     */
    public static void handleResult(PurchaseCartConfirmationActivity activity, TaskResult<PurchaseCartResponse> result) {
        activity.hideProgress();
        MVPurchaseCartResponse answer = result.success && result.value != null ? result.value.getResult() : null;
        MVPostPurchaseWebStep step = answer != null ? answer.postPurchaseWebStep : null;
        if (step != null) {
            Bundle arguments = new Bundle();
            arguments.putString("responseId", activity.viewModel.getCartInfo().id);
            arguments.putParcelable("returnUrls", EnumConverters.toWebInstruction(step.returnUrls));
            arguments.putString("postPurchaseWebToken", step.postPurchaseToken);
            arguments.putString("postPurchaseWebUrl", step.postPurchaseWebUrl);
            PostPurchaseWebStepFragment fragment = new PostPurchaseWebStepFragment();
            fragment.setArguments(arguments);
            fragment.show(activity.getSupportFragmentManager(), "post_purchase_web_step");
        } else if (result.success) {
            // The paid cart's tickets are on the server now: the user's wallet is fetched again.
            TicketingManager.get().invalidateTickets();
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            activity.showError("Cart purchase failed", result.error);
        }
    }

    /** The post-purchase page succeeded: the cart is paid again with the gateway's token, the page's token and url. */
    @Override
    public void onPostPurchaseResult(@NonNull String responseId, String postPurchaseToken, String postPurchaseSuccessUrl) {
        this.postPurchaseToken = postPurchaseToken;
        this.postPurchaseSuccessUrl = postPurchaseSuccessUrl;
        onTokenReceived(token);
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

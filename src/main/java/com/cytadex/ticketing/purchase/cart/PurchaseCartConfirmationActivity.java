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

import com.cytadex.CytadexActivity;
import com.passportparking.mobile.transit.jta.R;

import logging.Logger2;

import java.util.Collections;
import java.util.List;

/**
 * The cart's confirmation screen, opened with the cart under the "cartInfo" extra (its view model's
 * saved state): the cart as the server prices it, one row an item.
 */
public class PurchaseCartConfirmationActivity extends CytadexActivity {

    public CartViewModel viewModel;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_cart_confirmation_activity);
        recyclerView = findViewById(R.id.recycler_view);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(CartViewModel.class);
        // The order step is the screen's, shared with its payment fragments.
        viewModel.paymentGateways = viewModelProvider.get(OrderStepViewModel.class);
        viewModel.cartInfoLiveData.observe(this, cartInfo -> recyclerView.setAdapter(new CartItemsAdapter(cartInfo.items)));
        viewModel.loadCartFare();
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

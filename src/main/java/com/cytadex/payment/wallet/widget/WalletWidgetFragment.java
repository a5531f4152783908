package com.cytadex.payment.wallet.widget;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import helpers.ServiceLocator2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.foundation.text.contextmenu.internal.h_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.clicks2.ClickHandler;
import app.home.clicks.PaymentAccountManager;
import app.ticketing.WalletManager;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.design.view.list.ListItemView;

/**
 * Shows the wallet header and, while no payment account is registered, a join banner in the child
 * container under the tag "wallet_unregistered_state".
 */
public class WalletWidgetFragment extends CytadexFragment<CytadexActivity> {

    public WalletWidgetFragment() {
        super(CytadexActivity.class);
    }

    /**
     * Kept as one final instance so that onStop unregisters the same receiver onStart registered.
     */
    @NonNull
    public final BroadcastReceiver unregisteredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUnregisteredState();
        }
    };
    public ListItemView headerView;
    @NonNull
    public final ClickHandler headerClickListener = new ClickHandler(this, 15);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(LayoutIds.wallet_section, container, false);
        headerView = root.findViewById(ViewIds.header);
        headerView.getAccessoryView().setOnClickListener(headerClickListener);
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering before the refresh means a change in registration after this point still
        // triggers a refresh.
        PaymentAccountManager.registerReceiver(requireContext(), unregisteredReceiver);
        refreshUnregisteredState();
    }

    /**
     * Adds the banner only when it is missing and removes it only when it is present, so repeated
     * broadcasts do not stack or churn fragments.
     */
    public final void refreshUnregisteredState() {
        if (PaymentAccountManager.getInstance().hasPaymentAccount()) {
            if (getChildFragmentManager().findFragmentByTag("wallet_unregistered_state") != null) {
                replaceUnregisteredFragment(null);
            }
        } else {
            if (getChildFragmentManager().findFragmentByTag("wallet_unregistered_state") == null) {
                // Fails fast when the wallet configuration has no categories.
                WalletManager.getInstance().config.categories.getClass();
                // Registration is read a second time, so if it flipped since the outer check the
                // banner is removed rather than added.
                boolean hasPaymentAccount = PaymentAccountManager.getInstance().hasPaymentAccount();
                JoinBannerFragment unregisteredFragment = !hasPaymentAccount ? new JoinBannerFragment() : null;
                replaceUnregisteredFragment(unregisteredFragment);
            }
        }
    }

    /**
     * A null argument means remove whatever occupies the container; a non-null one replaces the
     * container contents under the shared tag.
     */
    public final void replaceUnregisteredFragment(@Nullable JoinBannerFragment unregisteredFragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (unregisteredFragment != null) {
            a_2 transaction = ServiceLocator2.beginTransaction(childFragmentManager, childFragmentManager);
            transaction.h(ViewIds.container, unregisteredFragment, "wallet_unregistered_state");
            transaction.e();
        } else {
            // Removal looks up the container by id rather than by tag, so any fragment in the
            // container is removed, not only the banner.
            Fragment existingFragment = childFragmentManager.findFragmentById(ViewIds.container);
            if (existingFragment != null) {
                a_2 transaction = new a_2(childFragmentManager);
                transaction.r(existingFragment);
                transaction.i(false, new h_2(this, 9));
                transaction.m(true, true);
            }
        }
    }

    @Override
    public final void onStop() {
        // Unregisters in onStop to pair with onStart, so broadcasts are not handled while the
        // fragment is stopped.
        super.onStop();
        PaymentAccountManager.unregisterReceiver(requireContext(), unregisteredReceiver);
    }
}

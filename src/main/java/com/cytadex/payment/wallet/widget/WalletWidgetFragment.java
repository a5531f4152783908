/*
 * Hosts the wallet section: a header row that opens the wallet screen, and a child container that
 * holds the join banner only while the user has no payment account. Between onStart and onStop the
 * fragment listens for payment account broadcasts. On each broadcast, and at start,
 * refreshUnregisteredState adds or removes the banner through replaceUnregisteredFragment. Header
 * visibility is shared state: the banner shows the header once its view is created, and removing
 * the banner hides it after the commit.
 */
package com.cytadex.payment.wallet.widget;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics3.AnalyticsEvent;
import app.home.clicks.PaymentAccountManager;
import app.ticketing.WalletManager;
import app.util.ActivityLauncher;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.design.view.list.ListItemView;

public class WalletWidgetFragment extends CytadexFragment<CytadexActivity> {

    public WalletWidgetFragment() {
        super(CytadexActivity.class);
    }

    @NonNull
    public final BroadcastReceiver unregisteredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUnregisteredState();
        }
    };
    /**
     * Assigned in onCreateView; the banner's callback and the removal callback both null-check it
     * before changing its visibility.
     */
    public ListItemView headerView;
    @NonNull
    public final View.OnClickListener headerClickListener = view -> {
        // Kind 15 of the compiler-merged app/clicks2/ClickHandler.
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).addAttribute(AnalyticsAttributeKey.TYPE, "view_wallet_center_clicked").build());
        // Targets the activity by a class name string, so a wrong name only fails when the header
        // is clicked.
        ActivityLauncher.launch(view.getContext(), new Intent().setClassName(view.getContext(), "com.cytadex.app.home.wallet.WalletActivity2"));
    };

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
        PaymentAccountManager.registerReceiver(requireContext(), unregisteredReceiver);
        // Refreshes right after registering, because account changes made while the fragment was
        // stopped sent it no broadcast.
        refreshUnregisteredState();
    }

    public final void refreshUnregisteredState() {
        if (PaymentAccountManager.getInstance().hasPaymentAccount()) {
            // With an account, removal happens only when the tagged banner is present, so repeated
            // broadcasts do not start needless transactions.
            if (getChildFragmentManager().findFragmentByTag("wallet_unregistered_state") != null) {
                replaceUnregisteredFragment(null);
            }
        } else {
            if (getChildFragmentManager().findFragmentByTag("wallet_unregistered_state") == null) {
                // Fails fast when the wallet configuration has no categories.
                WalletManager.getInstance().categories.getClass();
                // Re-reads the account state; in this branch it was just false, so a banner is
                // normally created, while a null result would clear the container instead.
                boolean hasPaymentAccount = PaymentAccountManager.getInstance().hasPaymentAccount();
                JoinBannerFragment unregisteredFragment = !hasPaymentAccount ? new JoinBannerFragment() : null;
                replaceUnregisteredFragment(unregisteredFragment);
            }
        }
    }

    public final void replaceUnregisteredFragment(@Nullable JoinBannerFragment unregisteredFragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (unregisteredFragment != null) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(ViewIds.container, unregisteredFragment, "wallet_unregistered_state");
            transaction.commit();
        } else {
            Fragment existingFragment = childFragmentManager.findFragmentById(ViewIds.container);
            if (existingFragment != null) {
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.remove(existingFragment);
                // Kind 9 of the compiler-merged contextmenu.internal.h_2: the header hides.
                transaction.runOnCommit(() -> {
                    if (headerView != null) {
                        headerView.setVisibility(View.GONE);
                    }
                });
                // Unlike the plain commit above, this goes through even after the fragment manager
                // has saved its state, where commit would throw; the removal may then be lost on
                // restore.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PaymentAccountManager.unregisterReceiver(requireContext(), unregisteredReceiver);
    }
}

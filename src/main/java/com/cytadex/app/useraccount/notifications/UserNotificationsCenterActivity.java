/*
 * Shows the notifications model's list in a vertical RecyclerView and reloads it on a pull to
 * refresh. onReady builds the model, the payload visitor and the adapter, gives the adapter this
 * activity, wires the swipe layout to refresh and fills the list once. refresh copies the model's
 * current notifications into the adapter's own list.
 */
package com.cytadex.app.useraccount.notifications;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.useraccount.notifications.NotificationPayloadVisitor;
import app.useraccount.notifications.NotificationsAdapter;

import badges.NotificationsModel;

import com.cytadex.CytadexActivity;
import com.passportparking.mobile.transit.jta.R;

/**
 * The user's notifications center: the received notifications, newest first, unread ones marked;
 * a click marks one read and opens its payload; a pull reloads the list.
 */
public class UserNotificationsCenterActivity extends CytadexActivity {

    public NotificationsModel notificationsModel;

    public NotificationsAdapter adapter;

    public NotificationPayloadVisitor payloadVisitor;

    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.user_notifications_center_activity);
        notificationsModel = NotificationsModel.get(this);
        payloadVisitor = new NotificationPayloadVisitor(this);
        adapter = new NotificationsAdapter(notificationsModel);
        adapter.activity = this;
        RecyclerView recyclerView = viewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The swipe layout must be found before refresh first runs, because refresh ends by
        // stopping its spinner.
        swipeRefreshLayout = viewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        refresh();
    }

    /** Reads the kept notifications again. */
    public final void refresh() {
        // Clearing before adding makes a repeated refresh replace the rows instead of appending
        // duplicates. notifyDataSetChanged then redraws every row, and setRefreshing(false) ends
        // the spinner even when refresh was called directly.
        adapter.notifications.clear();
        adapter.notifications.addAll(notificationsModel.getNotifications());
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }
}

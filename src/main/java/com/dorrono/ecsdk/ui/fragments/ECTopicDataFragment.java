/*
 * Shows the active organization's topics as a list and subscribes a fresh device to all of them at
 * most once per success. onCreate reads the column count that newInstance placed in the arguments.
 * onCreateView sets up the RecyclerView and, when an active organization exists, calls
 * getAvailableTopics, which shows a loading dialog and requests the topic map. The reply leads to
 * one of three outcomes: auto-subscribing, showing the list as received, or a dialog that closes
 * the activity when there are no topics. The topic_auto_subscribed preference is both read and
 * written here, which keeps auto-subscription from repeating after it has succeeded.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECTopicData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECPreferenceManager;

import dmax.dialog.SpotsDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import logging.Log2;

/**
 * A fragment representing a list of Items.
 */
public class ECTopicDataFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onCreate for the column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    AlertDialog loadingDialog;
    /**
     * A value of 1 or less gives a single-column list with dividers; larger values give a grid
     * with that many columns.
     */
    private int mColumnCount = 1;
    /**
     * Set only in onCreateView when the inflated root is a RecyclerView; the API callbacks install
     * their adapter on it.
     */
    private RecyclerView mRecyclerView;
    /**
     * Copy of the topic_auto_subscribed preference, refreshed each time a non-empty topic list
     * arrives.
     */
    private Boolean autoSubscribed = false;
        public static ECTopicDataFragment newInstance ( int columnCount){
            ECTopicDataFragment fragment = new ECTopicDataFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_COLUMN_COUNT, columnCount);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Mandatory empty constructor for the fragment manager to instantiate the
         * fragment (e.g. upon screen orientation changes).
         */
        public ECTopicDataFragment () {
        }

        /**
         * Only the first organization's id is used to pick topics from the reply, and an empty
         * list returns before any dialog or request. Must be called while the fragment is
         * attached, because the application context is taken from the activity.
         */
        public void getAvailableTopics ( final List< ECOrganizationData > organizations){

            // return if no organizations available
            if (organizations.isEmpty()) return;

            // show loading view
            loadingDialog = new SpotsDialog.Builder().setContext(getContext()).setMessage(" ").build();
            loadingDialog.show();

            // The callbacks use this application context for preferences and client data.
            final Context fContext = getActivity().getApplicationContext();

            ECOrganizationHelper.apiTopicsList(getContext(), new ECAPIListener() {
                @Override
                public void onAPIProgress ( long bytesWritten, long bytesTotal){

                }

                @Override
                public void onAPICompleted (Object o){
                    // The reply is treated as a map from organization id, written as a decimal
                    // string, to that organization's topics; for example, id 42 is looked up under
                    // "42".
                    Map< String, List< ECTopicData > > topicList = (Map< String, List< ECTopicData > >) o;

                    List< ECTopicData > topics = topicList.get(Integer.toString(organizations.get(0).id));
                    // topic_count is stored for any non-null list, so an empty list records 0 and
                    // still takes the no-topics branch below.
                    if (topics != null) {
                        ECPreferenceManager.putInt(fContext, "topic_count", topics.size());
                    }
                    if (topics != null && topics.size() > 0) {
                        ECPreferenceManager.putInt(fContext, "topic_count", topics.size());
                        autoSubscribed = ECPreferenceManager.getBoolean(fContext, "topic_auto_subscribed", false);

                        // go through topic list, make sure we dont need to re-subscribe
                        // if device is fresh (has not auto-subscribed before and there are no subscriptions), call auto subscribe
                        // if there are subscriptions, or user has subscribed to topics before, update topic list
                        Integer subscribed = 0;
                        // Counts topics already marked subscribed; for example, three topics with
                        // one subscribed give 1, which skips auto-subscribe.
                        if (topics.size() > 0)
                            for (ECTopicData topic : topics)
                                subscribed += (topic.subscribed ? 1 : 0);

                        // Auto-subscribes only when it has never succeeded and no topic is
                        // subscribed; otherwise the list is shown as received.
                        if (!autoSubscribed && subscribed == 0) {

                            // All fetched topics go in one subscribeToTopics call for the active
                            // organization.
                            ECOrganizationData activeOrganization = ECOrganizationHelper.getActiveOrg(fContext);
                            ECClientData clientData = new ECClientData(fContext);
                            // subscribe to all topics
                            ECSDK.subscribeToTopics(fContext, new ECAPIListener() {
                                @Override
                                public void onAPIProgress ( long bytesWritten, long bytesTotal){

                                }

                                @Override
                                public void onAPICompleted (Object o){
                                    // Success marks auto-subscription done and sets every topic
                                    // subscribed locally, so the new adapter shows all checkmarks.
                                    ECPreferenceManager.putBoolean(fContext, "topic_auto_subscribed", true);
                                    for (ECTopicData topic : topics) {
                                        topic.subscribed = true;
                                    }
                                    mRecyclerView.setAdapter(new ECTopicDataRecyclerViewAdapter(topics));
                                }

                                @Override
                                public void onAPIError (ECError ECError){
                                    // On failure the flag stays false, so the next load tries
                                    // auto-subscribe again, and the list is shown with its fetched
                                    // states.
                                    ECPreferenceManager.putBoolean(fContext, "topic_auto_subscribed", false);
                                    mRecyclerView.setAdapter(new ECTopicDataRecyclerViewAdapter(topics));
                                }
                            }, clientData, activeOrganization, topics);
                        } else {
                            mRecyclerView.setAdapter(new ECTopicDataRecyclerViewAdapter(topics));
                        }
                    } else {

                        // No topics for user
                        if ( getActivity() != null )
                        {
                            // No topics: the dialog's close button finishes the hosting activity.
                            final FragmentActivity activity = getActivity();
                            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder (activity);
                            final String msg = getString(R.string.NO_SUBSCRIBED_ALERT_TOPICS);
                            builder.setMessage(msg);
                            builder.setPositiveButton(getString ( R.string.close ), ( dialogInterface, i ) -> {
                                    if ( activity != null ) activity.finish ();
                                });
                            builder.show ();
                        }
                    }
                    // loading dialog
                    if (loadingDialog != null) loadingDialog.dismiss();
                }

                @Override
                public void onAPIError (ECError ECError){
                    // loading dialog
                    if (loadingDialog != null) loadingDialog.dismiss();

                    // A failed fetch dismisses the loading dialog and only logs, so no adapter is
                    // set and the list stays empty.
                    String exceptionMessage = "Failed to get topics list: " + ECError.errorMessage;
                    Log2.instance.e(exceptionMessage, new Object[0]);
                }
            }, organizations);
        }

        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            // Without arguments the default of one column is kept.
            if (getArguments() != null) {
                mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            }
        }

        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
            View view = inflater.inflate(R.layout.fragment_topic_item_list, container, false);

            // set up the list
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                mRecyclerView = recyclerView;
                if (mColumnCount <= 1) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));

                    // The divider follows the linear manager's orientation; grids get no dividers.
                    DividerItemDecoration didecData = new DividerItemDecoration(
                            mRecyclerView.getContext(),
                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).getOrientation()
                    );
                    mRecyclerView.addItemDecoration(didecData);

                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
                }

                // Topics load only when an active organization exists and the root view is a
                // RecyclerView.
                ECOrganizationData activeOrganization = ECOrganizationHelper.getActiveOrg(getContext());
                if (activeOrganization != null) {
                    getAvailableTopics(Arrays.asList(activeOrganization));
                }
            }
            return view;
        }

        @Override
        public void onDestroy () {
            // Dismisses a loading dialog that is still showing when the fragment is destroyed
            // before the reply arrives.
            if (loadingDialog != null && loadingDialog.isShowing())
            {
                loadingDialog.dismiss ();
            }
            super.onDestroy ();
        }

    }

/*
 * Binds a list of topics to rows that show each topic's name and a checkmark when it is
 * subscribed, and toggles a topic's subscription when its row is tapped. Each tap sends a
 * subscribe or unsubscribe request for that one topic and the active organization through ECSDK,
 * while a loading dialog shows. The callbacks update the topic's subscribed flag and its list
 * entry, and change the checkmark only if the holder still shows that topic.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECTopicData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

import dmax.dialog.SpotsDialog;

import java.util.Arrays;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ECTopicData}.
 */
public class ECTopicDataRecyclerViewAdapter extends RecyclerView.Adapter< ECTopicDataRecyclerViewAdapter.ViewHolder > {

    /**
     * Holds the list passed in, not a copy; callbacks replace entries in it by position.
     */
    private final List< ECTopicData > mValues;

    public ECTopicDataRecyclerViewAdapter ( List< ECTopicData > items )
    {
        this.mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType )
    {
        View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.fragment_topic_item, parent, false);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder ( final ViewHolder holder, final int position )
    {
        holder.mItem = mValues.get (position);
        holder.mContentView.setText (mValues.get (position).name);

        // INVISIBLE rather than GONE keeps the row layout the same whether or not the topic is
        // subscribed.
        holder.mCheckMark.setVisibility (mValues.get (position).subscribed ? View.VISIBLE : View.INVISIBLE);
        holder.mCheckMark.setColorFilter (
                holder.mView.getContext ().getColor (R.color.ec_c_icon_selected),
                PorterDuff.Mode.MULTIPLY
        );

        // The click captures the position it was bound with; the topic's current subscribed flag
        // picks unsubscribe or subscribe.
        holder.itemView.setOnClickListener (v -> {
            if (holder.mItem.subscribed) holder.unsubscribe (position);
            else holder.subscribe (position);
        });
    }

    @Override
    public int getItemCount ()
    {
        return mValues.size ();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mContentView;
        public final ImageView mCheckMark;
    
        /**
         * Topic currently bound to this holder; callbacks compare it by reference because
         * recycling can rebind the holder before a reply arrives.
         */
        public ECTopicData mItem;

        public ViewHolder ( View view )
        {
            super (view);
            mView = view;
            mCheckMark = (ImageView) view.findViewById (R.id.selected_checkmark);
            mContentView = (TextView) view.findViewById (R.id.content);
        }

        /**
         * Sends a request with only the bound topic; success marks it subscribed and failure marks
         * it unsubscribed, the state it had before the tap.
         */
        public void subscribe ( final Integer position )
        {
            final ECOrganizationData activeOrganization = ECOrganizationHelper.getActiveOrg (mView.getContext ());
            final AlertDialog loadingDialog = new SpotsDialog.Builder ().setContext (mView.getContext ()).setMessage (mView.getContext ().getResources ().getString (R.string.text_sending)).build ();
            loadingDialog.show ();

            ECClientData clientData = new ECClientData (mView.getContext ());
            // Captured so the callback updates the tapped topic even if the holder is rebound in
            // the meantime.
            final ECTopicData item = mItem;
            ECSDK.subscribeToTopics (mView.getContext (), new ECAPIListener () {
                @Override
                public void onAPIProgress ( long bytesWritten, long bytesTotal )
                {
                }

                @Override
                public void onAPICompleted ( Object o )
                {
                    // The checkmark changes only if this holder still shows the same topic, but
                    // the flag and list entry are updated either way.
                    if (mItem == item) mCheckMark.setVisibility (View.VISIBLE);
                    item.subscribed = true;
                    ECTopicDataRecyclerViewAdapter.this.mValues.set (position, item);
                    if (loadingDialog != null) loadingDialog.dismiss ();
                }

                @Override
                public void onAPIError ( ECError ECError )
                {
                if (loadingDialog != null) loadingDialog.dismiss ();

                if (mItem == item) mCheckMark.setVisibility (View.INVISIBLE);
                item.subscribed = false;
                ECTopicDataRecyclerViewAdapter.this.mValues.set (position, item);
                }
            }, clientData, activeOrganization, Arrays.asList (mItem));
        }

        /**
         * Mirrors subscribe through unsubscribeToTopics: success clears the flag and failure sets
         * it back to true.
         */
        public void unsubscribe ( final Integer position )
        {
            final ECOrganizationData activeOrganization = ECOrganizationHelper.getActiveOrg (mView.getContext ());
            // Unlike subscribe, this loading dialog shows a blank message.
            final AlertDialog loadingDialog = new SpotsDialog.Builder ().setContext (mView.getContext ()).setMessage (" ").build ();
            loadingDialog.show ();

            ECClientData clientData = new ECClientData (mView.getContext ());
            final ECTopicData item = mItem;
            ECSDK.unsubscribeToTopics (mView.getContext (), new ECAPIListener () {
                @Override
                public void onAPIProgress ( long bytesWritten, long bytesTotal )
                {
                }

                @Override
                public void onAPICompleted ( Object o )
                {
                    if (mItem == item) mCheckMark.setVisibility (View.INVISIBLE);
                    item.subscribed = false;
                    ECTopicDataRecyclerViewAdapter.this.mValues.set (position, item);
                    if (loadingDialog != null) loadingDialog.dismiss ();
                }

                @Override
                public void onAPIError ( ECError ECError )
                {
                if (loadingDialog != null) loadingDialog.dismiss ();

                if (mItem == item) mCheckMark.setVisibility (View.VISIBLE);
                item.subscribed = true;
                ECTopicDataRecyclerViewAdapter.this.mValues.set (position, item);
                }
            }, clientData, activeOrganization, Arrays.asList (mItem));
        }

        @Override
        public String toString()
        {
            // Appends the displayed topic name to the default description.
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}

/*
 * Base list fragment that, on attach, requires its host to implement OnFragmentInteractionListener
 * and calls it with 1, and while attached listens on the default EventBus for organization
 * changes. Each change calls loadListData, empty here and open to subclasses, then asks ECDBLoader
 * to load the unread message count for the active organization. That count is also loaded when the
 * view is created.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.events.ECOrganizationChangedEvent;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ECMainListFragment extends ListFragment {
    
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public ECMainListFragment() {
    }

    public static ECMainListFragment newInstance(String param1, String param2) {
        ECMainListFragment fragment = new ECMainListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The subscription lasts from attach until onDetach removes it.
        EventBus.getDefault().register(this);


        // A host that does not implement the interface is reported by rethrowing the cast failure
        // with the host's name in the message.
        try {
            mListener = (OnFragmentInteractionListener)context;
            mListener.onMainListFragmentAttach(1);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        loadListData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ECOrganizationChangedEvent event) {

        loadListData();

        ECDBLoader.getInstance(getContext()).loadUnreadMessageCount(ECOrganizationHelper.getActiveOrg(getActivity()).id, false);
    }
    
    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);

    }

    /**
     * Called from onCreate and on each organization change; subclasses override it to fill the
     * list.
     */
    public void loadListData() {
        //noop
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ECDBLoader.getInstance(getContext()).loadUnreadMessageCount(ECOrganizationHelper.getActiveOrg(getActivity()).id, false);
        // Removing the divider and making the selector transparent leaves rows without separator
        // lines or a press highlight.
        getListView().setDivider(null);
        getListView().setSelector(android.R.color.transparent);
    }

    /**
     * Implemented by the host activity; called once on each attach.
     */
    public interface OnFragmentInteractionListener {
        void onMainListFragmentAttach(int selected);
    }
}

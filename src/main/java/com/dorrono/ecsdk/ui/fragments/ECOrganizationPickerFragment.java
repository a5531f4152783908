/*
 * Requests the organization lists each time the view is created and, on success, shows either the
 * joined list or the offered list through a filtering adapter tied to the search box. Arguments
 * give two flags, which pick the list and how rows look, and an optional list of names that
 * narrows it. The binding is shared state: it is set in onCreateView and cleared in onDestroyView,
 * and both callbacks test it so a late reply does nothing.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.ui.activity.ECOrganizationPickerActivity;
import com.dorrono.ecsdk.ui.adapters.ECOrganizationPickerRecyclerViewAdapter;
import com.dorrono.ecsdk.ui.databinding.FragmentEcorganizationpickerListBinding;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the organizations the server offers (or, when picking the active one, those joined) with
 * a search box; a picked organization goes to the hosting screen.
 */
public class ECOrganizationPickerFragment extends Fragment {

    /** Implemented by the screens that host this fragment. */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(ECOrganizationData organization);

        void onListFragmentInteraction(String NAOReason, List<ECOrganizationData> organizations);
    }

    public Boolean mSelectActive = false;
    public Boolean mShowCategories = false;
    private OnListFragmentInteractionListener mListener;
    private FragmentEcorganizationpickerListBinding binding;

    public ECOrganizationPickerFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement the listener, or this cast throws ClassCastException.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key keeps the current value, so without arguments both flags stay false.
            mSelectActive = arguments.getBoolean("select-active-orgs", mSelectActive);
            mShowCategories = arguments.getBoolean("show-categories", mShowCategories);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEcorganizationpickerListBinding.inflate(inflater, container, false);
        binding.orgPickerList.setLayoutManager(new LinearLayoutManager(getContext()));
        ECOrganizationHelper.apiOrganizationList(requireContext(), Boolean.TRUE, new ECAPIListener<Map<String, List<ECOrganizationData>>>() {
            @Override
            public void onAPICompleted(Map<String, List<ECOrganizationData>> lists) {
                // The reply can arrive after onDestroyView has cleared the binding; then the
                // result is dropped.
                if (binding != null) {
                    // A missing key yields null, which showOrganizations turns into an empty list.
                    showOrganizations(mSelectActive ? lists.get("joined") : lists.get("orgs"));
                }
            }

            @Override
            public void onAPIError(ECError error) {
                if (binding != null) {
                    Toast.makeText(requireContext(), "Could not load organizations.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAPIProgress(long current, long total) {
            }
        });
        return binding.getRoot();
    }

    /** Shows the organizations, only those named in the show-orgs argument when it is given. */
    private void showOrganizations(List<ECOrganizationData> organizations) {
        List<ECOrganizationData> shown = new ArrayList<>();
        // Unchecked cast of the Serializable argument. Null means show everything, while an empty
        // list shows nothing.
        List<String> only = getArguments() == null ? null
                : (List<String>) getArguments().getSerializable(ECOrganizationPickerActivity.ARG_ORGS_TO_SHOW);
        if (organizations != null) {
            for (ECOrganizationData organization : organizations) {
                // Names must match exactly, e.g. ["North"] keeps only organizations named "North".
                if (only == null || only.contains(organization.name)) {
                    shown.add(organization);
                }
            }
        }
        // A fresh adapter replaces any earlier one and gets the host listener, so picks go
        // straight to the host.
        ECOrganizationPickerRecyclerViewAdapter adapter = new ECOrganizationPickerRecyclerViewAdapter(shown, mListener, mSelectActive, mShowCategories);
        binding.orgPickerList.setAdapter(adapter);
        // Submits and keystrokes both filter, so the list narrows while typing. The query listener
        // is replaced with the adapter, so it never filters a stale one.
        binding.orgSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

package com.dorrono.ecsdk.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrono.ecsdk.ui.databinding.FragmentEcaddOrganizationBinding;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

/** The organizations part of the settings screen: valid once an organization is active. */
public class ECAddOrganizationFragment extends Fragment {

    /** Implemented by the screens that host this fragment. */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public ECAddOrganizationFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentEcaddOrganizationBinding.inflate(inflater, container, false).getRoot();
    }

    public Boolean isValid() {
        return ECOrganizationHelper.getActiveOrg(requireContext()) != null;
    }
}

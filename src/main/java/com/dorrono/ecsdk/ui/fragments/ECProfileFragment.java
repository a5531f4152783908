/*
 * Fills the profile form from the stored user data when the view is made and writes every field
 * back in saveProfileValues. isValid requires only a phone number. The employee switch is tied to
 * the group code: it starts on when a code is stored, and turning it off hides and empties the
 * code, so a later save stores an empty code.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.CheckedChangeDispatcher;
import com.dorrono.ecsdk.ui.databinding.FragmentEcprofileBinding;

/**
 * The rider's profile: name, phone, email, badge and, for employees, the group code. Values are
 * read from and saved to the stored {@link ECUserData}.
 */
public class ECProfileFragment extends Fragment {

    /** Implemented by the screens that host this fragment. */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private FragmentEcprofileBinding binding;

    public ECProfileFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEcprofileBinding.inflate(inflater, container, false);
        ECUserData userData = new ECUserData(requireContext());
        binding.profileFirstNameTv.setText(userData.firstName);
        binding.profileLastNameTv.setText(userData.lastName);
        binding.profilePhoneTv.setText(userData.phone);
        binding.profileEmailTv.setText(userData.email);
        binding.profileBadgeTv.setText(userData.badge);
        binding.profileGroupCodeTv.setText(userData.groupCode);
        // An empty or missing group code means not an employee, e.g. "" starts the switch off and
        // hides the code field.
        boolean employee = !TextUtils.isEmpty(userData.groupCode);
        // The resource decides only whether the toggle is visible; its checked state is set either
        // way.
        binding.profileEmployeeContainer.setVisibility(getResources().getBoolean(R.bool.SHOW_EMPLOYEE_TOGGLE) ? View.VISIBLE : View.GONE);
        // Set before the listener is attached, so the initial value does not run the change
        // handler and clear the code.
        binding.profileEmployeeSwitch.setChecked(employee);
        binding.profileGroupCodeContainer.setVisibility(employee ? View.VISIBLE : View.GONE);
        binding.profileEmployeeSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
        return binding.getRoot();
    }

    /** Shows the group code only for employees; leaving the toggle clears it. */
    public static void employeeToggleChanged(ECProfileFragment fragment, CompoundButton button, boolean isChecked) {
        // Needs a live binding, so it works only while the view exists.
        fragment.binding.profileGroupCodeContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            fragment.binding.profileGroupCodeTv.setText("");
        }
    }

    /** A phone number is required; without one the phone field shows why. */
    public Boolean isValid() {
        // With no view there is nothing to check, so the form counts as valid.
        if (binding == null) {
            return true;
        }
        // Only emptiness is checked, so a phone made of spaces passes.
        if (TextUtils.isEmpty(binding.profilePhoneTv.getText())) {
            binding.profilePhoneTv.setError(getString(R.string.phone_required));
            return false;
        }
        return true;
    }

    public void saveProfileValues() {
        Context context = getContext();
        // Without a view or an attached context nothing is saved.
        if (binding == null || context == null) {
            return;
        }
        // Loads the stored data first, then overwrites the six fields shown on the form.
        ECUserData userData = new ECUserData(context);
        userData.firstName = binding.profileFirstNameTv.getText().toString();
        userData.lastName = binding.profileLastNameTv.getText().toString();
        userData.phone = binding.profilePhoneTv.getText().toString();
        userData.email = binding.profileEmailTv.getText().toString();
        userData.badge = binding.profileBadgeTv.getText().toString();
        userData.groupCode = binding.profileGroupCodeTv.getText().toString();
        userData.saveData(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

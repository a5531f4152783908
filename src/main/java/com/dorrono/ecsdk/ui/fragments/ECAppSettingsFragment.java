/*
 * Shows and edits the app's message-retention settings, saving each change through
 * ECPreferenceManager as soon as the user makes it. onCreateView binds the two switches and the
 * retention button and wires their handlers. It then calls loadAppValues, which copies stored
 * values into the views; later edits flow back to preferences under the same keys. The retention
 * length is held in removeAfterLength in minutes, picked from a popup menu and labelled by
 * setRemoveAfterText. The retention row and the five-minute choice appear only in debug mode, and
 * another button clears all messages after a confirmation dialog.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.dorrono.ecsdk.ECSDKConfig;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.databinding.FragmentEcappsettingsBinding;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.dorrono.ecsdk.utils.ECSDKConstants;
import com.google.android.material.button.MaterialButton;

public class ECAppSettingsFragment extends Fragment {

    SwitchCompat autoRemoveMessagesSwitch;
    SwitchCompat autoRemoveMyMessagesSwitch;
    MaterialButton removeMessagesAfterBtn;
    /**
     * Retention length in minutes; loadAppValues overwrites it with the stored value, so this
     * initializer only matters before the view exists.
     */
    private int removeAfterLength = ECSDKConstants.DEFAULT_REMOVE_AFTER_DATE;

    // Standard Android Vars
    private FragmentEcappsettingsBinding binding;

    public ECAppSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ECAppSettingsFragment.
     */
    public static ECAppSettingsFragment newInstance() {
        ECAppSettingsFragment fragment = new ECAppSettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 1440, 10080, 20160 and 43200 are one day, one week, two weeks and one month in minutes. Any
     * other value, including the 5 set by the debug item, falls to the dev-mode label. Needs
     * removeMessagesAfterBtn bound, so it only works after onCreateView.
     */
    private void setRemoveAfterText() {
        String removeAfterStr = getString(R.string.REMOVE_AFTER_WEEKS);
        switch (removeAfterLength) {
            case 1440:
                removeAfterStr = getString(R.string.REMOVE_AFTER_DAY);
                break;
            case 10080:
                removeAfterStr = getString(R.string.REMOVE_AFTER_WEEK);
                break;
            case 20160:
                removeAfterStr = getString(R.string.REMOVE_AFTER_WEEKS);
                break;
            case 43200:
                removeAfterStr = getString(R.string.REMOVE_AFTER_MONTH);
                break;
            default:
                removeAfterStr = "5 min (dev mode)";
                break;
        }
        removeMessagesAfterBtn.setText(removeAfterStr);
    }

    /**
     * Always true; nothing on this screen is validated.
     */
    public Boolean isValid() {
        return true;
    }

    /**
     * When nothing is stored, auto-remove is on, removing own messages is off, and retention is
     * 20160 minutes (two weeks). The switch listeners are attached before this runs, so setChecked
     * fires them whenever the stored state differs from the switch, and the same value is written
     * back.
     */
    public void loadAppValues() {
        autoRemoveMessagesSwitch.setChecked(ECPreferenceManager.getBoolean(getContext(), "auto_remove_messages", true));
        autoRemoveMyMessagesSwitch.setChecked(ECPreferenceManager.getBoolean(getContext(), "auto_remove_my_messages", false));
        removeAfterLength = ECPreferenceManager.getInt(getContext(), "remove_messages_after", 20160);
        setRemoveAfterText();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEcappsettingsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        autoRemoveMessagesSwitch = binding.autoRemoveMessagesSwitch;
        autoRemoveMessagesSwitch.setOnCheckedChangeListener((switchBtn, checked) -> shouldAutoRemoveMessages(checked));
        autoRemoveMyMessagesSwitch = binding.autoRemoveMyMessagesSwitch;
        autoRemoveMyMessagesSwitch.setOnCheckedChangeListener((switchBtn, checked) -> shouldAutoRemoveMyMessages(checked));

        // The retention row is hidden outside debug mode, though its button is still bound and
        // labelled below.
        binding.removeMessagesAfterContainer.setVisibility(ECSDKConfig.getIsDebug() ? View.VISIBLE : View.GONE);
        removeMessagesAfterBtn = binding.removeMessagesAfterBtn;
        removeMessagesAfterBtn.setOnClickListener(v -> selectAfterDate());
        binding.removeAllMessagesBtn.setOnClickListener(v -> removeAllMessages());

        // Must come after the views and listeners above are assigned, since it writes into the
        // switches and the button.
        loadAppValues();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Messages are deleted only from the positive button; cancel just closes the dialog. Without a
     * context nothing is shown.
     */
    public void removeAllMessages() {
        Context ctx = getContext();
        if (ctx != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(getString(R.string.REMOVE_ALL_MESSAGES_PROMPT));
            builder.setPositiveButton(getString(R.string.text_remove), (dialog, which) -> ECDBLoader.clearAllMessages(ctx));
            builder.setNegativeButton(getString(R.string.text_cancel), (dialog, which) -> {});
            builder.show();
        }
    }

    public void selectAfterDate() {
        PopupMenu popup = new PopupMenu(getContext(), removeMessagesAfterBtn);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.menu_app_settings_after, popup.getMenu());

        // The five-minute item is in the menu resource but is revealed only in debug mode.
        if (ECSDKConfig.getIsDebug()) {
            MenuItem fiveMin = popup.getMenu().findItem(R.id.five_min_dev);
            fiveMin.setVisible(true);
            fiveMin.setEnabled(true);
        }

        //adding click listener
        popup.setOnMenuItemClickListener(menuItem -> {
            if (removeMessagesAfterBtn != null) {
                removeMessagesAfterBtn.setText(menuItem.getTitle());
                int itemId = menuItem.getItemId();
                if (itemId == R.id.one_day) {
                    removeAfterLength = 1440;
                } else if (itemId == R.id.one_week) {
                    removeAfterLength = 10080;
                } else if (itemId == R.id.two_weeks) {
                    removeAfterLength = 20160;
                } else if (itemId == R.id.one_month) {
                    removeAfterLength = 43200;
                } else { // FIVE MIN, DEV MODE
                    removeAfterLength = 5;
                }
                ECPreferenceManager.putInt(getContext(), "remove_messages_after", removeAfterLength);
            }
            return true;
        });

        //displaying the popup
        popup.show();
    }

    /**
     * Runs on every switch change, including those caused by loadAppValues.
     */
    public void shouldAutoRemoveMessages(boolean shouldRemove) {
        ECPreferenceManager.putBoolean(getContext(), "auto_remove_messages", shouldRemove);
    }

    public void shouldAutoRemoveMyMessages(boolean shouldRemove) {
        ECPreferenceManager.putBoolean(getContext(), "auto_remove_my_messages", shouldRemove);
    }
}

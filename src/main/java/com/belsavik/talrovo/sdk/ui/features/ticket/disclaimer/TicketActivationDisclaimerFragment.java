/*
 * create stores the three texts as arguments beside the SDK identifier, and onCreateView reads
 * them back. onCreateView styles every part from the ticket screen configuration through the
 * presenter's helper. Acceptance is the only outcome sent back: accept hands it straight to the
 * target fragment's onActivityResult, with the target request code and no data, and then
 * dismisses.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket.disclaimer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.databinding.FragmentActivationDisclaimerBinding;
import com.belsavik.talrovo.sdk.ui.HtmlUtilsKt;
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment;
import com.belsavik.talrovo.sdk.ui.base.fragments.BasePresentedDialogFragment;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationHelper;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketScreenConfiguration;

/**
 * Asks the user to confirm a ticket activation. Accepting hands RESULT_OK to the target fragment
 * (see TicketFragment.showActivationDisclaimer), which then activates the ticket; closing only
 * dismisses the dialog.
 */
public class TicketActivationDisclaimerFragment
        extends BasePresentedDialogFragment<TicketActivationDisclaimerFragment, TicketActivationDisclaimerPresenter> {

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_BODY = "KEY_BODY";
    private static final String KEY_WARNING = "KEY_WARNING";

    public TicketActivationDisclaimerFragment() {
        super(TicketActivationDisclaimerPresenter.Factory.class);
    }

    /**
     * title and warning may be null: a null warning hides the warning line, and a null body shows
     * as empty text.
     */
    public static TicketActivationDisclaimerFragment create(@NonNull final AndroidTalroVoSdk talroVoSdk,
                                                            final String title,
                                                            final String body,
                                                            final String warning) {
        final Bundle arguments = BaseFragment.createBundle(talroVoSdk);
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_BODY, body);
        arguments.putString(KEY_WARNING, warning);
        final TicketActivationDisclaimerFragment fragment = new TicketActivationDisclaimerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final FragmentActivationDisclaimerBinding binding =
                FragmentActivationDisclaimerBinding.inflate(inflater, container, false);
        // requireArguments throws if the dialog was made without create.
        final Bundle arguments = requireArguments();
        final TicketScreenConfiguration configuration = getPresenter().getScreenConfiguration();
        final UiConfigurationHelper helper = getPresenter().getUiConfigurationHelper();

        helper.applyBackgroundColour(binding.getRoot(), configuration.getActivationDisclaimerBackgroundColour());
        binding.titleTextView.setText(arguments.getString(KEY_TITLE));
        helper.applyFont(binding.titleTextView, configuration.getActivationDisclaimerTitleFont());

        final TextView bodyTextView = new TextView(inflater.getContext());
        // getString with a default returns "" both for a missing key and for a stored null, so the
        // HTML conversion never receives null.
        bodyTextView.setText(HtmlUtilsKt.toSpannedHtml(arguments.getString(KEY_BODY, "")));
        helper.applyFont(bodyTextView, configuration.getActivationDisclaimerBodyFont());
        binding.bodyScrollView.addScrollSubview(bodyTextView);

        final String warning = arguments.getString(KEY_WARNING);
        binding.usagePeriodWarningTextView.setText(warning);
        // GONE rather than INVISIBLE, so a dialog without a warning leaves no empty gap for it.
        binding.usagePeriodWarningTextView.setVisibility(warning == null ? View.GONE : View.VISIBLE);
        helper.applyFont(binding.usagePeriodWarningTextView, configuration.getActivationDisclaimerWarningFont());

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for others, so every configured colour used here must be in
        // such a form.
        binding.closeButton.setTextColor(Color.parseColor(configuration.getActivationDisclaimerCloseButtonColour()));
        // Closing sends no result back to the target fragment.
        binding.closeButton.setOnClickListener(view -> dismiss());

        binding.disclaimerActivationButtonContainer.setButtonText(
                getString(R.string.com_belsavik_talrovo_sdk_ticket_activation_disclaimer_button));
        binding.disclaimerActivationButtonContainer.setBackgroundWithCornerRadius(
                Color.parseColor(configuration.getActivationDisclaimerAcceptButtonBackgroundColour()),
                configuration.getActivationDisclaimerAcceptButtonCornerRadius());
        binding.disclaimerActivationButtonContainer.setOnClickListener(view -> accept());
        return binding.getRoot();
    }

    private void accept() {
        final Fragment target = getTargetFragment();
        // The caller sets the target with setTargetFragment; without one, accepting only closes
        // the dialog.
        if (target != null) {
            // Called directly, not through the framework, so the target gets RESULT_OK at once and
            // before the dismiss below.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        dismiss();
    }
}

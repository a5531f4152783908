/*
 * Presents one text certificate as a list item. A tap opens CertificateTextInputDialogFragment in
 * the child fragment manager, and the dialog's answer comes back as a fragment result under
 * "request_input". inputResultListener stores the returned InputFieldValue, marks the item pending
 * and forwards ProfileCertificateTextData to CertificateDataListener callbacks. Both the spec and
 * the entered value go into saved state, and on recreation the spec is read from there instead of
 * from the arguments.
 */
package app.payment.certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import app.home.clicks.ProfileCertificateUi;
import app.resources.LayoutIds;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.commons.extension.BundleExtensions;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.image.model.Image;
import com.cytadex.inputfields.InputFieldValue;
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextInputInfo;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationTextSpec;

public class TextCertificateFragment extends CytadexFragment<CytadexActivity> implements CertificateStep {

    /**
     * The entered value sets the status to pending; listeners get the text data it makes.
     */
    public final FragmentResultListener inputResultListener = (requestKey, result) -> {
        // The stored value both drives the subtitle and is what createCertificateData wraps, so it
        // is set before either runs.
        inputValue = BundleExtensions.getParcelableCompat(result, "inputFieldValue", InputFieldValue.class);
        updateTextView(PaymentCertificateStatus.PENDING);
        ProfileCertificateData data = createCertificateData();
        // createCertificateData returns null when inputValue is null; in that case no listener is
        // called, though the item still shows pending.
        if (data != null) {
            notifyCallback(CertificateDataListener.class, listener -> {
                listener.onCertificateData(data);
                return true;
            });
        }
    };
    public ProfileCertificationTextSpec textSpec;
    public ListItemView textItemView;
    @Nullable
    public InputFieldValue inputValue;

    public TextCertificateFragment() {
        super(CytadexActivity.class);
    }

    /**
     * Subtitle priority is entered value, then the spec's current value, then the spec's subtitle.
     * For example, with subtitle "Licence", currentValue "A1" and an entered "B2" the item shows
     * "B2"; with nothing entered it shows "A1". Needs textItemView, so it must run after
     * onViewCreated.
     */
    public final void updateTextView(PaymentCertificateStatus status) {
        String title = textSpec.title;
        String subTitle = textSpec.subtitle;
        if (inputValue != null)
            subTitle = inputValue.value;
        else if (textSpec.currentValue != null)
            subTitle = textSpec.currentValue;
        Image image = textSpec.image;
        if (status == null)
            status = textSpec.status;

        ProfileCertificateUi.bindCertificateItem(textItemView, title, subTitle, image, status);
    }

    @Override
    public final boolean hasCertificateData() {
        return inputValue != null;
    }

    @Override
    public final void clearCertificateData() {
        // Only the locally entered value is dropped; the spec's currentValue, if any, is shown
        // again.
        inputValue = null;
        updateTextView(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = requireArguments();
        // After recreation the spec comes from saved state, where onSaveInstanceState put it.
        textSpec = (savedInstanceState != null)
                ? BundleExtensions.getParcelableCompat(savedInstanceState, "certificateTextSpec", ProfileCertificationTextSpec.class)
                : arguments.getParcelable("certificateTextSpec");
        // A fresh fragment starts with no entered value, even when the spec has a currentValue, so
        // hasCertificateData stays false until the user submits input.
        inputValue = (savedInstanceState != null) ? BundleExtensions.getParcelableCompat(savedInstanceState, "certificateValue", InputFieldValue.class) : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.profile_certificate_item_fragment, container, false);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("certificateTextSpec", textSpec);
        outState.putParcelable("certificateValue", inputValue);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is registered on the child manager, where the dialog is shown, and tied to
        // the view lifecycle, so results are delivered only while the view exists.
        getChildFragmentManager().setFragmentResultListener("request_input", getViewLifecycleOwner(), this.inputResultListener);
        // The layout's root view must be a ListItemView, or this cast throws.
        textItemView = (ListItemView) view;
        textItemView.setOnClickListener(v -> {
            // The tag check stops a second text input dialog from opening if the item is tapped
            // again while one is already shown.
            FragmentManager fm = getChildFragmentManager();
            if (fm.findFragmentByTag("text_input_fragment") != null)
                return;
            // The dialog is prefilled with the entered value, or else with the spec's current
            // value, and answers under the same "request_input" key listened for above.
            ProfileCertificateTextInputInfo textInputInfo = new ProfileCertificateTextInputInfo("request_input",
                    textSpec.title, textSpec.subtitle, textSpec.inputField, inputValue != null ? inputValue.value : textSpec.currentValue);
            CertificateTextInputDialogFragment dialog = new CertificateTextInputDialogFragment();
            Bundle args = new Bundle(1);
            args.putParcelable("textInputInfo", textInputInfo);
            dialog.setArguments(args);
            dialog.show(fm, "text_input_fragment");
        });
        // A value restored from saved state stays pending; null falls back to the spec's status.
        updateTextView(inputValue != null ? PaymentCertificateStatus.PENDING : null);
    }

    @Override
    public final ProfileCertificateData createCertificateData() {
        // Returns null exactly when hasCertificateData is false.
        if (this.inputValue != null)
            return new ProfileCertificateTextData(this.inputValue);
        else
            return null;
    }

}

package com.cytadex.payment.registration.steps.profile.certificate;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.payment.certificate.SharedHolder;

/**
 * One certificate the server asks for, with the status of what the account has sent for it.
 */
public abstract class ProfileCertificationSpec implements Parcelable {

    @NonNull
    public final String id;

    @NonNull
    public final PaymentCertificateStatus status;

    public ProfileCertificationSpec(@NonNull String id, @NonNull PaymentCertificateStatus status) {
        this.id = id;
        this.status = status;
    }

    /** The form's step that asks for this certificate. */
    @NonNull
    public abstract Fragment createFragment(@NonNull SharedHolder holder);
}

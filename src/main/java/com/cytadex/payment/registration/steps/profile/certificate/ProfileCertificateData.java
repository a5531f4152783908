package com.cytadex.payment.registration.steps.profile.certificate;

import androidx.annotation.NonNull;

import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData;

/**
 * Data collected for one certificate spec, keyed by the spec id; each kind hands itself to the
 * matching visit method.
 */
public abstract class ProfileCertificateData {

    @NonNull
    public final String id;

    public ProfileCertificateData(@NonNull String id) {
        this.id = id;
    }

    public abstract <R> R accept(@NonNull ProfileCertificateDataVisitor<R> visitor, String accountContactId);

    public interface ProfileCertificateDataVisitor<R> {

        R visitText(@NonNull ProfileCertificateTextData text);

        R visitPhoto(@NonNull ProfileCertificatePhotoData photo, String accountContactId);

        R visitAddress(@NonNull ProfileCertificateAddressData address);
    }
}

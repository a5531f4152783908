/*
 * Sends the user's selected payment profiles and their certificate data. Profiles are sent as
 * integer ids. Each certificate becomes a protocol value through this class acting as its own
 * visitor: text, photo and address data map to text, certificate-info and address values. The
 * lists and contact id stay on the request because SetProfileResult reads them after a successful
 * reply to upload photos.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.collections3.CollectionConverters;
import app.resources.StringIds;

import com.cytadex.payment.registration.steps.profile.PaymentProfile;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData.ProfileCertificateDataVisitor;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificatePhotoData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData;
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationSetProfileRequest;
import com.telmezo.cytadex.protocol.payments.MVProfileCertificateInfo;
import com.telmezo.cytadex.protocol.payments.MVProfileRequiredInfoValue;

import java.util.List;

/**
 * Server request for updating the payment profiles.
 */
public final class SetProfileRequest extends ServerRequest<SetProfileRequest, SetProfileResult, MVPaymentRegistrationSetProfileRequest> implements ProfileCertificateDataVisitor {
    @NonNull
    public final List<PaymentProfile> profiles;
    @NonNull
    public final List<ProfileCertificateData> profileCertificates;
    public final String accountContactId;

    public SetProfileRequest(@NonNull RequestContext context, @NonNull List<PaymentProfile> profiles, @NonNull List<ProfileCertificateData> profileCertificates, String accountContactId) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_update_profiles, true, SetProfileResult.class);
        this.profileCertificates = profileCertificates;
        this.profiles = profiles;
        this.accountContactId = accountContactId;

        // Both lists are mapped in order, e.g. profiles with ids 3 and 7 become [3, 7]; the
        // certificate lambda casts each visitor result, so every visit method here must return an
        // MVProfileRequiredInfoValue.
        MVPaymentRegistrationSetProfileRequest msg = new MVPaymentRegistrationSetProfileRequest(
                CollectionConverters.mapToList(profiles, null, profile -> profile.getId().intValue()),
                CollectionConverters.mapToList(profileCertificates, null, certificate -> (MVProfileRequiredInfoValue) certificate.accept(this, accountContactId)));

        // The contact id goes on the message only when present, leaving the field unset otherwise.
        if (accountContactId != null) {
            msg.paymentAccountContactId = accountContactId;
        }
        this.protocolRequest = msg;
    }

    @Override
    public final Object visitText(@NonNull ProfileCertificateTextData text) {
        // Text passes through ProtocolConverters.convertText before being wrapped.
        return MVProfileRequiredInfoValue.textValue(ProtocolConverters.convertText(text.value));
    }

    @Override
    public final Object visitPhoto(@NonNull ProfileCertificatePhotoData photo, String accountContactId) {
        // Only the certificate id is sent; the image file is uploaded by SetProfileResult after a
        // successful reply, and the accountContactId parameter is not used here.
        return MVProfileRequiredInfoValue.certificateInfo(new MVProfileCertificateInfo(photo.certificateId));
    }

    @Override
    public final Object visitAddress(@NonNull ProfileCertificateAddressData address) {
        return MVProfileRequiredInfoValue.address(EnumConverters.toProfileAddress(address));
    }
}

/*
 * After the base parser reads a set-profile reply, checks the response code and, on success, walks
 * the request's certificates and starts an image upload for each photo certificate. Text and
 * address certificates were fully sent in the request, so their visit methods do nothing. The
 * request's accountContactId is handed to each visit and passed on to the upload.
 */
package app.payment;

import app.bridge.ApiResponseParser;
import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.RequestUtils;
import com.cytadex.commons.request.ServerException;
import com.cytadex.image.entity.upload.EntityImageUploadWorker;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData.ProfileCertificateDataVisitor;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificatePhotoData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData;
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public class SetProfileResult extends ApiResponseParser<SetProfileRequest, SetProfileResult> implements ProfileCertificateDataVisitor {

    @Override
    public final void readResponse(SetProfileRequest request, HttpURLConnection connection, BufferedInputStream in) throws IOException, BadResponseException, ServerException {
        // Runs before the success check; if it throws, no upload starts.
        super.readResponse(request, connection, in);
        if (RequestUtils.isSuccessCode(request.responseCode)) {
            // Certificates are visited in list order; with a non-success code none is visited.
            for (ProfileCertificateData certificate : request.profileCertificates) {
                certificate.accept(this, request.accountContactId);
            }
        }
    }

    @Override
    public final Object visitText(@NonNull ProfileCertificateTextData text) {
        // The return value is ignored by readResponse, so null is enough.
        return null;
    }

    @Override
    public final Object visitPhoto(@NonNull ProfileCertificatePhotoData photo, String accountContactId) {
        // Takes the Android context from the inherited request, then uploads the local image
        // file's path under the certificate id with the VERIFICATION type and the contact id.
        EntityImageUploadWorker.uploadEntityImage(request.requestContext.context, EntityImageUploadWorker.EntityImageType.VERIFICATION, photo.imageFile.getPath(), photo.certificateId, null, accountContactId);
        return null;
    }

    @Override
    public final Object visitAddress(@NonNull ProfileCertificateAddressData address) {
        return null;
    }
}

/*
 * Contract for one certificate entry: report whether it holds data, clear that data, and build
 * ProfileCertificateData from it; CertificateDataListener receives new data and does nothing by
 * default.
 */
package app.payment.certificate;

import androidx.annotation.NonNull;

import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData;

public interface CertificateStep {

    boolean hasCertificateData();

    void clearCertificateData();

    ProfileCertificateData createCertificateData();

    interface CertificateDataListener {
        default void onCertificateData(@NonNull ProfileCertificateData data) {
        }
    }

}

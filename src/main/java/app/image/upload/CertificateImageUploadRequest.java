/*
 * Binds the certificate image upload url call to its Thrift request type and to
 * CertificateImageUploadResponse, adding nothing beyond ServerRequest.
 */
package app.image.upload;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVGetCertificateImageUploadUrlRequest;

import app.bridge.ServerRequest;

/**
 * Represents a request for upload url of certificate image.
 */
public final class CertificateImageUploadRequest extends ServerRequest<CertificateImageUploadRequest, CertificateImageUploadResponse, MVGetCertificateImageUploadUrlRequest> {

    /**
     * Every argument passes unchanged to ServerRequest; senderClass may name a subclass of
     * CertificateImageUploadResponse.
     */
    public CertificateImageUploadRequest(RequestContext requestContext, int countryConfigurationVersion, int bundleVersion, boolean forceRefresh, Class<? extends CertificateImageUploadResponse> senderClass) {
        super(requestContext, countryConfigurationVersion, bundleVersion, forceRefresh, senderClass);
    }
}

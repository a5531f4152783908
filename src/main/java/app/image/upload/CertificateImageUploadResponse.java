/*
 * Takes the parsed upload-url reply and keeps its url in a public field for the caller.
 */
package app.image.upload;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.payments.MVGetCertificateImageUploadUrlResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;

import org.apache.thrift.TBase;

/**
 * Defines a response for {@link CertificateImageUploadRequest}.
 */
public class CertificateImageUploadResponse extends AbstractThriftHandler {

    /**
     * Stays null until onResponseParsed runs.
     */
    public String url;

    public CertificateImageUploadResponse() {
        // The class passed up names the Thrift type that the reply body is parsed into.
        super(MVGetCertificateImageUploadUrlResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase response)
            throws IOException, BadResponseException, ServerException {
        CertificateImageUploadRequest request = (CertificateImageUploadRequest) context;
        // The url is copied as received, so a reply that leaves it unset leaves this field null.
        url = ((MVGetCertificateImageUploadUrlResponse) response).url;
    }
}

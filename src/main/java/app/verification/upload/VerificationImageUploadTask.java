/*
 * Wraps three unrelated background jobs in one Callable, selected by the constructor called:
 * fetching a certificate image upload URL for an entity image, measuring the distance between two
 * coordinates, or running a supplied handler on a request context. Each constructor fixes type and
 * fills first and second with that job's two inputs. call() switches on type to cast them back and
 * do the work. Any type other than 0 or 1 takes the handler branch.
 */
package app.verification.upload;

import app.component.HandlerHolder;
import app.core.StringIds;
import app.distance.StopDistanceComparators;
import app.exif.ExifReader;
import app.handler.ContextHandler;
import app.handler.ContextHandlerImpl;
import app.image.upload.CertificateImageUploadRequest;
import app.image.upload.CertificateImageUploadResponse;
import logging.Logger;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.ServerException;
import com.cytadex.image.entity.upload.EntityImageUploadHelper;
import com.cytadex.image.entity.upload.EntityImageUploadWorker;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVGetCertificateImageUploadUrlRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * A {@link Callable} that runs one of several background tasks, chosen by the constructor used.
 */
public final class VerificationImageUploadTask implements Callable {

    /**
     * 0: retrieve the URL for the entity image upload, 1: compute the distance between two points,
     * 2: pass the request context to a handler.
     */
    public final int type;
    /**
     * Request context for types 0 and 2, first coordinate for type 1.
     */
    public final Object first;
    /**
     * Upload info for type 0, second coordinate for type 1, handler holder for type 2.
     */
    public final Object second;

    public VerificationImageUploadTask(EntityImageUploadHelper helper, RequestContext requestContext,
                                       EntityImageUploadWorker.UploadInfo uploadInfo) {
        type = 0;
        first = requestContext;
        second = uploadInfo;
    }

    @Override
    public final Object call() throws ServerException, IOException {
        switch (type) {
            case 0: {
                RequestContext requestContext = (RequestContext) first;
                EntityImageUploadWorker.UploadInfo uploadInfo = (EntityImageUploadWorker.UploadInfo) second;
                String filePath = uploadInfo.filePath;
                // Width and height stay 0 when the EXIF data cannot be read, and the upload URL is
                // still requested.
                int imageWidth = 0;
                int imageHeight = 0;
                try {
                    ExifReader exif = new ExifReader(filePath);
                    imageWidth = exif.getIntAttribute(0, "ImageWidth");
                    imageHeight = exif.getIntAttribute(0, "ImageLength");
                } catch (IOException e) {
                    Logger.warn("VerificationEntityUploadUrlRetriever", "Failed to fetch meta data from entity image, id: %s file path: %s", uploadInfo.entityId, filePath);
                }

                File f = new File(filePath);
                // File.lastModified returns 0 if the file does not exist or cannot be read.
                long lastModified = f.lastModified();

                String path = f.getPath();
                // Takes the text after the last dot, e.g. "a/b.jpg" gives "jpg". With no dot,
                // lastIndexOf is -1, so the whole path is used.
                String extension = path.substring(path.lastIndexOf(".") + 1, path.length());

                String senderId = uploadInfo.senderId;
                CertificateImageUploadRequest request = new CertificateImageUploadRequest(requestContext,
                        StringIds.server_path_app_server_secured_url, StringIds.api_path_verification_entity_image_upload_url, true,
                        CertificateImageUploadResponse.class);
                MVGetCertificateImageUploadUrlRequest requestParams = new MVGetCertificateImageUploadUrlRequest(uploadInfo.entityId,
                        lastModified, imageWidth, imageHeight, extension);
                // The sender id is only assigned when present; otherwise the field is left
                // untouched.
                if (senderId != null) {
                    requestParams.senderId = senderId;
                }
                request.setRequestBody(requestParams);
                // Runs the server request on the calling thread and returns the url from its
                // response.
                return request.execute().url;
            }
            case 1:
                return StopDistanceComparators.distanceBetween((LatLonE6) first, (LatLonE6) second);
            default: {
                HandlerHolder holder = (HandlerHolder) second;
                RequestContext requestContext = (RequestContext) first;
                ContextHandler handler = (ContextHandlerImpl) holder.handlerSupplier.get();
                // The supplier may yield no handler, in which case nothing runs. This branch
                // always returns null.
                if (handler != null) {
                    handler.handle(requestContext.context);
                }
                return null;
            }
        }
    }

    public VerificationImageUploadTask(LatLonE6 mapCenter, LatLonE6 latLng) {
        type = 1;
        first = mapCenter;
        second = latLng;
    }

    public VerificationImageUploadTask(HandlerHolder holder, RequestContext requestContext) {
        type = 2;
        second = holder;
        first = requestContext;
    }

}

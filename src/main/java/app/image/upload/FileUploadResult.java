package app.image.upload;

import com.cytadex.commons.request.Response2;

/**
 * Defines a response for a {@link FileUploadRequest}.
 */
public class FileUploadResult extends Response2<FileUploadRequest, FileUploadResult> {

}

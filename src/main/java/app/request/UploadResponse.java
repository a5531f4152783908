/*
 * Response type for FileUploadRequest that declares no members, so all of its behaviour comes from
 * Response2.
 */
package app.request;

import com.cytadex.commons.request.Response2;

public class UploadResponse extends Response2<FileUploadRequest, UploadResponse> {
}

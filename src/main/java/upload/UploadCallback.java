package upload;

/**
 * Listener handed to {@link ProgressRequestBody} for upload progress reporting.
 *
 * @see ProgressRequestBody
 */
public interface UploadCallback {
}

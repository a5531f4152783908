/*
 * Provides anonymous AWS keys through one shared instance. Every call fetches them from the older
 * server path, and the class keeps no cache of its own; refresh only forces a fetch that skips the
 * HTTP cache and drops the result.
 */
package aws.credentials;

import androidx.annotation.NonNull;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.cytadex.CytadexApplication;

import java.io.IOException;

public final class SharedAwsCredentialsProvider implements AWSCredentialsProvider {
    public static final SharedAwsCredentialsProvider INSTANCE = new SharedAwsCredentialsProvider();

    @NonNull
    public static BasicSessionCredentials fetchSessionCredentials(boolean bypassCache) {
        IOException exception = null;

        try {
            AwsCredentialsRequest request = new AwsCredentialsRequest(CytadexApplication.getInstance(), bypassCache, false);
            AwsCredentialsResponse response = request.run();
            return response.credentials;
        } catch (IOException ioa) {
            exception = ioa;
        } catch (Exception e) {
            exception = new IOException(e);
        }

        // This line is reached only on failure. An IOException is kept as the cause and anything
        // else is wrapped in one, so both end as an AmazonClientException.
        throw new AmazonClientException("sendAndReadAwsCredentials(" + bypassCache + ") failure.", exception);
    }

    @Override
    public final AWSCredentials getCredentials() {
        return fetchSessionCredentials(false);
    }

    @Override
    public final void refresh() {
        fetchSessionCredentials(true);
    }
}

/*
 * Parses the JSON body of the credentials request into one session-credential object built from
 * the key id, the secret key and the session token.
 */
package aws.credentials;

import androidx.annotation.NonNull;

import com.amazonaws.auth.BasicSessionCredentials;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.request.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AwsCredentialsResponse extends JsonResponse<AwsCredentialsRequest, AwsCredentialsResponse> {
    public BasicSessionCredentials credentials = null;

    public AwsCredentialsResponse() {}

    @Override
    public final void onJsonResponse(AwsCredentialsRequest request, HttpURLConnection conn, JSONObject response) throws JSONException, IOException, BadResponseException {
        AwsCredentialsRequest req = request;

        // getString throws JSONException when a key is absent, so a body missing any of the three
        // fields fails the response and leaves credentials null.
        String awsAccessKeyId = response.getString("AccessKeyId");
        String awsSecretKey = response.getString("SecretAccessKey");
        String sessionToken = response.getString("SessionToken");

        credentials = new BasicSessionCredentials(awsAccessKeyId, awsSecretKey, sessionToken);
    }

    @NonNull
    @Override
    public final String toString() {
        // Returns a fixed string rather than any field, so printing the response never writes out
        // the keys.
        return "Obfuscated";
    }
}

/*
 * Supplies AWS keys to the AWS SDK in one of two modes, chosen by a stored auth-mode preference.
 * With no mode set, it fetches anonymous keys from the app's server over HTTP. Otherwise it trades
 * a device auth token for role keys through the security token service. Role keys are kept in an
 * in-memory reference and in an encrypted file, and are reused until they come within five minutes
 * of expiry. getCredentials and refresh both go through resolveCredentials, whose fetching and
 * cache-reading steps each check that they run off the main thread.
 */
package aws.credentials;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.util.Preconditions2;

import crash.CrashReporter;
import kinesis.KinesisPrefs;
import logging.Logger2;
import app.crypto.EncryptedFileUtils;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithWebIdentityRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithWebIdentityResult;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cytadex.auth.DeviceAuthManager;
import com.cytadex.aws.credentials.AWSCredentialsInfo;
import com.cytadex.commons.request.ServerException;
import com.cytadex.env.EnvironmentProvider;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SecuredAwsCredentialsProvider implements AWSCredentialsProvider {

    /**
     * Five minutes in milliseconds (5 × 60 × 1,000 = 300,000). Cached role keys with this much
     * life left, or less, are treated as expired.
     */
    private static final int EXPIRATION_SAFETY_MARGIN = 5 * 60 * 1_000;

    public static volatile SecuredAwsCredentialsProvider instance;

    @NonNull
    public final Context appContext;
    @NonNull
    public final AWSSecurityTokenServiceClient stsClient;
    @NonNull
    public final AtomicReference<AWSCredentialsInfo> cachedCredentials;

    public SecuredAwsCredentialsProvider(@NonNull Context appContext) {
        Preconditions2.checkNotNull(appContext, "appContext");
        this.appContext = appContext;
        // The web-identity token authenticates the role request, not signed AWS keys, so the
        // client itself only needs anonymous credentials. All its calls go to the EU West 1 region
        // set below.
        this.stsClient = new AWSSecurityTokenServiceClient(new AnonymousAWSCredentials());
        this.cachedCredentials = new AtomicReference<>(null);
        stsClient.setRegion(Region.getRegion(Regions.EU_WEST_1));
    }

    @Override
    public final AWSCredentials getCredentials() {
        // The normal path, which may return cached role keys.
        return resolveCredentials(false);
    }

    @Override
    public final void refresh() {
        // Forces a new fetch in either mode. The returned keys are dropped here, but in role mode
        // the fetch itself stores them in memory and in the file.
        resolveCredentials(true);
    }

    // Pick the best way to resolve credentials:
    // 1) fetch anonymous credentials
    // 2) get/request a session-based credentials
    @NonNull
    public final BasicSessionCredentials resolveCredentials(boolean bypassCache) {
        try {
            // With no stored auth mode, anonymous keys are fetched and the bypass flag is passed
            // on to the HTTP request. In role mode, a bypass skips the cache check entirely.
            if (KinesisPrefs.AUTH_MODE.get(appContext.getSharedPreferences("kinesis_constants", 0)) == null) {
                return fetchAnonymousCredentials(bypassCache);
            } else if (bypassCache) {
                return requestRoleCredentials();
            }

            AWSCredentialsInfo cached = loadCachedCredentials();
            // Example: an expiry at now + 4 minutes leaves 240,000 ms, which is not above the
            // 300,000 ms margin, so new keys are requested; at now + 10 minutes the cached keys
            // are returned. An expiry stored as -1 always fails this check.
            if (cached == null || cached.getExpirationInMillis() - System.currentTimeMillis() <= EXPIRATION_SAFETY_MARGIN) {
                return requestRoleCredentials();
            }

            return new BasicSessionCredentials(
                    cached.getAccessKeyId(),
                    cached.getSecretAccessKey(),
                    cached.getSessionToken());
        } catch (Exception e) {
            // Every Exception (not Error) leaves as an AmazonClientException. Its cause is the
            // original IOException, or any other exception wrapped in one, while the crash report
            // gets the unwrapped original.
            IOException ioa;
            if (e instanceof IOException) {
                ioa = (IOException) e;
            } else {
                ioa = new IOException(e);
            }

            CrashReporter.getInstance().recordException(new AmazonClientException("sendAndReadAwsCredentials(" + bypassCache + ") failure.", e));
            throw new AmazonClientException("sendAndReadAwsCredentials(" + bypassCache + ") failure.", ioa);
        }
    }

    @WorkerThread
    @NonNull
    public final BasicSessionCredentials requestRoleCredentials() throws ExecutionException, InterruptedException, AmazonClientException {
        Context appContext = this.appContext;
        // Tasks.await below blocks the calling thread and throws when called on the main thread.
        Preconditions2.checkNotMainThread();

        try {
            String roleARN;
            // The role depends on the build environment: staging and production each have their
            // own role, and any other environment uses the default one.
            switch (EnvironmentProvider.a(appContext)) {
                case STG:
                    roleARN = "arn:aws:iam::AWS_ACCOUNT_ID:role/oidc_kinesis_put_record_stage";
                    break;
                case PROD:
                    roleARN = "arn:aws:iam::AWS_ACCOUNT_ID:role/oidc_kinesis_put_record_prod";
                    break;
                default:
                    roleARN = "arn:aws:iam::AWS_ACCOUNT_ID:role/oidc_kinesis_put_record";
            }

            // Blocks until the device auth task completes; a failed task surfaces as
            // ExecutionException.
            String token = Tasks.await(DeviceAuthManager.getTokenTask(appContext));

            AssumeRoleWithWebIdentityRequest roleWithWebIdentityRequest = new AssumeRoleWithWebIdentityRequest()
                    .withRoleArn(roleARN)
                    .withRoleSessionName("KinesisRoleSession")
                    .withDurationSeconds((int) TimeUnit.HOURS.toSeconds(12))
                    .withWebIdentityToken(token);
            AssumeRoleWithWebIdentityResult sessionCredentials = stsClient.assumeRoleWithWebIdentity(roleWithWebIdentityRequest);
            logCredentialEvent("assume_role_aws", true);

            Credentials sessionCreds = sessionCredentials.getCredentials();
            // A missing expiration is stored as -1, which makes these keys look expired on the
            // next cached lookup.
            AWSCredentialsInfo credentialsInfo = new AWSCredentialsInfo(
                    sessionCreds.getExpiration() != null ? sessionCreds.getExpiration().getTime() : -1L,
                    sessionCreds.getAccessKeyId(),
                    sessionCreds.getSecretAccessKey(),
                    sessionCreds.getSessionToken());

            Preconditions2.checkNotMainThread();
            try {
                // The file is written before memory is updated. A failed write is only logged, and
                // the keys are still cached in memory and returned, so they are fetched again
                // after a restart.
                EncryptedFileUtils.writeEncrypted(
                        appContext.getFileStreamPath("kinesis_credentials_info.dat"),
                        appContext,
                        credentialsInfo,
                        AWSCredentialsInfo.SERIALIZER);
            } catch (Exception e) {
                Logger2.error("SecuredAwsCredentialsProvider", e, "Failed to write AWS credentials info.");
            }

            cachedCredentials.set(credentialsInfo);

            Logger2.debug("SecuredAwsCredentialsProvider", "Successfully fetched AWS credentials.");
            return new BasicSessionCredentials(
                    credentialsInfo.getAccessKeyId(),
                    credentialsInfo.getSecretAccessKey(),
                    credentialsInfo.getSessionToken());
        } catch (Throwable e) {
            // Logs a failure event and rethrows the same throwable unchanged; resolveCredentials
            // does the wrapping.
            Logger2.debug("SecuredAwsCredentialsProvider", "Failed to fetch AWS credentials.");
            logCredentialEvent("assume_role_aws", false);
            throw e;
        }
    }

    @WorkerThread
    @NonNull
    public final BasicSessionCredentials fetchAnonymousCredentials(boolean bypassCache) throws IOException, ServerException {
        Preconditions2.checkNotMainThread();

        // Uses the newer server path. The success event is logged only after run returns, and any
        // throwable logs a failure event before it is rethrown as is.
        try {
            AwsCredentialsResponse response = new AwsCredentialsRequest(this.appContext, bypassCache, true).run();
            logCredentialEvent("fetch_anonymous_credentials", true);
            Logger2.debug("SecuredAwsCredentialsProvider", "Successfully fetched anonymous credentials.");
            return response.credentials;
        } catch (Throwable err) {
            Logger2.debug("SecuredAwsCredentialsProvider", "Failed to fetch anonymous credentials.");
            logCredentialEvent("fetch_anonymous_credentials", false);
            throw err;
        }
    }

    @WorkerThread
    @Nullable
    public final AWSCredentialsInfo loadCachedCredentials() {
        Preconditions2.checkNotMainThread();

        Logger2.debug("SecuredAwsCredentialsProvider", "Trying to get credentials from cache");
        // This is a double-checked read. The fast path reads memory without locking; only when it
        // is empty does the method lock and check again, so concurrent callers do not each read
        // the file while another has just filled memory.
        AWSCredentialsInfo credentialsInfo = cachedCredentials.get();
        if (credentialsInfo == null) {
            synchronized (cachedCredentials) {
                credentialsInfo = cachedCredentials.get();

                if (credentialsInfo == null) {
                    Logger2.debug("SecuredAwsCredentialsProvider", "Failed to get credentials from cache");
                    Logger2.debug("SecuredAwsCredentialsProvider", "Trying to get credentials from storage");
                    Preconditions2.checkNotMainThread();
                    try {
                        File fileStreamPath = appContext.getFileStreamPath("kinesis_credentials_info.dat");
                        // A missing file, a failed read or a failed decrypt all yield null. The
                        // caller treats null as no cache and answers with a fresh role request.
                        if (fileStreamPath.exists()) {
                            credentialsInfo = (AWSCredentialsInfo) EncryptedFileUtils.readEncrypted(fileStreamPath, appContext, AWSCredentialsInfo.SERIALIZER);
                        } else {
                            credentialsInfo = null;
                        }
                    } catch (Exception e) {
                        Logger2.error("SecuredAwsCredentialsProvider", e, "Failed to read AWS credentials info.");
                        credentialsInfo = null;
                    }
                    // Only a successful read fills memory, so after a failed read the file is
                    // tried again on the next call.
                    if (credentialsInfo != null) {
                        cachedCredentials.set(credentialsInfo);
                    } else {
                        Logger2.debug("SecuredAwsCredentialsProvider", "Failed to get credentials from storage");
                    }
                }
            }
        }

        if (credentialsInfo != null) {
            Logger2.debug("SecuredAwsCredentialsProvider", "Found credentials.");
        }

        return credentialsInfo;
    }

    public final void logCredentialEvent(@NonNull String eventId, boolean success) {
        Context appContext = this.appContext;
        // The event named by eventId carries one boolean entry, success.
        Bundle bundle = new Bundle(2);
        bundle.putBoolean("success", success);
        FirebaseAnalytics.getInstance(appContext).logEvent(eventId, bundle);
    }


}

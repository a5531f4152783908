/*
 * Authenticates the device with the broker, either by logging in with stored credentials or by
 * installing as a new device. It first reads the stored device account. If the account has both an
 * app id and a password, they go to the login client. Otherwise a fresh password is generated and
 * sent with a null app id to the install client. After a successful call, a newly generated
 * password is saved with the app id the server returned, and the session token from the response
 * header is then stored. Remote failures are checked for a blocked device, while local read and
 * save failures are wrapped as code 900 errors.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.authenticate;

import com.belsavik.talrovo.sdk.api.broker.authentication.authenticate.DeviceInstallClient;
import com.belsavik.talrovo.sdk.api.broker.authentication.authenticate.DeviceLoginClient;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.authentication.DeviceAuthenticationError;
import com.belsavik.talrovo.sdk.error.constants.UserServiceErrorConstants;
import com.belsavik.talrovo.sdk.internal.models.authentication.DeviceAuthenticationRequest;
import com.belsavik.talrovo.sdk.internal.models.authentication.DeviceAuthenticationResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetDeviceAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.save.SaveAppIdAndPasswordJob;
import com.belsavik.talrovo.sdk.jobs.network.broker.PasswordGenerator;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;
import com.belsavik.talrovo.sdk.models.authentication.DeviceAccount;
import com.belsavik.talrovo.sdk.platform.events.BlockedEvent;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;

/**
 * Device authentication job is responsible for generating or retrieving (from disk) a device account required for authentication
 * and then performing appropriate device install or login.
 * In case authentication fails it also checks if the reason was account being blocked and notifies about it if needed.
 */
public class DeviceAuthenticationJob {

    private final DeviceInstallClient deviceInstallClient;
    private final DeviceLoginClient deviceLoginClient;
    private final GetDeviceAccountJob getDeviceAccountJob;
    /**
     * A factory is held instead of a job because each save job is created with the specific app id
     * and password it must store.
     */
    private final SaveAppIdAndPasswordJob.Factory saveAppIdAndPasswordJobFactory;
    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final PasswordGenerator passwordGenerator;
    private final PlatformEventsNotifier platformEventsNotifier;

    public DeviceAuthenticationJob(
            final DeviceInstallClient deviceInstallClient,
            final DeviceLoginClient deviceLoginClient,
            final GetDeviceAccountJob getDeviceAccountJob,
            final SaveAppIdAndPasswordJob.Factory saveAppIdAndPasswordJobFactory,
            final AuthenticationTokenRepository authenticationTokenRepository,
            final PasswordGenerator passwordGenerator,
            final PlatformEventsNotifier platformEventsNotifier) {
        this.deviceInstallClient = deviceInstallClient;
        this.deviceLoginClient = deviceLoginClient;
        this.getDeviceAccountJob = getDeviceAccountJob;
        this.saveAppIdAndPasswordJobFactory = saveAppIdAndPasswordJobFactory;
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.passwordGenerator = passwordGenerator;
        this.platformEventsNotifier = platformEventsNotifier;
    }

    /**
     * Both fields must be non-null to attempt a login; if either is missing the device reinstalls
     * with a new password.
     */
    private boolean hasValidDeviceAccount(final DeviceAccount deviceAccount) {
        return deviceAccount != null
                && deviceAccount.getAppId() != null
                && deviceAccount.getPassword() != null;
    }

    /**
     * True when the error reports the UserServiceError domain together with the blocked code.
     */
    private boolean isDeviceBlocked(final Error error) {
        return error.containsError(
                "UserServiceError",
                UserServiceErrorConstants.CODE_BLOCKED);
    }

    /**
     * Applied only to failures of the login or install call. A blocked error is wrapped in a
     * DeviceAuthenticationError that keeps the original as its cause, and a BlockedEvent is posted
     * before returning. Any other error is returned unchanged.
     */
    private JobResult<Void> notifyError(final Error error) {
        if (isDeviceBlocked(error)) {
            final DeviceAuthenticationError deviceAuthenticationError = new DeviceAuthenticationError(
                    DeviceAuthenticationError.CODE_DEVICE_BLOCKED,
                    "Device Blocked",
                    error);
            postDeviceBlockedNotification(deviceAuthenticationError);
            return new JobResult<>(null, deviceAuthenticationError);
        } else {
            return new JobResult<>(null, error);
        }
    }

    /**
     * Used for failures in local steps: reading the account, saving the credentials or saving the
     * token. The original error is wrapped under code 900 and no event is posted.
     */
    private JobResult<Void> notifyUnexpectedError(final Error error) {
        final DeviceAuthenticationError deviceAuthenticationError = new DeviceAuthenticationError(
                900,
                "Unexpected error.",
                error);
        return new JobResult<>(null, deviceAuthenticationError);
    }

    private void postDeviceBlockedNotification(final DeviceAuthenticationError error) {
        final BlockedEvent event = new BlockedEvent(error);
        platformEventsNotifier.notify(event);
    }

    public JobResult<Void> execute() {
        // If the account cannot be read, the method stops before any network call.
        final JobResult<DeviceAccount> getAccountResult = getDeviceAccountJob.execute();
        if (getAccountResult.hasFailed()) {
            return notifyUnexpectedError(getAccountResult.getFailure());
        }
        final DeviceAccount deviceAccount = getAccountResult.getSuccess();

        final JobResult<DeviceAuthenticationResponse> authenticationResult;
        final DeviceAuthenticationRequest deviceAuthenticationRequest = new DeviceAuthenticationRequest();
        final String newGeneratedPassword;
        if (hasValidDeviceAccount(deviceAccount)) {
            deviceAuthenticationRequest.setAppId(deviceAccount.getAppId());
            deviceAuthenticationRequest.setPassword(deviceAccount.getPassword());
            // A null password here marks the login path, so the credential save step further down
            // is skipped.
            newGeneratedPassword = null;
            authenticationResult = deviceLoginClient.getHttpJob(deviceAuthenticationRequest).execute();
        } else {
            newGeneratedPassword = passwordGenerator.generatePassword();
            // The app id stays null because only the install response provides one, which is read
            // from the response once the call succeeds.
            deviceAuthenticationRequest.setAppId(null);
            deviceAuthenticationRequest.setPassword(newGeneratedPassword);
            authenticationResult = deviceInstallClient.getHttpJob(deviceAuthenticationRequest).execute();
        }

        if (authenticationResult.hasFailed()) {
            return notifyError(authenticationResult.getFailure());
        }

        final DeviceAuthenticationResponse response = authenticationResult.getSuccess();
        // Credentials are stored only after the install succeeds, so a failed install leaves
        // nothing on disk and the next run generates a new password. If this save fails, the
        // server has already registered the device, but an error is returned and no token is
        // stored.
        if (newGeneratedPassword != null) {
            final JobResult<Void> saveAppIdAndPasswordResult = saveAppIdAndPasswordJobFactory.create(
                    response.getAppId(),
                    newGeneratedPassword).execute();
            if (saveAppIdAndPasswordResult.hasFailed()) {
                return notifyUnexpectedError(saveAppIdAndPasswordResult.getFailure());
            }
        }

        // Both the login and install paths reach this point. The stored expiry is what
        // CheckAuthenticationTokenValidityJob later compares against the clock.
        final AuthenticationToken token = new AuthenticationToken(
                response.getHeader().getSessionToken(),
                response.getHeader().getSessionTokenExpiry());
        final JobResult<Void> saveTokenResult = authenticationTokenRepository.saveToken(token);
        if (saveTokenResult.hasFailed()) {
            return notifyUnexpectedError(saveTokenResult.getFailure());
        }

        // Success is reported as a result with a null value and a null failure.
        return new JobResult<>(null, null);
    }
}

/*
 * Asks the app server for the user's percentage bucket and stores it through
 * UpdateUserPercentageBucketSyncUseCase. upgrade builds a RequestHolder for the current user and
 * sends a UserBucketRequest to the bucket migration endpoint. UserBucketResponse turns the Thrift
 * MVGetUserBucketResponse into a nullable Integer. With no user the step returns early; a response
 * without a bucket makes it throw BadResponseException.
 */
package app.upgrade.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.appdata.UserContextLoader;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.RequestParams;
import com.cytadex.commons.request.ServerException;
import com.cytadex.domain.user.GetUserSyncUseCase;
import com.cytadex.domain.user.UpdateUserPercentageBucketSyncUseCase;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.conf.MVGetUserBucketResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.core.AppConfig;
import app.core.RequestHolder;
import app.user.User;
import userupload.UserAccount2;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;

public final class UserBucketMigrationUpgrader implements UpgradeStep {

    @Override
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        Context context = requestContext.context;
        RequestHolder activeRequestHolder = null;
        if (UserContextLoader.hasUserContext(context)) {
            User user = GetUserSyncUseCase.invoke(context);
            UserAccount2 userAccount = user != null ? UserContextLoader.toUserAccount(user) : null;
            if (userAccount != null) {
                activeRequestHolder = new RequestHolder(userAccount);
            }
        }
        // No user context or no account means there is no user to migrate, so the step ends
        // without sending a request.
        if (activeRequestHolder == null) {
            return;
        }

        // The new RequestContext carries the user's holder, which is where addRequestHeaders reads
        // USER_KEY; the server and API path resources, the false flag and the response class are
        // passed on to ProtocolContext as they are.
        UserBucketRequest userBucketRequest = new UserBucketRequest(new RequestContext(context, activeRequestHolder, null), R.string.server_path_app_server_url, R.string.api_path_user_bucket_migration, false, UserBucketResponse.class);
        Integer num = userBucketRequest.execute().bucket;

        // A null bucket means the server left the field unset; throwing stops the step instead of
        // storing a missing value.
        if (num == null) throw new BadResponseException("Unable to migrate user bucket!");
        UpdateUserPercentageBucketSyncUseCase.invoke(context, num);
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader590to591";
    }

    public static final class UserBucketRequest extends ProtocolContext<UserBucketRequest, UserBucketResponse> {

        @Override
        public final void addRequestHeaders(@NonNull RequestParams requestParams) {
            super.addRequestHeaders(requestParams);
            AppConfig appConfig = AppLocator.get(context, CytadexAppApplication.class).appConfig;
            requestParams.putString("CLIENT_VERSION", appConfig.versionName);
            requestParams.putInt("PHONE_TYPE", appConfig.osType);
            requestParams.putString("App-Id", String.valueOf(appConfig.allowedMask));
            requestParams.putString("API_KEY", appConfig.trackingKey);
            requestParams.putString("USER_KEY", requestContext.session.request.userId);
        }

        public UserBucketRequest(RequestContext requestContext, int i, int i2, boolean z, Class cls) {
            super(requestContext, i, i2, z, cls);
        }

        /**
         * The bucket request always reports itself as not cacheable.
         */
        @Override
        public final boolean isCacheable() {
            return false;
        }
    }

    public static class UserBucketResponse extends AbstractThriftHandler {
        /**
         * Stays null until processResponse runs, and is set back to null when the response carries
         * no bucket.
         */
        public Integer bucket = null;

        public UserBucketResponse() {
            super(MVGetUserBucketResponse.class);
        }

        @Override
        public final void processResponse(ProtocolContext protocolContext, HttpURLConnection httpURLConnection, TBase tBase) throws IOException, BadResponseException, ServerException {
            UserBucketRequest userBucketRequest = (UserBucketRequest) protocolContext;
            MVGetUserBucketResponse response = (MVGetUserBucketResponse) tBase;
            short userBucket = response.userBucket;
            // The short is widened to an Integer, so a userBucket of 42 becomes Integer 42;
            // isSetUserBucket separates an unset field from a real 0.
            bucket = response.isSetUserBucket() ? Integer.valueOf(userBucket) : null;
        }
    }
}

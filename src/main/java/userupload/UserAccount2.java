package userupload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;

import app.util.VersionInfo;

/**
 * The signed-in user's account as the app keeps it in the user context: the server's user id, the
 * user's bucket and the metro area the account belongs to.
 */
public final class UserAccount2 {

    @NonNull
    public final String userId;

    public final int userBucket;

    @NonNull
    public final ServerId metro;

    /** The app version the account was last seen with ("5.24.0.373"), null when unknown. */
    @Nullable
    public final String appVersion;

    /** {@link #appVersion} read into its parts, null when unknown or malformed. */
    @Nullable
    public final VersionInfo version;

    /** The user's name; no stored user data holds it, so it stays null. */
    @Nullable
    public String name;

    public UserAccount2(@NonNull String userId, int userBucket, @NonNull ServerId metro) {
        this(userId, userBucket, metro, null);
    }

    public UserAccount2(@NonNull String userId, int userBucket, @NonNull ServerId metro, @Nullable String appVersion) {
        this.userId = userId;
        this.userBucket = userBucket;
        this.metro = metro;
        this.appVersion = appVersion;
        this.version = appVersion != null ? VersionInfo.VersionInfoParser.INSTANCE.parse(appVersion) : null;
    }
}

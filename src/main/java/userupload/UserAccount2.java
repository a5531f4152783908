package userupload;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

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

    public UserAccount2(@NonNull String userId, int userBucket, @NonNull ServerId metro) {
        this.userId = userId;
        this.userBucket = userBucket;
        this.metro = metro;
    }
}

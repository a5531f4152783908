/*
 * Builds a JSON request to the app server's reward-redeem path that carries the reward id and the
 * chosen option. Its answer is parsed as a RewardRedeemResponse.
 */
package redeem;

import androidx.annotation.NonNull;

import app.request.JsonRequest;

import com.cytadex.commons.request.ServerPaths;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Redeems a Wondo reward with the option the user chose, at the app server (path
 * "wondo/rewards/redeem": no api_path resource names it).
 */
public final class RewardRedeemRequest extends JsonRequest<RewardRedeemRequest, RewardRedeemResponse> {

    @NonNull
    public final String rewardId;

    @NonNull
    public final String option;

    public RewardRedeemRequest(@NonNull RequestContext requestContext, @NonNull String rewardId, @NonNull String option) {
        // The path is appended already encoded, so it goes as written after the base URI from
        // server_path_app_server_url.
        super(requestContext.context, ServerPaths.getServerUri(requestContext.context, R.string.server_path_app_server_url).buildUpon()
                .appendEncodedPath("wondo/rewards/redeem").build(), true, RewardRedeemResponse.class);
        this.rewardId = rewardId;
        this.option = option;
    }

    @NonNull
    public String getRequestId() {
        // Two redeems of the same reward share one request id, while different rewards get
        // different ids.
        return "reward_redeem_" + rewardId;
    }

    @Override
    public JSONObject createJson() throws JSONException {
        // Example: reward "r1" with option "a" sends {"rewardId":"r1","option":"a"}.
        return new JSONObject().put("rewardId", rewardId).put("option", option);
    }
}

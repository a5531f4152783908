/*
 * Parses the redeem answer's JSON into an optional full-screen message and an optional purchase
 * info string. Both are read through the getters after onJsonResponse has run, and both stay null
 * when their keys are absent.
 */
package redeem;

import androidx.annotation.Nullable;

import app.request.JsonResponse;

import com.cytadex.app.wondo.tickets.model.WondoFullScreenDisplayInfo;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * A redeemed reward's result: a full screen to show, or else the purchase that completes it.
 */
public final class RewardRedeemResponse extends JsonResponse<RewardRedeemRequest, RewardRedeemResponse> {

    private WondoFullScreenDisplayInfo fullScreenDisplayInfo;

    private String purchaseInfo;

    @Override
    public void onJsonResponse(RewardRedeemRequest request, HttpURLConnection connection, JSONObject json) {
        JSONObject fullScreen = json.optJSONObject("fullScreen");
        if (fullScreen != null) {
            // optString gives its default instead of throwing when title or message is missing
            // inside fullScreen.
            fullScreenDisplayInfo = new WondoFullScreenDisplayInfo(fullScreen.optString("title"), fullScreen.optString("message"));
        }
        // The null fallback keeps a missing purchaseInfo null, so getPurchaseInfo can return null.
        purchaseInfo = json.optString("purchaseInfo", null);
    }

    @Nullable
    public WondoFullScreenDisplayInfo getFullScreenDisplayInfo() {
        return fullScreenDisplayInfo;
    }

    @Nullable
    public String getPurchaseInfo() {
        return purchaseInfo;
    }
}

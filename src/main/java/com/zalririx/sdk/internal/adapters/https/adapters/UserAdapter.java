/*
 * Declares callback-based user calls. Because it extends PaymentAdapter, any implementation must
 * supply every payment call too. Seven of its own twelve calls take a model and deliver the same
 * type back: redeemPromoCode, saveAcceptedGtcs, saveAcceptedPp, setOriginalCommunity,
 * updateNotificationSettings, updatePass and updateUserDetails.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import okhttp3.ResponseBody;
import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.user.AcceptedGtcs;
import com.zalririx.sdk.api.domains.user.AcceptedPp;
import com.zalririx.sdk.api.domains.user.PromoCodeEntry;
import com.zalririx.sdk.api.domains.user.PushToken;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;
import com.zalririx.sdk.internal.adapters.json.pass.PassRest;
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl;
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId;
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl;

public interface UserAdapter extends PaymentAdapter {
    /**
     * Takes no argument and delivers a NotificationSettingsImpl, not a user type.
     */
    void deleteAccount(HttpCallback<NotificationSettingsImpl> httpCallback);

    void fetchUser(HttpCallback<UserDetailsImpl> httpCallback);

    /**
     * Pages through PassRest items with a PagedHttpCallback.
     */
    void loadPage(Page page, PagedHttpCallback<PassRest> pagedHttpCallback);

    void redeemPromoCode(PromoCodeEntry promoCodeEntry, HttpCallback<PromoCodeEntry> httpCallback);

    /**
     * Delivers the raw OkHttp ResponseBody rather than a parsed model.
     */
    void registerPushToken(PushToken pushToken, HttpCallback<ResponseBody> httpCallback);

    void saveAcceptedGtcs(AcceptedGtcs acceptedGtcs, HttpCallback<AcceptedGtcs> httpCallback);

    void saveAcceptedPp(AcceptedPp acceptedPp, HttpCallback<AcceptedPp> httpCallback);

    void setOriginalCommunity(OriginalCommunityId originalCommunityId, HttpCallback<OriginalCommunityId> httpCallback);

    /**
     * Takes only the String str and reports through the nullable callback with a raw ResponseBody.
     */
    void setUserAttribute(String str, HttpCallbackNullable<ResponseBody> httpCallbackNullable);

    void updateNotificationSettings(NotificationSettingsImpl notificationSettingsImpl,
                                    HttpCallback<NotificationSettingsImpl> httpCallback);

    void updatePass(PassRest passRest, HttpCallback<PassRest> httpCallback);

    void updateUserDetails(UserDetailsImpl userDetailsImpl, HttpCallback<UserDetailsImpl> httpCallback);
}

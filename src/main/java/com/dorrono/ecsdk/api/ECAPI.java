/*
 * Sends JSON requests and media uploads to the SDK's API endpoints and hands the results back to
 * an ECAPIListener on the main thread. Both send paths add the same default parameters, and both
 * pass the response body through processResponse. That step parses the JSON and sends local
 * broadcasts for any prompt, test-mode or states fields before the listener sees the object. Plain
 * requests that come back with an invalid-token error register the device again through ECSDK,
 * store the new token and repeat the request once. The last context passed to a send call is kept
 * in a field and shared by the broadcasts and the re-registration.
 */
package com.dorrono.ecsdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.ECSDKConfig;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.dorrono.ecsdk.utils.ECURIBuilder;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Log2;

public class ECAPI {

    /**
     * Serves both as the request parameter name for the client token and as the preferences key
     * the refreshed token is stored under.
     */
    public static final String PREF_API_TOKEN = "token";

    /**
     * Overwritten by each sendMedia and sendRequest call. Broadcasts and re-registration use
     * whichever context was set last, so overlapping calls with different contexts share one
     * value.
     */
    private Context mContext;

    /**
     * Runs inside processResponse's try block. If "prompt" is not a JSON object, the cast throws
     * and processResponse returns null for the whole response.
     */
    private void broadcastPrompt(JsonObject jsonObject) {
        if(mContext != null){
            JsonObject prompt = (JsonObject) jsonObject.get("prompt");
            // A prompt with only one of title or message is still broadcast. The missing field is
            // sent as an empty string.
            if (prompt.has("title") || prompt.has("message")) {
                Intent intent = new Intent("api-prompt");
                intent.putExtra("message", prompt.has("message") ? prompt.get("message").getAsString() : "");
                intent.putExtra("title", prompt.has("title") ? prompt.get("title").getAsString() : "");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    }

    private void broadcastState(JsonObject jsonObject) {
        if(mContext != null){
            Intent intent = new Intent("api-state");
            // Only the length of the states array is broadcast, not its contents. For example, a
            // states array with three entries sends 3.
            intent.putExtra("states", jsonObject.get("states").getAsJsonArray().size());
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    private void broadcastTestMode(JsonObject jsonObject) {
        if(mContext != null){
            Intent intent = new Intent("api-test-mode");
            // getAsBoolean throws when test_mode is not a primitive. That exception is caught in
            // processResponse and turns the result into null.
            intent.putExtra("test_mode", jsonObject.get("test_mode").getAsBoolean());
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    /**
     * Returns null for a null body, for a body that is not a JSON object, or when any broadcast
     * step throws. Otherwise it returns the parsed object after the broadcasts, in the order
     * prompt, test mode, then states.
     */
    private JsonObject processResponse(String body) {
        if (body != null) {
            try {
                JsonObject jsonObject = (JsonObject) JsonParser.parseString(body);
                if (jsonObject.has("prompt"))
                    broadcastPrompt(jsonObject);
                if (jsonObject.has("test_mode"))
                    broadcastTestMode(jsonObject);
                if (jsonObject.has("states"))
                    broadcastState(jsonObject);

                return jsonObject;
            } catch (Exception e) {

                e.printStackTrace();
                Log2.logger.log(Log.ERROR, "HTTP REQUEST: " + e.getMessage());
                if(ECSDKConfig.getIsDebug()){
                    Log2.logException(e);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null only when a non-null object has no "error" key. A null argument also falls
     * through to the else branch and is passed to the ECError constructor.
     */
    public static ECError checkForError(JsonObject jsonObject) {
        if( jsonObject != null && !jsonObject.has("error") )
            return null;
        else {
            ECError error = new ECError(jsonObject);
            return error;
        }
    }

    /**
     * The listener is called on the main thread. The finish flag is accepted but not used.
     */
    private static void postRequestProgress(com.dorrono.ecsdk.api.ECAPIListener listener, long current, long total, boolean finish) {
        new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        listener.onAPIProgress(current, total);
                    }
                }
        );
    }

    private static void postMediaProgress(com.dorrono.ecsdk.api.ECAPIListener listener, long current, long total, boolean finish) {
        new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        // Computes a whole-number percentage for the debug log only. For current
                        // 512 and total 2048 it gives 51200 / 2048 = 25. The listener still
                        // receives the raw byte counts.
                        final long progress = (current * 100) / total;
                        Log2.logger.log(Log.DEBUG, "%d%% done\n", progress);

                        listener.onAPIProgress(current, total);
                    }
                }
        );
    }

    /**
     * Mutates the params object it is given and returns that same object. The token is added only
     * when clientData is non-null. addProperty replaces any caller value stored under the same
     * keys.
     */
    private JsonObject setDefaultParams(Context context, ECClientData clientData, JsonObject params) {

        String productVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            productVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (clientData != null)
            params.addProperty(PREF_API_TOKEN, clientData.token);
        params.addProperty("locale", Locale.getDefault().toString());
        params.addProperty("sdkVersion", "2.2.6");
        params.addProperty("apiVersion", "2.0");
        params.addProperty("apiKey", ECSDKConfig.getApiKey());
        params.addProperty("productVersion", productVersion);
        params.addProperty("gmtOffset", ECUtils.getGMTOffset());

        return params;
    }

    /**
     * Uploads mediaData together with the default parameters. Unlike sendRequest, this path has no
     * invalid-token retry, so an error field in the reply reaches onAPICompleted unchanged.
     */
    public Call sendMedia(String endpointName, ECClientData clientData, JsonObject params, Context context, ECMediaData mediaData, com.dorrono.ecsdk.api.ECAPIListener listener) {
        mContext = context;
        params = setDefaultParams(context, clientData, params);
        Log2.logger.log(Log.DEBUG, "DORRONO API Media Request: " + endpointName + " " + params.toString());

        ECHTTP http = new ECHTTP();
        http.setProgressCallback((current, total, finish) -> postMediaProgress(listener, current, total, finish));
        http.setCallback(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Transport failures are reported with code 1, on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        ECError error = new ECError(e.getMessage(), 1);
                        Log2.logger.log(Log.ERROR, "Media API Error: " + e.getMessage());
                        listener.onAPIError(error);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body after string() has read it, on every branch.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null && response.isSuccessful()) {
                        Log2.logger.log(Log.DEBUG, "DORRONO API Media RESPONSE: " + response);
                        // processResponse can return null, so onAPICompleted may receive null even
                        // on an HTTP success.
                        JsonObject jsonObject = ECAPI.this.processResponse(responseBody.string());
                        if (listener != null) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                listener.onAPICompleted(jsonObject);
                            });
                        }
                    } else {
                        if (listener != null) {
                            // A non-2xx status or a missing body is reported with code -1, and the
                            // error text includes the response description.
                            ECError error = new ECError("Unexpected code " + response, -1);
                            Log2.logger.log(Log.ERROR, "API Success Error: Unexpected code " + response);
                            new Handler(Looper.getMainLooper()).post(() -> listener.onAPIError(error));
                        }
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        // Failure to read the body is reported with code 2.
                        ECError error = new ECError(e.getMessage(), 2);
                        Log2.logger.log(Log.ERROR, "API Process Error: Unexpected code " + e.getMessage());
                        new Handler(Looper.getMainLooper()).post(() -> listener.onAPIError(error));
                    }
                }
            }
        });

        return http.upload(ECURIBuilder.buildURL(endpointName), params, mediaData);
    }

    /**
     * Public entry point that always allows one re-registration retry on an invalid-token reply.
     */
    public Call sendRequest(String endpointName, ECClientData clientData, JsonObject params, Context context, com.dorrono.ecsdk.api.ECAPIListener listener) {
        return sendRequest(endpointName, clientData, params, context, listener, true);
    }

    /**
     * retryOnInvalidToken limits the refresh to one round. The retried call passes false, so a
     * second invalid-token reply cannot trigger another registration.
     */
    private Call sendRequest(String endpointName, ECClientData clientData, JsonObject params, Context context, com.dorrono.ecsdk.api.ECAPIListener listener, boolean retryOnInvalidToken) {
        mContext = context;
        // finalParams is the caller's params object with defaults added. It is captured by the
        // callback so the retry can resend it with the new token.
        JsonObject finalParams = setDefaultParams(context, clientData, params);
        Log2.logger.log(Log.DEBUG, "DORRONO API Request: " + endpointName + " " + finalParams.toString());

        ECHTTP http = new ECHTTP();
        http.setProgressCallback((current, total, finish) -> postRequestProgress(listener, current, total, finish));
        http.setCallback(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        ECError error = new ECError(e.getMessage(), 1);
                        Log2.logger.log(Log.ERROR, "API Error: " + e.getMessage());
                        listener.onAPIError(error);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null && response.isSuccessful()) {
                        Log2.logger.log(Log.DEBUG, "DORRONO API Success RESPONSE: " + response);
                        JsonObject jsonObject = ECAPI.this.processResponse(responseBody.string());
                        Log2.logger.log(Log.DEBUG, "DORRONO API Success RESPONSE Data: " + jsonObject);
                        // Handle invalid-token response and repeat request
                        if( jsonObject != null && jsonObject.has("error") ){
                            JsonPrimitive error = (JsonPrimitive) jsonObject.get("error");
                            String error_name = error.getAsString();
                            // Accepts both "invalid-token" and "invalid_token", ignoring case, so
                            // "Invalid-Token" also matches. Other error names fall through to a
                            // normal completion.
                            if( retryOnInvalidToken && error_name != null && (error_name.equalsIgnoreCase("invalid-token") || error_name.equalsIgnoreCase("invalid_token")) ){
                                // The retry updates this object's token in place, so a caller that
                                // holds the same ECClientData sees the refreshed token.
                                ECClientData finalFailedClientData = clientData;
                                ECUserData userData = new ECUserData();
                                // Registration is sent with only the device id filled in.
                                userData.deviceId = ECUtils.getDeviceId(mContext);

                                ECSDK.register(mContext, new ECAPIListener<ECClientData>() {
                                    @Override
                                    public void onAPIProgress(long current, long total) {

                                    }
                                    @Override
                                    public void onAPICompleted(ECClientData result) {
                                        // A null registration result skips the token update, but
                                        // the request is still repeated with the old token.
                                        if( result != null ){
                                            // Persists the new token so later requests can read it
                                            // from preferences.
                                            ECPreferenceManager.putString( mContext, PREF_API_TOKEN, result.token );
                                            finalParams.addProperty(PREF_API_TOKEN, result.token);
                                            if (finalFailedClientData != null)
                                                finalFailedClientData.token = result.token;
                                        }
                                        // The retry goes through sendRequest again without
                                        // re-registration, so a second invalid-token reply is
                                        // delivered as a completion. finalParams gets the
                                        // refreshed token above, and setDefaultParams sets it
                                        // again when clientData is non-null.
                                        ECAPI.this.sendRequest(endpointName, finalFailedClientData, finalParams, context, listener, false);
                                    }
                                    @Override
                                    public void onAPIError(ECError error) {
                                        if (listener != null) {
                                            new Handler(Looper.getMainLooper()).post(() -> {
                                                listener.onAPICompleted(jsonObject);
                                            });
                                        }
                                    }
                                }, userData);
                                // Returning here skips the normal completion below. The listener
                                // is notified only once the retry or the registration error path
                                // finishes.
                                return;
                            }
                        }

                        // Reached for responses without an error field, for non-token errors, and
                        // for an invalid-token reply when retries are off.
                        if (listener != null) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                listener.onAPICompleted(jsonObject);
                            });
                        }
                    } else {
                        if (listener != null) {
                            ECError error = new ECError("Unexpected code " + response, -1);
                            Log2.logger.log(Log.ERROR, "API Success Error: Unexpected code " + response);
                            new Handler(Looper.getMainLooper()).post(() -> listener.onAPIError(error));
                        }
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        ECError error = new ECError(e.getMessage(), 2);
                        Log2.logger.log(Log.ERROR, "API Process Error: Unexpected code " + e.getMessage());
                        new Handler(Looper.getMainLooper()).post(() -> listener.onAPIError(error));
                    }
                }
            }
        });

        // The Call from ECHTTP is returned so the caller can hold on to it. The retry makes a new
        // Call that is not exposed to the caller.
        return http.post(ECURIBuilder.buildURL(endpointName), finalParams);
    }

}

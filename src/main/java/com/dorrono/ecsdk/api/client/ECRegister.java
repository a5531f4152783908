package com.dorrono.ecsdk.api.client;

import android.content.Context;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import logging.Log2;

/**
 * Sends the request from the constructor; the result reaches the listener asynchronously through
 * processResult.
 */
public class ECRegister
{
    /**
     * ClientData listener.
     */
    private ECAPIListener<ECClientData> mListener;
    /**
     * JSON request parameters.
     */
    private JsonObject mParams;

    /**
     * Constructs new client register request.
     *
     * @param ctx       application context.
     * @param listener  listener to notify on response.
     * @param client    user data holding the device id.
     * @param replaceId (optional) id sent along with the device id.
     */
    public ECRegister(final Context ctx, ECAPIListener<ECClientData> listener, ECUserData client, String replaceId)
    {
        // Save user's listener to notify it at easier way.
        mListener = listener;

        mParams = new JsonObject();
        // Reads client.deviceId directly, so a null client throws before any request is sent.
        mParams.addProperty("deviceId", client.deviceId);

        // "id" is sent only when replaceId is given; otherwise the body carries just the device
        // id.
        if (replaceId != null)
        {
            mParams.addProperty("id", replaceId);
        }

        // Send the request.
        new ECAPI().sendRequest("/client.register", null, mParams, ctx, new ECAPIListener()
        {
            @Override
            public void onAPICompleted(Object jsonObject)
            {
                processResult(ctx, (JsonObject) jsonObject);
            }

            @Override
            public void onAPIError(ECError error)
            {
                // Transport errors go to the listener directly, without passing through
                // processResult.
                ECAPIListener listener = ECRegister.this.getListener(ECRegister.this);
                if (listener != null)
                {
                    listener.onAPIError(error);
                }
            }

            @Override
            public void onAPIProgress(long bytesCompleted, long bytesTotal)
            {
                ECAPIListener listener = ECRegister.this.getListener(ECRegister.this);
                if (listener != null)
                {
                    listener.onAPIProgress(bytesCompleted, bytesTotal);
                }
            }
        });
    }

    /**
     * Lets the anonymous callback reach the listener; it may return null.
     */
    public static ECAPIListener getListener(ECRegister ecRegister)
    {
        return ecRegister.mListener;
    }

    /**
     * Processes the received JSON result object.
     *
     * @param jsonObject record with request result.
     */
    public void processResult(Context ctx, JsonObject jsonObject)
    {
        // Listener should exist to receive requested data.
        if (mListener != null)
        {
            // Check is there any error encountered during the request.
            ECError error = ECAPI.checkForError(jsonObject);
            // A server-reported error takes precedence, and nothing is parsed or stored in that
            // case.
            if (error != null)
            {
                mListener.onAPIError(error);
            }
            else
            {
                try
                {
                    ECClientData client = ECUtils.getFromJSON(jsonObject, ECClientData.class);

                    // The token is saved before the SDK client update and before the listener is
                    // notified. This ensures both see the new token.
                    ECPreferenceManager.putString(ctx, "token", client.token);

                    ECSDK.clientUpdate(ctx, null, null, client);

                    mListener.onAPICompleted(client);
                }
                catch (JsonSyntaxException e)
                {
                    Log2.logException(e);
                    // Convert exception occurred to ECError object.
                    error = new ECError(e);
                    mListener.onAPIError(error);
                }
            }
        }
    }
}

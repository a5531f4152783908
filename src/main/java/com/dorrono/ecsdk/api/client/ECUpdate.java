package com.dorrono.ecsdk.api.client;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECPhoneData;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import logging.Log2;

/**
 * Sends the update from the constructor; the result is delivered asynchronously through
 * processResult.
 */
public class ECUpdate
{
    /**
     * UserData listener.
     */
    private ECAPIListener<ECUserData> mListener;
    /**
     * JSON request parameters.
     */
    private JsonObject mParams;

    /**
     * Constructs new ClientData Update request.
     *
     * @param ctx        application context.
     * @param listener   listener to notify on response.
     * @param client     updated user data.
     * @param clientData client data the request is sent for.
     */
    public ECUpdate(final Context ctx, ECAPIListener<ECUserData> listener, ECUserData client, ECClientData clientData)
    {
        // Save user's listener to notify it at easier way.
        mListener = listener;

        // Initialize request parameters.
        if (client != null)
        {
            // When client is non-null, the body starts from its serialized fields. Otherwise it
            // starts empty.
            mParams = ECUtils.getAsJSONObject(client);
        }
        else
        {
            mParams = new JsonObject();
        }
        // "platform" and "deviceInfo" are added after the client fields, so they overwrite any
        // same-named client fields.
        mParams.addProperty("platform", "android");

        // Device details are collected from the context on every update.
        ECPhoneData phoneData = new ECPhoneData(ctx);
        mParams.add("deviceInfo", ECUtils.getAsJSONObject(phoneData));

        // Send the request.
        new ECAPI().sendRequest("/client.update", clientData, mParams, ctx, new ECAPIListener()
        {
            @Override
            public void onAPICompleted(Object jsonObject)
            {
                processResult((JsonObject) jsonObject);
            }

            @Override
            public void onAPIError(ECError error)
            {
                // Transport errors skip processResult and go straight to the listener.
                ECAPIListener listener = ECUpdate.this.getListener(ECUpdate.this);
                if (listener != null)
                {
                    listener.onAPIError(error);
                }
            }

            @Override
            public void onAPIProgress(long bytesCompleted, long bytesTotal)
            {
                ECAPIListener listener = ECUpdate.this.getListener(ECUpdate.this);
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
    public static ECAPIListener getListener(ECUpdate ecUpdate)
    {
        return ecUpdate.mListener;
    }

    /**
     * Processes the received JSON result object.
     *
     * @param jsonObject record with request result.
     */
    public void processResult(JsonObject jsonObject)
    {
        // Listener should exist to receive requested data.
        if (mListener != null)
        {
            // Check is there any error encountered during the request.
            ECError error = ECAPI.checkForError(jsonObject);
            // A server-reported error is forwarded as is, and the body is not mapped to
            // ECUserData.
            if (error != null)
            {
                mListener.onAPIError(error);
            }
            else
            {
                try
                {
                    ECUserData userData = ECUtils.getFromJSON(jsonObject, ECUserData.class);
                    // Notifies listener with JSON record mapped to ECUserData object.
                    mListener.onAPICompleted(userData);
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

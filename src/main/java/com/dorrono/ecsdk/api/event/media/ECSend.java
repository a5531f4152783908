/*
 * Uploads one media item for an event and reports the outcome through a typed listener. The
 * constructor builds the request parameters from the media data and starts the send at once, so
 * creating the object is what begins the upload. Progress and errors from the inner callback are
 * passed on to mListener when it is set. On completion, processResult checks the response for an
 * error. It then copies the returned url and optional id into the same ECMediaData instance that
 * was passed in, sets its sending status to 2 and hands it back.
 */
package com.dorrono.ecsdk.api.event.media;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import logging.Log2;

public class ECSend {

  protected ECClientData mClientData;
  protected ECMediaData mMediaData;
  protected JsonObject mParams;
  protected ECAPIListener<ECMediaData> mListener;

  public ECSend(Context context, ECAPIListener<ECMediaData> listener, ECClientData clientData, ECMediaData mediaData){

    mListener = listener;
    mMediaData = mediaData;

    mParams = new JsonObject();
    mParams.addProperty("eventId", Integer.toString(mMediaData.eventId));
    mParams.addProperty("type", mMediaData.type);
    // An id of 0 is treated as not yet assigned, so the "id" parameter is left out of the request.
    if(mMediaData.id != 0){
      mParams.addProperty("id", Integer.toString(mMediaData.id));
    }
    new ECAPI().sendMedia("/event.media.send", clientData, mParams, context, mediaData, new ECAPIListener() {
      @Override
      public void onAPICompleted(Object result) {
        processResult((JsonObject)result);
      }

      @Override
      public void onAPIProgress(long progress, long max) {
        if(mListener != null){
          mListener.onAPIProgress(progress, max);
        }
      }

      @Override
      public void onAPIError(ECError error) {
        if(mListener != null){
          mListener.onAPIError(error);
        }
      }
    });

  }
  /**
   * Updates mMediaData in place rather than building a new object, so the caller's instance ends
   * up holding the server's values.
   */
  public void processResult(JsonObject result){
    if(mListener != null){
      // The error check comes before any field is read, so a response carrying an error never
      // changes the media data.
      ECError error = ECAPI.checkForError(result);
      if(error != null){
        mListener.onAPIError(error);
      }
      else{
        try {

          mMediaData.url = result.get("url").getAsString();

          if(result.has("id")){
            mMediaData.id = result.get("id").getAsInt();
          }
          mMediaData.sendingStatus = 2;

          mListener.onAPICompleted(mMediaData);

        } catch (JsonSyntaxException e) {

          Log2.e(e);
          mListener.onAPIError(new ECError(e));
        }

      }

    }
    else{
      Log2.logger.e("API Send listener is null");
    }
  }

}

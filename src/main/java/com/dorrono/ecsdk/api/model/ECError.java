/*
 * Describes a failed API call as a numeric code and a message, built from a server response, an
 * exception or explicit values. The fields start at GENERIC_ERROR and "There was an error", and
 * each constructor overwrites only what it can find. Only errorCode and errorMessage are parceled.
 * mException is not written, so it is null on any copy rebuilt from a parcel.
 */
package com.dorrono.ecsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.Expose;

public class ECError implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  public static final int GENERIC_ERROR =  300;
  public static final int NO_HTTP_RESPONSE_ERROR = 301;
  public static final int JSON_SYNTAX_ERROR = 302;
  public static final int NOT_REGISTERED_ERROR = 303;
  public static final int ESCORT_NOT_MONITORED = 310;


  @Expose
  public int errorCode = GENERIC_ERROR;
  @Expose
  public String errorMessage = "There was an error";

  public Exception mException;

  /**
   * A null response gives NO_HTTP_RESPONSE_ERROR. An "error" object supplies the code and message
   * when they are present. An "error" string, such as {"error":"Bad token"}, sets only the message
   * and keeps the generic code 300.
   */
  public ECError(JsonObject object){
    if(object == null){
      errorCode = NO_HTTP_RESPONSE_ERROR;
      errorMessage = "No response object";
    }
    else{
      if(object.has("error") && object.get("error") instanceof JsonObject){

        JsonObject errorObject = (JsonObject)object.get("error");
        if(errorObject.has("code")){
          errorCode = errorObject.get("code").getAsInt();
        }
        if(errorObject.has("message")){
          errorMessage = errorObject.get("message").getAsString();
        }

      }
      else if(object.has("error")){
        if(object.get("error") instanceof JsonPrimitive){
          errorMessage = object.get("error").getAsString();
        }
      }

    }

  }
  public ECError(Exception exception){
    mException = exception;
    if(exception instanceof JsonSyntaxException){
      errorCode = JSON_SYNTAX_ERROR;
    }
    // The message is taken from the exception even when that message is null. Only JSON syntax
    // failures get their own code, and other exceptions keep GENERIC_ERROR.
    errorMessage = exception.getMessage();
  }

  public ECError(String error, int code) {
    errorMessage = error;
    errorCode = code;
  }

  /**
   * Keeps the default code, GENERIC_ERROR.
   */
  public ECError(String error) {
    errorMessage = error;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(errorCode);
    out.writeString(errorMessage);

  }

  public static final Parcelable.Creator<ECError> CREATOR
          = new Parcelable.Creator<ECError>() {
    public ECError createFromParcel(Parcel in) {
      return new ECError(in);
    }

    public ECError[] newArray(int size) {
      return new ECError[size];
    }
  };

  public ECError(Parcel in){
    errorCode = in.readInt();
    errorMessage = in.readString();

  }

}

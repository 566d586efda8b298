/*
 * Carries an error code and message for a failed property request. It can be read from a JSON
 * object with "code" and "message" keys, assembled through the Builder, or written back out in
 * that same shape by toJsonObject.
 */
package com.belvomex.capture.troy;

import lombok.SneakyThrows;
import com.belvomex.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyError implements JsonObject {
    /**
     * SocketCamDevice gives this code to every get or set request it cannot handle.
     */
    public static final int PROPERTY_NOT_SUPPORTED = -15;

    public final int mErrorCode;
    public final String mErrorMessage;

    private PropertyError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    /**
     * Both keys are required; if either is missing, JSONException is thrown instead of a default
     * being used.
     */
    public static PropertyError valueOf(JSONObject jsonObject) throws JSONException {
        int code = jsonObject.getInt("code");
        String message = jsonObject.getString("message");

        return new PropertyError(code, message);
    }

    /**
     * SneakyThrows lets the checked JSONException from put escape, since toJsonObject declares no
     * throws clause.
     */
    @SneakyThrows
    @Override
    public JSONObject toJsonObject() {
        JSONObject jobj = new JSONObject();

        jobj.put("code", mErrorCode);
        jobj.put("message", mErrorMessage);

        return jobj;
    }

    /**
     * Fields left unset build an error with code 0 and a null message.
     */
    public static class Builder {
        private int mErrorCode;
        private String mErrorMessage;

        public PropertyError build() {
            return new PropertyError(mErrorCode, mErrorMessage);
        }

        public Builder setErrorCode(int errorCode) {
            mErrorCode = errorCode;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            mErrorMessage = errorMessage;
            return this;
        }
    }
}

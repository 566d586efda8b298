package com.belvomex.capture;

import com.belvomex.json.JsonObject;
import com.belvomex.utils.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Developer authentication information about the capture client.
 * 
 * <p>
 *  Permit to retrieve the scanner only associated to the AppKey and the
 *  capture client that supplies it.
 *  </p>
 *  <p>
 *  An AppKey is composed of three fields, a signature and the appID and the developer 
 *  Id.
 *  </p>
 */
public final class AppKey implements JsonObject {
    private final static String KEY = "appkey";
    private final static String APP_ID = "appId";
    private final static String DEVELOPER_ID = "developerId";

    /**
     * An empty AppKey for incomplete CaptureClient info
     */
    public static final AppKey EMPTY = new AppKey("", "", "");

    private final String signature;
    private final String appId;
    private final String developerId;

    /**
     * All three arguments must be non-null. Values are trimmed, and the developer ID is also
     * lowercased, so "  ABC " and "abc" give equal keys.
     */
    public AppKey(final String signature, final String appId, final String developerId) {
        this.signature = signature.trim();
        this.appId = appId.trim();
        // Locale.ENGLISH keeps the lowercasing the same on every device; under a Turkish default
        // locale, "I" would become a dotless i.
        this.developerId = developerId.toLowerCase(Locale.ENGLISH).trim();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        AppKey appKey = (AppKey) other;

        if (!signature.equals(appKey.signature)) return false;
        if (!appId.equals(appKey.appId)) return false;
        return developerId.equals(appKey.developerId);
    }

    /**
     * @return the app ID of this AppKey
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @return the developer ID of this AppKey
     */
    public String getDeveloperId() {
        return developerId;
    }

    /**
     * @return the signature of this AppKey
     */
    public String getSignature() {
        return signature;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal keys always give equal hashes.
        int hash = signature.hashCode();
        hash = hash * 31 + appId.hashCode();
        hash = hash * 31 + developerId.hashCode();
        return hash;
    }

    /**
     * Returns true if at least one of the fields in the AppKey is empty
     *
     * @return true if this instance has at least one field empty, otherwise false.
     */
    public boolean isIncomplete() {
        // Fields are already trimmed, so a field of only whitespace counts as empty; EMPTY is
        // always incomplete.
        return TextUtils.isEmpty(this.signature) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(developerId);
    }

    @Override
    public JSONObject toJsonObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The signature is written under the "appkey" name, not "signature".
            jsonObject.put(KEY, this.signature);
            jsonObject.put(APP_ID, this.appId);
            jsonObject.put(DEVELOPER_ID, this.developerId);
            return jsonObject;
        } catch (JSONException e) {
            // Rethrows the checked JSONException as is, so toJsonObject needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

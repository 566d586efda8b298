/*
 * Stores and reads byte, int and String values by key in one private SharedPreferences file. The
 * public constructor opens the file from a Context and rejects null. The getters fall back to the
 * given default, and the setters do nothing, while no file is open. Bytes are stored as ints, so
 * the byte and int overloads share entries under the same key.
 */
package com.belvomex.capture.socketcam.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class CaptureSharedPreferences {

    public static final String TAG = CaptureSharedPreferences.class.getSimpleName();
    public static final String KEY_SOCKET_CAM_STATUS = "SocketCamStatus";

    /**
     * Preference file name
     */
    private static final String NAME = "CaptureSharedPreferences";

    private SharedPreferences mSharedPreferences;

    /**
     * Leaves mSharedPreferences null, which is the state the null check in every getter and setter
     * guards against.
     */
    private CaptureSharedPreferences() {}

    /**
     * Narrows the stored int to its low eight bits, so a stored 300 reads back as 44 and 200 reads
     * back as -56.
     */
    public byte get(String key, byte defaultValue) {
        if (mSharedPreferences == null)
            return defaultValue;
        return (byte) mSharedPreferences.getInt(key, defaultValue);
    }

    public void set(String key, byte extra) {
        if(mSharedPreferences == null)
            return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, extra);
        // commit writes to disk before it returns; its boolean result is ignored.
        editor.commit();
    }

    public CaptureSharedPreferences(Context context){
        if (context == null) {
            Log.e(TAG, "Context is null. Cannot create SharedPreferences ");
            throw new IllegalArgumentException("Context cannot be null while initializing CaptureSharedPreferences");
        }
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int get(String key, int defaultValue) {
        if (mSharedPreferences == null)
            return defaultValue;
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        if (mSharedPreferences == null)
            return defaultValue;
        return mSharedPreferences.getString(key, defaultValue);
    }

    public void set(String key, int extra) {
        if(mSharedPreferences == null)
            return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, extra);
        editor.commit();
    }

    public void set(String key, String extra) {
        if(mSharedPreferences == null)
            return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, extra);
        editor.commit();
    }

}

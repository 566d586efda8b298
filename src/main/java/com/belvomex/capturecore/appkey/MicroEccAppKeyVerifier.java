/*
 * Verifies an app key, a Base64 signature, over the SHA-256 hash of the app ID joined to the
 * lowercased developer ID, using the native verifyKey from the library loaded in the static block.
 * isValid unpacks the signature into two concatenated integers and trims a fixed prefix from one
 * of two built-in public keys. It accepts only when verifyKey returns 1, and rejects null or empty
 * arguments outright.
 */
package com.belvomex.capturecore.appkey;

import android.util.Base64;
import android.util.Log;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * to verify the app key
 */
public class MicroEccAppKeyVerifier implements AppKeyVerifier {
    public static final String PUBLIC_KEY = "MD4wEAYHKoZIzj0CAQYFK4EEAAgDKgAEpYrGTsC/uNrcr6qUAN0U4Scy4/9Zx5sTwfkQAYDtEyTCETFswgHLNQ==";
    public static final String PUBLIC_KEY_EMBEDDED = "MD4wEAYHKoZIzj0CAQYFK4EEAAgDKgAENqw0hQ7XrJJZ1H6LMC/Mjl2nGl6zP+JPl3ag9qPKAkdVr1czw1b4Cw==";

    private final String TAG = MicroEccAppKeyVerifier.class.getSimpleName();

    public MicroEccAppKeyVerifier() {
    }

    /**
     * Reads byte 3 as the length of the first integer, which starts at byte 4, and skips its
     * leading zero bytes. The byte after it is skipped, and the next byte gives the second length.
     * With byte 3 equal to 33 and byte 4 zero, r is bytes 5 to 36, offset becomes 38, the second
     * length is read there and s starts at 39. The result is r followed by s.
     */
    private byte[] getDecodedSignature(String signature64) {
        byte[] decoded = Base64.decode(signature64, Base64.NO_PADDING);
        int offset = 4;
        int lenR = decoded[3];

        while (decoded[offset] == 0) {
            offset++;
            lenR--;
        }

        byte[] r = Arrays.copyOfRange(decoded, offset, offset + lenR);
        offset += (lenR + 1);
        int lenS = decoded[offset++];
        while (decoded[offset] == 0) {
            offset++;
            lenS--;
        }

        byte[] s = Arrays.copyOfRange(decoded, offset, offset + lenS);
        ByteBuffer buffer = ByteBuffer.wrap(new byte[r.length + s.length]);
        buffer.put(r);
        buffer.put(s);

        return buffer.array();
    }

    private byte[] getHashedMessage(String appId, String developerId) {
        // For appId "app" and developerId "DevX", the hashed text is "app;devx".
        String appIdAppSecret = appId + ";" + developerId.toLowerCase();
        return getSha256Hash(appIdAppSecret);
    }

    private byte[] getPublicKey(String publicKey64) {
        byte[] decodedPublicKey = Base64.decode(publicKey64, Base64.DEFAULT);
        // Drops the first 24 decoded bytes and passes the remainder to verifyKey.
        final int PUBLIC_KEY_TRIM_OFFSET = 24;
        return Arrays.copyOfRange(decodedPublicKey, PUBLIC_KEY_TRIM_OFFSET, decodedPublicKey.length);
    }

    private void printHex(byte[] arr) {
        StringBuilder sb = new StringBuilder();
        for (byte b : arr) {
            sb.append(String.format("%02x", b & 0xff));
        }

        Log.d(TAG, "Java: len=" + arr.length + " hex=" + sb.toString());
    }

    public byte[] getSha256Hash(String requestPayload) {
        MessageDigest mDigest = null;
        try {
            mDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        mDigest.reset();
        return mDigest.digest(requestPayload.getBytes());
    }

    @Override
    public boolean isValid(boolean embedded, String appKey, String appId, String developerId) {
        if (appKey == null || appKey.isEmpty() || appId == null || appId.isEmpty() || developerId == null || developerId.isEmpty()) {
            return false;
        }
        try {
            byte[] appRequest = getHashedMessage(appId, developerId);
            byte[] signatureBytes = getDecodedSignature(appKey);

            // Embedded mode accepts only signatures that verify under the embedded key. Otherwise
            // the main key is tried first, with the embedded key as a fallback.
            if (embedded) {
                byte[] appKeyPublic = getPublicKey(PUBLIC_KEY_EMBEDDED);
                int ver = verifyKey(appKeyPublic, appRequest, appRequest.length, signatureBytes);
                return ver == 1;
            }

            byte[] appKeyPublic = getPublicKey(PUBLIC_KEY);
            int ver = verifyKey(appKeyPublic, appRequest, appRequest.length, signatureBytes);
            boolean verify = (ver == 1);
            if (!verify) {
                appKeyPublic = getPublicKey(PUBLIC_KEY_EMBEDDED);
                ver = verifyKey(appKeyPublic, appRequest, appRequest.length, signatureBytes);
                verify = (ver == 1);
            }

            return verify;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return false;
    }

    public native int verifyKey(byte[] publicKey, byte[] hashedMessage, int messageLen, byte[] signature);

    static {
        // Runs when the class is initialised, so verifyKey has its native implementation before
        // any instance can call it.
        System.loadLibrary("native-lib");
    }
}

/*
 * Parses type-length-value records from byte chunks into a map keyed by the two-digit uppercase
 * hex of the type byte. A value longer than the chunk is stored in part, and its tag and expected
 * length are kept. Later calls then append whole chunks to that value until it reaches the
 * expected length. The same instance must be fed every chunk of a message in order, and results
 * build up in getResult across calls.
 */
package com.belvomex.ble;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TlvParser {

    private static final String TAG = "TlvParser";
    /**
     * Type-to-value map that is never cleared. A repeated type in later data replaces the earlier
     * value.
     */
    private Map<String, byte[]> mDictionary;
    /**
     * Non-null while a value is still waiting for more bytes. It decides which branch the next
     * call takes.
     */
    private String mIncompleteTag;
    private int TLV_MIN_SIZE = 3;
    /**
     * Declared length of the most recently parsed record. On a continuation call it is the target
     * the merged value must reach.
     */
    private int mTotalTagDataSize = 0;

    public TlvParser() {
        mDictionary = new HashMap<String, byte[]>();
    }

    public Map<String, byte[]> getResult() {
        return mDictionary;
    }

    /**
     * @return : boolean : true if tag data is completely received else false if tag data is
     * incomplete
     */
    public boolean isParseDataCompleteForTLVFormat(byte[] data) {
        Log.d(TAG, "isParseDataCompleteForTLVFormat");

        int dataLength = data.length;
        Log.d(TAG, "dataLength : " + dataLength + " mTotalTagDataSize = " + mTotalTagDataSize + " mIncompleteTag = " + mIncompleteTag);
        int start = 0;
        int end = 0;

        boolean isDataComplete = false;
        if (mIncompleteTag == null) {
            isDataComplete = true;
            // Another record is read only while more than TLV_MIN_SIZE bytes remain from position
            // i.
            for (int i = 0; i + TLV_MIN_SIZE < dataLength; ) {

                int type = data[i++] & 0xff;
                int length = data[i++] & 0xff;
                if (length == 0) {
                    // no data, not normal but we should not fail
                    break;
                }
                // With the top bit set, the low nibble gives how many following bytes hold a
                // big-endian length. For example, 0x82 0x01 0x00 gives length 256.
                if ((length & 0x80) == 0x80) {
                    Log.d(TAG, "most significant bit is set");

                    int numberOfLengthBytes = length & 0xff & 0x0f;
                    if (numberOfLengthBytes > dataLength - i) {
                        // length bytes run past the end of the data
                        break;
                    }
                    length = 0;

                    while (numberOfLengthBytes > 0) {

                        length = (length << 8) | (data[i++] & 0xff);
                        numberOfLengthBytes--;
                    }
                    // Length bytes that are all zero, or four bytes that overflow into a negative
                    // int, stop parsing.
                    if (length <= 0) {
                        break;
                    }
                }
                mTotalTagDataSize = length;
                start = i;
                // The value is cut at the end of the chunk when the declared length runs past it.
                end = start + Math.min(mTotalTagDataSize, dataLength - start);

                // condition to check if data length is greater then the array size
                if (mTotalTagDataSize > dataLength - start) {
                    end = dataLength;
                    isDataComplete = false;
                    mIncompleteTag = String.format("%02X", type);
                }

                Log.d(TAG, "length : " + mTotalTagDataSize + " start : " + start + " end : " + end);
                byte[] partialData = Arrays.copyOfRange(data, start, end);
                mDictionary.put(String.format("%02X", type), partialData);

                // After an incomplete record, end equals dataLength, so the loop stops and that
                // record is the last one in the chunk.
                i = end;
            }
        } else {
            byte[] prevData = mDictionary.get(mIncompleteTag);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                outputStream.write(prevData);
                // The whole new chunk is appended, with no TLV parsing, so bytes beyond the
                // expected length stay in the same value.
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte mergedData[] = outputStream.toByteArray();

            // put the data back in the map
            mDictionary.put(mIncompleteTag, mergedData);

            // Continuing the example, a 12-byte chunk brings the value to 20 bytes, which meets
            // mTotalTagDataSize, so the state is cleared and true is returned.
            if (mergedData.length >= mTotalTagDataSize) {
                // reset the global variable and return true so that caller can read the data
                mIncompleteTag = null;
                isDataComplete = true;
            }
        }
        return isDataComplete;
    }
}

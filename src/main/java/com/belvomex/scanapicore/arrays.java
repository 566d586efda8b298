package com.belvomex.scanapicore;

/**
* Implements array utilities
*/
public class arrays {
    /**
    * Verifies both arrays are equals on their respective segments.
    * @param src array to be compared
    * @param srcOffset offset where the segment to be compared starts
    * @param dest array to be compared
    * @param destOffset offset where the segment to be compared starts
    * @param length segment length to be compared
    */
    public static boolean equals(
        char[] src,
        int srcOffset,
        char[] dest,
        int destOffset,
        int length) {
        if (src == null || dest == null) return false;
        // Offset plus length can overflow int and pass these checks; the negative-value test below
        // then rejects it.
        if (src.length < srcOffset + length) return false;
        if (dest.length < destOffset + length) return false;
        if (srcOffset < 0 || destOffset < 0 || length < 0) return false;

        // A zero length with valid offsets compares nothing and returns true.
        for (int i = 0; i < length; i++) {
            if (src[srcOffset + i] != dest[destOffset + i])
                return false;
        }
        return true;
    }

} // end of arrays class

package com.belvomex.capture;

/**
 * Holds request codes and intent extra names shared by the permission request flow.
 */
public final class Permissions {

    /**
     * @hide private constructor
     */
    private Permissions() {
        // Throws even when reached by reflection, so no instance can ever exist.
        throw new UnsupportedOperationException(Permissions.class.getSimpleName() + " is a constants class. Do not instantiate.");
    }
    /**
     * Request code for the location permission flow.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION_MISSING = 101;

    /**
     * Intent extra indicating the error during the permission flow.
     */
    public static final String EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE";

    /**
     * Intent extra indicating the result of the permission flow.
     */
    public static final String EXTRA_GRANT_RESULT = "EXTRA_GRANT_RESULT";

}

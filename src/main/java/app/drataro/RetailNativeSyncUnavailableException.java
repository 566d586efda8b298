/*
 * Checked exception with a fixed message, raised when no retailNativeSync is available.
 */
package app.drataro;

final class RetailNativeSyncUnavailableException extends Exception {
    public RetailNativeSyncUnavailableException() {
        super("no retailNativeSync available");
    }
}

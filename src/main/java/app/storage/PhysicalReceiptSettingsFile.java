/*
 * Holds the fixed JSON file name for physical receipt settings behind a static getter.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class PhysicalReceiptSettingsFile {

    @NotNull
    private static final String fileName = "physical_receipt_settings.json";

    @NotNull
    public static final String getFileName() {
        return fileName;
    }

}

/*
 * Holds the fixed JSON file name for payment providers, exposed through a static getter.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class PaymentProvidersFile {

    @NotNull
    private static final String fileName = "payment_providers.json";

    @NotNull
    public static final String getFileName() {
        return fileName;
    }

}

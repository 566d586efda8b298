/*
 * Holds an optional locale String; setLocale accepts null as well.
 */
package app.storage;

import org.jetbrains.annotations.Nullable;

public interface LocaleStore {

    @Nullable
    String getLocale();

    void setLocale(@Nullable String locale);

}

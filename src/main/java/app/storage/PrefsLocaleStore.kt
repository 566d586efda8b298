/*
 * Exposes the location locale as a nullable string kept in preferences under
 * "LocationLocale.locale", with both accessors going through one delegated property.
 */
package app.storage

/**
 * Keeps the location locale in preferences.
 */
class PrefsLocaleStore(
    private val prefs: KeyValueStorage
) : LocaleStore {

    private var localeDelegate: String? by PrefStringProperty<PrefsLocaleStore>(prefs, "LocationLocale.locale")

    override fun getLocale(): String? =
        localeDelegate

    override fun setLocale(
        locale: String?
    ) { localeDelegate = locale }
}

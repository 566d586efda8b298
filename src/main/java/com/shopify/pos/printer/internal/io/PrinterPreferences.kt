/*
 * Declares the printer settings store: a preview-printer flag, the default printer id, RT printer
 * credentials and IP address, and per-printer display names, all kept as strings.
 */
package com.shopify.pos.printer.internal.io

interface PrinterPreferences {
    companion object {
        const val PREF_PREVIEW_PRINTER_ENABLED = "pref_preview_printer_enabled"
        const val PREF_DEFAULT_PRINTER_ID = "pref_default_printer_id"
        const val PREF_RT_USERNAME_ID = "pref_rt_username_id"
        const val PREF_RT_PASSWORD_ID = "pref_rt_password_id"
        const val PREF_RT_IP_ADDRESS_ID = "pref_rt_ip_address_id"

        /**
         * Lets callers write PrinterPreferences(prefsAccess) as if calling a constructor, while
         * the implementation class stays internal.
         */
        operator fun invoke(prefsAccess: PrefsAccess): PrinterPreferences =
            PrinterPreferencesImpl(
                prefsAccess
            )
    }

    fun clear()

    fun isPreviewPrinterEnabled(): Boolean
    fun enablePreviewPrinter()
    fun disablePreviewPrinter()

    fun getDefaultPrinterId(): String?
    fun setDefaultPrinterId(printerId: String?)

    fun getRtPrinterAuthentication(): Pair<String?, String?>
    fun saveRtPrinterAuthentication(username: String, password: String)
    fun removeRtPrinterAuthentication()

    fun getRtPrinterIpAddress(): String?
    fun saveRtPrinterIpAddress(ipAddress: String)
    fun removeRtPrinterIpAddress()

    /**
     * Display names are keyed by the printer id itself, not by a constant, so they share one key
     * space with the settings above and are wiped by clear().
     */
    fun getPrinterDisplayName(id: String): String?
    fun savePrinterDisplayName(id: String, displayName: String)
    fun removePrinterDisplayName(id: String)
}

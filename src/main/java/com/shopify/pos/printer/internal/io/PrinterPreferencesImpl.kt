/*
 * Maps each printer setting onto a string key in a PrefsAccess store and holds no state of its
 * own, so every read reflects the latest write. The boolean flag is encoded as the presence of the
 * string "true", and each remove call deletes its key, so later reads of that setting return null.
 */
package com.shopify.pos.printer.internal.io

import com.shopify.pos.printer.internal.io.PrinterPreferences.Companion.PREF_DEFAULT_PRINTER_ID
import com.shopify.pos.printer.internal.io.PrinterPreferences.Companion.PREF_PREVIEW_PRINTER_ENABLED
import com.shopify.pos.printer.internal.io.PrinterPreferences.Companion.PREF_RT_IP_ADDRESS_ID
import com.shopify.pos.printer.internal.io.PrinterPreferences.Companion.PREF_RT_PASSWORD_ID
import com.shopify.pos.printer.internal.io.PrinterPreferences.Companion.PREF_RT_USERNAME_ID

internal class PrinterPreferencesImpl(private val prefsAccess: PrefsAccess) : PrinterPreferences {

    override fun clear() {
        prefsAccess.clear()
    }

    override fun isPreviewPrinterEnabled(): Boolean {
        // Any stored value other than exactly "true", or a missing key, reads as false.
        return prefsAccess.getString(PREF_PREVIEW_PRINTER_ENABLED) == "true"
    }

    override fun enablePreviewPrinter() {
        prefsAccess.putString(PREF_PREVIEW_PRINTER_ENABLED, "true")
    }

    override fun disablePreviewPrinter() {
        // Removing the key rather than writing "false" leaves the flag absent, which the check
        // above also treats as disabled.
        prefsAccess.remove(PREF_PREVIEW_PRINTER_ENABLED)
    }

    override fun getDefaultPrinterId(): String? {
        return prefsAccess.getString(PREF_DEFAULT_PRINTER_ID)
    }

    override fun setDefaultPrinterId(printerId: String?) {
        // A null id is passed to the store unchanged; with the SharedPreferences-backed store,
        // putting null removes the key, so the getter then returns null.
        prefsAccess.putString(PREF_DEFAULT_PRINTER_ID, printerId)
    }

    override fun getRtPrinterAuthentication(): Pair<String?, String?> {
        val username = prefsAccess.getString(PREF_RT_USERNAME_ID)
        val password = prefsAccess.getString(PREF_RT_PASSWORD_ID)
        // Username and password are read independently, so either half of the pair may be null if
        // only one key exists.
        return username to password
    }

    override fun saveRtPrinterAuthentication(username: String, password: String) {
        prefsAccess.putString(PREF_RT_USERNAME_ID, username)
        prefsAccess.putString(PREF_RT_PASSWORD_ID, password)
    }

    override fun removeRtPrinterAuthentication() {
        prefsAccess.remove(PREF_RT_USERNAME_ID)
        prefsAccess.remove(PREF_RT_PASSWORD_ID)
    }

    override fun getRtPrinterIpAddress(): String? {
        return prefsAccess.getString(PREF_RT_IP_ADDRESS_ID)
    }

    override fun saveRtPrinterIpAddress(ipAddress: String) {
        prefsAccess.putString(PREF_RT_IP_ADDRESS_ID, ipAddress)
    }

    override fun removeRtPrinterIpAddress() {
        prefsAccess.remove(PREF_RT_IP_ADDRESS_ID)
    }

    override fun getPrinterDisplayName(id: String): String? {
        // Returns null for a printer whose name was never saved or was removed.
        return prefsAccess.getString(id)
    }

    override fun savePrinterDisplayName(id: String, displayName: String) {
        prefsAccess.putString(id, displayName)
    }

    override fun removePrinterDisplayName(id: String) {
        prefsAccess.remove(id)
    }
}

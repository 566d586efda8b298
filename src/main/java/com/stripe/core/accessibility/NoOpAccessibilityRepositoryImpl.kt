/*
 * Implements the accessibility repository with no behaviour: init does nothing, every query
 * returns false or null, and every action returns false, so callers see each operation as not
 * done.
 */
package com.stripe.core.accessibility

import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NoOpAccessibilityRepositoryImpl
    : AccessibilityRepository {
    // A fixed false flow: no mutable reference is kept, so it never emits another value.
    override val isTalkbackSessionActive: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    override fun init() {
    }

    override fun isAccessibilityModeActive(): Boolean = false

    override suspend fun isAccessibilityApplicationInstalledAndConnected(): Boolean {
        return false
    }

    override suspend fun isAccessibilityApplicationInstalled(): Boolean {
        return false
    }

    // Null here means there is no applied settings file version to report.
    override suspend fun getLastAppliedUberLanguagePackSettingsFileVersion(): String? {
        return null
    }

    override suspend fun applySettings(settings: String, file: File): Boolean {
        return false
    }

    override suspend fun startSpeakerSession(): Boolean {
        return false
    }

    override suspend fun stopSpeakerSession(): Boolean {
        return false
    }

    override suspend fun speakInstructionalMessage(message: String): Boolean {
        return false
    }

    override suspend fun updateLanguage(locale: Locale): Boolean {
        return false
    }
}

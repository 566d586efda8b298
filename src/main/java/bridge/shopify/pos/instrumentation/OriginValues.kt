/*
 * Serializable origin tags, written and read by kotlinx.serialization as the SerialName strings
 * rather than the Kotlin constant names.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Marks the origin of some logic.
 */
@Serializable
public enum class OriginValues {
    /**
     * Renaming a constant keeps its serialized form, but editing a SerialName string changes the
     * value written and breaks decoding of data holding the old string.
     */
    @SerialName("settings_screen")
    SETTINGS_SCREEN,

    @SerialName("main_root_screen")
    MAIN_ROOT_SCREEN,

    @SerialName("session_error_screen")
    SESSION_ERROR_SCREEN,

    /**
     * These two variants add suffixes to the plain session error name, so each serializes to its
     * own distinct string.
     */
    @SerialName("session_error_screen_lost_pos_access")
    SESSION_ERROR_SCREEN_LOST_POS_ACCESS,

    @SerialName("session_error_screen_lost_required_permissions")
    SESSION_ERROR_SCREEN_LOST_REQUIRED_PERMISSIONS,

    @SerialName("reauth_dialog")
    REAUTH_DIALOG,

    @SerialName("stripe_error_view")
    STRIPE_ERROR_VIEW,

    @SerialName("session_sync_failed")
    SESSION_SYNC_FAILED,

    @SerialName("session_bulk_import_failed")
    SESSION_BULK_IMPORT_FAILED,

    @SerialName("session_shop_settings_failed")
    SESSION_SHOP_SETTINGS_FAILED,

    @SerialName("entering_countertop_mode")
    ENTERING_COUNTERTOP_MODE,

    @SerialName("frozen_shop_screen")
    FROZEN_SHOP_SCREEN,

    @SerialName("app_blocked_screen")
    APP_BLOCKED_SCREEN,
}

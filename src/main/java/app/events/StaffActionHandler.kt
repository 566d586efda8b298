/*
 * Defines staff actions keyed by their wire strings, and the callbacks that apply an action to a
 * set of staff ids.
 */
package app.events

interface StaffActionHandler {
    enum class StaffAction(val value: String) {
        ACTION_CREATE_STAFF("create_staff"),
        ACTION_CHANGE_EXISTING_STAFF("change_existing"),
        ACTION_REMOVE_STAFF("remove_staff"),
        ACTION_ENABLE_LOCKSCREEN("enable_lockscreen"),
        ACTION_RECONCILE_STAFF("reconcile_staff"),
        ACTION_LOGOUT("logout"),
        UNKNOWN_SOURCE("unknown");

        companion object {
            /**
             * Matching is exact and case-sensitive, and any string without a match maps to
             * UNKNOWN_SOURCE instead of throwing.
             */
            fun fromValue(value: String): StaffAction {
                return entries.find { it.value == value } ?: UNKNOWN_SOURCE
            }
        }
    }

    fun handleAction(ids: Set<String>, unlockAllowedByReport: Boolean, action: StaffAction)
    fun handleRemoval(ids: Set<String>, action: StaffAction)
    fun handleCreation(ids: Set<String>, action: StaffAction)
}

package app.drataro

import kotlinx.serialization.Serializable

/**
 * Represents the progress of an initial sync step in a sync process.
 *
 * @property name The name associated with the sync step.
 * @property step The ordinal positioning of the progress step relative to other sync steps.
 * @property totalSteps The total number of sync steps in the initial sync process.
 */
@Serializable
class InitialSyncProgress(
    val name: String,
    val step: Int,
) {
    /**
     * Always the enum size, 7, regardless of which steps actually run; it is excluded from
     * equality.
     */
    val totalSteps: Int = InitialSyncStep.entries.size

    /**
     * Equality and hash use only name and step.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitialSyncProgress) return false

        if (name != other.name) return false
        return step == other.step
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + step.hashCode()
        return result
    }

    override fun toString(): String {
        return "InitialSyncProgress(" +
            "name=$name, " +
            "step=$step" +
            ")"
    }

    /**
     * All initial sync steps in the order they occur
     */
    enum class InitialSyncStep {
        STARTED,
        STAFF,
        SMART_GRID,
        STORE,
        PAYMENT,
        DEVICE_REGISTRATION,
        FIRST_PARTY_PIN_SYNC,
    }

    companion object {
        /**
         * Step numbers are 1-based ordinals, e.g. STARTED is step 1 and FIRST_PARTY_PIN_SYNC is
         * step 7 of 7.
         */
        val started = InitialSyncProgress(
            name = InitialSyncStep.STARTED.name,
            step = InitialSyncStep.STARTED.ordinal + 1,
        )
        val staff = InitialSyncProgress(
            name = InitialSyncStep.STAFF.name,
            step = InitialSyncStep.STAFF.ordinal + 1,
        )
        val smartGrid = InitialSyncProgress(
            name = InitialSyncStep.SMART_GRID.name,
            step = InitialSyncStep.SMART_GRID.ordinal + 1,
        )
        val store = InitialSyncProgress(
            name = InitialSyncStep.STORE.name,
            step = InitialSyncStep.STORE.ordinal + 1,
        )
        val payment = InitialSyncProgress(
            name = InitialSyncStep.PAYMENT.name,
            step = InitialSyncStep.PAYMENT.ordinal + 1,
        )
        val deviceRegistration = InitialSyncProgress(
            name = InitialSyncStep.DEVICE_REGISTRATION.name,
            step = InitialSyncStep.DEVICE_REGISTRATION.ordinal + 1,
        )
        val firstPartyElroTo = InitialSyncProgress(
            name = InitialSyncStep.FIRST_PARTY_PIN_SYNC.name,
            step = InitialSyncStep.FIRST_PARTY_PIN_SYNC.ordinal + 1,
        )
    }
}

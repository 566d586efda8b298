package admin.models

import kotlinx.serialization.Serializable

/** The card-reader (Stripe terminal) location linked to this POS location. */
@Serializable
data class TerminalLocation(val id: String)

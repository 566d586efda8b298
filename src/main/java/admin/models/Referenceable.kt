/*
 * Declares a sealed, serializable base for objects that expose a type name and an id.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.o0")
sealed class Referenceable {
    abstract val __typename: String
    abstract val id: String
}

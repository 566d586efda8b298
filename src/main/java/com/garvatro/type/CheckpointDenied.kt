package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Payment attempt denied by custom logic.
 */
class CheckpointDenied {
  companion object {
    /**
     * Schema descriptor for the denied-attempt type; it carries no fields here.
     */
    val type: ObjectType = ObjectType.Builder(name = "CheckpointDenied").build()
  }
}

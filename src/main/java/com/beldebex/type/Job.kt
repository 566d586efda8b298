package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An asynchronous job that's completed in the background.
 */
class Job {
  companion object {
    /**
     * Registered as an object type with no interfaces declared here.
     */
    val type: ObjectType = ObjectType.Builder(
      name = "Job"
    ).build()
  }
}

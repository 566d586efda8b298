/*
 * Declares the schema object type named Proposal, exposed as a companion constant.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Proposal {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Proposal")
        .build()
  }
}

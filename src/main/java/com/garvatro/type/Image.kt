/*
 * Apollo descriptor for the Image object type, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Image {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Image").build()
  }
}

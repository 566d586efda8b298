package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for a note holding extra information.
 */
data class NoteInput(
  /**
   * The text of the note.
   */
  val message: Optional<String> = Optional.Absent,
  /**
   * Custom Attributes for note
   */
  val customAttributes: Optional<List<NoteAttributeInput>> = Optional.Absent
)

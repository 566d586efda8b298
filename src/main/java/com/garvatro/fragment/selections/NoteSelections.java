/*
 * Describes the fields read for a note: an optional message text and a required list of custom
 * attributes, each a key and value pair. There is no type branching. The attribute subfields are
 * declared before __root, which passes them to selections() during static initialization.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.NoteAttribute;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class NoteSelections {
  @NotNull
  public static final NoteSelections INSTANCE = new NoteSelections();

  @NotNull
  private static final List<CompiledSelection> __customAttributes = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("value", new CompiledNotNullType(GraphQLString.Companion.getType())).build() });

  /**
   * message may be null, but customAttributes is [NoteAttribute!]!, so neither the list nor its
   * entries may be null, though the list may be empty.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("message", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("customAttributes", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(NoteAttribute.Companion.getType())))).selections(__customAttributes).build() });

  private NoteSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

/*
 * Declares a flat selection of four nullable scalar image fields with no nested selections, built
 * once in the static block and returned by get__root.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ImageSelections {
  @NotNull
  public static final ImageSelections INSTANCE = new ImageSelections();

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // None uses CompiledNotNullType, so a reply may carry null for any of them, for example an
    // image with an id but null height and width.
    __root = CollectionsKt.listOf(new CompiledField.Builder("id", GraphQLID.Companion.getType()).build(),
        new CompiledField.Builder("height", GraphQLInt.Companion.getType()).build(),
        new CompiledField.Builder("width", GraphQLInt.Companion.getType()).build(),
        new CompiledField.Builder("altText", GraphQLString.Companion.getType()).build());
  }

  private ImageSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

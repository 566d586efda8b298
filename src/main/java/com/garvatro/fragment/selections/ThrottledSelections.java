/*
 * Holds the selections read from a throttled response: pollUrl as a URL_ and pollAfter as a
 * DateTime. They are built once when the class loads and handed out through the single INSTANCE.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.DateTime;
import com.garvatro.type.URL_;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ThrottledSelections {
  @NotNull
  public static final ThrottledSelections INSTANCE = new ThrottledSelections();

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Both fields are wrapped in CompiledNotNullType, so the schema allows neither to be null.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder("pollUrl", new CompiledNotNullType(URL_.Companion.getType())).build(),
        new CompiledField.Builder("pollAfter", new CompiledNotNullType(DateTime.Companion.getType())).build()
    );
  }

  private ThrottledSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

/*
 * Describes the selections read from a MerchandisePropertyValue: __typename picks one of five
 * concrete types, and that type's non-null value is read under its own alias. The leaf lists are
 * built first, combined into __root, and exposed through INSTANCE.get__root(), which
 * MerchandiseLineSelections embeds for both source-provided and contextualized property values.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.BigInt;
import com.garvatro.type.GraphQLBoolean;
import com.garvatro.type.GraphQLFloat;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.JSON;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MerchandisePropertyValueSelections {
  @NotNull
  public static final MerchandisePropertyValueSelections INSTANCE = new MerchandisePropertyValueSelections();

  /**
   * All five branches select a field named value with different scalar types: Boolean, Float,
   * BigInt, JSON and String. GraphQL requires same-named fields of differing types to use distinct
   * response keys, so each is aliased; a boolean arrives as boolValue and a string as stringValue.
   */
  @NotNull
  private static final List<CompiledSelection> onMerchandisePropertyValueBoolean = CollectionsKt.listOf(
    new CompiledField.Builder(
      "value",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).alias("boolValue").build()
  );

  @NotNull
  private static final List<CompiledSelection> onMerchandisePropertyValueFloat = CollectionsKt.listOf(
    new CompiledField.Builder(
      "value",
      new CompiledNotNullType(GraphQLFloat.Companion.getType())
    ).alias("floatValue").build()
  );

  @NotNull
  private static final List<CompiledSelection> onMerchandisePropertyValueInt = CollectionsKt.listOf(
    new CompiledField.Builder(
      "value",
      new CompiledNotNullType(BigInt.Companion.getType())
    ).alias("intValue").build()
  );

  @NotNull
  private static final List<CompiledSelection> onMerchandisePropertyValueJson = CollectionsKt.listOf(
    new CompiledField.Builder(
      "value",
      new CompiledNotNullType(JSON.Companion.getType())
    ).alias("jsonValue").build()
  );

  @NotNull
  private static final List<CompiledSelection> onMerchandisePropertyValueString = CollectionsKt.listOf(
    new CompiledField.Builder(
      "value",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).alias("stringValue").build()
  );

  /**
   * __typename chooses exactly one branch when it names one of the five listed types; for example,
   * MerchandisePropertyValueInt reads intValue. Any other type name yields only __typename.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "__typename",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledFragment.Builder(
      "MerchandisePropertyValueBoolean",
      CollectionsKt.listOf("MerchandisePropertyValueBoolean")
    ).selections(
      onMerchandisePropertyValueBoolean
    ).build(),
    new CompiledFragment.Builder(
      "MerchandisePropertyValueFloat",
      CollectionsKt.listOf("MerchandisePropertyValueFloat")
    ).selections(
      onMerchandisePropertyValueFloat
    ).build(),
    new CompiledFragment.Builder(
      "MerchandisePropertyValueInt",
      CollectionsKt.listOf("MerchandisePropertyValueInt")
    ).selections(
      onMerchandisePropertyValueInt
    ).build(),
    new CompiledFragment.Builder(
      "MerchandisePropertyValueJson",
      CollectionsKt.listOf("MerchandisePropertyValueJson")
    ).selections(
      onMerchandisePropertyValueJson
    ).build(),
    new CompiledFragment.Builder(
      "MerchandisePropertyValueString",
      CollectionsKt.listOf("MerchandisePropertyValueString")
    ).selections(
      onMerchandisePropertyValueString
    ).build()
  });

  private MerchandisePropertyValueSelections() {}

  /**
   * Returns the shared root list; it is built once during class initialization.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

/*
 * Builds the field tree for a query that reads one countertop setting, looked up by the locationId
 * variable, which is sent as the field's id argument. The lists are static constants assembled
 * child-first at class load and returned through INSTANCE.get__root().
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.RetailCountertopSetting;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RetailCountertopSettingQuerySelections {
  @NotNull
  public static final RetailCountertopSettingQuerySelections INSTANCE = new RetailCountertopSettingQuerySelections();

  /**
   * url is required only once a logo exists, because the logo field itself can be null.
   */
  @NotNull
  private static final List<CompiledSelection> __logo = CollectionsKt.listOf(new CompiledField.Builder("url", new CompiledNotNullType(URL_.Companion.getType())).build());

  /**
   * Only displayPaymentOptions is non-null. postPaymentMessage and logo use bare types and may be
   * null, so readers must handle a missing message and a setting with no logo.
   */
  @NotNull
  private static final List<CompiledSelection> __retailCountertopSetting = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("displayPaymentOptions", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
        new CompiledField.Builder("postPaymentMessage", GraphQLString.Companion.getType()).build(),
        new CompiledField.Builder("logo", Image.Companion.getType())
        .selections(__logo)
        .build()
  });

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailCountertopSetting", new CompiledNotNullType(RetailCountertopSetting.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("locationId")).build())).selections(__retailCountertopSetting).build());

  private RetailCountertopSettingQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

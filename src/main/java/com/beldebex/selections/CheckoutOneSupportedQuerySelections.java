/*
 * Holds the selection tree for a query that reads one non-null boolean, checkoutOneSupported, from
 * the non-null retailPrivateData object. The boolean field takes four arguments, each bound to an
 * operation variable of the same name. The inner list is built first and nested into the root,
 * which get__root() returns.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.RetailPrivateData;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CheckoutOneSupportedQuerySelections {
  @NotNull
  public static final CheckoutOneSupportedQuerySelections INSTANCE = new CheckoutOneSupportedQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __retailPrivateData;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> retailPrivateData;
    List<CompiledSelection> root;
    // The arguments sit on the inner field, not on the root, so the variables app, buildNumber,
    // cardReaderSdk and pointOfSaleDeviceId all feed checkoutOneSupported.
    retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("checkoutOneSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("app", new CompiledVariable("app")).build(), new CompiledArgument.Builder("buildNumber", new CompiledVariable("buildNumber")).build(), new CompiledArgument.Builder("cardReaderSdk", new CompiledVariable("cardReaderSdk")).build(), new CompiledArgument.Builder("pointOfSaleDeviceId", new CompiledVariable("pointOfSaleDeviceId")).build()})).build());
    __retailPrivateData = retailPrivateData;
    // retailPrivateData is wrapped in CompiledNotNullType, so a null value for it does not fit
    // this shape, unlike the nullable root fields of the other operations here.
    root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(retailPrivateData).build());
    __root = root;
  }

  private CheckoutOneSupportedQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

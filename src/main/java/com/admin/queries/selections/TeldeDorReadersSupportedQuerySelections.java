/*
 * Describes a query that lists the payment providers under retailPrivateData. For each provider it
 * reads whether the provider is enabled and whether its direct gateway's card-present
 * configuration supports TeldeDor readers. The gateway field takes two arguments from the
 * variables buildNumber and app, so both must be supplied. The lists are built child-first at
 * class initialization and exposed through INSTANCE.get__root().
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.RetailDirectPaymentGateway;
import com.admin.type.RetailDirectPaymentGatewayCardPresentConfiguration;
import com.admin.type.RetailPaymentProvider;
import com.admin.type.RetailPrivateData;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TeldeDorReadersSupportedQuerySelections {
  @NotNull
  public static final TeldeDorReadersSupportedQuerySelections INSTANCE = new TeldeDorReadersSupportedQuerySelections();

  /**
   * The flag itself is non-null, but it is reached through two nullable levels. A missing gateway
   * or configuration therefore yields null rather than false.
   */
  @NotNull
  private static final List<CompiledSelection> __cardPresentConfiguration = CollectionsKt.listOf(new CompiledField.Builder("teldeDorReadersSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __directGateway = CollectionsKt.listOf(new CompiledField.Builder("cardPresentConfiguration", RetailDirectPaymentGatewayCardPresentConfiguration.Companion.getType()).selections(__cardPresentConfiguration).build());

  /**
   * The gateway's os argument takes its value from the variable named app, not from one named os.
   */
  @NotNull
  private static final List<CompiledSelection> __paymentProviders = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("enabled", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
        new CompiledField.Builder("directGateway", RetailDirectPaymentGateway.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[] {
      new CompiledArgument.Builder("buildNumber", new CompiledVariable("buildNumber")).build(),
          new CompiledArgument.Builder("os", new CompiledVariable("app")).build()
    })).selections(__directGateway).build()
  });

  /**
   * paymentProviders is a non-null list of non-null providers, so an empty result is an empty
   * list.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("paymentProviders", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailPaymentProvider.Companion.getType())))).selections(__paymentProviders).build());

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private TeldeDorReadersSupportedQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

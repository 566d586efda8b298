/*
 * Describes a query that reads, for one point-of-sale device id, the matching TeldeDor association
 * and its device record. That record holds the remote object id, the location id, and the stored
 * response status code and JSON body. The lists are built child-first at class initialization and
 * reached through INSTANCE.get__root(). pointOfSaleDeviceId is the only variable.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLID;
import com.admin.type.GraphQLInt;
import com.admin.type.GraphQLString;
import com.admin.type.JSON;
import com.admin.type.RetailPrivateData;
import com.admin.type.RetailTeldeDorAssociation;
import com.admin.type.RetailTeldeDorAssociationRetailTeldeDorDevice;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class StripeDeviceRegistrationQuerySelections {
  @NotNull
  public static final StripeDeviceRegistrationQuerySelections INSTANCE = new StripeDeviceRegistrationQuerySelections();

  /**
   * All four device fields use bare types, so any of them may be null. responseBody is a JSON
   * scalar and responseStatusCode is an Int.
   */
  @NotNull
  private static final List<CompiledSelection> __teldeDorDevice = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("remoteObjectId", GraphQLString.Companion.getType()).build(),
        new CompiledField.Builder("locationId", GraphQLID.Companion.getType()).build(),
        new CompiledField.Builder("responseStatusCode", GraphQLInt.Companion.getType()).build(),
        new CompiledField.Builder("responseBody", JSON.Companion.getType()).build()
  });

  /**
   * This list is declared after __teldeDorDevice and before __retailPrivateData, matching the
   * order in which class initialization needs them.
   */
  @NotNull
  private static final List<CompiledSelection> __teldeDorAssociations = CollectionsKt.listOf(new CompiledField.Builder("teldeDorDevice", RetailTeldeDorAssociationRetailTeldeDorDevice.Companion.getType()).selections(__teldeDorDevice).build());

  /**
   * The association is filtered by the pointOfSaleDeviceId variable and is nullable. When nothing
   * matches, expect null rather than an error, and teldeDorDevice under it may also be null.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("teldeDorAssociations", RetailTeldeDorAssociation.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("pointOfSaleDeviceId", new CompiledVariable("pointOfSaleDeviceId")).build())).selections(__teldeDorAssociations).build());

  /**
   * The root stays non-null even when the association beneath it is null.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private StripeDeviceRegistrationQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

/*
 * Describes a query that reads retailPrivateData and, under it, complianceRequiredV2 for one
 * location, selecting the two boolean flags tseCompliance and rtCompliance. The static block
 * builds from the leaves upward: first the flag list, then the argument-bearing
 * complianceRequiredV2 field, then the non-null root field. get__root on INSTANCE returns that
 * root list for the operation to use.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.RetailPrivateData;
import com.admin.type.RetailPrivateDataCompliance;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ComplianceRequiredQuerySelections {
  @NotNull
  public static final ComplianceRequiredQuerySelections INSTANCE = new ComplianceRequiredQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __complianceRequiredV2;

  @NotNull
  private static final List<CompiledSelection> __retailPrivateData;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Both flags are declared non-null Boolean, so a parsed result always holds a true or false
    // value for each.
    List<CompiledSelection> complianceSelections = CollectionsKt.listOf(new CompiledField.Builder("tseCompliance", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("rtCompliance", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());
    __complianceRequiredV2 = complianceSelections;
    // locationId is the only argument here and is taken from the operation variable of the same
    // name. complianceRequiredV2 is the only field selected under retailPrivateData.
    List<CompiledSelection> retailPrivateDataSelections = CollectionsKt.listOf(new CompiledField.Builder("complianceRequiredV2", new CompiledNotNullType(RetailPrivateDataCompliance.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).selections(complianceSelections).build());
    __retailPrivateData = retailPrivateDataSelections;
    __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(retailPrivateDataSelections).build());
  }

  private ComplianceRequiredQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

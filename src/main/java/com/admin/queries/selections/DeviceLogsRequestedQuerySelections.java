/*
 * Selection tree for a query asking whether logs have been requested for a single point-of-sale
 * device, selecting only the non-null logsRequested flag.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.PointOfSaleDevice;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DeviceLogsRequestedQuerySelections {
  @NotNull
  public static final DeviceLogsRequestedQuerySelections INSTANCE = new DeviceLogsRequestedQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __pointOfSaleDevice;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> deviceSelections = CollectionsKt.listOf(new CompiledField.Builder("logsRequested", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());
    __pointOfSaleDevice = deviceSelections;
    // The schema argument is named id but its value comes from the variable deviceId, so callers
    // set deviceId. pointOfSaleDevice is nullable, so an unknown device yields null rather than a
    // flag.
    __root = CollectionsKt.listOf(new CompiledField.Builder("pointOfSaleDevice", PointOfSaleDevice.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("deviceId")).build())).selections(deviceSelections).build());
  }

  private DeviceLogsRequestedQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

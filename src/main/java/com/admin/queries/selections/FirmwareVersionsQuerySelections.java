/*
 * Selection tree for a query that lists card-reader firmware under retailPrivateData for a given
 * app and build number. The static block builds the per-firmware fields first and nests them in
 * the firmwares field, which takes its arguments from variables. That field is then wrapped in the
 * non-null retailPrivateData root, which get__root returns from the INSTANCE singleton.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLString;
import com.admin.type.RetailCardReaderFirmware;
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

public final class FirmwareVersionsQuerySelections {
  @NotNull
  public static final FirmwareVersionsQuerySelections INSTANCE = new FirmwareVersionsQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __firmwares;

  @NotNull
  private static final List<CompiledSelection> __retailPrivateData;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // name and version are non-null strings, while optionalVersion and updateType are nullable.
    // Code reading each entry must handle those last two being absent.
    List<CompiledSelection> firmwaresSelections = CollectionsKt.listOf(new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("version", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("optionalVersion", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("updateType", GraphQLString.Companion.getType()).build());
    __firmwares = firmwaresSelections;
    // firmwares is a non-null list of non-null entries, so the result is never null, though it may
    // be empty. The app and buildNumber arguments come from variables of the same names.
    List<CompiledSelection> retailPrivateDataSelections = CollectionsKt.listOf(new CompiledField.Builder("firmwares", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailCardReaderFirmware.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("app", new CompiledVariable("app")).build(), new CompiledArgument.Builder("buildNumber", new CompiledVariable("buildNumber")).build())).selections(firmwaresSelections).build());
    __retailPrivateData = retailPrivateDataSelections;
    __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(retailPrivateDataSelections).build());
  }

  private FirmwareVersionsQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

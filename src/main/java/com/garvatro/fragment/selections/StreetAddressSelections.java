/*
 * Lists the fields an Apollo street-address fragment reads: a flat set of scalar address fields
 * plus a nested coordinates object with latitude and longitude. There are no inline fragments and
 * no __typename selection, so every field is read directly from the address object. The static
 * block assigns __coordinates first because the root list embeds it.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.CountryCode;
import com.garvatro.type.GeographicalCoordinates;
import com.garvatro.type.GraphQLFloat;
import com.garvatro.type.GraphQLString;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class StreetAddressSelections {
  @NotNull
  public static final StreetAddressSelections INSTANCE = new StreetAddressSelections();

  @NotNull
  private static final List<CompiledSelection> __coordinates;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Latitude and longitude are non-null Floats, but they are read only when the enclosing
    // coordinates field is itself present.
    __coordinates = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("latitude", new CompiledNotNullType(GraphQLFloat.Companion.getType())).build(), new CompiledField.Builder("longitude", new CompiledNotNullType(GraphQLFloat.Companion.getType())).build()});
    // Nullability follows the wrapper. address1, city, countryCode, label, lastName and name are
    // wrapped in CompiledNotNullType. address2, company, coordinates, firstName, phone, postalCode
    // and zoneCode are passed as bare types, so they may be null.
    __root = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("address1", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("address2", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("city", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("company", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("coordinates", GeographicalCoordinates.Companion.getType()).selections(__coordinates).build(), new CompiledField.Builder("countryCode", new CompiledNotNullType(CountryCode.Companion.getType())).build(), new CompiledField.Builder("firstName", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("label", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("lastName", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("phone", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("postalCode", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("zoneCode", GraphQLString.Companion.getType()).build()});
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }

  private StreetAddressSelections() {
  }
}

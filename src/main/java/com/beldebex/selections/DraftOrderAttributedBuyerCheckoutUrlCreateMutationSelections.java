/*
 * Describes the selection tree for the draftOrderAttributedBuyerCheckoutUrlCreate mutation, which
 * passes channelId and id from variables of the same names. It reads back a nullable
 * attributedBuyerCheckoutUrl of type URL_ and a list of user errors, each with field, message and
 * code. The inner lists are built first and nested into the payload and root fields, and
 * get__root() returns the finished root.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.DraftOrderAttributedBuyerCheckoutUrlCreatePayload;
import com.beldebex.type.DraftOrderAttributedBuyerCheckoutUrlCreateUserError;
import com.beldebex.type.DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.URL_;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DraftOrderAttributedBuyerCheckoutUrlCreateMutationSelections {
  @NotNull
  public static final DraftOrderAttributedBuyerCheckoutUrlCreateMutationSelections INSTANCE = new DraftOrderAttributedBuyerCheckoutUrlCreateMutationSelections();

  @NotNull
  private static final List<CompiledSelection> __userErrors;

  @NotNull
  private static final List<CompiledSelection> __draftOrderAttributedBuyerCheckoutUrlCreate;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> userErrors;
    List<CompiledSelection> checkoutUrlCreate;
    List<CompiledSelection> root;
    // field is a nullable list of non-null strings, so an error may have no field path at all, but
    // a path that is present has no null segments; message is required and code is optional.
    userErrors = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("field", new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), new CompiledField.Builder("message", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("code", DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode.Companion.getType()).build()});
    __userErrors = userErrors;
    // attributedBuyerCheckoutUrl takes no sub-selections and has no non-null wrapper, so it may be
    // null; userErrors is a non-null list with non-null entries.
    checkoutUrlCreate = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("attributedBuyerCheckoutUrl", URL_.Companion.getType()).build(), new CompiledField.Builder("userErrors", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DraftOrderAttributedBuyerCheckoutUrlCreateUserError.Companion.getType())))).selections(userErrors).build()});
    __draftOrderAttributedBuyerCheckoutUrlCreate = checkoutUrlCreate;
    // Both arguments go to the root field, channelId and id each bound to the variable with the
    // same name; the payload type is nullable.
    root = CollectionsKt.listOf(new CompiledField.Builder("draftOrderAttributedBuyerCheckoutUrlCreate", DraftOrderAttributedBuyerCheckoutUrlCreatePayload.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channelId", new CompiledVariable("channelId")).build(), new CompiledArgument.Builder("id", new CompiledVariable("id")).build()})).selections(checkoutUrlCreate).build());
    __root = root;
  }

  private DraftOrderAttributedBuyerCheckoutUrlCreateMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

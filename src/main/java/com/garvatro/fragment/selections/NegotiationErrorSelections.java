/*
 * Describes which fields are read from a negotiation error. Every error supplies __typename, a
 * non-null code and a nullable localizedMessage. The type name then selects one of five inline
 * fragments that add detail about the violated term. ConfirmChangeViolation adds the from and to
 * strings, and each of the four other violation types adds a single target string. Each branch
 * list is declared before __root, since static initialization runs in textual order.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.NegotiationErrorCode;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class NegotiationErrorSelections {
  @NotNull
  public static final NegotiationErrorSelections INSTANCE = new NegotiationErrorSelections();

  /**
   * This is the only branch with two fields; to and from are both non-null strings.
   */
  @NotNull
  private static final List<CompiledSelection> __onConfirmChangeViolation = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("to", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("from", new CompiledNotNullType(GraphQLString.Companion.getType())).build() });

  /**
   * This list and the next three hold the same single non-null target field, each as its own list
   * object.
   */
  @NotNull
  private static final List<CompiledSelection> __onRemoveTermViolation = CollectionsKt.listOf(new CompiledField.Builder("target", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __onAcceptNewTermViolation = CollectionsKt.listOf(new CompiledField.Builder("target", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __onUnprocessableTermViolation = CollectionsKt.listOf(new CompiledField.Builder("target", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __onUnresolvableTermViolation = CollectionsKt.listOf(new CompiledField.Builder("target", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  /**
   * localizedMessage is the only nullable field at this level. An error whose type name matches
   * none of the five fragments still yields __typename, code and localizedMessage.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("code", new CompiledNotNullType(NegotiationErrorCode.Companion.getType())).build(), new CompiledField.Builder("localizedMessage", GraphQLString.Companion.getType()).build(), new CompiledFragment.Builder("ConfirmChangeViolation", CollectionsKt.listOf("ConfirmChangeViolation")).selections(__onConfirmChangeViolation).build(), new CompiledFragment.Builder("RemoveTermViolation", CollectionsKt.listOf("RemoveTermViolation")).selections(__onRemoveTermViolation).build(), new CompiledFragment.Builder("AcceptNewTermViolation", CollectionsKt.listOf("AcceptNewTermViolation")).selections(__onAcceptNewTermViolation).build(), new CompiledFragment.Builder("UnprocessableTermViolation", CollectionsKt.listOf("UnprocessableTermViolation")).selections(__onUnprocessableTermViolation).build(), new CompiledFragment.Builder("UnresolvableTermViolation", CollectionsKt.listOf("UnresolvableTermViolation")).selections(__onUnresolvableTermViolation).build() });

  /**
   * The constructor is private, so INSTANCE stays the only instance.
   */
  private NegotiationErrorSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

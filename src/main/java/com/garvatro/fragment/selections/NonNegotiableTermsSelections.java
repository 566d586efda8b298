/*
 * Describes the fields read for non-negotiable terms: a non-null signature and a non-null list of
 * content entries, each with its own signature and its targetTerms. There is no __typename and no
 * fragment branching, so the tree has the same shape for every response.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.NonNegotiableTermsContent;
import com.garvatro.type.TargetTerm;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class NonNegotiableTermsSelections {
  @NotNull
  public static final NonNegotiableTermsSelections INSTANCE = new NonNegotiableTermsSelections();

  /**
   * targetTerms has no subselection, so it is read as a leaf value of type TargetTerm.
   */
  @NotNull
  private static final List<CompiledSelection> __contents = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("signature", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("targetTerms", new CompiledNotNullType(TargetTerm.Companion.getType())).build() });

  /**
   * contents is [NonNegotiableTermsContent!]!, so neither the list nor any entry may be null,
   * though an empty list still satisfies the type.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("contents", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(NonNegotiableTermsContent.Companion.getType())))).selections(__contents).build(), new CompiledField.Builder("signature", new CompiledNotNullType(GraphQLString.Companion.getType())).build() });

  private NonNegotiableTermsSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

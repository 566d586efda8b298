/*
 * Describes, as Apollo compiled selections, the proposal fragment: fourteen root fields, most of
 * them objects whose bodies are taken from other selection classes such as PaymentTermsSelections,
 * TaxTermsSelections and MoneyConstraintSelections. Polymorphic children pair __typename with a
 * fragment whose possible-types list names the concrete implementations, so a terms field resolves
 * to a Filled type, PendingTerms or UnavailableTerms by its type name. Calling another class's
 * get__root during static initialization makes the JVM initialize that class first, so each
 * borrowed tree is complete before this one is built.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.Attribution;
import com.garvatro.type.BuyerIdentityTerms;
import com.garvatro.type.DeliveryTerms;
import com.garvatro.type.DiscountTerms;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.MerchandiseTerms;
import com.garvatro.type.MoneyConstraint;
import com.garvatro.type.NonNegotiableTerms;
import com.garvatro.type.Note;
import com.garvatro.type.PaymentTerms;
import com.garvatro.type.SaleAttributions;
import com.garvatro.type.TaxTerms;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton holder with a private constructor; only get__root is public.
 */
public final class ProposalSelections {
  @NotNull
  public static final ProposalSelections INSTANCE = new ProposalSelections();

  /**
   * The possible-types list holds only Attribution, so this spread always applies and no
   * __typename is selected beside it.
   */
  @NotNull
  private static final List<CompiledSelection> __attribution = CollectionsKt.listOf(new CompiledFragment.Builder("Attribution", CollectionsKt.listOf("Attribution")).selections(AttributionSelections.INSTANCE.get__root()).build());

  /**
   * runningTotal reuses the MoneyConstraint body, which applies to AnyConstraint,
   * MoneyIntervalConstraint or MoneyValueConstraint.
   */
  @NotNull
  private static final List<CompiledSelection> __runningTotal = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[] { "AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint" })).selections(MoneyConstraintSelections.INSTANCE.get__root()).build()
  );

  /**
   * A response whose __typename is, for example, PendingTerms is one of the three listed possible
   * types, so the TaxTerms fragment applies and its fields come from TaxTermsSelections.
   */
  @NotNull
  private static final List<CompiledSelection> __tax = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("TaxTerms", CollectionsKt.listOf(new String[] { "FilledTaxTerms", "PendingTerms", "UnavailableTerms" })).selections(TaxTermsSelections.INSTANCE.get__root()).build()
  );

  /**
   * Same three-way pattern as tax, with FilledDeliveryTerms as the filled variant.
   */
  @NotNull
  private static final List<CompiledSelection> __delivery = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("DeliveryTerms", CollectionsKt.listOf(new String[] { "FilledDeliveryTerms", "PendingTerms", "UnavailableTerms" })).selections(DeliveryTermsSelections.INSTANCE.get__root()).build()
  );

  /**
   * Single-type spread like __attribution; the body comes from NoteSelections.
   */
  @NotNull
  private static final List<CompiledSelection> __note = CollectionsKt.listOf(new CompiledFragment.Builder("Note", CollectionsKt.listOf("Note")).selections(NoteSelections.INSTANCE.get__root()).build());

  /**
   * Same three-way pattern, with FilledMerchandiseTerms as the filled variant.
   */
  @NotNull
  private static final List<CompiledSelection> __merchandise = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("MerchandiseTerms", CollectionsKt.listOf(new String[] { "FilledMerchandiseTerms", "PendingTerms", "UnavailableTerms" })).selections(MerchandiseTermsSelections.INSTANCE.get__root()).build()
  );

  @NotNull
  private static final List<CompiledSelection> __subtotalBeforeTaxesAndShipping = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[] { "AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint" })).selections(MoneyConstraintSelections.INSTANCE.get__root()).build()
  );

  /**
   * DiscountTerms lists only itself as a possible type, so no __typename is selected here.
   */
  @NotNull
  private static final List<CompiledSelection> __discount = CollectionsKt.listOf(new CompiledFragment.Builder("DiscountTerms", CollectionsKt.listOf("DiscountTerms")).selections(DiscountTermsSelections.INSTANCE.get__root()).build());

  /**
   * Same three-way pattern, with FilledBuyerIdentityTerms as the filled variant.
   */
  @NotNull
  private static final List<CompiledSelection> __buyerIdentity = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("BuyerIdentityTerms", CollectionsKt.listOf(new String[] { "FilledBuyerIdentityTerms", "PendingTerms", "UnavailableTerms" })).selections(BuyerIdentityTermsSelections.INSTANCE.get__root()).build()
  );

  @NotNull
  private static final List<CompiledSelection> __saleAttributions = CollectionsKt.listOf(new CompiledFragment.Builder("SaleAttributions", CollectionsKt.listOf("SaleAttributions")).selections(SaleAttributionsSelections.INSTANCE.get__root()).build());

  /**
   * Used under nonNegotiableTerms, which is nullable in the root, so this body is read only when
   * that object is present.
   */
  @NotNull
  private static final List<CompiledSelection> __nonNegotiableTerms = CollectionsKt.listOf(new CompiledFragment.Builder("NonNegotiableTerms", CollectionsKt.listOf("NonNegotiableTerms")).selections(NonNegotiableTermsSelections.INSTANCE.get__root()).build());

  @NotNull
  private static final List<CompiledSelection> __total = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[] { "AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint" })).selections(MoneyConstraintSelections.INSTANCE.get__root()).build()
  );

  /**
   * Delegates to PaymentTermsSelections, whose root branches only on PendingTerms and
   * FilledPaymentTerms. An UnavailableTerms payment therefore matches here but yields just
   * __typename from that root.
   */
  @NotNull
  private static final List<CompiledSelection> __payment = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("PaymentTerms", CollectionsKt.listOf(new String[] { "FilledPaymentTerms", "PendingTerms", "UnavailableTerms" })).selections(PaymentTermsSelections.INSTANCE.get__root()).build()
  );

  /**
   * Every object field is wrapped in CompiledNotNullType except nonNegotiableTerms. poNumber is
   * the only scalar, is nullable and has no sub-selection.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
      new CompiledField.Builder("attribution", new CompiledNotNullType(Attribution.Companion.getType())).selections(__attribution).build(),
      new CompiledField.Builder("runningTotal", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__runningTotal).build(),
      new CompiledField.Builder("tax", new CompiledNotNullType(TaxTerms.Companion.getType())).selections(__tax).build(),
      new CompiledField.Builder("delivery", new CompiledNotNullType(DeliveryTerms.Companion.getType())).selections(__delivery).build(),
      new CompiledField.Builder("note", new CompiledNotNullType(Note.Companion.getType())).selections(__note).build(),
      new CompiledField.Builder("merchandise", new CompiledNotNullType(MerchandiseTerms.Companion.getType())).selections(__merchandise).build(),
      new CompiledField.Builder("subtotalBeforeTaxesAndShipping", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__subtotalBeforeTaxesAndShipping).build(),
      new CompiledField.Builder("discount", new CompiledNotNullType(DiscountTerms.Companion.getType())).selections(__discount).build(),
      new CompiledField.Builder("buyerIdentity", new CompiledNotNullType(BuyerIdentityTerms.Companion.getType())).selections(__buyerIdentity).build(),
      new CompiledField.Builder("saleAttributions", new CompiledNotNullType(SaleAttributions.Companion.getType())).selections(__saleAttributions).build(),
      new CompiledField.Builder("nonNegotiableTerms", NonNegotiableTerms.Companion.getType()).selections(__nonNegotiableTerms).build(),
      new CompiledField.Builder("total", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__total).build(),
      new CompiledField.Builder("payment", new CompiledNotNullType(PaymentTerms.Companion.getType())).selections(__payment).build(),
      new CompiledField.Builder("poNumber", GraphQLString.Companion.getType()).build()
  );

  private ProposalSelections() {
  }

  /**
   * Returns the shared static list. Its borrowed subtrees were built when the referenced classes
   * initialized.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

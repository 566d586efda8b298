/*
 * Assembles the field selection for a draft checkout proposal: sixteen top-level fields, most of
 * them objects whose inner fields come from the root lists of other selection classes such as
 * TaxTermsSelections or DiscountTermsV2Selections. The static block first builds one wrapper list
 * per object field, then __root, which points at them, so each wrapper must be assigned before the
 * __root line runs. Reading the INSTANCE of another class loads that class and builds its own
 * lists at that point. Fields whose type has several concrete variants also select __typename, so
 * the matching inline fragment can be chosen.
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
import com.garvatro.type.DiscountTermsV2;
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

public final class DraftCheckoutProposalSelections {
  /**
   * Static initializers run in textual order, so INSTANCE exists before the static block builds
   * the lists.
   */
  @NotNull
  public static final DraftCheckoutProposalSelections INSTANCE = new DraftCheckoutProposalSelections();

  @NotNull
  private static final List<CompiledSelection> __attribution;

  @NotNull
  private static final List<CompiledSelection> __runningTotal;

  @NotNull
  private static final List<CompiledSelection> __tax;

  @NotNull
  private static final List<CompiledSelection> __delivery;

  @NotNull
  private static final List<CompiledSelection> __note;

  @NotNull
  private static final List<CompiledSelection> __merchandise;

  @NotNull
  private static final List<CompiledSelection> __subtotalBeforeTaxesAndShipping;

  @NotNull
  private static final List<CompiledSelection> __discount;

  @NotNull
  private static final List<CompiledSelection> __deliveryDiscount;

  @NotNull
  private static final List<CompiledSelection> __buyerIdentity;

  @NotNull
  private static final List<CompiledSelection> __saleAttributions;

  @NotNull
  private static final List<CompiledSelection> __nonNegotiableTerms;

  @NotNull
  private static final List<CompiledSelection> __payment;

  @NotNull
  private static final List<CompiledSelection> __total;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // attribution has a single concrete type, so the fragment names only Attribution and no
    // __typename is requested; note, discount, saleAttributions and nonNegotiableTerms follow the
    // same shape.
    __attribution = CollectionsKt.listOf(new CompiledFragment.Builder("Attribution", CollectionsKt.listOf("Attribution")).selections(AttributionSelections.INSTANCE.get__root()).build());
    // A money constraint may be AnyConstraint, MoneyIntervalConstraint or MoneyValueConstraint;
    // the root list of MoneyConstraintSelections applies to each, and __typename tells which one
    // arrived.
    __runningTotal = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf("AnyConstraint","MoneyIntervalConstraint","MoneyValueConstraint")).selections(MoneyConstraintSelections.INSTANCE.get__root()).build());
    // tax, delivery, merchandise, buyerIdentity and payment each accept a Filled variant,
    // PendingTerms or UnavailableTerms, so a reply may come in any of these three types and
    // __typename names which.
    __tax = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("TaxTerms", CollectionsKt.listOf("FilledTaxTerms","PendingTerms","UnavailableTerms")).selections(TaxTermsSelections.INSTANCE.get__root()).build());
    __delivery = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("DeliveryTerms", CollectionsKt.listOf("FilledDeliveryTerms","PendingTerms","UnavailableTerms")).selections(DeliveryTermsSelections.INSTANCE.get__root()).build());
    __note = CollectionsKt.listOf(new CompiledFragment.Builder("Note", CollectionsKt.listOf("Note")).selections(NoteSelections.INSTANCE.get__root()).build());
    __merchandise = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("MerchandiseTerms", CollectionsKt.listOf("FilledMerchandiseTerms","PendingTerms","UnavailableTerms")).selections(MerchandiseTermsSelections.INSTANCE.get__root()).build());
    // Same three money-constraint variants as runningTotal, built as a separate list with
    // identical content; total repeats it once more.
    __subtotalBeforeTaxesAndShipping = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf("AnyConstraint","MoneyIntervalConstraint","MoneyValueConstraint")).selections(MoneyConstraintSelections.INSTANCE.get__root()).build());
    // discount uses DiscountTermsSelections, a single concrete type with per-line allocations,
    // whereas deliveryDiscount below uses DiscountTermsV2Selections across three variants.
    __discount = CollectionsKt.listOf(new CompiledFragment.Builder("DiscountTerms", CollectionsKt.listOf("DiscountTerms")).selections(DiscountTermsSelections.INSTANCE.get__root()).build());
    // Example: if deliveryDiscount arrives as UnavailableTerms, it matches this fragment's
    // possible types, but DiscountTermsV2Selections defines inner fragments only for PendingTerms
    // and FilledDiscountTerms, so only __typename is read.
    __deliveryDiscount = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("DiscountTermsV2", CollectionsKt.listOf("FilledDiscountTerms","PendingTerms","UnavailableTerms")).selections(DiscountTermsV2Selections.INSTANCE.get__root()).build());
    // BuyerIdentityTermsSelections supplies the inner fields for whichever of the three variants
    // arrives.
    __buyerIdentity = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("BuyerIdentityTerms", CollectionsKt.listOf("FilledBuyerIdentityTerms","PendingTerms","UnavailableTerms")).selections(BuyerIdentityTermsSelections.INSTANCE.get__root()).build());
    __saleAttributions = CollectionsKt.listOf(new CompiledFragment.Builder("SaleAttributions", CollectionsKt.listOf("SaleAttributions")).selections(SaleAttributionsSelections.INSTANCE.get__root()).build());
    // The nonNegotiableTerms field itself is nullable, so this inner list applies only when a
    // value is present.
    __nonNegotiableTerms = CollectionsKt.listOf(new CompiledFragment.Builder("NonNegotiableTerms", CollectionsKt.listOf("NonNegotiableTerms")).selections(NonNegotiableTermsSelections.INSTANCE.get__root()).build());
    __payment = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("PaymentTerms", CollectionsKt.listOf("FilledPaymentTerms","PendingTerms","UnavailableTerms")).selections(PaymentTermsSelections.INSTANCE.get__root()).build());
    __total = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf("AnyConstraint","MoneyIntervalConstraint","MoneyValueConstraint")).selections(MoneyConstraintSelections.INSTANCE.get__root()).build());
    // transformerFingerprintV2, nonNegotiableTerms and poNumber lack CompiledNotNullType and may
    // be null, while every other field is required; the two scalars, transformerFingerprintV2 and
    // poNumber, carry no sub-selection.
    __root = CollectionsKt.listOf(new CompiledField.Builder("attribution", new CompiledNotNullType(Attribution.Companion.getType())).selections(__attribution).build(),
        new CompiledField.Builder("transformerFingerprintV2", GraphQLString.Companion.getType()).build(),
        new CompiledField.Builder("runningTotal", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__runningTotal).build(),
        new CompiledField.Builder("tax", new CompiledNotNullType(TaxTerms.Companion.getType())).selections(__tax).build(),
        new CompiledField.Builder("delivery", new CompiledNotNullType(DeliveryTerms.Companion.getType())).selections(__delivery).build(),
        new CompiledField.Builder("note", new CompiledNotNullType(Note.Companion.getType())).selections(__note).build(),
        new CompiledField.Builder("merchandise", new CompiledNotNullType(MerchandiseTerms.Companion.getType())).selections(__merchandise).build(),
        new CompiledField.Builder("subtotalBeforeTaxesAndShipping", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__subtotalBeforeTaxesAndShipping).build(),
        new CompiledField.Builder("discount", new CompiledNotNullType(DiscountTerms.Companion.getType())).selections(__discount).build(),
        new CompiledField.Builder("deliveryDiscount", new CompiledNotNullType(DiscountTermsV2.Companion.getType())).selections(__deliveryDiscount).build(),
        new CompiledField.Builder("buyerIdentity", new CompiledNotNullType(BuyerIdentityTerms.Companion.getType())).selections(__buyerIdentity).build(),
        new CompiledField.Builder("saleAttributions", new CompiledNotNullType(SaleAttributions.Companion.getType())).selections(__saleAttributions).build(),
        new CompiledField.Builder("nonNegotiableTerms", NonNegotiableTerms.Companion.getType()).selections(__nonNegotiableTerms).build(),
        new CompiledField.Builder("payment", new CompiledNotNullType(PaymentTerms.Companion.getType())).selections(__payment).build(),
        new CompiledField.Builder("total", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__total).build(),
        new CompiledField.Builder("poNumber", GraphQLString.Companion.getType()).build());
  }

  /**
   * Private so INSTANCE stays the only object; the lists are static and exist without any
   * instance.
   */
  private DraftCheckoutProposalSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    // Returns the shared __root list itself rather than a copy.
    return __root;
  }
}

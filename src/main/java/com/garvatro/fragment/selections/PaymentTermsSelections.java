/*
 * Builds, once at class load, a fixed tree of Apollo compiled selections naming each field the
 * payment-terms fragment reads, so the runtime can read and normalize a response against it. The
 * root selects __typename and branches into a PendingTerms body or a FilledPaymentTerms body;
 * every nested list is the child selection of one object field or inline fragment. The lists are
 * static finals assembled bottom-up, so each must be declared after every list it references, and
 * get__root exposes only the top node.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.CountryCode;
import com.garvatro.type.CreditCard;
import com.garvatro.type.CurrencyCode;
import com.garvatro.type.GraphQLBoolean;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.Money;
import com.garvatro.type.MoneyConstraint;
import com.garvatro.type.PaymentBrand;
import com.garvatro.type.PaymentLine;
import com.garvatro.type.PaymentMethod;
import com.garvatro.type.PaymentProvider;
import com.garvatro.type.PaymentTermsTemplate;
import com.garvatro.type.WalletBrand;
import com.garvatro.type.WalletPaymentConfig;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton holder: the constructor is private, so callers reach the tree through INSTANCE and its
 * one public getter.
 */
public final class PaymentTermsSelections {
  @NotNull
  public static final PaymentTermsSelections INSTANCE = new PaymentTermsSelections();

  /**
   * Body of the PendingTerms inline fragment: a single non-null Int, pollDelay, and nothing else.
   */
  @NotNull
  private static final List<CompiledSelection> __onPendingTerms = CollectionsKt.listOf(new CompiledField.Builder("pollDelay", new CompiledNotNullType(GraphQLInt.Companion.getType())).build());

  /**
   * Child of paymentFlexibilityPaymentTermsTemplate, which is nullable in its parent, so the
   * non-null id is read only when a template is returned.
   */
  @NotNull
  private static final List<CompiledSelection> __paymentFlexibilityPaymentTermsTemplate = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());

  /**
   * Selection under amount. __typename sits beside the MoneyConstraint spread because that spread
   * applies only when the returned type is one of the three listed possible types. For example, a
   * MoneyValueConstraint response matches and reads the shared fields from
   * MoneyConstraintSelections, while any other type name yields only __typename.
   */
  @NotNull
  private static final List<CompiledSelection> __amount = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[] { "AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint" })).selections(MoneyConstraintSelections.INSTANCE.get__root()).build()
  );

  /**
   * Holds the same field as the cash-method list below, but each inline fragment owns its own
   * list, so changing one type's body leaves the other alone.
   */
  @NotNull
  private static final List<CompiledSelection> __onAnyPaymentOnDeliveryMethod = CollectionsKt.listOf(new CompiledField.Builder("paymentMethodIdentifier", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __onAnyCashPaymentMethod = CollectionsKt.listOf(new CompiledField.Builder("paymentMethodIdentifier", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  /**
   * A single non-null Boolean is the whole body for gift-card methods.
   */
  @NotNull
  private static final List<CompiledSelection> __onAnyGiftCardPaymentMethod = CollectionsKt.listOf(new CompiledField.Builder("_singleInstance", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * Both fields are non-null Strings, so a null from the server breaks the non-null contract this
   * selection declares.
   */
  @NotNull
  private static final List<CompiledSelection> __onCustomRetailPaymentMethodConfig = CollectionsKt.listOf(
      new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("paymentMethodIdentifier", new CompiledNotNullType(GraphQLString.Companion.getType())).build()
  );

  /**
   * brands is a non-null list of non-null PaymentBrand values. An empty list is allowed, but a
   * null list or a null element is not.
   */
  @NotNull
  private static final List<CompiledSelection> __availablePaymentProviders = CollectionsKt.listOf(
      new CompiledField.Builder("brands", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PaymentBrand.Companion.getType())))).build(),
      new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("paymentMethodIdentifier", new CompiledNotNullType(GraphQLString.Companion.getType())).build()
  );

  /**
   * Must follow __availablePaymentProviders. Java runs static initializers in declaration order,
   * so referencing a field declared later would pass null into selections().
   */
  @NotNull
  private static final List<CompiledSelection> __onAnyDirectPaymentMethod = CollectionsKt.listOf(new CompiledField.Builder("availablePaymentProviders", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PaymentProvider.Companion.getType())))).selections(__availablePaymentProviders).build());

  /**
   * maxPrice and minPrice below hold identical Money spreads but are kept as separate lists, one
   * per parent field.
   */
  @NotNull
  private static final List<CompiledSelection> __maxPrice = CollectionsKt.listOf(new CompiledFragment.Builder("Money", CollectionsKt.listOf("Money")).selections(MoneySelections.INSTANCE.get__root()).build());

  @NotNull
  private static final List<CompiledSelection> __minPrice = CollectionsKt.listOf(new CompiledFragment.Builder("Money", CollectionsKt.listOf("Money")).selections(MoneySelections.INSTANCE.get__root()).build());

  /**
   * Fields read once a wallet config matches its single concrete type: two price bounds through
   * the Money fragment, a WalletBrand enum name, a non-null identifier, four non-null eligibility
   * flags, and non-null lists of currency and country codes.
   */
  @NotNull
  private static final List<CompiledSelection> __onShopifyInstallmentsWalletConfig = CollectionsKt.listOf(
      new CompiledField.Builder("maxPrice", new CompiledNotNullType(Money.Companion.getType())).selections(__maxPrice).build(),
      new CompiledField.Builder("minPrice", new CompiledNotNullType(Money.Companion.getType())).selections(__minPrice).build(),
      new CompiledField.Builder("name", new CompiledNotNullType(WalletBrand.Companion.getType())).build(),
      new CompiledField.Builder("paymentMethodIdentifier", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("giftCardsNotAllowed", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
      new CompiledField.Builder("ineligibleLineItem", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
      new CompiledField.Builder("ineligibleTestModeCheckout", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
      new CompiledField.Builder("subscriptionItemsNotAllowed", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
      new CompiledField.Builder("supportedCurrencies", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(CurrencyCode.Companion.getType())))).build(),
      new CompiledField.Builder("supportedCountries", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(CountryCode.Companion.getType())))).build()
  );

  /**
   * The fragment's possible-types list holds only its own type condition, so any other wallet
   * config type returns just __typename.
   */
  @NotNull
  private static final List<CompiledSelection> __availableWalletPaymentConfigs = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("ShopifyInstallmentsWalletConfig", CollectionsKt.listOf("ShopifyInstallmentsWalletConfig")).selections(__onShopifyInstallmentsWalletConfig).build()
  );

  @NotNull
  private static final List<CompiledSelection> __onAnyWalletPaymentMethod = CollectionsKt.listOf(new CompiledField.Builder("availableWalletPaymentConfigs", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(WalletPaymentConfig.Companion.getType())))).selections(__availableWalletPaymentConfigs).build());

  /**
   * Six inline fragments branch on the returned __typename. Only the one whose type condition
   * matches contributes fields, and an unlisted type yields __typename alone.
   */
  @NotNull
  private static final List<CompiledSelection> __paymentMethod = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("AnyPaymentOnDeliveryMethod", CollectionsKt.listOf("AnyPaymentOnDeliveryMethod")).selections(__onAnyPaymentOnDeliveryMethod).build(),
      new CompiledFragment.Builder("AnyCashPaymentMethod", CollectionsKt.listOf("AnyCashPaymentMethod")).selections(__onAnyCashPaymentMethod).build(),
      new CompiledFragment.Builder("AnyGiftCardPaymentMethod", CollectionsKt.listOf("AnyGiftCardPaymentMethod")).selections(__onAnyGiftCardPaymentMethod).build(),
      new CompiledFragment.Builder("CustomRetailPaymentMethodConfig", CollectionsKt.listOf("CustomRetailPaymentMethodConfig")).selections(__onCustomRetailPaymentMethodConfig).build(),
      new CompiledFragment.Builder("AnyDirectPaymentMethod", CollectionsKt.listOf("AnyDirectPaymentMethod")).selections(__onAnyDirectPaymentMethod).build(),
      new CompiledFragment.Builder("AnyWalletPaymentMethod", CollectionsKt.listOf("AnyWalletPaymentMethod")).selections(__onAnyWalletPaymentMethod).build()
  );

  /**
   * Each entry of availablePayments reads a polymorphic amount and a polymorphic payment method.
   * Both are non-null, so every item carries both.
   */
  @NotNull
  private static final List<CompiledSelection> __availablePayments = CollectionsKt.listOf(
      new CompiledField.Builder("amount", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__amount).build(),
      new CompiledField.Builder("paymentMethod", new CompiledNotNullType(PaymentMethod.Companion.getType())).selections(__paymentMethod).build()
  );

  /**
   * brand has no CompiledNotNullType wrapper and may be null, while lastDigits is required.
   */
  @NotNull
  private static final List<CompiledSelection> __creditCard = CollectionsKt.listOf(
      new CompiledField.Builder("brand", PaymentBrand.Companion.getType()).build(),
      new CompiledField.Builder("lastDigits", new CompiledNotNullType(GraphQLString.Companion.getType())).build()
  );

  /**
   * creditCard is nullable, so __creditCard is read only when a card is present.
   */
  @NotNull
  private static final List<CompiledSelection> __onDirectPaymentMethod = CollectionsKt.listOf(new CompiledField.Builder("creditCard", CreditCard.Companion.getType()).selections(__creditCard).build());

  /**
   * Selects only __typename, so matching this fragment records the type and fetches nothing else.
   */
  @NotNull
  private static final List<CompiledSelection> __onTeldeDorPaymentMethod = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  /**
   * Named with a suffix because paymentMethod occurs twice with different bodies. This variant,
   * used under paymentLines, has two fragments, unlike the six in __paymentMethod.
   */
  @NotNull
  private static final List<CompiledSelection> __paymentMethod1 = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("DirectPaymentMethod", CollectionsKt.listOf("DirectPaymentMethod")).selections(__onDirectPaymentMethod).build(),
      new CompiledFragment.Builder("TeldeDorPaymentMethod", CollectionsKt.listOf("TeldeDorPaymentMethod")).selections(__onTeldeDorPaymentMethod).build()
  );

  /**
   * Each payment line reads a non-null stableId string and a non-null payment method with the
   * reduced __paymentMethod1 body.
   */
  @NotNull
  private static final List<CompiledSelection> __paymentLines = CollectionsKt.listOf(
      new CompiledField.Builder("stableId", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("paymentMethod", new CompiledNotNullType(PaymentMethod.Companion.getType())).selections(__paymentMethod1).build()
  );

  /**
   * Same shape as __amount, declared again so totalAmount owns its own list.
   */
  @NotNull
  private static final List<CompiledSelection> __totalAmount = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[] { "AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint" })).selections(MoneyConstraintSelections.INSTANCE.get__root()).build()
  );

  /**
   * Of the four fields, only the template is nullable. The two lists are non-null with non-null
   * elements, and totalAmount is a required MoneyConstraint.
   */
  @NotNull
  private static final List<CompiledSelection> __onFilledPaymentTerms = CollectionsKt.listOf(
      new CompiledField.Builder("paymentFlexibilityPaymentTermsTemplate", PaymentTermsTemplate.Companion.getType()).selections(__paymentFlexibilityPaymentTermsTemplate).build(),
      new CompiledField.Builder("availablePayments", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PaymentLine.Companion.getType())))).selections(__availablePayments).build(),
      new CompiledField.Builder("paymentLines", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PaymentLine.Companion.getType())))).selections(__paymentLines).build(),
      new CompiledField.Builder("totalAmount", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__totalAmount).build()
  );

  /**
   * Top node. It is declared last because it references __onPendingTerms and
   * __onFilledPaymentTerms, and must see both already built.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("PendingTerms", CollectionsKt.listOf("PendingTerms")).selections(__onPendingTerms).build(),
      new CompiledFragment.Builder("FilledPaymentTerms", CollectionsKt.listOf("FilledPaymentTerms")).selections(__onFilledPaymentTerms).build()
  );

  private PaymentTermsSelections() {
  }

  /**
   * Returns the same static list on every call. Class initialization finishes before INSTANCE can
   * be used, so the list is already fully populated.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

/*
 * Declares, as Apollo compiled selections, the fields read for a retail payment provider. These
 * are its id, flags and settings, plus an optional direct gateway and an optional app gateway. The
 * direct gateway nests a chain four levels deep: card-present configuration, then offline payments
 * configuration, then payment intent metadata. The static block assigns those lists from the
 * innermost outward, because each parent's builder reads its child's field. get__root on INSTANCE
 * hands out the finished __root list. The variables buildNumber, deviceModel and app are bound
 * only by name, and only on the directGateway field.
 */
package com.admin.fragment.selections;

import com.admin.type.BigInt;
import com.admin.type.CurrencyCode;
import com.admin.type.Decimal;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLFloat;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLInt;
import com.admin.type.GraphQLString;
import com.admin.type.RetailAppGateway;
import com.admin.type.RetailDirectPaymentGateway;
import com.admin.type.RetailDirectPaymentGatewayCardPresentConfiguration;
import com.admin.type.RetailOfflinePaymentIntentMetadata;
import com.admin.type.RetailOfflinePaymentsConfiguration;
import com.admin.type.RetailPaymentProviderSetting;
import com.admin.type.RetailPaymentSettingType;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PaymentProviderFragmentSelections {
  /**
   * Sole instance, set in the static block; the private constructor blocks creating others.
   */
  @NotNull
  public static final PaymentProviderFragmentSelections INSTANCE;

  @NotNull
  private static final List<CompiledSelection> __appGateway;

  @NotNull
  private static final List<CompiledSelection> __cardPresentConfiguration;

  @NotNull
  private static final List<CompiledSelection> __directGateway;

  @NotNull
  private static final List<CompiledSelection> __offlinePaymentsConfiguration;

  @NotNull
  private static final List<CompiledSelection> __paymentIntentMetadata;

  @NotNull
  private static final List<CompiledSelection> __root;

  @NotNull
  private static final List<CompiledSelection> __settings;

  static {
    // Scratch variable reused for each list before the list is stored in its field.
    List<CompiledSelection> selections;
    PaymentProviderFragmentSelections paymentProviderFragmentSelections = new PaymentProviderFragmentSelections();
    INSTANCE = paymentProviderFragmentSelections;
    // name is a non-null RetailPaymentSettingType, but value is a nullable Boolean, so a setting
    // can come back without a value.
    selections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("name", new CompiledNotNullType(RetailPaymentSettingType.Companion.getType()))).build(), (new CompiledField.Builder("value", GraphQLBoolean.Companion.getType())).build() });
    __settings = selections;
    // clientAccountId (BigInt), clientId and paymentExperienceConfigurationId are nullable. The
    // two flags are not.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("clientAccountId", BigInt.Companion.getType()).build(), new CompiledField.Builder("clientId", GraphQLInt.Companion.getType()).build(), new CompiledField.Builder("externallyCreated", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("paymentExperienceConfigurationId", GraphQLInt.Companion.getType()).build(), new CompiledField.Builder("paymentService", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build() });
    __paymentIntentMetadata = selections;
    // Both amount limits are non-null Decimals. This list nests __paymentIntentMetadata, so that
    // list must be assigned first.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("isEnabled", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("orderAmountLimit", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("deviceAmountLimit", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("paymentIntentMetadata", new CompiledNotNullType(RetailOfflinePaymentIntentMetadata.Companion.getType())).selections(__paymentIntentMetadata).build() });
    __offlinePaymentsConfiguration = selections;
    // noSignatureRequiredAmount is typed Float, while emvContactlessCeilingLimit is a Decimal.
    // emvCardReadersSupported is a non-null list of non-null strings. This list nests
    // __offlinePaymentsConfiguration, assigned just above.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("swipeSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("emvCardReadersSupported", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))).build(), new CompiledField.Builder("emvContactSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("emvContactlessCeilingLimit", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("emvContactlessSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("emvOnlinePinSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("emvQuickchipSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("emvSpocSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("noSignatureRequiredAmount", new CompiledNotNullType(GraphQLFloat.Companion.getType())).build(), new CompiledField.Builder("cardVaultUrl", new CompiledNotNullType(URL_.Companion.getType())).build(), new CompiledField.Builder("teldeDorCaptureMethod", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("teldeDorDelayedCaptureSupported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("defaultCurrencyForShopCountry", new CompiledNotNullType(CurrencyCode.Companion.getType())).build(), new CompiledField.Builder("shopCurrencyMatchesTeldeDorAccountCurrency", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("offlinePaymentsConfiguration", new CompiledNotNullType(RetailOfflinePaymentsConfiguration.Companion.getType())).selections(__offlinePaymentsConfiguration).build() });
    __cardPresentConfiguration = selections;
    // cardPresentConfiguration is nullable, so the whole nested configuration may be absent even
    // when the gateway itself is present.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("serviceName", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("enabledCardBrands", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))).build(), new CompiledField.Builder("cardPresentConfiguration", RetailDirectPaymentGatewayCardPresentConfiguration.Companion.getType()).selections(__cardPresentConfiguration).build(), new CompiledField.Builder("supported", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build() });
    __directGateway = selections;
    // With only one field, this uses the single-element listOf instead of an array.
    selections = CollectionsKt.listOf(new CompiledField.Builder("serviceName", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    __appGateway = selections;
    // The directGateway argument os is bound to the variable $app, not $os. Renaming either side
    // changes what the server receives. Both directGateway and appGateway are nullable, and
    // settings is a non-null list of non-null entries.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("custom", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("enabled", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("requiresActivation", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("settings", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailPaymentProviderSetting.Companion.getType())))).selections(__settings).build(), new CompiledField.Builder("directGateway", RetailDirectPaymentGateway.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{ new CompiledArgument.Builder("buildNumber", new CompiledVariable("buildNumber")).build(), new CompiledArgument.Builder("deviceModel", new CompiledVariable("deviceModel")).build(), new CompiledArgument.Builder("os", new CompiledVariable("app")).build() })).selections(__directGateway).build(), new CompiledField.Builder("appGateway", RetailAppGateway.Companion.getType()).selections(__appGateway).build() });
    __root = selections;
  }

  private PaymentProviderFragmentSelections() {}

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}

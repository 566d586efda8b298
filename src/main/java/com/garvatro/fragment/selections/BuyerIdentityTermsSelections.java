/*
 * Describes the Apollo compiled selections for a buyer identity terms fragment, which branches on
 * __typename. PendingTerms contributes a poll delay. FilledBuyerIdentityTerms contributes a
 * customer and optional contact info, and both of those branch again on their own __typename. The
 * static block builds every inner list before the list that embeds it, ending with __root. The
 * address branch reuses the root of StreetAddressSelections rather than repeating its fields.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.ContactInfoV2;
import com.garvatro.type.CurrencyCode;
import com.garvatro.type.Customer;
import com.garvatro.type.CustomerAddress;
import com.garvatro.type.GraphQLBoolean;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.StreetAddress;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class BuyerIdentityTermsSelections {
    @NotNull
    public static final BuyerIdentityTermsSelections INSTANCE = new BuyerIdentityTermsSelections();
    @NotNull
    private static final List<CompiledSelection> __address;
    @NotNull
    private static final List<CompiledSelection> __contactInfoV2;
    @NotNull
    private static final List<CompiledSelection> __customer;
    @NotNull
    private static final List<CompiledSelection> __onCustomerProfile;
    @NotNull
    private static final List<CompiledSelection> __onEmailFormContents;
    @NotNull
    private static final List<CompiledSelection> __onFilledBuyerIdentityTerms;
    @NotNull
    private static final List<CompiledSelection> __onGuestProfile;
    @NotNull
    private static final List<CompiledSelection> __onInvalidContactInfo;
    @NotNull
    private static final List<CompiledSelection> __onPendingTerms;
    @NotNull
    private static final List<CompiledSelection> __onSMSFormContents;
    @NotNull
    private static final List<CompiledSelection> __root;
    @NotNull
    private static final List<CompiledSelection> __shippingAddresses;

    static {
        // The PendingTerms branch requests a single non-null integer, pollDelay.
        __onPendingTerms = CollectionsKt.listOf(new CompiledField.Builder("pollDelay", new CompiledNotNullType(GraphQLInt.Companion.getType())).build());
        // presentmentCurrency is left nullable, so a guest profile may return no currency.
        __onGuestProfile = CollectionsKt.listOf(new CompiledField.Builder("presentmentCurrency", CurrencyCode.Companion.getType()).build());
        // Calling StreetAddressSelections.INSTANCE here initializes that class first, so its root
        // list is already built when it is embedded.
        __address = CollectionsKt.listOf(new CompiledFragment.Builder("StreetAddress", CollectionsKt.listOf("StreetAddress")).selections(StreetAddressSelections.INSTANCE.get__root()).build());
        // Each shipping address pairs the embedded street address with a non-null default flag.
        __shippingAddresses = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("address", new CompiledNotNullType(StreetAddress.Companion.getType())).selections(__address).build(), new CompiledField.Builder("default", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build()});
        // id is required, but email and phone may be null. shippingAddresses is a non-null list of
        // non-null entries, so it may be empty.
        __onCustomerProfile = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("email", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("phone", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("shippingAddresses", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(CustomerAddress.Companion.getType())))).selections(__shippingAddresses).build()});
        // customer can resolve to two types. The __typename value selects either the GuestProfile
        // fields or the CustomerProfile fields.
        __customer = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("GuestProfile", CollectionsKt.listOf("GuestProfile")).selections(__onGuestProfile).build(), new CompiledFragment.Builder("CustomerProfile", CollectionsKt.listOf("CustomerProfile")).selections(__onCustomerProfile).build()});
        __onEmailFormContents = CollectionsKt.listOf(new CompiledField.Builder("email", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
        __onSMSFormContents = CollectionsKt.listOf(new CompiledField.Builder("phoneNumber", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
        // InvalidContactInfo requests only the boolean _singleInstance.
        __onInvalidContactInfo = CollectionsKt.listOf(new CompiledField.Builder("_singleInstance", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());
        // Contact info has three branches: email form contents carry a required email, SMS form
        // contents carry a required phoneNumber, and the invalid case carries its single flag.
        __contactInfoV2 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("EmailFormContents", CollectionsKt.listOf("EmailFormContents")).selections(__onEmailFormContents).build(), new CompiledFragment.Builder("SMSFormContents", CollectionsKt.listOf("SMSFormContents")).selections(__onSMSFormContents).build(), new CompiledFragment.Builder("InvalidContactInfo", CollectionsKt.listOf("InvalidContactInfo")).selections(__onInvalidContactInfo).build()});
        // customer is non-null, but contactInfoV2 uses the bare type, so filled terms may have no
        // contact info.
        __onFilledBuyerIdentityTerms = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("customer", new CompiledNotNullType(Customer.Companion.getType())).selections(__customer).build(), new CompiledField.Builder("contactInfoV2", ContactInfoV2.Companion.getType()).selections(__contactInfoV2).build()});
        // Assigned last, because it embeds __onFilledBuyerIdentityTerms and, through that, the
        // customer and contact lists.
        __root = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("PendingTerms", CollectionsKt.listOf("PendingTerms")).selections(__onPendingTerms).build(), new CompiledFragment.Builder("FilledBuyerIdentityTerms", CollectionsKt.listOf("FilledBuyerIdentityTerms")).selections(__onFilledBuyerIdentityTerms).build()});
    }

    private BuyerIdentityTermsSelections() {
    }

    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}

/*
 * Describes the Apollo compiled selections for a checkout proposal fragment with four non-null
 * fields: runningTotal, delivery, payment and total. Each field selects __typename and one inline
 * fragment whose fields come from the root list of another selections class. The two money fields
 * use MoneyConstraintSelections, delivery uses DeliveryTermsSelections and payment uses
 * PaymentTermsSelections. The static block builds the four child lists before __root, and
 * get__root on INSTANCE exposes the result.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.DeliveryTerms;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.MoneyConstraint;
import com.garvatro.type.PaymentTerms;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CheckoutProposalSelections {
    @NotNull
    public static final CheckoutProposalSelections INSTANCE = new CheckoutProposalSelections();
    @NotNull
    private static final List<CompiledSelection> __delivery;
    @NotNull
    private static final List<CompiledSelection> __payment;
    @NotNull
    private static final List<CompiledSelection> __root;
    @NotNull
    private static final List<CompiledSelection> __runningTotal;
    @NotNull
    private static final List<CompiledSelection> __total;

    static {
        GraphQLString.Companion companion = GraphQLString.Companion;
        // The MoneyConstraint fragment lists three possible types: AnyConstraint,
        // MoneyIntervalConstraint and MoneyValueConstraint. This builder is used only for
        // runningTotal.
        CompiledFragment.Builder builder = new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[]{"AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint"}));
        MoneyConstraintSelections moneyConstraintSelections = MoneyConstraintSelections.INSTANCE;
        // The __typename field lets the response type be matched against the possible types listed
        // in the fragment.
        __runningTotal = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(companion.getType())).build(), builder.selections(moneyConstraintSelections.get__root()).build()});
        // The delivery branch covers three concrete types: FilledDeliveryTerms, PendingTerms and
        // UnavailableTerms.
        __delivery = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("DeliveryTerms", CollectionsKt.listOf(new String[]{"FilledDeliveryTerms", "PendingTerms", "UnavailableTerms"})).selections(DeliveryTermsSelections.INSTANCE.get__root()).build()});
        // Payment uses the same three-way shape as delivery, with FilledPaymentTerms as the filled
        // type.
        __payment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("PaymentTerms", CollectionsKt.listOf(new String[]{"FilledPaymentTerms", "PendingTerms", "UnavailableTerms"})).selections(PaymentTermsSelections.INSTANCE.get__root()).build()});
        MoneyConstraintSelections moneyConstraintSelections2 = MoneyConstraintSelections.INSTANCE;
        // total repeats the runningTotal shape, but it builds its own fragment instead of reusing
        // the builder from above.
        __total = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[]{"AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint"})).selections(moneyConstraintSelections2.get__root()).build()});
        CompiledField.Builder builder2 = new CompiledField.Builder("runningTotal", new CompiledNotNullType(MoneyConstraint.Companion.getType()));
        // The four root fields are listed in this order: runningTotal, delivery, payment, total.
        __root = CollectionsKt.listOf(new CompiledField[]{builder2.selections(__runningTotal).build(), new CompiledField.Builder("delivery", new CompiledNotNullType(DeliveryTerms.Companion.getType())).selections(__delivery).build(), new CompiledField.Builder("payment", new CompiledNotNullType(PaymentTerms.Companion.getType())).selections(__payment).build(), new CompiledField.Builder("total", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__total).build()});
    }

    private CheckoutProposalSelections() {
    }

    @NotNull
    public final List<CompiledSelection> get__root() {
        // Returns the shared root list, built once in the static block.
        return __root;
    }
}

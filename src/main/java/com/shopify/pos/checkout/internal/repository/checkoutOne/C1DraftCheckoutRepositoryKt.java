/*
 * Extracts typed term fragments from a draft checkout negotiate-session response and checks
 * validation errors for line-item problems. Each term getter first calls getDraftCheckoutProposal,
 * which walks from the session to the available negotiation result, its seller proposal and that
 * proposal's fragments. The getter then makes the same null-safe walk into its own section of the
 * proposal. A missing link at any step makes the getter return null, so callers must handle null
 * for every term type. Poll limit and delay constants sit alongside.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne;

import com.garvatro.DraftCheckoutNegotiateSessionQuery;
import com.garvatro.fragment.BuyerIdentityTerms;
import com.garvatro.fragment.DeliveryTerms;
import com.garvatro.fragment.DiscountTermsV2;
import com.garvatro.fragment.DraftCheckoutProposal;
import com.garvatro.fragment.MerchandiseTerms;
import com.garvatro.fragment.TaxTerms;
import com.shopify.pos.checkout.domain.error.DataValidationError;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class C1DraftCheckoutRepositoryKt {
    @NotNull
    private static final String MODULE_TAG = "C1DraftCheckoutRepository";

    /**
     * A cap of 10 attempts with a delay of 1000 each, the same value C1Poller documents as one
     * second, so 10 attempts span about 10 seconds of waiting.
     */
    private static final int PENDING_TERMS_POLL_LIMIT = 10;
    private static final long PENDING_TERMS_POLL_DELAY = 1000L;

    /**
     * Shared first step for every term getter below; it returns null whenever no seller proposal
     * is reachable.
     */
    private static final DraftCheckoutProposal getDraftCheckoutProposal(DraftCheckoutNegotiateSessionQuery.Data data) {
        // Session, negotiate and result are dereferenced with no null checks, so the response must
        // contain them; nulls are handled only from the available-result branch onward.
        DraftCheckoutNegotiateSessionQuery.AsNegotiationResultAvailable resultAvailable = data.getSession()
                .getNegotiate().getResult().getAsNegotiationResultAvailable();
        // A result of any other kind than "available" gives null here, and then every term getter
        // returns null as well.
        if (resultAvailable != null) {
            DraftCheckoutNegotiateSessionQuery.SellerProposal sellerProposal = resultAvailable.getSellerProposal();
            if (sellerProposal != null) {
                DraftCheckoutNegotiateSessionQuery.SellerProposal.Fragments fragments = sellerProposal.getFragments();
                if (fragments != null) {
                    return fragments.getDraftCheckoutProposal();
                }
            }
        }
        return null;
    }

    /**
     * Returns the merchandise terms fragment, or null if the proposal, its merchandise or the
     * merchandise fragments are missing.
     */
    static final MerchandiseTerms getMerchandiseTerms(DraftCheckoutNegotiateSessionQuery.Data data) {
        DraftCheckoutProposal proposal = getDraftCheckoutProposal(data);
        if (proposal != null) {
            DraftCheckoutProposal.Merchandise merchandise = proposal.getMerchandise();
            if (merchandise != null) {
                DraftCheckoutProposal.Merchandise.Fragments fragments = merchandise.getFragments();
                if (fragments != null) {
                    return fragments.getMerchandiseTerms();
                }
            }
        }
        return null;
    }

    /**
     * Returns the buyer identity terms fragment, or null if the proposal, its buyer identity or
     * that section's fragments are missing.
     */
    static final BuyerIdentityTerms getBuyerIdentityTerms(DraftCheckoutNegotiateSessionQuery.Data data) {
        DraftCheckoutProposal proposal = getDraftCheckoutProposal(data);
        if (proposal != null) {
            DraftCheckoutProposal.BuyerIdentity buyerIdentity = proposal.getBuyerIdentity();
            if (buyerIdentity != null) {
                DraftCheckoutProposal.BuyerIdentity.Fragments fragments = buyerIdentity.getFragments();
                if (fragments != null) {
                    return fragments.getBuyerIdentityTerms();
                }
            }
        }
        return null;
    }

    /**
     * Returns the delivery terms fragment, or null if the proposal, its delivery or the delivery
     * fragments are missing.
     */
    static final DeliveryTerms getDeliveryTerms(DraftCheckoutNegotiateSessionQuery.Data data) {
        DraftCheckoutProposal proposal = getDraftCheckoutProposal(data);
        if (proposal != null) {
            DraftCheckoutProposal.Delivery delivery = proposal.getDelivery();
            if (delivery != null) {
                DraftCheckoutProposal.Delivery.Fragments fragments = delivery.getFragments();
                if (fragments != null) {
                    return fragments.getDeliveryTerms();
                }
            }
        }
        return null;
    }

    /**
     * Reads the proposal's delivery discount section but returns it as the general DiscountTermsV2
     * fragment, or null if any step is missing.
     */
    static final DiscountTermsV2 getDeliveryDiscountTerms(DraftCheckoutNegotiateSessionQuery.Data data) {
        DraftCheckoutProposal proposal = getDraftCheckoutProposal(data);
        if (proposal != null) {
            DraftCheckoutProposal.DeliveryDiscount deliveryDiscount = proposal.getDeliveryDiscount();
            if (deliveryDiscount != null) {
                DraftCheckoutProposal.DeliveryDiscount.Fragments fragments = deliveryDiscount.getFragments();
                if (fragments != null) {
                    return fragments.getDiscountTermsV2();
                }
            }
        }
        return null;
    }

    /**
     * Returns the tax terms fragment, or null if the proposal, its tax section or the tax
     * fragments are missing.
     */
    static final TaxTerms getTaxTerms(DraftCheckoutNegotiateSessionQuery.Data data) {
        DraftCheckoutProposal proposal = getDraftCheckoutProposal(data);
        if (proposal != null) {
            DraftCheckoutProposal.Tax tax = proposal.getTax();
            if (tax != null) {
                DraftCheckoutProposal.Tax.Fragments fragments = tax.getFragments();
                if (fragments != null) {
                    return fragments.getTaxTerms();
                }
            }
        }
        return null;
    }

    /**
     * Stops at the first LineItems error and returns true; an empty list returns false, and null
     * entries fail instanceof and are skipped.
     */
    static final boolean containLineItemsError(List<? extends DataValidationError> errors) {
        for (DataValidationError error : errors) {
            if (error instanceof DataValidationError.LineItems) {
                return true;
            }
        }
        return false;
    }
}

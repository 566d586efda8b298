/*
 * Names used with GraphQL payment jobs: an operation name and the global-id prefix for jobs.
 */
package com.shopify.pos.checkout.internal.network.classic;

import org.jetbrains.annotations.NotNull;

public final class GraphQlQueryName {

    public static final GraphQlQueryName INSTANCE = new GraphQlQueryName();

    private GraphQlQueryName() {};

    @NotNull
    public static final String PAYMENT_JOBS_QUERY = "PaymentJobs";

    /**
     * Appending a numeric job id gives a full job gid, for example prefix plus 42.
     */
    @NotNull
    public static final String JOBS_GID_PREFIX = "gid://shopify/Job/";
}

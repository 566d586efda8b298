/*
 * URL path constants: the admin prefix ends in a slash so service paths append "checkouts/..."
 * directly, while both GraphQL paths are complete root-relative paths.
 */
package com.shopify.pos.checkout.internal.network.classic;

import org.jetbrains.annotations.NotNull;

public final class ApiFactoryKt {
    @NotNull
    public static final String SHOPIFY_ADMIN_PREFIX = "/admin/api/unstable/";

    @NotNull
    public static final String ADMIN_GRAPHQL_URL_PATH = "/admin/api/unversioned/graphql";

    @NotNull
    public static final String CHECKOUT_ONE_GRAPHQL_URL_PATH = "/checkouts/unstable/graphql";
}

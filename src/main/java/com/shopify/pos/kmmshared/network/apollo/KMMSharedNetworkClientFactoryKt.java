/*
 * Holds a private tag string and the public admin GraphQL path, an unversioned endpoint path with
 * no host part.
 */
package com.shopify.pos.kmmshared.network.apollo;

import org.jetbrains.annotations.NotNull;

public final class KMMSharedNetworkClientFactoryKt {
    @NotNull
    private static final String TAG = "KMMSharedNetworkClientFactory";
    @NotNull
    public static final String ADMIN_GRAPHQL_URL_PATH = "/admin/api/unversioned/graphql";
}

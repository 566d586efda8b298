/*
 * JSON header values for GraphQL requests in two shapes: a map from lowercase header name to a
 * one-element value list, and single "name:value" strings. The map is reached through the
 * singleton's getter.
 */
package com.shopify.pos.checkout.internal.network.classic;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class GraphQlUtil {

    public static final GraphQlUtil INSTANCE = new GraphQlUtil();

    private GraphQlUtil() {
    }

    @NotNull
    public final Map<String, List<String>> getGRAPHQL_HEADER_MAP() {
        return GRAPHQL_HEADER_MAP;
    }

    /**
     * Built with Kotlin mapOf, which returns a read-only Map view; each header carries exactly one
     * value.
     */
    private static final Map<String, List<String>> GRAPHQL_HEADER_MAP = MapsKt.mapOf(
        new Pair<String, List<String>>("content-type", CollectionsKt.listOf("application/json")),
        new Pair<String, List<String>>("accept", CollectionsKt.listOf("application/json"))
    );

    /**
     * Same pair as the map entry, in single-string name:value form.
     */
    public static final String GRAPHQL_CONTENT_TYPE = "content-type:application/json";

    public static final String GRAPHQL_ACCEPT = "accept:application/json";
}

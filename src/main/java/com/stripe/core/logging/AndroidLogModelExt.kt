/*
 * Maps an Android Intent to its log model; null action or component becomes empty.
 */
package com.stripe.core.logging

import com.stripe.proto.model.observability.schema.android.Intent

internal fun android.content.Intent.toLogModel(): Intent =
    Intent(action = action.orEmpty(), component = component?.toShortString().orEmpty())

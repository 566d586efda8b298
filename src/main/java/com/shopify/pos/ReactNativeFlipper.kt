package com.shopify.pos

import android.content.Context
import com.facebook.react.ReactInstanceManager
import com.shopify.pos.checkout.internal.network.apollo.FlipperApolloInterceptorBuilder
import okhttp3.Interceptor

/**
 * Stub: Flipper is not initialized here and no interceptors are provided.
 */
object ReactNativeFlipper {

    /**
     * Does nothing, so calling it has no side effects.
     */
    fun initializeFlipper(context: Context, reactInstanceManager: ReactInstanceManager) {
    }

    /**
     * Both are always null, so the React package receives no debug interceptors from here.
     */
    val okHttpInterceptor: Interceptor? = null
    val apolloInterceptorBuilder: FlipperApolloInterceptorBuilder? = null
}

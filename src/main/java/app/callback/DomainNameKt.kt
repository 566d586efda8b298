/*
 * Builds a domain key from the value's name, for example a name of PRODUCTS gives
 * "PRODUCTS_DOMAIN".
 */
package app.callback

import bridge.shopify.pos.nativesync.NativeSyncDomainName

fun NativeSyncDomainName.toDomainKey(): String {
    return "${this.name}_DOMAIN"
}

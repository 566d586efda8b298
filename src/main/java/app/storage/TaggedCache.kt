/*
 * wrap boxes the block's result in a Holder, and unwrap reads it back as null when the Holder is
 * null.
 */
package app.storage

inline fun <Tag, Value> Tagged<Tag>.wrap(
    block: () -> Value
): Holder<Tag, Value> = Holder(block())

inline fun <Tag, Value> Tagged<Tag>.unwrap(
    block: () -> Holder<Tag, Value>?
): Value? {
    return block()?.value
}

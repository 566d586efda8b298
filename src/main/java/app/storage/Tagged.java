/*
 * Empty marker interface whose only content is its type parameter Tag.
 */
package app.storage;

public interface Tagged<Tag> {
}

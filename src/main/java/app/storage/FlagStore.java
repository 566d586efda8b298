/*
 * Synchronous get and set of two boolean flags and a long timestamp.
 */
package app.storage;

public interface FlagStore {

    boolean isActive();

    boolean isPaused();

    long getTimestamp();

    void setActive(boolean isActive);

    void setPaused(boolean isPaused);

    void setTimestamp(long timestamp);

}

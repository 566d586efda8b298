/*
 * Single-method contract that reports readiness as a plain boolean.
 */
package app.storage;

public interface ReadyState {

    boolean isReady();

}

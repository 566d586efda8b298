/*
 * Open subclass of NamedHandleFactory that adds no members of its own, so AdminApiClient can
 * extend it.
 */
package app.admin;

public class AdminApiBase extends NamedHandleFactory {
}

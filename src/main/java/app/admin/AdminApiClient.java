/*
 * Final subclass of AdminApiBase with no members, so whatever behavior it has comes from its
 * superclasses.
 */
package app.admin;

public final class AdminApiClient extends AdminApiBase {
}

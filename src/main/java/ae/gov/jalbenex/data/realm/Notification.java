/*
 * Empty class; it declares no fields, constructors or methods.
 */
package ae.gov.jalbenex.data.realm;

public class Notification {
}

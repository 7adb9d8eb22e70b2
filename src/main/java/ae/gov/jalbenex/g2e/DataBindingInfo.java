/*
 * Declares an empty DataBindingInfo class with no fields or methods.
 */
package ae.gov.jalbenex.g2e;

public class DataBindingInfo {
}

/*
 * Declares no fields or methods, so its instances carry no data.
 */
package ae.gov.jalbenex.data.internal;

public class KeyValuePair {
}

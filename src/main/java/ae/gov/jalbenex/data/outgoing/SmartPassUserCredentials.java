/*
 * Has no state, so Gson serializes any instance as an empty object.
 */
package ae.gov.jalbenex.data.outgoing;

public class SmartPassUserCredentials {
}

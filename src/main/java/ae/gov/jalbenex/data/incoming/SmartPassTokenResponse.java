/*
 * Declares no fields, so Gson fills nothing into it from a reply.
 */
package ae.gov.jalbenex.data.incoming;

public class SmartPassTokenResponse {
}

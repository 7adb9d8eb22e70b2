/*
 * Declares an empty marker interface with no methods; GovEmployee implements it.
 */
package ae.gov.jalbenex.data.realm;

public interface IUser {
}

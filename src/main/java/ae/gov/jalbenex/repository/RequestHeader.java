/*
 * Gives one header as a key and its value, through two getters.
 */
package ae.gov.jalbenex.repository;

public interface RequestHeader {

    String getKey();

    String getValue();
}

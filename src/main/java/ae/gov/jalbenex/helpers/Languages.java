/*
 * Lists the two UI languages, Arabic and English.
 */
package ae.gov.jalbenex.helpers;

public enum Languages {
    Arabic,
    English
}

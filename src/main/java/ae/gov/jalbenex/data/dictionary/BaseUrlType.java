/*
 * Seven constants, each naming one kind of base URL.
 */
package ae.gov.jalbenex.data.dictionary;

public enum BaseUrlType {
    APP_INIT,
    APP_INIT_DEV,
    G2E_API_BASE_URL,
    NOTIFICATION_API_BASE_URL,
    SSO_API_BASE_URL,
    SMARTPASS_API_BASE_URL,
    API_AI_BASE_URL,
}

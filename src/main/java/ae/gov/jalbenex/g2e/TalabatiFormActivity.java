package ae.gov.jalbenex.g2e;

/**
 * The Talabati (my requests) form: the new-request hub.
 */
public class TalabatiFormActivity extends NewRequestActivity {
}

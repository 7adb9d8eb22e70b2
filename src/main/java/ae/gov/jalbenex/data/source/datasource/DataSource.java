/*
 * Common base: every data source accepts RequestArgs through setRequestArgs.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.internal.RequestArgs;

public interface DataSource {

    void setRequestArgs(RequestArgs requestArgs);

}

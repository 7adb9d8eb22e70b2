/*
 * RepositoryManager2 hands each repository new request arguments through this, keyed by header
 * type; cache operations are declared too.
 */
package ae.gov.jalbenex.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.internal.RequestArgs;

public interface MohreRepository {

    void updateRequestArgs(Constants.RequestHeader headerType, RequestArgs args);

    void setRequestArgs(RequestArgs requestArgs);

    void clearCaches(Constants.RequestHeader headerType);

    void markCacheDirty();
}

/*
 * Base class for the repositories: holds the remote and local data sources, pushes request
 * arguments to both, and tracks the current access token. updateRequestArgs picks a handler by
 * header type, and each handler passes the new arguments to both sources. After an access-token or
 * language change, the handler then calls the subclass's clearCaches.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.source.datasource.DataSource;
import ae.gov.jalbenex.infrastructure.RepositoryManager2;
import ae.gov.jalbenex.repository.MohreRepository;

public abstract class Repository2 implements MohreRepository {

    DataSource remote, local;

    protected boolean sameUser, roleChanged;

    AccessToken mCurrentUserAccessToken ;

    protected Repository2(DataSource remote,
                          DataSource local) {
        this.remote = remote;
        this.local = local;
    }

    @Override
    public void updateRequestArgs(Constants.RequestHeader headerType, RequestArgs args) {
        // Header types not listed here match no case and change nothing.
        switch (headerType){
            case ACCESS_TOKEN:
                onAccessTokenUpdate(args);
                break;
            case LANGUAGE:
                onLanguageUpdate(args);
                break;
            case XREQUESTPARAMINFO:
                onXRequestParamInfoUpdate(args);
                break;
            case CACHE_CONTROL:
                onCacheControlUpdate(args);
                break;
        }
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        remote.setRequestArgs(requestArgs);
        local.setRequestArgs(requestArgs);
    }

    private void onAccessTokenUpdate(RequestArgs args){

        // On the first token update nothing is compared, so sameUser keeps its previous value,
        // which is false on a new instance.
        if (mCurrentUserAccessToken == null){
            mCurrentUserAccessToken = RepositoryManager2.getInstance().getCurrentAccessToken();
        }
        else {
            isSameUser(); // paves way for decision making
        }
        // isSameUser has already run at this point, so a subclass's clearCaches sees the updated
        // sameUser flag.
        informChildren(args);
        clearCaches(Constants.RequestHeader.ACCESS_TOKEN);
    }

    private void isSameUser(){
        // The previous token must carry claims, or this call fails.
        String oldAccessTokenId = mCurrentUserAccessToken.getClaims().getUniqueId();
        mCurrentUserAccessToken = RepositoryManager2.getInstance().getCurrentAccessToken();
        // If no current token is available, sameUser keeps its old value and the field becomes
        // null, so the next update loads the token instead of comparing.
        if (mCurrentUserAccessToken != null){
            sameUser = oldAccessTokenId.equals(mCurrentUserAccessToken.getClaims().getUniqueId());
        }
    }

    private void onLanguageUpdate(RequestArgs args){
        informChildren(args);
        clearCaches(Constants.RequestHeader.LANGUAGE);
    }

    private void onXRequestParamInfoUpdate(RequestArgs args){
        informChildren(args);
    }

    private void onCacheControlUpdate(RequestArgs args){
        informChildren(args);
    }

    private void informChildren(RequestArgs args){

        remote.setRequestArgs(args);
        local.setRequestArgs(args);
    }

}

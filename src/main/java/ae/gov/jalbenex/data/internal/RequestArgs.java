/*
 * Holds the values an outgoing request needs besides its body: an insertion-ordered header map, an
 * access token, a language, a request-info string and a cache-control value. Callers fill it
 * through the setters and addHeader. The copy constructor gives a copy whose header changes leave
 * the source map alone.
 */
package ae.gov.jalbenex.data.internal;

import ae.gov.jalbenex.data.realm.AccessToken;

import android.util.Log;

import java.util.LinkedHashMap;

public class RequestArgs {

    /**
     * A LinkedHashMap keeps headers in the order they were added. Every constructor creates one,
     * so it is null only if setHeaders is given null.
     */
    LinkedHashMap<String, String> headers;
    AccessToken accessToken;
    String language;
    String xRequestParamInfo;
    String cacheControl;

    public String getCacheControl() {
        return cacheControl;
    }

    public void setCacheControl(String cacheControl) {
        this.cacheControl = cacheControl;
    }

    public String getLanguage() {
        return language;
    }


    public void setLanguage(String language) {
        this.language = language;
    }

    public String getxRequestParamInfo() {
        return xRequestParamInfo;
    }

    public void setxRequestParamInfo(String xRequestParamInfo) {
        this.xRequestParamInfo = xRequestParamInfo;
    }
    public RequestArgs(AccessToken token)
    {
        this.headers = new LinkedHashMap<>();
        this.accessToken = token;
    }

    /**
     * Puts the entries into a fresh header map, so adding or removing headers on the copy leaves
     * argsObject's map unchanged. A present token is rebuilt through AccessToken's copy
     * constructor. argsObject's header map must not be null.
     */
    public RequestArgs(RequestArgs argsObject) {
        this.headers = new LinkedHashMap<>();
        this.headers.putAll(argsObject.getHeaders());
        if (argsObject.getAccessToken() != null)
        {
            this.accessToken = new AccessToken(argsObject.getAccessToken());
        }
        else {
            this.accessToken = null;
        }

        if (argsObject.getxRequestParamInfo() != null)
        {
            this.xRequestParamInfo = new String(argsObject.getxRequestParamInfo());
        }

        if (argsObject.getLanguage() != null)
        {
            this.language = new String(argsObject.getLanguage());
        }
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * The log records only whether a token was set or cleared, never its value.
     */
    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
        Log.d("Changing Access Token", accessToken!= null ? "Token Set" : "Token Reset");
    }

    public RequestArgs() {
        headers = new LinkedHashMap<>();
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Stores the given map itself, so later changes the caller makes to it show up here.
     */
    public void setHeaders(LinkedHashMap<String, String> headers) {
        this.headers = headers;
    }

    public void removeHeader(String key) {
        headers.remove(key);
    }

    /**
     * Besides emptying the headers, this resets token, language and request-info to null;
     * cacheControl keeps its value.
     */
    public void clearHeaders() {
        headers.clear();
        accessToken = null;
        xRequestParamInfo = null;
        language = null;
    }

    @Override
    public String toString() {
        return
                " AccessToken = " + (accessToken != null && accessToken.getAccessToken() != null ? accessToken.getAccessToken() : " null ");
    }
}

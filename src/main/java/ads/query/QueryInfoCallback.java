/*
 * Adapts the ads SDK's query-info callback to the app's QueryResultListener: a failure passes its
 * error string through, and a success passes the stored ad unit id, the generated query string and
 * the QueryInfo itself.
 */
package ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import querying.QueryResultListener;

/**
 * Callback wrapper from QueryInfoGenerationCallback
 */

public class QueryInfoCallback extends QueryInfoGenerationCallback {

    public String adUnitId;

    public QueryResultListener listener;

    public QueryInfoCallback(String adUnit, QueryResultListener cb) {
        this.adUnitId = adUnit;
        this.listener = cb;
    }

    @Override
    public void onFailure(String error) {
        listener.onFailure(error);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }

}

// Stand-in for OkGo (com.lzy.okgo, not served on Maven Central): requests run over okhttp, and
// DataBaseDao keeps beans in an SQLite table.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.get().build();
    }
}

/*
 * Sends a ChannelRequest's body to its URL and reports exactly one outcome through onResult.
 * performRequest checks the body, then sends it with connect and read timeouts of 10000. It maps
 * an empty body, a missing response, a non-200 status, a failed parse or success to an error code.
 * dispatchResult hands the callback to ChannelThreadManager rather than calling onResult inline.
 * The constructor picks a cached or single-thread executor from fetchType.
 */
package channel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.jalvovia.HttpClient;
import net.jalvovia.HttpRequest;
import net.jalvovia.HttpResponse;

import threading.ChannelThreadManager;

import util.StringUtils;
import util.Logger;

public final class ServerRequester {
    /**
     * Left at its default of 0, so a fetchType of 0 selects the cached pool.
     */
    public static int TYPE_CACHED;
    public static int TYPE_SINGLE = 1;
    public ExecutorService executor;

    /**
     * Any fetchType other than TYPE_CACHED or TYPE_SINGLE leaves executor null.
     */
    public ServerRequester(int fetchType) {
        if (fetchType == TYPE_CACHED) {
            executor = Executors.newCachedThreadPool();
        } else if (fetchType == TYPE_SINGLE) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    // Error codes: 0 success, 1 network error, 2 parse error, 3 empty request body
    public final void dispatchResult(final ChannelRequest request, final Object result, final int errorCode) {
        ChannelThreadManager.postTask(2, new Runnable() {
            @Override
            public final void run() {
                request.onResult(result, errorCode);
            }
        });
    }

    public static void performRequest(ServerRequester serverRequester, ChannelRequest channelRequest) {
        Logger.debug("ChannelSDK", "server request url " + channelRequest.getUrl());
        String body = channelRequest.getBody();
        if (StringUtils.isEmpty(body)) {
            // Dispatched before any network use, with a null result.
            serverRequester.dispatchResult(channelRequest, null, 3);
            Logger.error("ChannelSDK", "server request json string is empty");
            return;
        }
        Logger.debug("ChannelSDK", "server request body \n" + body);
        HttpRequest httpRequest = new HttpRequest(channelRequest.getUrl(), 1);
        httpRequest.body = body;
        httpRequest.connectTimeout = 10000;
        httpRequest.readTimeout = 10000;
        httpRequest.retryCount = channelRequest.retryCount;
        HttpResponse response = HttpClient.send(httpRequest);
        // A null response is reported as code 1, the same as a non-200 status below.
        if (response == null) {
            serverRequester.dispatchResult(channelRequest, null, 1);
            return;
        }
        // Only 200 counts as success; for example, 204 or 301 fall through to the code 1 path at
        // the end.
        if (response.statusCode == 200) {
            String content = response.body;
            Logger.debug("ChannelSDK", "server response content \n" + content);
            // Parsing runs on the requesting thread; only the onResult call is posted elsewhere.
            Object parsed = channelRequest.parseResponse(content);
            if (parsed != null) {
                Logger.debug("ChannelSDK", "parse response data success");
                serverRequester.dispatchResult(channelRequest, parsed, 0);
                return;
            }
            Logger.error("ChannelSDK", "http request error : PARSE_ERROR ");
            serverRequester.dispatchResult(channelRequest, null, 2);
            return;
        }
        Logger.error("ChannelSDK", "http request error : NET_WORK_ERROR ");
        serverRequester.dispatchResult(channelRequest, null, 1);
    }
}

/*
 * Sends HTTP(S) requests through HttpURLConnection and wraps the status code and response text in
 * an HttpResponse. send picks a path from the request's mode, and both post and postWithToken
 * delegate to executePost. executePost opens the connection, optionally writes the token as a POST
 * payload, and hands the chosen stream to readResponse. Server errors and socket timeouts are
 * retried by calling post or postWithToken again, so retries are recursive; other failures are
 * logged and yield null.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import util.StringUtils;
import util.Logger;

/**
 * 负责通过http协议传输数据的类
 */
public final class HttpClient {


  /**
   * 读取服务器响应数据
   * @return HttpResponse
   */
  public static HttpResponse readResponse(InputStream inputStream, int statusCode, String body) {

	// The constructor's first argument fills the url field, so the body passed in lands there; the
	// body field is set only after the stream is read.
	HttpResponse response = new HttpResponse(body, statusCode);
    // With no stream, the body field stays null.
    if (inputStream == null) {
    	return response;
    }
    try{
    	BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    
    	String line = null;
    	StringBuilder builder = new StringBuilder();
    	// readLine strips line terminators, so multi-line text is joined with no separators.
    	while (true) {
    		line = reader.readLine();
    		if (line == null) 
    			break;
    		builder.append(line);
    	}
    	response.body = builder.toString();
    } catch (IOException e) {
    	// The partial text is dropped and body stays null, but the response with its status code
    	// is still returned.
    	Logger.error("ChannelSDK", "Read server response occurred IOException," + e.toString());
    }
    return response;
  }

  public static HttpResponse post(String url, String body, int retry,
		  						  int connectTimeout, int readTimeout, int retryDelay) {
	  return executePost(false, null, url, body, retry, connectTimeout, readTimeout, retryDelay);
  }
  
  public static HttpResponse postWithToken(String token, String url, String body, int retry,
		  						  int connectTimeout, int readTimeout, int retryDelay) {
	  return executePost(true, token, url, body, retry, connectTimeout, readTimeout, retryDelay);
  }
  
  public static HttpResponse send(HttpRequest request) {

    // Mode 0 sends without a token and mode 1 needs a non-null token; any other mode or token
    // returns null with no request made.
    if(request.mode == 0)
    {
      return post(request.url, request.body, request.retryCount, request.connectTimeout, request.readTimeout, request.retryDelay);
    } 
    else if((request.mode == 1) && (request.token != null))
    {
      return postWithToken(request.token, request.url, request.body, request.retryCount, request.connectTimeout, request.readTimeout, request.retryDelay);
    }

    return null;
  }

  public static HttpResponse executePost(boolean withToken, String token, String url, String body, int retry,
					      int connectTimeout, int readTimeout, int retryDelay) {

    // Returns null before any connection when StringUtils.isEmpty reports the url empty.
    if (StringUtils.isEmpty(url)) {
    	return null;
    }
    
    // Only negative values get defaults; a zero timeout is kept, and HttpURLConnection treats zero
    // as no limit.
    if (connectTimeout < 0) {
    	connectTimeout = 5000;
    }
    if (retryDelay < 0) {
    	retryDelay = 1000;
    }
    if (readTimeout < 0) {
    	readTimeout = 60000;
    }
    
    HttpURLConnection connection = null;
    try {
    	URL requestUrl = new URL(url);
    	
		// https is tested first because an https url also starts with http; any other prefix
		// returns null.
		if(url.startsWith("https")) {
			connection = (HttpsURLConnection)requestUrl.openConnection();
		}
		else if(url.startsWith("http"))
		{
			connection = (HttpURLConnection)requestUrl.openConnection();
		} else {
	      return null;
		}

	    connection.setConnectTimeout(connectTimeout);
	    
	    connection.setReadTimeout(readTimeout);
	    
	    // Only this path sets POST and writes a payload, and the payload is the token, not body;
	    // otherwise the connection keeps the default GET and writes nothing.
	    if(withToken)
	    {
	      connection.setDoInput(true);
	      connection.setDoOutput(true);
	      connection.setRequestProperty("Content-Type", "application/octet-stream");
	      connection.setRequestProperty("Accept", "application/octet-stream");
	      connection.setRequestMethod("POST");
	      OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
	      writer.write(token);
	      writer.flush();
	    }
	
        // The request is sent and the status line awaited here, so connect and read timeouts
        // surface as exceptions at this call.
        int res = connection.getResponseCode();

        // server error: wait a second and retry while attempts remain
        if ((res >= 500) && (retry > 0))
        {
	    	try {
	    		Thread.sleep(1000L);
	    	} catch (InterruptedException e) {
	    		e.printStackTrace();
	    	}
      
	        // Each retry recurses with one fewer retry, so retry = 2 allows at most three
	        // attempts; finally still disconnects this connection after the nested call returns.
	        int remainingRetry = retry - 1;
	        Logger.info("ChannelSDK", "http post request retry");
	        if(withToken) {
	          return postWithToken(token, url, body, remainingRetry, connectTimeout, readTimeout, retryDelay);
	        } else {
	          return post(url, body, remainingRetry, connectTimeout, readTimeout, retryDelay);
	        }
        } 
        
        // getInputStream can throw FileNotFoundException for some error codes; that case returns a
        // response with a null body.
        if ((res == 200) || (connection.getErrorStream() == null))
        {
	        try{
	        	return readResponse(connection.getInputStream(), res, body);
	        }catch (FileNotFoundException e){
	        Logger.error("ChannelSDK", "A resource conflict occurred with this request " + body);
	        return readResponse(null, res, body);
	        }
        }
        
        // Any other status that has an error stream returns that stream's text.
        return readResponse(connection.getErrorStream(), res, body);
    }
    catch (SocketException e)
    {
      // Socket failures and unknown hosts are not retried and end in the null return below.
      Logger.error("ChannelSDK", "Http connect exception: " + e.getMessage());
    }
    catch (UnknownHostException e)
    {
      Logger.error("ChannelSDK", "Http connect exception: " + e.getMessage());
    }
    catch (SocketTimeoutException e)
    {
      // Timeouts are retried like server errors, with the same one-second wait and countdown.
      if (retry > 0)
      {
	    	try {
	    		Thread.sleep(1000L);
	    	} catch (InterruptedException interrupted) {
	    		interrupted.printStackTrace();
	    	}
    	
	        int remainingRetry = retry - 1;
	        Logger.info("ChannelSDK", "socket time out , http post request retry");
  
	        if(withToken) {
	          return postWithToken(token, url, body, remainingRetry, connectTimeout, readTimeout, retryDelay);
	        } else {
	          return post(url, body, remainingRetry, connectTimeout, readTimeout, retryDelay);
	        }
        } 
    }
    catch (Exception e) 
    {
    	// Any other exception, including a malformed url, is logged and yields null.
    	Logger.error("ChannelSDK", "Exception: " + e.getMessage());
    }
    finally 
    {
      if (connection != null) {
        connection.disconnect();
      }
    }
    return null;
  }
}

/*
 * Settings read by send; mode 0 posts without a token, mode 1 requires one, and retryCount 1
 * allows two attempts.
 */
package net.jalvovia;

/**
 * http协议请求
 */
public final class HttpRequest
{
  public String body;
  public int connectTimeout = 5000;
  public int mode;
  public int readTimeout = 60000;
  public int retryCount = 1;
  public int retryDelay = 1000;
  public String token = null;
  public String url;
  
  public HttpRequest(String url, int mode)
  {
    this.url = url;
    this.mode = mode;
  }
}

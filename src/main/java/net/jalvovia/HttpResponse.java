/*
 * Status code and text; the constructor's first argument sets url, not body.
 */
package net.jalvovia;

public final class HttpResponse
{
  public String body;
  public int statusCode;
  public String url;
  
  public HttpResponse(String url, int statusCode)
  {
    this.url = url;
    this.statusCode = statusCode;
  }
}

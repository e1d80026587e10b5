// Stand-in for ironSource's HttpResponse: the status code and body of a request.
package com.ironsource.network;

public class HttpResponse {
    public int statusCode;
    public String body;
}

/*
 * Runs one HTTP request through the injected HttpStack and turns the outcome into a ResponseData
 * or a NetworkError with a numeric code. When the request's RetryPolicy allows retries, execute
 * loops and sends timeouts and bodiless responses to handleError. handleError either throws or
 * notifies the ProgressListener so the loop tries again. Without retries the request is attempted
 * once and every failure is thrown directly. Status 200 to 399 counts as success; other statuses
 * are forced through the IOException handler so that a response with a body is classified by
 * status class.
 */
package com.mbridge.msdk.foundation.same.net.executor;

import android.os.SystemClock;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.same.net.NetworkExecutor;
import com.mbridge.msdk.foundation.same.net.ProgressListener;
import com.mbridge.msdk.foundation.same.net.Request2;
import com.mbridge.msdk.foundation.same.net.RetryPolicy;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.okhttp.HttpStack;
import com.mbridge.msdk.foundation.tools.Logger2;

import app.strings.StringDecryptor;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class RequestExecutor implements NetworkExecutor {

   private static final String logTag = "";

    /**
     * Transport that performs the actual call; shared by every attempt of every request passed to
     * execute.
     */
    private HttpStack httpStack;
    /**
     * Receives read progress through readResponse, plus onRetry before each retry and onCancel
     * when a canceled request is abandoned.
     */
    private ProgressListener delivery;

    public RequestExecutor(HttpStack httpStack2, ProgressListener delivery2) {
        this.httpStack = httpStack2;
        this.delivery = delivery2;
    }

    @Override
    public final ResponseData execute(Request2<?> request) throws NetworkError {
        // Taken once before any attempt, so durations logged during later retries include the time
        // spent by earlier ones.
        long start = SystemClock.elapsedRealtime();
        RetryPolicy retryPolicy = null;
        // The assignment inside the condition keeps the policy for later use; a null request or
        // policy yields 0 and selects the single-attempt branch below.
        int maxRetryTime = (request == null || (retryPolicy = request.getRetryPolicy()) == null) ? 0 : retryPolicy.getMaxRetryCount();
        if (maxRetryTime > 0) {
            // retry until the policy gives up or the request is canceled
            while (!request.isCanceled()) {
                // Reset on each pass so the IOException handler can tell a failure before any
                // response (null response) from one before the body was read (null content).
                HttpResponse response = null;
                byte[] responseContent = null;
                try {
                    request.onPreExecute();
                    response = this.httpStack.performRequest(request);
                    int statusCode = response.getStatusCode();
                    responseContent = request.readResponse(response, this.delivery);
                    logResponse(SystemClock.elapsedRealtime() - start, request, responseContent, statusCode);
                    // Statuses outside 200 to 399 are rethrown as IOException and handled below;
                    // for example a 503 with a body becomes NetworkError 7 carrying the data and
                    // ends the loop without a retry.
                    if (statusCode < 200 || statusCode > 399) {
                        throw new IOException();
                    }
                    List<HeaderPair> responseHeader = response.getHeaders();
                    return new ResponseData(statusCode, responseContent, responseHeader);
                } catch (SocketTimeoutException e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecryptor.decrypt(""));
                    sb.append(e.getMessage());
                    logFailure(sb.toString(), SystemClock.elapsedRealtime() - start, request);
                    handleError(request, new NetworkError(3, null));
                } catch (ConnectTimeoutException e2) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(StringDecryptor.decrypt(""));
                    sb2.append(e2.getMessage());
                    logFailure(sb2.toString(), SystemClock.elapsedRealtime() - start, request);
                    handleError(request, new NetworkError(3, null));
                } catch (MalformedURLException e3) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(StringDecryptor.decrypt(""));
                    sb3.append(e3.getMessage());
                    logFailure(sb3.toString(), SystemClock.elapsedRealtime() - start, request);
                    throw new NetworkError(4, null);
                } catch (IOException e4) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(StringDecryptor.decrypt(""));
                    sb4.append(e4.getMessage());
                    logFailure(sb4.toString(), SystemClock.elapsedRealtime() - start, request);
                    if (response == null) {
                        throw new NetworkError(2, null);
                    }
                    int statusCode = response.getStatusCode();
                    // With a body, the status class picks the code (4xx gives 6, 5xx gives 7,
                    // anything else 2) and the error is thrown without retry; only a response
                    // without a body reaches handleError.
                    if (responseContent != null) {
                        List<HeaderPair> responseHeader = response.getHeaders();
                        ResponseData responseData2 = new ResponseData(statusCode, responseContent, responseHeader);
                        if (statusCode >= 400 && statusCode <= 499) {
                            throw new NetworkError(6, responseData2);
                        }
                        if (statusCode >= 500 && statusCode <= 599) {
                            throw new NetworkError(7, responseData2);
                        }
                        throw new NetworkError(2, responseData2);
                    }
                    handleError(request, new NetworkError(2, null));
                }
            }
            // Reached only when isCanceled turns true between attempts; the listener is told
            // before code -2 is thrown.
            request.addMarker(StringDecryptor.decrypt(""));
            this.delivery.onCancel(request);
            throw new NetworkError(-2, null);
        } else if (!request.isCanceled()) {
            HttpResponse response2 = null;
            byte[] responseContent2 = null;
            try {
                request.onPreExecute();
                response2 = this.httpStack.performRequest(request);
                int statusCode2 = response2.getStatusCode();
                responseContent2 = request.readResponse(response2, this.delivery);
                logResponse(SystemClock.elapsedRealtime() - start, request, responseContent2, statusCode2);
                if (statusCode2 >= 200 && statusCode2 <= 399) {
                    List<HeaderPair> headers = response2.getHeaders();
                   return new ResponseData(statusCode2, responseContent2, headers);
                }
                throw new IOException();
            } catch (SocketTimeoutException e5) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(StringDecryptor.decrypt(""));
                sb5.append(e5.getMessage());
                logFailure(sb5.toString(), SystemClock.elapsedRealtime() - start, request);
               throw new NetworkError(3, null);
                
            } catch (ConnectTimeoutException e6) {
                StringBuilder sb6 = new StringBuilder();
                sb6.append(StringDecryptor.decrypt(""));
                sb6.append(e6.getMessage());
                logFailure(sb6.toString(), SystemClock.elapsedRealtime() - start, request);
                throw new NetworkError(3, null);
            } catch (MalformedURLException e7) {
                StringBuilder sb7 = new StringBuilder();
                sb7.append(StringDecryptor.decrypt(""));
                sb7.append(e7.getMessage());
                logFailure(sb7.toString(), SystemClock.elapsedRealtime() - start, request);
             throw new NetworkError(4, null);
                
            } catch (UnknownHostException e8) {
                StringBuilder sb8 = new StringBuilder();
                sb8.append(StringDecryptor.decrypt(""));
                sb8.append(e8.getMessage());
                logFailure(sb8.toString(), SystemClock.elapsedRealtime() - start, request);
                throw new NetworkError(9, null);
                
            } catch (IOException e9) {
                StringBuilder sb9 = new StringBuilder();
                sb9.append(StringDecryptor.decrypt(""));
                sb9.append(e9.getMessage());
                logFailure(sb9.toString(), SystemClock.elapsedRealtime() - start, request);
                if (response2 == null) {
                    throw new NetworkError(2, null);
                }
                int statusCode2 = response2.getStatusCode();
                // Unlike the retry loop, a response without a body is thrown as code 2 instead of
                // being offered to a retry policy.
                if (responseContent2 == null) {
                    throw new NetworkError(2, null);
                }
                List<HeaderPair> headers = response2.getHeaders();
                ResponseData responseData2 = new ResponseData(statusCode2, responseContent2, headers);
                if (statusCode2 >= 400 && statusCode2 <= 499) {
                    throw new NetworkError(6, responseData2);
                }
                if (statusCode2 >= 500 && statusCode2 <= 599) {
                    throw new NetworkError(7, responseData2);
                }
                throw   new NetworkError(2, responseData2);
            }
        } else {
            request.addMarker(StringDecryptor.decrypt(""));
            this.delivery.onCancel(request);
            throw new NetworkError(-2, null);
        }
    }

    /**
     * Debug-only timing log; calls over 3000 ms use a separate format string, and a null body is
     * logged with a placeholder instead of a length.
     */
    private void logResponse(long spendTime, Request2<?> request, byte[] response, int code) {
        if (MBridgeConstans.DEBUG) {
            // Any exception while formatting, for example from a request without a retry policy,
            // is swallowed so logging never changes the outcome.
            try {
                if (spendTime > 3000) {
                    String str = logTag;
                    Logger2.debug(str, String.format(StringDecryptor.decrypt(""), 
                    		new Object[]{request.getUrl(), Integer.valueOf(request.getMethod()), Long.valueOf(spendTime), response != null ? Integer.valueOf(response.length ) : StringDecryptor.decrypt(""),
                    		Integer.valueOf(code), Integer.valueOf(request.getRetryPolicy().getCurrentRetryCount())}));
                } else {
                    String str2 = logTag;
                    Logger2.debug(str2, String.format(StringDecryptor.decrypt(""), new Object[]{
                            request.getUrl(), Integer.valueOf(request.getMethod()), Long.valueOf(spendTime), response != null ? Integer.valueOf(response.length) : StringDecryptor.decrypt(""),
            Integer.valueOf(code), Integer.valueOf(request.getRetryPolicy().getCurrentRetryCount())}));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same swallow-everything debug logging for failures; a null error message is replaced by a
     * placeholder string.
     */
    private void logFailure(String error, long spendTime, Request2<?> request) {
        if (MBridgeConstans.DEBUG) {
            try {
                String str = logTag;
                Object[] objArr = {request.getUrl(), Long.valueOf(spendTime), error == null ? StringDecryptor.decrypt("") : error, Integer.valueOf(request.getRetryPolicy().getCurrentRetryCount())};
                Logger2.debug(str, String.format(StringDecryptor.decrypt(""), objArr));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called only from the retry loop, where the policy is non-null; returning normally lets the
     * loop try again, while a false from retry(error) rethrows the same error to the caller of
     * execute.
     */
    private void handleError(Request2<?> request, NetworkError error) throws NetworkError {
        if (!request.getRetryPolicy().retry(error)) {
            throw error;
        }
        this.delivery.onRetry(request);
    }
}

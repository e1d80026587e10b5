/*
 * Runs one HTTP request at a time on its own HandlerThread and retries it after a delay when it
 * fails. The caller sets url, then calls start with a method code, a header code and an optional
 * body. start creates the thread and posts the first message. The message handler opens an
 * HttpURLConnection, applies the method and the headers from applyHeaders, writes the body, reads
 * the full response, and passes the code and bytes to the subclass's onResponse on the worker
 * thread. The thread quits after a success or once the retry limit is reached.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.strings.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class HttpRequestWorker {
    public Context context ;
    /**
     * Appended to one header that is added on every attempt. The constructor turns null into an
     * empty string.
     */
    public String headerSuffix ;
    //发起请求的url
    public String url = "" ;
    //输出响应码
    public int responseCode = -1 ;
    //输出响应体
    public byte[] responseBody = null ;
    //最大重试次数
    public int maxRetries = 1 ;
    //当前已重试次数
    public int retryCount = 0 ;
    //工作状态
    public boolean running = false ;
    //线程句柄
    public HandlerThread workerThread ;
    //线程消息处理器
    public Handler handler ;
    //http请求连接
    public HttpURLConnection connection = null ;
    //请求方法
    public int method ;
    //请求头类型
    public int headerType ;
    //请求数据体
    public byte[] body ;

    /**
     * Returns at once while a previous request is still running. Otherwise it resets the retry
     * state and starts a new worker thread, so each start owns one thread, which quits when that
     * request ends.
     */
    public synchronized void start(int method, int headerType, byte[] body){
        if (running){
            return ;
        }
        // With maxRetries at 2 there are at most two attempts. A failure at retryCount 0 sets it
        // to 1, a second failure sets it to 2, and the third message finds 2 >= 2 and shuts down
        // without sending a request.
        maxRetries = 2 ;
        this.method = method ;
        this.headerType = headerType ;
        this.body = body ;
        running = true ;
        retryCount = 0 ;
        workerThread = new HandlerThread(StringDecryptor.decrypt("")) ;
        workerThread.start() ;
        handler = new Handler(workerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Reached only by the message queued after the last allowed failure. It clears
                // running so that start can be called again.
                if(retryCount >= maxRetries){
                    running = false ;
                    retryCount = 0 ;
                    workerThread.quit() ;
                    return false ;
                }
                boolean ok = true ;
                try{
                    // An empty or malformed url throws here and counts as a failed attempt.
                    URL targetUrl = new URL(url) ;
                    connection = (HttpURLConnection)targetUrl.openConnection() ;
                    connection.setConnectTimeout(10_000) ;
                    connection.setReadTimeout(10_000) ;
                    String requestMethod ;
                    // Maps the method code to a string passed through StringDecryptor. Codes other
                    // than 1, 3, 4, 5 and 6 take the default branch.
                    switch (HttpRequestWorker.this.method){
                        case 1 : requestMethod = ""; break ;
                        case 3 : requestMethod = ""; break ;
                        case 4 : requestMethod = ""; break ;
                        case 5 : requestMethod = ""; break ;
                        case 6 : requestMethod = ""; break ;
                        default: requestMethod = "" ; break ;
                    }
                    connection.setRequestMethod(StringDecryptor.decrypt(requestMethod));
                    // applyHeaders adds properties straight to the connection, so it has to run
                    // after the connection is opened above.
                    applyHeaders(HttpRequestWorker.this.headerType) ;
                    //写入请求数据体
                    if(HttpRequestWorker.this.body != null && HttpRequestWorker.this.body.length > 0){
                        // Output must be enabled before getOutputStream, which HttpURLConnection
                        // rejects otherwise.
                        connection.setDoOutput(true) ;
                        OutputStream os = connection.getOutputStream() ;
                        os.write(HttpRequestWorker.this.body) ;
                        os.flush() ;
                        os.close() ;
                    }
                    connection.connect() ;
                    //读取响应数据
                    InputStream in = null ;
                    try{
                        // The status code is stored before the body is read, so it is kept even
                        // when reading the body throws.
                        responseCode = connection.getResponseCode() ;
                        in = connection.getInputStream() ;
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream() ;
                        int len = 0, blockSize = 1024;
                        byte[] buffer = new byte[blockSize];
                        // Copies the stream in blocks of up to 1024 bytes until read returns 0 or
                        // less; -1 marks the end of the stream.
                        while ((len = in.read(buffer, 0, blockSize)) > 0) {
                            bytes.write(buffer, 0, len);
                        }
                        responseBody = bytes.toByteArray() ;
                    }catch (Throwable e){
                        //读取响应失败不视为请求失败
                    }finally {
                        if(in != null){
                            in.close() ;
                        }
                    }
                }catch (Throwable e){
                    // Failures while opening, configuring, writing or connecting end up here and
                    // trigger a delayed retry.
                    e.printStackTrace() ;
                    ok = false ;
                }finally {
                    // The connection is closed and cleared after every attempt, so a retry always
                    // opens a new one.
                    if(connection != null){
                        connection.disconnect() ;
                        connection = null ;
                    }
                }
                if(ok){
                    // Runs on the worker thread, not the main thread.
                    onResponse(responseCode,responseBody) ;
                }
                if(ok){
                    running = false ;
                    retryCount = 0 ;
                    workerThread.quit() ;
                }else{
                    // The counter is raised after the message is queued, but the message is
                    // handled only after this method returns, so it sees the new count.
                    handler.sendEmptyMessageDelayed(1,10_000) ;
                    retryCount += 1 ;
                }
                return ok ;
            }
        }) ;
        //发送首次请求消息
        handler.sendEmptyMessage(1) ;
    }

    public abstract boolean onResponse(int responseCode, byte[] responseBody);

    /**
     * Adds up to three headers to the open connection: an optional one picked by headerType 1 or
     * 2, one whose value always ends in headerSuffix, and one built from the default locale.
     */
    public final void applyHeaders(int headerType) {
        String headerValue = "" ;
        switch (headerType){
            case 1 : headerValue = StringDecryptor.decrypt("") ; break ;
            case 2 : headerValue = StringDecryptor.decrypt("") ; break ;
            default :
        }
        // Any other headerType leaves the value empty, and this header is skipped.
        if (headerValue.length() > 0){
            connection.addRequestProperty( StringDecryptor.decrypt(""), headerValue );
        }
        connection.addRequestProperty( StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + headerSuffix );
        try{
            // Both branches add one header built from the full default locale and its language
            // code. Any failure here is ignored, and the request goes ahead without that header.
            String lang = java.util.Locale.getDefault().getLanguage() ;
            if(lang.equalsIgnoreCase(StringDecryptor.decrypt(""))){
                connection.addRequestProperty( StringDecryptor.decrypt(""), java.util.Locale.getDefault().toString() + StringDecryptor.decrypt("") + lang + StringDecryptor.decrypt("") );
            }else{
                connection.addRequestProperty( StringDecryptor.decrypt(""), java.util.Locale.getDefault().toString() + StringDecryptor.decrypt("") + lang + StringDecryptor.decrypt("") );
            }
        }catch (Throwable e){
        }

    }

    /**
     * A null or empty suffix is stored as an empty string, so the header concatenation can never
     * produce the text null.
     */
    public HttpRequestWorker (Context context, String headerSuffix) {
        if (headerSuffix == null || headerSuffix.length() <= 0) {
            headerSuffix = "" ;
        }
        this.context = context ;
        this.headerSuffix = headerSuffix ;
    }
}

/*
 * Turns measurement-session events into script calls and runs them in a session WebView. Most
 * public overloads pick a decrypted function name and pass their values to the varargs a(WebView,
 * String, Object...). That method joins the name and the serialized arguments into one string and
 * hands it to a(WebView, StringBuilder), which loads it on the view's own thread. The two-value
 * template path instead fills placeholders in a decrypted template and loads the result through
 * the boolean a(WebView, String). The single instance holds no state of its own.
 */
package com.iab.omid.library.vungle.b;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.iab.omid.library.vungle.adsession.ErrorType;
import com.safedk.android.internal.partials.OpenMeasurementNetworkBridge;

import org.json.JSONObject;

/**
 * Builds script calls and loads them into a session web view.
 */
public class WebViewBridge
{
    /**
     * Created eagerly when the class loads. The private constructor leaves a() as the only way to
     * reach it.
     */
    private static WebViewBridge a_4 = new WebViewBridge();
    private WebViewBridge() {}
    public static final WebViewBridge a() { return a_4; }

	/**
	 * Calls a script function without arguments.
	 *
	 * @param sessionWebView The web view to load the script into
	 */
	public void a(WebView sessionWebView)
	{
		a(sessionWebView, StringDecryptor.decrypt(""), new Object[0]);
	}

	/**
	 * Calls a script function with a single float argument.
	 *
	 * @param sessionWebView The web view to load the script into
     * @param callbackArgument the value passed to the script function
	 */
	public void a(WebView sessionWebView, float callbackArgument)
	{
		// The float is boxed and written with Float.toString, so 0.5f appears in the script as
		// 0.5.
		a(sessionWebView, StringDecryptor.decrypt(""), callbackArgument);
	}


	/**
	 * Calls a script function with the error type and message.
	 *
	 * @param sessionWebView The web view to load the script into
	 * @param errorType type
	 * @param errorMessage message
	 */
	public void a(WebView sessionWebView, ErrorType errorType, String errorMessage)
	{
        // errorType.toString() and the message both take the String branch of a(StringBuilder,
        // Object[]). Each is therefore quoted unless it starts with that method's prefix.
        a(sessionWebView, StringDecryptor.decrypt(""), errorType.toString(), errorMessage);
	}

	/**
	 * Fills both values into a script template and loads it. Does nothing if the first value is
	 * null or the second one is empty.
	 *
	 * @param sessionWebView   {@link WebView} to load the script into
	 * @param serviceStr       first value put into the template
	 * @param sessionClientStr second value put into the template
	 */
    public void a(WebView sessionWebView, String serviceStr, String sessionClientStr)
	{
        // Both values are required. A null first value or an empty second value skips the load
        // without any signal to the caller.
        if ((serviceStr != null) && !TextUtils.isEmpty(sessionClientStr))
        {
            String sessionInitJsCommand = StringDecryptor.decrypt("")
                    .replace(StringDecryptor.decrypt(""), serviceStr)
                    .replace(StringDecryptor.decrypt(""), sessionClientStr);

            // With a single String this resolves to the boolean a(WebView, String), which adds its
            // own decrypted prefix and returns false for a null view.
            a(sessionWebView, sessionInitJsCommand);
        }
	}

	/**
	 * Calls a script function with the string and, if present, the JSON object.
	 */
	public void a(WebView sessionWebView, String sessionFinishErrorType, JSONObject sessionFinishMessage) {
	    // With a JSON payload both values are sent; otherwise the script function receives only
	    // the string.
	    if (sessionFinishMessage != null) {
	        a(sessionWebView, StringDecryptor.decrypt(""), sessionFinishErrorType, sessionFinishMessage);
        }
	    else {
            // The explicit Object[] keeps overload resolution on the varargs method. A bare String
            // here would select a(WebView, String, String), the template overload.
            a(sessionWebView, StringDecryptor.decrypt(""), new Object[]{sessionFinishErrorType});
        }
	}

    /**
	 * Calls a script function with a string and three JSON objects.
	 */
	public void a(WebView sessionWebView, String mobileIntroStartPayload, JSONObject sessionFinishErrorType, JSONObject sessionFinishMessage, JSONObject obStartPayload) {
		a(sessionWebView, StringDecryptor.decrypt(""), mobileIntroStartPayload, sessionFinishErrorType, sessionFinishMessage, obStartPayload);
    }

    /**
	 * Builds a call to the named script function and loads it, or logs the name when there is no web view.
	 *
	 * @param sessionWebView     {@link WebView} to load the script into
     * @param args      Objects containing args to be passed to the function
	 */
	@VisibleForTesting
	public void a(WebView sessionWebView, String functionName, Object... args)
	{
		// The call text is assembled as decrypted prefix, function name, decrypted opener,
		// arguments, decrypted closer. 128 is only the builder's initial capacity and grows as
		// needed.
		if (sessionWebView != null)
		{
	        StringBuilder builder = new StringBuilder(128);
	        builder.append(StringDecryptor.decrypt(""));
	        builder.append(functionName);
	        builder.append(StringDecryptor.decrypt(""));
	        a(builder, args);
	        builder.append(StringDecryptor.decrypt(""));
	        a(sessionWebView, builder);
		}
		else
		{
		    // With no web view nothing is loaded; only the function name, behind a decrypted
		    // prefix, is handed to d.c.a.
		    com.iab.omid.library.vungle.d.c.a(StringDecryptor.decrypt("") + functionName);
		}
	}

	@VisibleForTesting
    public void a(final WebView sessionWebView, final StringBuilder scriptBuilder) {
        final String script = scriptBuilder.toString();
        // getHandler returns null while the view is not attached to a window. That case falls
        // through to a direct load on the calling thread.
        final Handler handler = sessionWebView.getHandler();
        // Post to the view's thread when called from another looper; otherwise load directly.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            // The script text was captured before posting, so later changes to the builder do not
            // alter what is loaded.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OpenMeasurementNetworkBridge.webviewLoadUrl(sessionWebView, script);
                }
            });
        }
        else {
            OpenMeasurementNetworkBridge.webviewLoadUrl(sessionWebView, script);
        }
    }

	/**
	 * Calls a script function with a single JSON object argument.
	 */
	public void a(WebView sessionWebView, JSONObject message)
	{
		// The Object[] wrapper matters here too. A bare JSONObject would select a(WebView, String,
		// JSONObject) and send a different argument list.
		a(sessionWebView, StringDecryptor.decrypt(""), new Object[]{message});
	}

	/**
	 * Helper method to append event arguments to a StringBuilder.
	 */
	@VisibleForTesting
	public void a(StringBuilder builder, Object[] args)
	{
		// A null or empty args array writes nothing, so the call ends up with no arguments between
		// the opener and closer.
		if (args != null)
		{
		    int index = 0;
		    final int end = args.length;
		    if (end > 0)
            {
                // The loop index advances through LogFormatter.addIntSum, which also receives the
                // builder.
                for (; index < end; index = LogFormatter.addIntSum("", builder, index, 1))
                {
                    Object obj = args[index];
                    // null becomes an empty quoted string, so the script receives "" rather than
                    // null.
                    if (obj == null)
                    {
                        builder.append('"');
                        builder.append('"');
                    }
                    else if (!(obj instanceof String))
                    {
                        builder.append(obj);
                    }
                    else
                    {
                        String jsonString = obj.toString();
                        // A String starting with the decrypted prefix is written as is. Any other
                        // String is wrapped in double quotes with its contents unchanged.
                        if (jsonString.startsWith(StringDecryptor.decrypt("")))
                        {
                            builder.append(jsonString);
                        }
                        else
                        {
                            builder.append('"');
                            builder.append(jsonString);
                            builder.append('"');
                        }
                    }
                }
                // Removes the last character the loop left in the builder. It runs only when at
                // least one argument was written.
                builder.setLength(builder.length() - 1);
            }
		}
	}

    /**
     * Returns true only when a load was started. A null view or a null or empty url returns false,
     * and the url is prefixed with a decrypted string before loading.
     */
    public boolean a(WebView sessionWebView, String url)
    {
        if ((sessionWebView != null) && !TextUtils.isEmpty(url))
        {
            OpenMeasurementNetworkBridge.webviewLoadUrl(sessionWebView, StringDecryptor.decrypt("") + url);
            return true;
        }
        return false;
    }
	
	public void b(WebView webView)
	{
	    a(webView, StringDecryptor.decrypt(""), new Object[0]);
	}

    public void b(WebView webView, String initJsonData)
    {
        // Wrapping the single String in Object[] keeps this off the a(WebView, String, String)
        // template overload.
        a(webView, StringDecryptor.decrypt(""), new Object[]{initJsonData});
    }

    public void b(WebView webView, @NonNull JSONObject json)
    {
        // The JSON object travels as one element and is written as its JSON text.
        a(webView, StringDecryptor.decrypt(""), new Object[]{json});
    }

    public void c(WebView webView)
    {
        a(webView, StringDecryptor.decrypt(""), new Object[0]);
    }

    public void c(WebView webView, String msg)
    {
        // The explicit Object[] again keeps the one String argument on the varargs overload.
        a(webView, StringDecryptor.decrypt(""), new Object[]{msg});
    }
}

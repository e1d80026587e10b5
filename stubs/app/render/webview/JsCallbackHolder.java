// Stand-in for the Pangle SDK's JsCallbackHolder.
package app.render.webview;

public class JsCallbackHolder {
}

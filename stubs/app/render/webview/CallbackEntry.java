// Stand-in for the Pangle SDK's CallbackEntry.
package app.render.webview;

public class CallbackEntry {
}

// Stand-in for the Pangle SDK's RenderEntry.
package app.render.webview;

public class RenderEntry {
}

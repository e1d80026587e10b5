// Stand-in for the Pangle SDK's express render result.
package app.callbacks.render;

public class RenderResult {
    public boolean success;
    public double width;
    public double height;
    public int error;
}

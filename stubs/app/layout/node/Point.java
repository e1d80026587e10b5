// Stand-in for the Pangle express layout's point.
package app.layout.node;

public class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

// Stand-in for the Pangle express layout's point.
package app.layout.node;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

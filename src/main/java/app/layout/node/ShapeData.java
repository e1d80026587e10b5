/*
 * Holds a named shape's nested segments, layers and start and end coordinates.
 */
package app.layout.node;

import java.util.List;

public class ShapeData {
    public String name;
    public List<List<ShapeData>> segments;
    public List<LayoutNode> layers;
    public LayoutNode layer;
    public float startX, startY, endX, endY;
}

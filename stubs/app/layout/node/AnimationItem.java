// Stand-in for the Pangle express layout's animation entry of a brick: the values parsed from the template and read by the animations.
package app.layout.node;

public class AnimationItem {
    public String type;
    public double time;
    public double duration;
    public double delay;
    public String name;
    public double offset;
    public int index;
    public String label;
    public double scale;
    public int layer;
    public int kind;
    public int iterations = 1;
    public int order;
    public int step;
    public String iconUrl;
    public String imageUrl;
    public int startFrame;
    public int endFrame;
    public String repeatMode;
    public String interpolator;
    public double pauseInterval;
    public int fadeInTag;
    public int fadeOutTag;
    public int flashTag;
    public int scaleTag;
    public float startScale;
    public float endScale;
    public double scaleXEnd;
    public double scaleYEnd;
    public float shakeDistance;
}

/*
 * Holds one animation's settings, filled from a JSONObject by fromJson. Every key is read with an
 * opt getter, so missing keys yield defaults instead of exceptions. The optional keyframe array
 * becomes a list of AnimationItem, and each item's offset is shifted by the config's start time
 * when that time is positive. Parsing never throws: a keyframe error is printed and the config is
 * still returned.
 */
package app.layout.node;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;
import org.json.JSONArray;
import org.json.JSONObject;

public class AnimationConfig {
    public boolean looping;
    public boolean locked;
    public String category;
    public String title;
    /**
     * This is NaN when the key is absent, because it is read with optDouble and no fallback. Only
     * a positive value shifts keyframe offsets.
     */
    public double startTime;
    public String imageUrl;
    public boolean enabled;
    public String caption;
    public int colorIndex;
    public int repeatMode;
    public boolean reverse;
    public int zIndex;
    public float rotation;
    public int marginTop;
    public float scaleY;
    public int startFrame;
    public String soundUrl;
    public int depth;
    public boolean clipping;
    public String easing;
    public double endTime;
    /**
     * This stays null unless the JSON has the array and every element parses as an object.
     */
    public List<AnimationItem> keyframes;
    public float translateX;
    public String backgroundColor;
    public String iconUrl;
    public boolean autoStart;
    public int paddingTop;
    public float pivotX;
    /**
     * Defaults to 120 when the key is absent.
     */
    public int duration;
    public int fadeIn;
    public String tag;
    public float pivotY;
    public int marginLeft;
    public int width;
    public String colorHex;
    public int height;
    public int offsetX;
    public String description;
    public int paddingLeft;
    public String resourcePath;
    public int loopCount;
    public int paddingRight;
    public int offsetY;
    public float alpha;
    public String kind;
    public boolean visible;
    public int endFrame;
    public String label;
    public float scaleX;
    public boolean interpolate;
    public String videoUrl;
    public int paddingBottom;
    public String fileName;
    /**
     * Defaults to 1.2 when the key is absent.
     */
    public double speed;
    public int delay;
    public int count;
    public boolean hidden;
    public String guideText;
    public int guideBottomMargin;

    public static AnimationConfig fromJson(JSONObject json) {
        // A null input returns null rather than an empty config.
        if (json == null) return null;
        AnimationConfig config = new AnimationConfig();
        json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // optString with a fallback returns that fallback only when the key is missing or null.
        // Other value types are converted to their string form.
        config.fileName = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.resourcePath = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.kind = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.category = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.caption = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.description = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.iconUrl = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.imageUrl = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.soundUrl = json.optString(StringDecryptor.decrypt(""), "");
        config.videoUrl = json.optString(StringDecryptor.decrypt(""), "");
        config.colorHex = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.backgroundColor = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.startTime = json.optDouble(StringDecryptor.decrypt(""));
        config.endTime = json.optDouble(StringDecryptor.decrypt(""));
        json.optDouble(StringDecryptor.decrypt(""), 0d);
        json.optDouble(StringDecryptor.decrypt(""), 0d);
        // The scales default to 0, not 1, so a config without these keys reads as zero scale.
        config.scaleX = (float) json.optDouble(StringDecryptor.decrypt(""), 0d);
        config.scaleY = (float) json.optDouble(StringDecryptor.decrypt(""), 0d);
        config.looping = json.optBoolean(StringDecryptor.decrypt(""), false);
        config.translateX = (float) json.optDouble(StringDecryptor.decrypt(""), 0d);
        config.rotation = (float) json.optDouble(StringDecryptor.decrypt(""), 0d);
        config.alpha = (float) json.optDouble(StringDecryptor.decrypt(""), 0d);
        config.pivotX = (float) json.optDouble(StringDecryptor.decrypt(""), 0d);
        config.pivotY = (float) json.optDouble(StringDecryptor.decrypt(""), 0d);
        config.interpolate = json.optBoolean(StringDecryptor.decrypt(""), false);
        config.count = json.optInt(StringDecryptor.decrypt(""), 0);
        config.speed = json.optDouble(StringDecryptor.decrypt(""), 1.2);
        config.loopCount = json.optInt(StringDecryptor.decrypt(""), 0);
        config.reverse = json.optBoolean(StringDecryptor.decrypt(""), false);
        // Getters without a fallback return 0, false or an empty string for missing keys. The
        // plain optDouble calls are the exception and return NaN.
        config.delay = json.optInt(StringDecryptor.decrypt(""));
        config.autoStart = json.optBoolean(StringDecryptor.decrypt(""));
        config.repeatMode = json.optInt(StringDecryptor.decrypt(""));
        config.easing = json.optString(StringDecryptor.decrypt(""));
        config.visible = json.optBoolean(StringDecryptor.decrypt(""));
        config.clipping = json.optBoolean(StringDecryptor.decrypt(""));
        config.enabled = json.optBoolean(StringDecryptor.decrypt(""));
        config.locked = json.optBoolean(StringDecryptor.decrypt(""));
        config.tag = json.optString(StringDecryptor.decrypt(""));
        config.startFrame = json.optInt(StringDecryptor.decrypt(""));
        config.endFrame = json.optInt(StringDecryptor.decrypt(""));
        config.offsetX = json.optInt(StringDecryptor.decrypt(""));
        config.offsetY = json.optInt(StringDecryptor.decrypt(""));
        config.zIndex = json.optInt(StringDecryptor.decrypt(""));
        config.hidden = json.optBoolean(StringDecryptor.decrypt(""));
        config.paddingLeft = json.optInt(StringDecryptor.decrypt(""));
        config.paddingTop = json.optInt(StringDecryptor.decrypt(""));
        config.paddingRight = json.optInt(StringDecryptor.decrypt(""));
        config.paddingBottom = json.optInt(StringDecryptor.decrypt(""));
        config.marginLeft = json.optInt(StringDecryptor.decrypt(""));
        config.marginTop = json.optInt(StringDecryptor.decrypt(""));
        config.title = json.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        config.width = json.optInt(StringDecryptor.decrypt(""));
        config.depth = json.optInt(StringDecryptor.decrypt(""));
        config.height = json.optInt(StringDecryptor.decrypt(""));
        config.label = json.optString(StringDecryptor.decrypt(""));
        config.colorIndex = json.optInt(StringDecryptor.decrypt(""));
        config.fadeIn = json.optInt(StringDecryptor.decrypt(""), 0);
        config.duration = json.optInt(StringDecryptor.decrypt(""), 120);

        // Only the keyframe parsing sits inside the try, so the scalar fields set above survive a
        // keyframe failure.
        try {
            JSONArray keyframesArray = json.optJSONArray(StringDecryptor.decrypt(""));
            if (keyframesArray != null) {
                List<AnimationItem> keyframes = new ArrayList<>();
                for (int i = 0; i < keyframesArray.length(); i++) {
                    // This throws when an element is not an object. Control then jumps to the
                    // catch and drops the whole list.
                    JSONObject frame = keyframesArray.getJSONObject(i);
                    AnimationItem gesture = new AnimationItem();
                    gesture.type = frame.optString(StringDecryptor.decrypt(""));
                    // An item with no time entry gets NaN here. The animators' (int) cast turns
                    // that into a 0 ms duration.
                    gesture.time = frame.optDouble(StringDecryptor.decrypt(""));
                    gesture.duration = frame.optDouble(StringDecryptor.decrypt(""));
                    gesture.delay = frame.optDouble(StringDecryptor.decrypt(""));
                    gesture.name = frame.optString(StringDecryptor.decrypt(""));
                    gesture.offset = frame.optDouble(StringDecryptor.decrypt(""));
                    gesture.index = frame.optInt(StringDecryptor.decrypt(""));
                    gesture.label = frame.optString(StringDecryptor.decrypt(""));
                    gesture.scale = frame.optDouble(StringDecryptor.decrypt(""));
                    gesture.layer = frame.optInt(StringDecryptor.decrypt(""));
                    frame.optLong(StringDecryptor.decrypt(""));
                    gesture.kind = frame.optInt(StringDecryptor.decrypt(""));
                    // Defaults to 1 when absent, unlike the other integer reads, which default to
                    // 0.
                    gesture.iterations = frame.optInt(StringDecryptor.decrypt(""), 1);
                    gesture.order = frame.optInt(StringDecryptor.decrypt(""));
                    gesture.step = frame.optInt(StringDecryptor.decrypt(""));
                    gesture.iconUrl = frame.optString(StringDecryptor.decrypt(""));
                    gesture.imageUrl = frame.optString(StringDecryptor.decrypt(""));
                    gesture.startFrame = frame.optInt(StringDecryptor.decrypt(""));
                    gesture.endFrame = frame.optInt(StringDecryptor.decrypt(""));
                    // 关键帧偏移叠加整体起始时间
                    if (config.startTime > 0) {
                        gesture.offset = gesture.offset + config.startTime;
                    }
                    keyframes.add(gesture);
                }
                // The list is assigned only after the loop finishes, so a partly parsed list is
                // never exposed.
                config.keyframes = keyframes;
            }
        } catch (Exception e) {
            // The error is only printed, and the partly filled config is still returned.
            e.printStackTrace();
        }
        return config;
    }
}

/*
 * Holds a process-wide instance that AnimationGroup creates lazily under a lock on this class.
 */
package app.animation;

public class AnimationHolder {
    public static volatile AnimationHolder instance;
}

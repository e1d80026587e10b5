/*
 * Supplies the three progress values EffectPainter reads; a zero value skips that effect.
 */
package app.effect;

public interface EffectState {
    float getRippleValue();

    float getShineValue();

    float getMarqueeValue();
}

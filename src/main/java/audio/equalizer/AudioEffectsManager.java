/*
 * Opens equalizer, virtualizer, bass boost and reverb effects on one audio session. It makes sure
 * the shared equalizer description is loaded before building the state store around the equalizer.
 */
package audio.equalizer;

import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

import brameno.library.ui.equalizer.EqualizerStateStore;

/**
 * The audio effects the equalizer dialog drives on one audio session, and the equalizer state it edits.
 */
public class AudioEffectsManager {
    public final Context context;
    public final Equalizer equalizer;
    public final Virtualizer virtualizer;
    public final BassBoost bassBoost;
    public final PresetReverb reverb;
    public EqualizerStateStore stateStore;

    public AudioEffectsManager(Context context, int audioSessionId) {
        this.context = context;
        // Each effect is created at priority 0 on the given session; a constructor throws if the
        // device cannot provide that effect.
        equalizer = new Equalizer(0, audioSessionId);
        virtualizer = new Virtualizer(0, audioSessionId);
        bassBoost = new BassBoost(0, audioSessionId);
        reverb = new PresetReverb(0, audioSessionId);
        // presets stays null until the first loadPresets, so only the first manager in the process
        // reads the device's bands and presets.
        if (EqualizerPresets.presets == null) {
            EqualizerPresets.loadPresets(equalizer);
        }
        stateStore = new EqualizerStateStore(equalizer);
    }
}

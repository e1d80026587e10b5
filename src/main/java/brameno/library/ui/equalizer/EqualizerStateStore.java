/*
 * Equalizer state holding the current Equalizer.Settings, plus the band level range shared by
 * every instance.
 */
package brameno.library.ui.equalizer;

import android.media.audiofx.Equalizer;

import audio.equalizer.EqualizerPresets;

public class EqualizerStateStore extends BaseAudioEffectStateStore {
	public Equalizer.Settings settings;

	/**
	 * Loads presets with this equalizer on first use, then starts from preset 0's own settings
	 * object, not a copy.
	 */
	public EqualizerStateStore(Equalizer equalizer) {
		if (EqualizerPresets.presets == null) {
			EqualizerPresets.loadPresets(equalizer);
		}
		settings = EqualizerPresets.presets[0].settings;
	}

	/**
	 * The range is captured once, when this class initializes.
	 */
	public static final LevelRange levelRange = new LevelRange(EqualizerPresets.bandLevelMin, EqualizerPresets.bandLevelMax);

	
}

/*
 * Caches in static fields what the device equalizer supports, filled once by loadPresets from the
 * first Equalizer passed in. The band fields describe the hardware. presets lists a Custom entry
 * holding the settings found at load, followed by each device preset. presetNames holds the reverb
 * preset names from resources. presets also serves as the loaded marker, staying null until
 * loadPresets ends.
 */
package audio.equalizer;

import android.media.audiofx.Equalizer;

import com.hd.movies.vidman.movcy.R;

import brameno.library.base.MyApplication;

/**
 * What the device's equalizer offers, read from the first Equalizer the app opens: its bands (count,
 * centre frequencies, level range) and its presets, led by "Custom" (the settings it had when opened);
 * plus the names of the reverb presets the reverb list shows.
 */
public final class EqualizerPresets {
    public static short numberOfBands = 0;
    public static int[] centerFrequencies = new int[0];
    public static short bandLevelMin = 0;
    public static short bandLevelMax = 0;
    public static String[] presetNames = new String[0];
    public static Preset[] presets = null;

    private EqualizerPresets() {
    }

    /**
     * One preset: its name (shown in the preset list) and its band settings.
     */
    public static final class Preset {
        public final String name;
        public final Equalizer.Settings settings;

        public Preset(String name, Equalizer.Settings settings) {
            this.name = name;
            this.settings = settings;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static synchronized void loadPresets(Equalizer equalizer) {
        numberOfBands = equalizer.getNumberOfBands();
        // getCenterFreq reports milliHertz, so a 60 Hz band is stored as 60000; getBandLevelRange
        // gives millibels.
        centerFrequencies = new int[numberOfBands];
        for (short band = 0; band < numberOfBands; band++) {
            centerFrequencies[band] = equalizer.getCenterFreq(band);
        }
        short[] range = equalizer.getBandLevelRange();
        bandLevelMin = range[0];
        bandLevelMax = range[1];
        presetNames = MyApplication.mContext.getResources().getStringArray(R.array.brameno_reverb_presets);

        // The current settings are saved first because usePreset below changes how the session
        // sounds; setProperties afterwards puts them back.
        Equalizer.Settings current = equalizer.getProperties();
        short count = equalizer.getNumberOfPresets();
        // One slot more than the device presets: with 5 presets the array has 6 entries, and
        // device preset p sits at index p + 1.
        Preset[] loaded = new Preset[count + 1];
        loaded[0] = new Preset(MyApplication.mContext.getString(R.string.preset_custom), current);
        for (short preset = 0; preset < count; preset++) {
            equalizer.usePreset(preset);
            loaded[preset + 1] = new Preset(equalizer.getPresetName(preset), equalizer.getProperties());
        }
        equalizer.setProperties(current);
        // Assigned last, after every other field is filled, so a non-null presets means the whole
        // load ran.
        presets = loaded;
    }
}

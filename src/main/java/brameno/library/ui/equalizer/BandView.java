/*
 * Builds the slider row for one equalizer band and keeps it in step with the shared
 * AudioEffectsManager. Slider positions 0..1000 map linearly onto the band level range from
 * EqualizerStateStore. Each move copies the manager's stored settings, writes the new level into
 * the copy, installs the copy as a fresh state store and pushes the level to the Equalizer.
 * updateBandLevelSeekBar runs the same mapping backwards from the stored settings.
 */
package brameno.library.ui.equalizer;

import android.media.audiofx.Equalizer;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import com.hd.movies.vidman.movcy.R;

import brameno.library.databinding.ViewBandBinding;

import app.device2.Logger2;
import audio.equalizer.AudioEffectsManager;
import audio.equalizer.EqualizerPresets;

import static app.security.Decryptor.decrypt;

public class BandView extends LinearLayoutCompat implements SeekBar.OnSeekBarChangeListener {
    /**
     * Stays -1 until setBand runs. It indexes both the center frequency table and the band level
     * array, so it must be a valid band before the slider moves.
     */
    private short bandIndex = -1;
    private AudioEffectsManager equalizerHelper = null;
    private ViewBandBinding mBinding;

    public BandView(LinearLayout layoutBandViews, AudioEffectsManager equalizerHelper, short bandIndex) {
        super(layoutBandViews.getContext(), null, R.style.equalizerLayoutSeekBar);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(layoutBandViews.getContext()), R.layout.view_band, this, true);
        setBand(bandIndex);
        setEqualizerHelper(equalizerHelper);
        
        // 1000 steps keep the slider scale independent of the device's level range.
        // onProgressChanged and updateBandLevelSeekBar both divide by this same 1000, so all three
        // must change together.
        mBinding.seekBarBand.setMax(1000);
        mBinding.seekBarBand.setOnSeekBarChangeListener(this);
        int centerFrequency = EqualizerPresets.centerFrequencies[bandIndex];
        mBinding.txtBand.setText(formatFrequency(centerFrequency));
    }
    
    /**
     * Equalizer center frequencies are in milliHertz, so dividing by 1000 gives Hertz. 60000
     * becomes 60 and takes the first branch; 14000000 becomes 14000 and is shown as 14 with the
     * second suffix. Integer division drops fractions, so 3600000 shows as 3.
     */
    private static String formatFrequency(int frequency) {
        int floatValue = frequency / 1000;
        if (floatValue < 1000) {
            return new StringBuilder().append(floatValue).append(decrypt("")).toString();
        }
        return floatValue / 1000 + decrypt("");
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioEffectsManager helper = this.equalizerHelper;
        EqualizerStateStore stateStore = helper.stateStore;
        Equalizer equalizer = helper.equalizer;
        // Work on a copy of the stored settings
        Equalizer.Settings settings = new Equalizer.Settings();
        Equalizer.Settings storedSettings = stateStore.settings;
        settings.curPreset = storedSettings.curPreset;
        settings.numBands = storedSettings.numBands;
        short[] levels = storedSettings.bandLevels;
        // The array is cloned because the stored settings can be the very object a preset holds,
        // which the preset spinner assigns directly. Writing into it would change that preset.
        settings.bandLevels = levels != null ? levels.clone() : null;
        
        // The constructor starts the store on preset 0's settings, and the next line replaces them
        // with the copy.
        EqualizerStateStore settingStore = new EqualizerStateStore(equalizer);
        settingStore.settings = settings;
        helper.stateStore = settingStore;
        
        short[] bandLevels = settings.bandLevels;
        BaseAudioEffectStateStore.LevelRange levelRange = EqualizerStateStore.levelRange;
        short maxLevel = levelRange.maxLevel;
        short minLevel = levelRange.minLevel;
        // With a range of -1500..1500, progress 250 gives 0.25 × 3000 − 1500 = −750.
        bandLevels[bandIndex] = (short) (((float) progress / 1000.0F) * (maxLevel - minLevel) + minLevel);
        
        settings.curPreset = -1;
        
        // A device can reject the band level. The failure is only logged, and the gain label still
        // updates.
        try {
            this.equalizerHelper.equalizer.setBandLevel(bandIndex, bandLevels[bandIndex]);
        } catch (UnsupportedOperationException error) {
            Logger2.logThrowable(error);
        }
        
        // 1000 / 32 yields buckets 0..31, with 16 (progress 512..543) as the centre. Progress 320
        // gives bucket 10 and shows 16 − 10 = 6 on the lower side. Progress 1000 gives 31 and
        // shows 15 on the upper side. Bucket 0 has its own fixed text.
        int progressPoint = progress / 32;
        if (progressPoint == 16) {
            mBinding.txtGain.setText(decrypt(""));
        } else if (progressPoint < 16) {
            if (progressPoint == 0) {
                mBinding.txtGain.setText(decrypt(""));
            } else {
                mBinding.txtGain.setText(decrypt("") + (16 - progressPoint) + decrypt(""));
            }
        } else if (progressPoint > 16) {
            mBinding.txtGain.setText(decrypt("") + (progressPoint - 16) + decrypt(""));
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        
    }
    
    public void setBand(short bandIndex) {
        this.bandIndex = bandIndex;
    }
    
    /**
     * Only the three child widgets are toggled; the row's own enabled flag is left as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mBinding.seekBarBand.setEnabled(enabled);
        mBinding.txtBand.setEnabled(enabled);
        mBinding.txtGain.setEnabled(enabled);
    }
    
    public void setEqualizerHelper(AudioEffectsManager equalizerHelper) {
        this.equalizerHelper = equalizerHelper;
    }
    
    /**
     * Reverses the mapping in onProgressChanged: level −750 in a −1500..1500 range gives (−750 +
     * 1500) / 3000 × 1000 = 250. When the position changes, setProgress reports back to this view
     * as listener, so the level is reapplied and the settings copied again.
     */
    public void updateBandLevelSeekBar() {
        EqualizerStateStore stateStore = equalizerHelper.stateStore;
        BaseAudioEffectStateStore.LevelRange levelRangeLevel = EqualizerStateStore.levelRange;
        mBinding.seekBarBand.setProgress((int) ((float) (stateStore.settings.bandLevels[bandIndex] - levelRangeLevel.minLevel) / (levelRangeLevel.maxLevel - levelRangeLevel.minLevel) * 1000.0F));
    }
}

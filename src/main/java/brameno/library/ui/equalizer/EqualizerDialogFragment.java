/*
 * Dialog that drives the Equalizer, Virtualizer, BassBoost and PresetReverb effects of one audio
 * session through an AudioEffectsManager. open screens the session id and passes it in the
 * arguments. setupUI creates the manager, builds a BandView per band, and wires the spinners,
 * seekbars and enable switch. It then restores saved choices through initSlidersTask and syncs the
 * band sliders. The controls write to the effects as they change, and onDestroy saves the widget
 * values with EqualizerDAO for the next opening; a failure anywhere in setup shows a toast and
 * dismisses the dialog.
 */
package brameno.library.ui.equalizer;

import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.hd.movies.vidman.movcy.R;

import de.mateware.snacky.Snacky;

import brameno.library.base.BaseDialogFragment;
import brameno.library.base.BaseFragmentActivity;
import brameno.library.base.MyApplication;
import brameno.library.databinding.FragmentEqualizerBinding;

import app.device2.AppUtil;
import audio.equalizer.AudioEffectsManager;
import audio.equalizer.EqualizerPresets;
import feedback.toast.view.Toaster;

import static app.security.Decryptor.decrypt;
import static app.device2.Logger2.logError;
import static app.device2.Logger2.logThrowable;

public class EqualizerDialogFragment extends BaseDialogFragment<FragmentEqualizerBinding> implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Created in setupUI and handed to each BandView, so the band sliders all read and replace the
     * same state store.
     */
    public AudioEffectsManager helper = null;
    /**
     * Filled in setupUI before initSlidersTask runs. initSlidersTask depends on it through
     * setControlsEnabled.
     */
    public BandView[] bandViews = null;
    /**
     * Holds the selected reverb spinner position. It is loaded from and saved as the reverb value.
     */
    public int mPreset;
    /**
     * Position in the preset spinner, which also indexes EqualizerPresets.presets.
     */
    public int presetPosition;
    private int virtualizerProgress;
    private int bassBoostProgress;
    
    /**
     * Returns -1 when the argument is missing, the same value open treats as having no session.
     */
    private int getAudioSessionId() {
        return getArguments().getInt(decrypt(""), -1);
    }
    
    /**
     * Only open calls this, after it has turned away a -1 session.
     */
    private static EqualizerDialogFragment newInstance(int audioSessionId) {
        EqualizerDialogFragment equalizerDiaFra = new EqualizerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(decrypt(""), audioSessionId);
        equalizerDiaFra.setArguments(args);
        return equalizerDiaFra;
    }
    
    /**
     * Values are read from the widgets, not the cached fields, so whatever is shown at destroy
     * time is what gets stored. Seekbar progress stays within 0..1000, so the short casts hold it.
     */
    private void saveSettings() {
        EqualizerDAO.saveEQ(
                getContext(),
                ((short) mBinding.virtualizerSeekbar.getProgress()),
                ((short) mBinding.bassBoostSeekbar.getProgress()),
                ((short) mBinding.reverbSpinner.getSelectedItemPosition()),
                ((short) mBinding.presetSpinner.getSelectedItemPosition()),
                mBinding.switchEnableEqualizer.isChecked()
        );
    }
    
    /**
     * Tints a new drawable made from the background's constant state, so other views sharing that
     * background keep their colour. Without a constant state the spinner is left untouched.
     */
    private void tintSpinner(Spinner spinner) {
        if (spinner.getBackground().getConstantState() != null) {
            Drawable selectorDrawable = spinner.getBackground().getConstantState().newDrawable();
            selectorDrawable.setColorFilter(getResources().getColor(R.color.colorTextEqualizer), PorterDuff.Mode.SRC_ATOP);
            spinner.setBackground(selectorDrawable);
        }
    }
    
    /**
     * -1 means there is no session to attach effects to, so a snackbar is shown instead of the
     * dialog.
     */
    public static void open(BaseFragmentActivity activity, int audioSessionId) {
        if (audioSessionId == -1) {
            Snacky.builder().setActivity(activity).info().setText(R.string.equalizer_not_supported).show();
        } else {
            EqualizerDialogFragment fragment = newInstance(audioSessionId);
            fragment.show(activity.getSupportFragmentManager(), EqualizerDialogFragment.class.getName());
        }
    }
    
    /**
     * Restores saved choices into the widgets. setupUI calls this after attaching every listener,
     * so setChecked and setProgress also apply the values to the effects whenever they change the
     * widget.
     */
    public void initSlidersTask() {
        EqualizerDAO dao = EqualizerDAO.getAllEQ(getContext());
        
        mBinding.switchEnableEqualizer.setChecked(dao.isEqualizerEnabled());
        // Called directly as well, because setChecked with an unchanged value does not fire the
        // switch listener. It needs bandViews to be built already.
        setControlsEnabled(dao.isEqualizerEnabled());
        
        virtualizerProgress = dao.getVIRTUALIZER();
        bassBoostProgress = dao.getBASS_BOOST();
        mPreset = dao.getREVERB();
        presetPosition = dao.getPreset();
        
        mBinding.virtualizerSeekbar.setProgress(virtualizerProgress);
        mBinding.bassBoostSeekbar.setProgress(bassBoostProgress);
        
        // The spinners are set without animation, and their item listeners react to the new
        // selection.
        mBinding.reverbSpinner.setSelection(mPreset, false);
        mBinding.presetSpinner.setSelection(presetPosition, false);
    }
    
    /**
     * The enable switch is not in this list, so it stays usable while everything else is greyed
     * out.
     */
    public void setControlsEnabled(boolean enabled) {
        for (int i = 0; i < bandViews.length; i++) {
            bandViews[i].setEnabled(enabled);
        }
        mBinding.virtualizerSeekbar.setEnabled(enabled);
        mBinding.bassBoostSeekbar.setEnabled(enabled);
        mBinding.reverbSpinner.setEnabled(enabled);
        mBinding.presetSpinner.setEnabled(enabled);
        mBinding.txtBassBoostDecrease.setEnabled(enabled);
        mBinding.txtBassBoostIncrease.setEnabled(enabled);
        mBinding.txtVirtualizerDecrease.setEnabled(enabled);
        mBinding.txtVirtualizerIncrease.setEnabled(enabled);
        mBinding.txtVirtualizerTitle.setEnabled(enabled);
        mBinding.txtBassBoostTitle.setEnabled(enabled);
        mBinding.txtPresetTitle.setEnabled(enabled);
        mBinding.txtReverbTitle.setEnabled(enabled);
    }
    
    /**
     * Each side button steps its seekbar by 100 within 0..1000. The seekbar listener then applies
     * the new strength.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtVirtualizerDecrease) {
            txtVirtualizerDecrease();
        } else if (v.getId() == R.id.txtVirtualizerIncrease) {
            txtVirtualizerIncrease();
        } else if (v.getId() == R.id.txtBassBoostDecrease) {
            txtBassBoostDecrease();
        } else if (v.getId() == R.id.txtBassBoostIncrease) {
            txtBassBoostIncrease();
        }
    }
    
    @Override
    public void initToolbar() {
    
    }
    
    @Override
    public int layoutId() {
        return R.layout.fragment_equalizer;
    }
    
    @Override
    public void logScreenView() {
    }
    
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        setPercentWidthDialog(.9f);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        // Clears any fixed orientation so the host activity can rotate again once the dialog is
        // gone.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        saveSettings();
        super.onDestroy();
    }
    
    /**
     * Virtualizer and BassBoost strengths use the same 0..1000 scale as the seekbars, so progress
     * passes through unchanged. Any error from the effects is logged, and the slider keeps its new
     * position.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            int id = seekBar.getId();
            if (id == R.id.virtualizer_seekbar) {
                helper.virtualizer.setStrength(((short) progress));
                virtualizerProgress = ((short) progress);
            } else if (id == R.id.bass_boost_seekbar) {
                helper.bassBoost.setStrength(((short) progress));
                bassBoostProgress = ((short) progress);
            }
        } catch (Throwable error) {
            logThrowable(error);
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    
    }
    
    @Override
    public void setupUI() {
        setHasOptionsMenu(true);
        setEnableFullscreen(true);
        getDialog().setCanceledOnTouchOutside(true);
        AppUtil.configureWindow(getActivity());
        
        try {
            // Opening the effects for this session can throw on an unsupported device, and the
            // outer catch then closes the dialog.
            helper = new AudioEffectsManager(getContext(), getAudioSessionId());
            
            mBinding.txtVirtualizerDecrease.setOnClickListener(this);
            mBinding.txtVirtualizerIncrease.setOnClickListener(this);
            mBinding.txtBassBoostDecrease.setOnClickListener(this);
            mBinding.txtBassBoostIncrease.setOnClickListener(this);
            
            // Clears rows left from an earlier setup so the container does not hold two sets of
            // band sliders.
            mBinding.layoutBandViews.removeAllViews();
            // Band index i also indexes the center frequency table and every band level array used
            // by the sliders.
            bandViews = new BandView[EqualizerPresets.numberOfBands];
            for (short i = 0; i < EqualizerPresets.numberOfBands; i++) {
                BandView seekBarFingerVert = new BandView(
                        mBinding.layoutBandViews,
                        helper,
                        i);
                
                bandViews[i] = seekBarFingerVert;
                mBinding.layoutBandViews.addView(seekBarFingerVert);
            }
            
            mBinding.switchEnableEqualizer.setCompoundDrawablesRelative(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_equalizer_white_24dp),
                    null,
                    null,
                    null);
            
            // A missing font leaves the default typeface in place.
            Typeface typeface = ResourcesCompat.getFont(MyApplication.mContext, R.font.kantumruy_light);
            if (typeface != null) {
                mBinding.switchEnableEqualizer.setTypeface(typeface);
                mBinding.txtVirtualizerTitle.setTypeface(typeface);
                mBinding.txtBassBoostTitle.setTypeface(typeface);
                mBinding.txtReverbTitle.setTypeface(typeface);
                mBinding.txtPresetTitle.setTypeface(typeface);
            }
            
            ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                                                      EqualizerPresets.presetNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mBinding.reverbSpinner.setAdapter(adapter);
            
            // This adapter holds the preset objects themselves, so each entry is shown through its
            // toString. Positions here index EqualizerPresets.presets in the listener below.
            ArrayAdapter deviceAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                                                            EqualizerPresets.presets);
            deviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mBinding.presetSpinner.setAdapter(deviceAdapter);
            
            tintSpinner(mBinding.reverbSpinner);
            tintSpinner(mBinding.presetSpinner);
            
            // Matches the 0..1000 strength scale used by onProgressChanged and by the ±100 step
            // buttons.
            mBinding.virtualizerSeekbar.setMax(1000);
            mBinding.bassBoostSeekbar.setMax(1000);
            
            // Turns all four effects on or off together and greys out the controls to match.
            mBinding.switchEnableEqualizer.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            logError(isChecked);
                            helper.equalizer.setEnabled(isChecked);
                            helper.virtualizer.setEnabled(isChecked);
                            helper.bassBoost.setEnabled(isChecked);
                            helper.reverb.setEnabled(isChecked);
                            setControlsEnabled(isChecked);
                        }
                    });
            
            mBinding.virtualizerSeekbar.setOnSeekBarChangeListener(this);
            mBinding.bassBoostSeekbar.setOnSeekBarChangeListener(this);
            
            mBinding.presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The preset's own settings object goes into the state store without a
                        // copy. BandView copies before editing, which keeps the preset unchanged.
                        // The band sliders are then redrawn from these settings.
                        Equalizer.Settings settings = helper.stateStore.settings = EqualizerPresets.presets[position].settings;
                        helper.equalizer.setProperties(settings);
                        presetPosition = position;
                        for (BandView seekBarFingerVert : bandViews) {
                            seekBarFingerVert.updateBandLevelSeekBar();
                        }
                    } catch (Throwable error) {
                        logThrowable(error);
                    }
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                
                }
            });
            
            mBinding.reverbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        mPreset = position;
                        // Positions 0..6 map to PresetReverb constants. Any other position resets
                        // mPreset to 0 without touching the reverb, so 0 is what gets saved.
                        switch (mPreset) {
                            case 0:
                                helper.reverb.setPreset(PresetReverb.PRESET_NONE);
                                break;
                            case 1:
                                helper.reverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                                break;
                            case 2:
                                helper.reverb.setPreset(PresetReverb.PRESET_LARGEROOM);
                                break;
                            case 3:
                                helper.reverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                                break;
                            case 4:
                                helper.reverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                                break;
                            case 5:
                                helper.reverb.setPreset(PresetReverb.PRESET_SMALLROOM);
                                break;
                            case 6:
                                helper.reverb.setPreset(PresetReverb.PRESET_PLATE);
                                break;
                            default:
                                mPreset = 0;
                        }
                    } catch (Throwable error) {
                        logThrowable(error);
                    }
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                
                }
            });
            
            // Runs after every listener is attached, so restoring saved values also applies them
            // to the effects.
            initSlidersTask();
            
            // The band sliders follow the settings the state store holds now. Each changed
            // position reapplies that band's level through BandView.
            for (short i = 0; i < EqualizerPresets.numberOfBands; i++) {
                bandViews[i].updateBandLevelSeekBar();
            }
            
        } catch (Throwable error) {
            Toaster.makeText(getContext(), getContext().getString(R.string.equalizer_not_supported), Toast.LENGTH_LONG,
                             true).show();
            dismiss();
        }
    }
    
    /**
     * Steps 100 down and clamps at 0: progress 50 goes to 0, and 350 goes to 250.
     */
    public void txtBassBoostDecrease() {
        int cal = mBinding.bassBoostSeekbar.getProgress() - 100;
        if (cal < 0) {
            mBinding.bassBoostSeekbar.setProgress(0);
        } else {
            mBinding.bassBoostSeekbar.setProgress(cal);
        }
    }
    
    /**
     * Steps 100 up and clamps at 1000: progress 950 goes to 1000, and 400 goes to 500.
     */
    public void txtBassBoostIncrease() {
        int cal = mBinding.bassBoostSeekbar.getProgress() + 100;
        if (cal > 1000) {
            mBinding.bassBoostSeekbar.setProgress(1000);
        } else {
            mBinding.bassBoostSeekbar.setProgress(cal);
        }
    }
    
    /**
     * Same 100-step rule as bass boost, clamped at 0.
     */
    public void txtVirtualizerDecrease() {
        int cal = mBinding.virtualizerSeekbar.getProgress() - 100;
        if (cal < 0) {
            mBinding.virtualizerSeekbar.setProgress(0);
        } else {
            mBinding.virtualizerSeekbar.setProgress(cal);
        }
    }
    
    /**
     * Same 100-step rule as bass boost, clamped at 1000.
     */
    public void txtVirtualizerIncrease() {
        int cal = mBinding.virtualizerSeekbar.getProgress() + 100;
        if (cal > 1000) {
            mBinding.virtualizerSeekbar.setProgress(1000);
        } else {
            mBinding.virtualizerSeekbar.setProgress(cal);
        }
    }
    
}

/*
 * Persists the dialog's effect choices as one JSON string, converted with Gson. saveEQ builds a
 * fresh instance from the given values and stores its JSON under a key. getAllEQ reads a string
 * from SharedPreferences by key and parses it back into an instance.
 */
package brameno.library.ui.equalizer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import brameno.library.network.model.BaseGson;

import static app.security.Decryptor.decrypt;
import static app.device2.AppUtil.putString;

public class EqualizerDAO extends BaseGson {
	/**
	 * Gson uses field names as JSON keys, so renaming these fields leaves saved values unread.
	 */
	private short VIRTUALIZER = 0;
	private short BASS_BOOST = 0;
	private short REVERB = 0;
	private short preset = 0;
	private boolean equalizerEnabled = false;
	
	public static EqualizerDAO getAllEQ(Context context) {
		Gson gson = new Gson();
		String key = decrypt("");
		String data = new EqualizerDAO().toJson();
		SharedPreferences settings = context.getSharedPreferences(decrypt(""), Context.MODE_PRIVATE);
		// When nothing is stored, the fallback is the toJson text of a freshly built instance, so
		// the result carries zeros and a disabled equalizer.
		return  gson.fromJson(settings.getString(key, data), EqualizerDAO.class);
	}
	
	/**
	 * The dialog passes seekbar progress for virtualizer and bass boost and spinner positions for
	 * reverb and preset.
	 */
	public static void saveEQ(Context context, short virtualizer, short bassBoost, short reverb, short preset, boolean checked) {
		EqualizerDAO obj = new EqualizerDAO();
		
		obj.setVIRTUALIZER(virtualizer);
		obj.setBASS_BOOST(bassBoost);
		obj.setREVERB(reverb);
		obj.setPreset(preset);
		obj.setEqualizerEnabled(checked);
		
		putString(context, decrypt(""), obj.toJson());
	}
	
	public short getBASS_BOOST() {
		return BASS_BOOST;
	}
	
	public short getPreset() {
		return preset;
	}
	
	public short getREVERB() {
		return REVERB;
	}
	
	public short getVIRTUALIZER() {
		return VIRTUALIZER;
	}
	
	public boolean isEqualizerEnabled() {
		return equalizerEnabled;
	}
	
	public void setBASS_BOOST(short BASS_BOOST) {
		this.BASS_BOOST = BASS_BOOST;
	}
	
	public void setEqualizerEnabled(boolean equalizerEnabled) {
		this.equalizerEnabled = equalizerEnabled;
	}
	
	public void setPreset(short preset) {
		this.preset = preset;
	}
	
	public void setREVERB(short REVERB) {
		this.REVERB = REVERB;
	}
	
	public void setVIRTUALIZER(short VIRTUALIZER) {
		this.VIRTUALIZER = VIRTUALIZER;
	}
	
}

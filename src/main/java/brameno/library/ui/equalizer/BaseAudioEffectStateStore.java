/*
 * Parcelable holder for the enabled flag of an audio-effect state, plus an immutable min/max pair
 * used for level ranges. The flag travels as an int, 1 or 0, and CREATOR rebuilds it through the
 * Parcel constructor.
 */
package brameno.library.ui.equalizer;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAudioEffectStateStore implements Parcelable {
	public boolean enabled;
	
	/**
	 * Any non-zero int reads as enabled. The read order must match writeToParcel.
	 */
	public BaseAudioEffectStateStore(Parcel source){
		this.enabled = source.readInt() != 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public BaseAudioEffectStateStore() {
		super();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(enabled ? 1 : 0);
	}
	
	public static final Creator<BaseAudioEffectStateStore> CREATOR = new Creator<BaseAudioEffectStateStore>() {
		public BaseAudioEffectStateStore createFromParcel(Parcel source) {
			return new BaseAudioEffectStateStore(source);
		}
		
		public BaseAudioEffectStateStore[] newArray(int size) {
			return new BaseAudioEffectStateStore[size];
		}
	};
	
	public static final class LevelRange {
		public final short minLevel;
		public final short maxLevel;
		
		public LevelRange(short minLevel, short maxLevel) {
			this.minLevel = minLevel;
			this.maxLevel = maxLevel;
		}
	}
	
}

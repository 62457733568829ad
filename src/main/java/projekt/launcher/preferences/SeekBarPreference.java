package projekt.launcher.preferences;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AndroidX's slider preference, which a screen can move to a value it read elsewhere.
 */
public class SeekBarPreference extends androidx.preference.SeekBarPreference {

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the slider to value (clamped to its range); store says whether the value is also
     * written under the key (only when the preference is persistent).
     */
    public void updateValue(int value, boolean store) {
        final boolean persistent = isPersistent();
        setPersistent(persistent && store);
        setValue(value);
        setPersistent(persistent);
    }
}

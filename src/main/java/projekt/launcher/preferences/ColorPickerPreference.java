package projekt.launcher.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

/**
 * A preference whose click offers a list of colours; the picked one is stored as an int under
 * its key and shown as the summary.
 */
public class ColorPickerPreference extends Preference {
    private static final int[] COLORS = {
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK,
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA
    };

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A click listener, not onClick, so a lock that sets its own listener replaces the picker
        setOnPreferenceClickListener(preference -> {
            showPicker();
            return true;
        });
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, Color.WHITE);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        showColor(getPersistedInt(defaultValue == null ? Color.WHITE : (Integer) defaultValue));
    }

    private void showPicker() {
        final CharSequence[] names = new CharSequence[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) {
            final SpannableString name = new SpannableString("\u25A0 " + hex(COLORS[i]));
            name.setSpan(new ForegroundColorSpan(COLORS[i]), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            names[i] = name;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setItems(names, (dialog, which) -> {
                    // The change listener may refuse the colour; then nothing is stored.
                    if (callChangeListener(COLORS[which])) {
                        persistInt(COLORS[which]);
                        showColor(COLORS[which]);
                    }
                })
                .show();
    }

    private void showColor(int color) {
        setSummary(hex(color));
    }

    private static String hex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}

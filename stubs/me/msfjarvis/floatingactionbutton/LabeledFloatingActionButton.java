// Stand-in for the FAB library's LabeledFloatingActionButton (me.msfjarvis.floatingactionbutton),
// which is not served by any registry: a plain image button.
package me.msfjarvis.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class LabeledFloatingActionButton extends ImageButton {
    public LabeledFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

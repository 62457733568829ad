// Stand-in for the FAB library's FloatingActionsMenu (me.msfjarvis.floatingactionbutton), which
// is not served by any registry: a plain view group holding the menu's buttons.
package me.msfjarvis.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FloatingActionsMenu extends FrameLayout {
    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

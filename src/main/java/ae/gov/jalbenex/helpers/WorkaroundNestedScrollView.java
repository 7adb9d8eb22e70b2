/*
 * Makes a NestedScrollView that hands every nested pre-scroll to its own parent instead of running
 * the default handling here. Everything else is inherited unchanged from NestedScrollView.
 */
package ae.gov.jalbenex.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class WorkaroundNestedScrollView extends NestedScrollView {
    public WorkaroundNestedScrollView(Context context) {
        super(context);
    }

    public WorkaroundNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkaroundNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Hands the pre-scroll straight to the parent instead of consuming it here
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // A null offset array skips window-offset reporting. Whatever the parent consumes is
        // written into consumed for the child that started the scroll.
        dispatchNestedPreScroll(dx, dy, consumed, null);

    }
}

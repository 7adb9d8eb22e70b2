/*
 * Base for pager pages built on LinearLayout. bindingLayout inflates the subclass's getLayout
 * resource into this view, and each subclass also supplies a page icon.
 */
package ae.gov.jalbenex.g2e;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

abstract class BasePagerView extends LinearLayout {
    public BasePagerView(Context context) {
        super(context);
    }

    public BasePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bindingLayout() {
        inflate(getContext(), getLayout(), this);
    }

    protected abstract int getLayout();

    protected abstract int getPageIcon();
}

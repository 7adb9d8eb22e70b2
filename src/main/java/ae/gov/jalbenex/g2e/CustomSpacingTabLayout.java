/*
 * Widens the tabs of a scrollable TabLayout. Each constructor writes a third of the screen width
 * into TabLayout's private minimum-tab-width field through reflection. If that field is missing or
 * cannot be written, the error is printed and the library's default width stays.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.util.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class CustomSpacingTabLayout extends TabLayout {

    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";
    private static final int DIVIDER_FACTOR = 3;
    private static final int WIDTH_INDEX = 0;

    public CustomSpacingTabLayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public CustomSpacingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public CustomSpacingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }

    /**
     * An approach to set tab width to a value (in this case a 1/3 of the screen width)
     */
    private void initTabMinWidth() {
        // Element 0 of the screen size is divided by 3, so a screen 1080 pixels wide gives tabs at
        // least 360 pixels wide.
        int tabMinWidth = Utils.getScreenSize(getContext())[WIDTH_INDEX] / DIVIDER_FACTOR;
        try {
            // The field is looked up on TabLayout itself, because getDeclaredField does not search
            // superclasses when called from this subclass.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidth);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        super.setScrollPosition(position, positionOffset, updateSelectedText);
    }
}

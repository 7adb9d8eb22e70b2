/*
 * Mutable holder for one displayable item: a drawable resource id, a title, a blank-view flag and
 * a selection flag. The constructor sets the first three. Selection starts false and changes only
 * through setSelected, so code that highlights one item must clear the others itself.
 */
package ae.gov.jalbenex.util;

public class RequestDepartmentData {
    private int drawableId;
    private String title;
    private boolean isBlankView;
    private boolean isSelected = false;    // marks the selected item


    public RequestDepartmentData(int drawableId, String title, boolean isBlankView) {
        this.drawableId = drawableId;
        this.title = title;
        this.isBlankView = isBlankView;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isBlankView() {
        return isBlankView;
    }

    public void setBlankView(boolean blankView) {
        isBlankView = blankView;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

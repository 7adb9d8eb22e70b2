/*
 * Holds one choosable setting as either a resource id or a literal string, plus a selected flag.
 */
package ae.gov.jalbenex.data.realm;

public class SettingValue {
    int settingValueRes;
    String settingValue;
    boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSettingValueRes() {
        return settingValueRes;
    }

    public void setSettingValueRes(int settingValueRes) {
        this.settingValueRes = settingValueRes;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public SettingValue() {
    }

    /**
     * Leaves settingValue null, so toString returns null for values built this way.
     */
    public SettingValue(int settingValueRes) {
        this.settingValueRes = settingValueRes;
    }

    /**
     * Leaves settingValueRes at 0.
     */
    public SettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    @Override
    public String toString() {
        return settingValue;
    }

}

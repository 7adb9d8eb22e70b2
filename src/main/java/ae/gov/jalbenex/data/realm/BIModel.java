package ae.gov.jalbenex.data.realm;

/**
 * One slice of a chart: its value, label and colour.
 */
public class BIModel {

    private float value;
    private String label;
    private String color;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

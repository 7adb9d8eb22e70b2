package ae.gov.jalbenex.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels the value axis of the analytics charts, whose values are percentages.
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,##0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + "%";
    }
}

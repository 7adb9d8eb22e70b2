/*
 * Configures one BarChart, found by id inside a given view, and loads it with bars coloured entry
 * by entry. loadData first builds a colour list parallel to the entries. It then sets the axis,
 * legend and touch options, and finally hands the data to the chart and starts a short vertical
 * animation. Each call replaces the data the chart shows, so it can be repeated with fresh
 * entries.
 */
package ae.gov.jalbenex.charts;

import ae.gov.jalbenex.g2e.DashboardActivity;
import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills the dashboard's attendance bar chart: one bar per day (hours worked), labelled with the day's name,
 * red for a violation, orange for a late check-in.
 */
public class BarChartModel {

    private final Context mContext;
    private final BarChart mChart;

    public BarChartModel(Context context, int chartId, View rootView) {
        mContext = context;
        // The cast fails at once if chartId names a view that isn't a BarChart; an id not found in
        // rootView leaves mChart null until first use.
        mChart = (BarChart) rootView.findViewById(chartId);
    }

    public void loadData(List<BarEntry> entries, final List<String> labels) {
        List<Integer> colors = new ArrayList<>();
        // Colours are added in entry order because the data set pairs colours with bars by index.
        for (BarEntry entry : entries) {
            colors.add(ContextCompat.getColor(mContext, getColorRes(entry)));
        }

        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(colors);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 stops labels at fractional x values, which the formatter below would
        // truncate onto a neighbour, e.g. 1.5 showing the label of 1.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is truncated to an index into labels, so entries are expected at x =
                // 0, 1, 2 and so on; x = 2 shows labels.get(2), and any x outside the list shows
                // an empty label.
                int index = (int) value;
                return index >= 0 && index < labels.size() ? labels.get(index) : "";
            }
        });

        // Pinning the minimum at zero draws every bar from a common baseline instead of from the
        // smallest value.
        mChart.getAxisLeft().setAxisMinimum(0f);
        mChart.getAxisRight().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setData(new BarData(Collections.singletonList(dataSet)));
        mChart.animateY(300);
    }

    /**
     * Violation is checked first, so an entry that is both a violation and late is red; entries of
     * any other BarEntry type get the primary colour.
     */
    private int getColorRes(BarEntry entry) {
        if (entry instanceof DashboardActivity.AttendanceBarEntry) {
            DashboardActivity.AttendanceBarEntry attendanceEntry = (DashboardActivity.AttendanceBarEntry) entry;
            if (attendanceEntry.isViolation)
                return R.color.dark_red;
            if (attendanceEntry.isCheckInDelay())
                return R.color.orange;
        }
        return R.color.colorPrimary;
    }
}

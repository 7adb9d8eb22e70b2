/*
 * Shows the current user's employee analytics. After the views are initialized, it requests
 * EmployeeStats for the user's employee number and stores them in a field; onDataLoaded then fills
 * five sections in a fixed order. Gender, age and years of service are bar charts with male and
 * female bars on neighbouring x positions and custom renderers, and each age and service group
 * also gets a flex legend item. Work locations and occupation types are pie charts drawn with
 * vertical linear gradients. The lazy emirate map ties each location group id to a legend blip and
 * a gradient. Every loader reads employeeStats, so none may run before the success callback
 * assigns it.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.charts.AgeBarChartRenderer
import ae.gov.jalbenex.charts.GenderBarChartRenderer
import ae.gov.jalbenex.charts.MyAxisValueFormatter
import ae.gov.jalbenex.charts.PieChartModel
import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.BIModel
import ae.gov.jalbenex.data.realm.EmployeeStats
import ae.gov.jalbenex.data.source.datasource.UserDataSource
import ae.gov.jalbenex.infrastructure.Injection

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.android.flexbox.FlexboxLayout

import kotlinx.android.synthetic.main.analytics_activities.*

fun appendPercentageSymbol(value: Float): String {
    // Uses Float.toString with no rounding, so whole numbers keep a trailing .0: 40f becomes
    // "40.0%", 12.5f becomes "12.5%", and a value like 33.333332f prints all its digits.
    return value.toString() + "%"
}

/**
 * Takes the context as a second argument, which keeps two-argument calls distinct from the
 * single-argument Context.getDrawable. If ContextCompat.getDrawable returns null, the !! throws
 * NullPointerException.
 */
fun getDrawable(id: Int, context: Context): Drawable = ContextCompat.getDrawable(context, id)!!

class AnalyticsActivity : ToolbarActivity() {

    /**
     * lateinit, and assigned only in the getAnalytics success callback. Every load method reads it
     * and would throw UninitializedPropertyAccessException if run before that assignment.
     */
    private lateinit var employeeStats: EmployeeStats

    /**
     * Built on first access, not at construction. Each LinearGradient runs vertically from y 0 to
     * a y equal to locationsChart's width as read at that first access. That one width is kept for
     * every later use of the map.
     */
    private val emiratesGraidentMap: Map<Int, EmirateGradientInformation> by lazy {
        val map = mutableMapOf<Int, EmirateGradientInformation>()
        // Keys 1 to 10 are matched against workLocationChartList groupId values. Each entry pairs
        // the legend blip drawable with the pie gradient for that group; other ids find no entry.
        map[1] = EmirateGradientInformation(
            getDrawable(
                R.drawable.corn_flower_blue_blip,
                this
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#7397fa"),
                Color.parseColor("#4373f5"),
                Shader.TileMode.REPEAT
            )
        )
        map[2] = EmirateGradientInformation(
            getDrawable(
                R.drawable.dark_purple_blip,
                this
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#883350"),
                Color.parseColor("#6a6fe6"),
                Shader.TileMode.REPEAT
            )
        )
        map[3] = EmirateGradientInformation(
            getDrawable(
                R.drawable.medium_red_violet,
                this
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#47c2b9"),
                Color.parseColor("#81dca1"),
                Shader.TileMode.REPEAT
            )
        )
        map[4] = EmirateGradientInformation(
            getDrawable(R.drawable.orange_blip, this),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#f88a2f"),
                Color.parseColor("#faca58"),
                Shader.TileMode.REPEAT
            )
        )
        map[5] = EmirateGradientInformation(
            getDrawable(R.drawable.green_blip, this),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#f8044d"),
                Color.parseColor("#f98a8a"),
                Shader.TileMode.REPEAT
            )
        )
        map[6] = EmirateGradientInformation(
            getDrawable(
                R.drawable.purple_blip,
                this
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#d63c6a"),
                Color.parseColor("#f9a28a"),
                Shader.TileMode.REPEAT
            )
        )
        map[7] = EmirateGradientInformation(
            getDrawable(
                R.drawable.red_blip,
                this
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#a43cd6"),
                Color.parseColor("#dc77fa"),
                Shader.TileMode.REPEAT
            )
        )
        map[8] = EmirateGradientInformation(
            getDrawable(
                R.drawable.dark_blue_blip,
                this
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#6e2acb"),
                Color.parseColor("#5e23e9"),
                Shader.TileMode.REPEAT
            )
        )
        map[9] = EmirateGradientInformation(
            getDrawable(
                R.drawable.pinkish_red_blip,
                this
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#add1e3"),
                Color.parseColor("#4f6874"),
                Shader.TileMode.REPEAT
            )
        )
        map[10] = EmirateGradientInformation(
            getDrawable(
                R.drawable.dark_pink_red_blip,
                this
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                locationsChart.width.toFloat(),
                Color.parseColor("#cf3367"),
                Color.parseColor("#fa77dc"),
                Shader.TileMode.REPEAT
            )
        )

        return@lazy map
    }

    /**
     * Sets up the header and title, then starts the analytics request for the current user's
     * employee number. The screen is filled only from the callbacks below.
     */
    override fun initializeViews() {
        super.initializeViews()

        screenHeader.populateCard(getCurrentUser())
        setScreenTitle(getString(R.string.analytics))
        setScreenSubTitle("")
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow))

        // Progress is shown before the request, and the failure callback always hides it again.
        showProgress(true, true)
        val repository = Injection.provideUsersRepository()
        repository.getAnalytics(
            getCurrentUser().employeeNo,
            object : UserDataSource.GetAnalyticsCallback {
                override fun onProfileInfoLoaded(employeeStats: EmployeeStats) {
                    // Skips the update when the activity is finishing or destroyed, since the
                    // loaders touch its views. The field is assigned before populateScreen and
                    // onDataLoaded so the loaders they trigger can read it.
                    if (!isFinishing && !isDestroyed) {
                        this@AnalyticsActivity.employeeStats = employeeStats
                        populateScreen()
                        showProgress(false, false)
                        onDataLoaded()
                    }

                }

                // Failure path: it hides the progress and hands the message to onDataLoadFailed,
                // with no finishing check.
                override fun onProfileInfoLoadFail(message: Message) {
                    showProgress(false, false)
                    onDataLoadFailed(message)

                }
            })

    }

    /**
     * Shared axis and appearance setup, applied only to the gender chart. Touch, zoom,
     * description, right axis and legend are all turned off.
     */
    private fun configureChart(barChart: BarChart) {
        barChart.setTouchEnabled(false)
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        val description = barChart.description
        description.isEnabled = false
        barChart.setMaxVisibleValueCount(100)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)


        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // The x-axis labels are blanked by EmptyAxisValueFormatter below, so granularity and label
        // count here only affect where blank labels fall.
        xAxis.granularity = 10f
        xAxis.setLabelCount(10, true)
        xAxis.textColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        xAxis.typeface = ResourcesCompat.getFont(this, R.font.circularstd_book)
        xAxis.textSize = 13f
        // This later assignment is the one that takes effect, replacing the divider grey set a few
        // lines above.
        xAxis.textColor = ContextCompat.getColor(this, R.color.colordarkGrey)
        xAxis.valueFormatter = EmptyAxisValueFormatter
        val custom = MyAxisValueFormatter()
        val leftAxis = barChart.axisLeft
        leftAxis.setGranularity(10f)

        leftAxis.isEnabled = true
        leftAxis.textSize = 13f
        leftAxis.textColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        leftAxis.typeface = ResourcesCompat.getFont(this, R.font.circularstd_book)
        leftAxis.gridColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        leftAxis.gridLineWidth = 0.5f
        leftAxis.valueFormatter = custom
        // A minimum of 0 keeps the bars rising from a zero baseline whatever the data range.
        leftAxis.axisMinimum = 0f
        leftAxis.setLabelCount(10, true)
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawLimitLinesBehindData(false)
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART


        // Only the left axis carries value labels; the right axis and the legend are hidden.
        val rightAxis = barChart.axisRight
        rightAxis.isEnabled = false
        val legend = barChart.legend
        legend.isEnabled = false

    }

    /**
     * Adds one flex legend item per age group, then sets up ageChart with group names under the
     * male bars. Each group contributes two bars, male then female, drawn by AgeBarChartRenderer.
     */
    private fun loadAgesChart() {

        val ageRangeList = employeeStats.ageYearsChartList.map {
            AgeRange(
                it.groupName,
                appendPercentageSymbol(it.total),
                appendPercentageSymbol(it.malePercent),
                appendPercentageSymbol(it.femalePercent)
            )
        }

        // Items are appended to ageFlexbox in list order. The flexbox is not cleared first, so
        // each call adds another full set.
        for (ageRange in ageRangeList) {
            createAgeSectionItem(ageRange)
        }


        ageChart.setTouchEnabled(false)
        ageChart.setDrawBarShadow(false)
        ageChart.setDrawValueAboveBar(true)
        val description = ageChart.description
        description.isEnabled = false
        ageChart.setMaxVisibleValueCount(100)
        ageChart.setPinchZoom(false)
        ageChart.setDrawGridBackground(false)

        val ranges = employeeStats.ageYearsChartList.map { it.groupName }
        // Lazy sequence 1, 3, 5 … 51: 26 odd x positions, because the successor adds 2 while the
        // value is below 50. indexOf walks it from the start on each call.
        val oddNumbers = generateSequence(1f, AnalyticsActivityLoadAgesChartOddNumbersClosure)
        val xAxis = ageChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.setLabelCount(10)
        xAxis.textColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        xAxis.typeface = ResourcesCompat.getFont(this, R.font.circularstd_book)
        xAxis.textSize = 12f
        xAxis.textColor = ContextCompat.getColor(this, R.color.colordarkGrey)
        xAxis.valueFormatter = object : IAxisValueFormatter {

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Only odd x positions carry labels, because that is where male bars sit. For
                // example, x 5 is at index 2 of the odd sequence, so it shows ranges[2], the third
                // group. Even positions, under the female bars, get an empty label.
                return if (value % 2 != 0f) {
                    ranges[oddNumbers.indexOf(value)]
                } else {
                    ""
                }
            }


        }


        val custom = MyAxisValueFormatter()
        val leftAxis = ageChart.axisLeft

        leftAxis.isEnabled = true
        leftAxis.textSize = 12f
        leftAxis.textColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        leftAxis.typeface = ResourcesCompat.getFont(this, R.font.circularstd_book)
        leftAxis.gridColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        leftAxis.gridLineWidth = 0.5f
        leftAxis.valueFormatter = custom
        leftAxis.axisMinimum = 0f
        leftAxis.setLabelCount(10, false)
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawLimitLinesBehindData(false)
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART


        val rightAxis = ageChart.axisRight
        rightAxis.isEnabled = false
        val legend = ageChart.legend
        legend.isEnabled = false

        val list = ArrayList<BarEntry>()


        // i starts at 1 and advances twice per group, so group 0 uses x 1 and 2, group 1 uses x 3
        // and 4, and in general group k uses 2k+1 (male) and 2k+2 (female).
        var i = 1f
        for (yearsChart in employeeStats.ageYearsChartList) {
            list.add(BarEntry(i++, yearsChart.malePercent))
            list.add(BarEntry(i++, yearsChart.femalePercent))
        }

        val dataSets = ArrayList<BarDataSet>()
        val set1: BarDataSet
        set1 = BarDataSet(list, "")

        // The data set picks colors by entry index modulo the list size. Male entries, at even
        // indices, therefore get the first color and female entries the second.
        set1.setColors(
            listOf(Color.rgb(0, 0, 0), Color.rgb(1, 1, 1))
        )

        dataSets.add(set1)

        val data = BarData(dataSets)
        // A text size of 0 keeps the bar value labels from being visible.
        data.setValueTextSize(0f)
        data.setValueTypeface(ResourcesCompat.getFont(this, R.font.circularstd_book))
        // Bar width is in x-axis units, so each bar fills 0.3 of its one-unit slot and leaves a
        // gap beside it.
        data.barWidth = 0.3f
        ageChart.setData(data)
        ageChart.animateY(300)
        // The default renderer is replaced after setData, and the new renderer is given the
        // chart's own animator and viewport handler.
        ageChart.renderer = AgeBarChartRenderer(
            ageChart,
            ageChart.animator,
            ageChart.viewPortHandler
        )
    }

    /**
     * Same steps as loadAgesChart, applied to serviceYearsChartList, yearsOfServiceFlexbox and
     * yearsOFServiceChart. The x positions, label mapping and colors work the same way.
     */
    private fun loadYearsOfServiceChart() {

        val ageRangeList = employeeStats.serviceYearsChartList.map {
            AgeRange(
                it.groupName,
                appendPercentageSymbol(it.total),
                appendPercentageSymbol(it.malePercent),
                appendPercentageSymbol(it.femalePercent)
            )
        }

        for (ageRange in ageRangeList) {
            createYosSectionLegend(ageRange)
        }


        yearsOFServiceChart.setTouchEnabled(false)
        yearsOFServiceChart.setDrawBarShadow(false)
        yearsOFServiceChart.setDrawValueAboveBar(true)
        val description = yearsOFServiceChart.description
        description.isEnabled = false
        yearsOFServiceChart.setMaxVisibleValueCount(100)
        yearsOFServiceChart.setPinchZoom(false)
        yearsOFServiceChart.setDrawGridBackground(false)

        val ranges = employeeStats.serviceYearsChartList.map { it.groupName }
        // The same 1 to 51 odd sequence, here indexing the service group names.
        val oddNumbers = generateSequence(1f, AnalyticsActivityLoadYearsOfServiceChartOddNumbersClosure)
        val xAxis = yearsOFServiceChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.setLabelCount(10)
        xAxis.textColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        xAxis.typeface = ResourcesCompat.getFont(this, R.font.circularstd_book)
        xAxis.textSize = 12f
        xAxis.textColor = ContextCompat.getColor(this, R.color.colordarkGrey)
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return if (value % 2 != 0f) {
                    ranges[oddNumbers.indexOf(value)]
                } else {
                    ""
                }
            }


        }


        val custom = MyAxisValueFormatter()
        val leftAxis = yearsOFServiceChart.axisLeft

        leftAxis.isEnabled = true
        leftAxis.textSize = 12f
        leftAxis.textColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        leftAxis.typeface = ResourcesCompat.getFont(this, R.font.circularstd_book)
        leftAxis.gridColor = ContextCompat.getColor(this, R.color.divider_grey_color)
        leftAxis.gridLineWidth = 0.5f
        leftAxis.valueFormatter = custom
        leftAxis.axisMinimum = 0f
        leftAxis.setLabelCount(10, false)
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawLimitLinesBehindData(false)
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART


        val rightAxis = yearsOFServiceChart.axisRight
        rightAxis.isEnabled = false
        val legend = yearsOFServiceChart.legend
        legend.isEnabled = false

        val list = ArrayList<BarEntry>()


        // Group k again maps to x 2k+1 for the male bar and 2k+2 for the female bar.
        var i = 1f
        for (yearsChart in employeeStats.serviceYearsChartList) {
            list.add(BarEntry(i++, yearsChart.malePercent))
            list.add(BarEntry(i++, yearsChart.femalePercent))
        }

        val dataSets = ArrayList<BarDataSet>()
        val set1: BarDataSet
        set1 = BarDataSet(list, "")

        set1.setColors(
            listOf(Color.rgb(0, 0, 0), Color.rgb(1, 1, 1))
        )

        dataSets.add(set1)

        val data = BarData(dataSets)
        data.setValueTextSize(0f)
        data.setValueTypeface(ResourcesCompat.getFont(this, R.font.circularstd_book))
        data.barWidth = 0.3f
        yearsOFServiceChart.setData(data)
        yearsOFServiceChart.animateY(300)
        yearsOFServiceChart.renderer = AgeBarChartRenderer(
            yearsOFServiceChart,
            yearsOFServiceChart.animator,
            yearsOFServiceChart.viewPortHandler
        )
    }

    /**
     * Exactly two bars: male at x 5 and female at x 6. By the index-based coloring, male gets the
     * first color and female the second.
     */
    private fun populateGenderChart(maleEmployeesPercent: Float, femaleEmployeesPercent: Float) {
        val list = ArrayList<BarEntry>()


        list.add(BarEntry(5f, maleEmployeesPercent))
        list.add(BarEntry(6f, femaleEmployeesPercent))


        val dataSets = ArrayList<BarDataSet>()
        val set1: BarDataSet
        // This data set label is not displayed, because configureChart turns the legend off.
        set1 = BarDataSet(list, "The year 2017")

        set1.setColors(
            listOf(Color.rgb(0, 0, 0), Color.rgb(1, 1, 1))
        )

        dataSets.add(set1)

        val data = BarData(dataSets)
        data.setValueTextSize(0f)
        data.setValueTypeface(ResourcesCompat.getFont(this, R.font.circularstd_book))
        data.barWidth = 0.3f
        genderChart.setData(data)
        genderChart.animateY(300)
        genderChart.renderer = GenderBarChartRenderer(
            genderChart,
            genderChart.animator,
            genderChart.viewPortHandler
        )
    }

    private fun loadGenderChart() {
        // configureChart must run before populateGenderChart, so the axes are styled before the
        // data and renderer are set.
        configureChart(genderChart)

        this.txtMaleEmployeeCount.text = appendPercentageSymbol(employeeStats.maleEmployeesPercent)
        this.txtFemaleEmployeeCount.text =
            appendPercentageSymbol(employeeStats.femaleEmployeesPercent)

        populateGenderChart(employeeStats.maleEmployeesPercent, employeeStats.femaleEmployeesPercent)
    }

    private fun createAgeSectionItem(ageRange: AgeRange) {
        // Inflating with a null parent drops the root's XML layout params, so the Flexbox params
        // are set explicitly below.
        val view = layoutInflater.inflate(R.layout.age_flex_item, null)
        val ageRangeTv: TextView = view.findViewById(R.id.ageRange)
        ageRangeTv.text = getString(R.string.age_range, ageRange.ageRange, ageRange.agePercentage)
        val malePercentageTv: TextView = view.findViewById(R.id.malePercentageTv)
        malePercentageTv.text = ageRange.malePercentage
        val femalePercentageTv: TextView = view.findViewById(R.id.femalePercentageTv)
        femalePercentageTv.text = ageRange.femalePercentage

        val param = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )

        // A basis of one third of the flexbox width gives three legend items per row.
        param.flexBasisPercent = 0.33333f // 33.3%

        view.layoutParams = param

        ageFlexbox.addView(view)
    }

    /**
     * Identical to createAgeSectionItem, including its age_range string, except that items go into
     * yearsOfServiceFlexbox.
     */
    private fun createYosSectionLegend(ageRange: AgeRange) {
        val view = layoutInflater.inflate(R.layout.age_flex_item, null)
        val ageRangeTv: TextView = view.findViewById(R.id.ageRange)
        ageRangeTv.text = getString(R.string.age_range, ageRange.ageRange, ageRange.agePercentage)
        val malePercentageTv: TextView = view.findViewById(R.id.malePercentageTv)
        malePercentageTv.text = ageRange.malePercentage
        val femalePercentageTv: TextView = view.findViewById(R.id.femalePercentageTv)
        femalePercentageTv.text = ageRange.femalePercentage

        val param = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )

        param.flexBasisPercent = 0.33333f // 33.3%

        view.layoutParams = param

        yearsOfServiceFlexbox.addView(view)
    }

    /**
     * Builds one legend item per work location, then a pie chart with one entry per location
     * holding its percent. Colors come from the gradients matched by group id.
     */
    private fun loadLocationChart() {
        val emirates = employeeStats.workLocationChartList.map {
            Emirate(
                it.groupId,
                it.groupName,
                it.percent,
                ""
            )
        }
        for (emirate in emirates) {
            createEmirateSectionItem(emirate)
        }

        // Each BIModel has only its value set; its label stays at whatever BIModel defaults to.
        val list = ArrayList<BIModel>()
        val entries = java.util.ArrayList<PieEntry>()
        // Left empty and passed to loadPieChart as is; the gradients carry the colors instead.
        val colors = java.util.ArrayList<Int>()

        for (workLocationModel in employeeStats.workLocationChartList) {
            val model = BIModel()
            model.value = workLocationModel.percent
            list.add(model)
        }

        for (model in list) {
            val value = model.value
            val label = model.label
            entries.add(PieEntry(value, label))
        }

        // post defers the block until after the chart is attached and laid out. The gradients,
        // though, come from emiratesGraidentMap. When the list is non-empty,
        // createEmirateSectionItem above has already built that map, so they use the width read at
        // that earlier moment.
        locationsChart.post {
            val linearGradients = mutableListOf<LinearGradient>()
            employeeStats.workLocationChartList.forEach {
                // Group ids with no map entry are skipped. The gradient list can therefore be
                // shorter than the entry list and out of step with it.
                emiratesGraidentMap[it.groupId]?.let { info -> linearGradients.add(info.linearGradient) }
            }

            val pieChartModel =
                PieChartModel(
                    this,
                    ae.gov.mohre.g2e.R.id.locationsChart,
                    findViewById<View>(ae.gov.mohre.g2e.R.id.root_view),
                    linearGradients
                )
            pieChartModel.loadPieChart(entries, colors)
        }
    }

    private fun loadOccupationChart() {

        // Absolute counts are shown as plain integers; the chart below uses the percentages.
        txtLocalCount.text = employeeStats.nationalEmployeesCount.toString()
        txtExpatCount.text = employeeStats.expatEmployeesCount.toString()

        val list = ArrayList<BIModel>()
        val entries = java.util.ArrayList<PieEntry>()
        val colors = java.util.ArrayList<Int>()

        // Entry order is fixed: expat first, then national.
        BIModel().apply {


            value = employeeStats.expatEmployeesPercent

            list.add(this)
        }
        BIModel().apply {


            value = employeeStats.nationalEmployeesPercent

            list.add(this)
        }

        for (model in list) {
            val value = model.value
            val label = model.label
            entries.add(PieEntry(value, label))
        }
        // These two gradients are created inside post, so they use typesOfOccupationChart's width
        // after layout. They are added in the same order as the entries, expat then national.
        typesOfOccupationChart.post {
            val linearGradients = mutableListOf<LinearGradient>()
            linearGradients.add(
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    typesOfOccupationChart.width.toFloat(),
                    Color.parseColor("#d63c6f"),
                    Color.parseColor("#dc77fa"),
                    Shader.TileMode.REPEAT
                )
            )
            linearGradients.add(
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    typesOfOccupationChart.width.toFloat(),
                    Color.parseColor("#2a95cb"),
                    Color.parseColor("#23a9e9"),
                    Shader.TileMode.REPEAT
                )
            )
            val pieChartModel = PieChartModel(
                this,
                ae.gov.mohre.g2e.R.id.typesOfOccupationChart,
                findViewById<View>(ae.gov.mohre.g2e.R.id.root_view),
                linearGradients
            )
            pieChartModel.loadPieChart(entries, colors)
        }
    }

    /**
     * Runs only after employeeStats is assigned, with super first. The sections are then filled in
     * order: gender, ages, years of service, locations, occupation types.
     */
    override fun onDataLoaded() {
        super.onDataLoaded()
        loadGenderChart()
        loadAgesChart()
        loadYearsOfServiceChart()
        loadLocationChart()
        loadOccupationChart()
    }

    /**
     * The first call triggers the lazy map build. An id without a map entry leaves the name with
     * no left drawable.
     */
    private fun createEmirateSectionItem(emirate: Emirate) {
        val view = layoutInflater.inflate(R.layout.state_flex_item, null)
        val emirateNameTv: AppCompatTextView = view.findViewById(R.id.emirateNameTv)
        emirateNameTv.text = emirate.name
        emirateNameTv.setCompoundDrawablesWithIntrinsicBounds(
            emiratesGraidentMap[emirate.id]?.blipDrawable, null, null, null
        )
        val percentageTv: AppCompatTextView = view.findViewById(R.id.percentageTv)
        percentageTv.text = appendPercentageSymbol(emirate.percentage)

        val param = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )

        param.flexBasisPercent = 0.33333f // 33.3%

        view.layoutParams = param

        emiratesFlexbox.addView(view)
    }

    /**
     * Returns null; the visible title is instead set through setScreenTitle in initializeViews.
     */
    override fun getScreenTitle(): String? {
        return null
    }

    override fun getLayoutResourceId() = R.layout.analytics_activities

    /**
     * No page icon resource; the screen icon is set through setScreenIcon instead.
     */
    override fun getPageIconResourceId() = 0

}

/*
 * Shows the staff under one employee, narrowed by an attendance filter, in a list with
 * pull-to-refresh and text search. getInstance packs the employee and filter into the fragment
 * arguments, initializeViews reads them back and attaches the adapter, and loadData asks the users
 * repository for the staff and caches the reply in staffList. populateList then filters that
 * cached list by the current query and submits it to the adapter. A search callback updates query
 * and re-runs populateList over the cache without reloading.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.StaffListAdapterNew
import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.GovEmployee
import ae.gov.jalbenex.data.realm.StaffInfo
import ae.gov.jalbenex.data.source.datasource.UserDataSource
import ae.gov.jalbenex.infrastructure.Injection
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class EmployeeListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, StaffActivity.SearchListener {

    /**
     * Refilters the cached list only; if no load has finished yet, populateList returns early and
     * the query is just stored for the next load.
     */
    override fun onSearchListener(query: String) {
        this.query = query
        populateList()
    }

    private lateinit var mGovEmployee: GovEmployee
    /**
     * ALL carries a null value, which is what loadData sends when no filter argument was given.
     */
    private var attendanceFilters: AttendanceFilters = AttendanceFilters.ALL
    private var query: String = ""

    private lateinit var staffList: StaffInfo

    override fun initializeViews() {
        // Returns before any setup when the fragment is not attached to an activity.
        val activity = activity ?: return
        arguments?.let {
            // Both keys are always set by getInstance; the non-null assertion throws if the
            // fragment was built some other way with arguments lacking the employee.
            mGovEmployee = it.getParcelable("EMPLOYEE_ARG")!!
            attendanceFilters = it.getSerializable(ATTENDANCE_FILTER_ARG) as AttendanceFilters
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)

        val drawable = ContextCompat.getDrawable(activity, R.drawable.divider)
        dividerItemDecoration.setDrawable(drawable!!)
        requireView().findViewById<RecyclerView>(R.id.staff_lv).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.staff_lv).adapter = StaffListAdapterNew(activity)

    }

    override fun loadData() {
        // Skips loading when no arguments supplied an employee, so the repository is never called
        // without an employee number.
        if (!::mGovEmployee.isInitialized)
            return

        val usersRepository = Injection.provideUsersRepository()
        usersRepository.getStaffUnderManager(mGovEmployee.employeeNo, attendanceFilters.value, object :
            UserDataSource.GetStaffUnderManagerCallback {
            override fun onStaffListLoaded(user: StaffInfo) {
                // The reply can come after the view is destroyed; returning here keeps requireView
                // from throwing.
                if (view == null) return
                showProgress(false, false)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.apply {
                    isRefreshing = false
                }

                // Keeps the full list so later searches refilter locally instead of calling the
                // repository again.
                staffList = user
                populateList()
            }

            override fun onStaffListLoadFail(message: Message) {
                if (view == null)
                    return

                showProgress(false, false)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.apply {
                    isRefreshing = false
                }
                Toast.makeText(activity, message.message, Toast.LENGTH_SHORT).show()
                // Shows the message as a toast first, then hands it to onDataLoadFailed.
                onDataLoadFailed(message)
            }
        })
    }

    /**
     * Pull-to-refresh reruns the full load; both callbacks clear the refreshing spinner.
     */
    override fun onRefresh() {
        loadData()
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_employee_fragment
    }

    @SuppressLint("DefaultLocale")
    private fun populateList() {
        // Nothing to show until a load has stored staffList, or once the fragment is no longer
        // added.
        if (!::staffList.isInitialized || !isAdded) return
        // An empty query shows everyone; otherwise name and department are lowercased before
        // matching, so the query "fin" matches the department "Finance".
        val filteredList = if (TextUtils.isEmpty(query)) {
            staffList.employeesList
        } else {
            staffList.employeesList.filter {
                (it.name.toLowerCase().contains(query) || it.department.toLowerCase().contains(query))
            }
        }

        // Shows the empty-state text instead of the list when the filter leaves no rows.
        if (filteredList.isEmpty()) {
            requireView().findViewById<TextView>(R.id.noDataFound).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.staff_lv)?.visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.staff_lv)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.noDataFound).visibility = View.GONE
        }

        (requireView().findViewById<RecyclerView>(R.id.staff_lv).adapter as StaffListAdapterNew).submitList(filteredList)
    }

    companion object {
        const val ATTENDANCE_FILTER_ARG = "ATTENDANCE_FILTER_ARG"

        /**
         * The bundle keys here must match the ones read in initializeViews.
         */
        fun getInstance(employee: GovEmployee, attendanceFilters: AttendanceFilters): EmployeeListFragment {
            return EmployeeListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EMPLOYEE_ARG", employee)
                    putSerializable(ATTENDANCE_FILTER_ARG, attendanceFilters)
                }
            }
        }
    }
    /**
     * The value is the code passed to getStaffUnderManager for each filter.
     */
    enum class AttendanceFilters(val value: String?) {
        ALL(null),
        PRESENT("P"),
        LEAVE("L"),
        ABSENT("A");
    }
}

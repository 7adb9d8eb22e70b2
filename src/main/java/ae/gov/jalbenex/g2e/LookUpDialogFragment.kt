/*
 * Shows a dialog listing VacationRequesttype items and returns the one the user confirms to the
 * hosting activity, tagged with an integer type code. newInstance packs the list and type code
 * into arguments, and onCreate reads them back. onViewCreated wires the RecyclerView adapter, then
 * the buttons, then restores the highlight from the confirmed flags. Two per-item flags are kept:
 * isSelected is the on-screen highlight changed on each tap, and isItemConfirmed is set only on
 * submit.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.VacationRequesttype
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

class LookUpDialogFragment : BaseDialogFragment(), SelectionListAdapter.OnItemClickListener {

    /**
     * Type codes are passed unchanged to the adapter and back through onDialogClick, so a host can
     * tell which lookup answered.
     */
    companion object {
        val VACATION_REQUEST_TYPE_LOOK_UP = 1
        val VACATION_CLASS_TYPE_LOOK_UP = 2
        val HR_SUPPORT_LOOK_UP = 3
        val FLEXIBLE_HOUR_LOOK_UP = 4
        val OTHER_ALLOWANCE_LOOK_UP = 5
        val INQUIRY_REQUEST_LOOK_UP = 6
        val INQUIRY_SECTION_REQUEST_LOOK_UP = 7

        val DIALOG_LIST_EXTRAS = "DIALOG_LIST_EXTRAS"
        val DIALOG_TYPE_EXTRAS = "DIALOG_TYPE_EXTRAS"

        fun newInstance(
            content: List<VacationRequesttype>,
            type: Int
        ): LookUpDialogFragment {
            val fragment =
                LookUpDialogFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because the Bundle call only accepts that type.
            args.putParcelableArrayList(
                DIALOG_LIST_EXTRAS,
                ArrayList(content)
            )
            args.putInt(DIALOG_TYPE_EXTRAS, type)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var vacationRequesTyypesList: List<VacationRequesttype>
    val selectionListAdapter = SelectionListAdapter()

    /**
     * This stays uninitialized until a row is tapped or a confirmed item is found, and the submit
     * handler checks exactly that.
     */
    lateinit var selectedRequestType: VacationRequesttype
    var requestType: Int = 0

    /**
     * The host activity must implement this; the submit handler casts the activity to it, which
     * throws ClassCastException otherwise.
     */
    interface OnFragmentInteraction {
        fun onDialogClick(vacationRequestType: VacationRequesttype, type: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both reads require the arguments set by newInstance; a fragment built without them fails
        // here.
        vacationRequesTyypesList = arguments?.getParcelableArrayList<VacationRequesttype>(DIALOG_LIST_EXTRAS)!!
        requestType = arguments!!.getInt(DIALOG_TYPE_EXTRAS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.lookup_selection_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initializeAdapter()
        initializeClickListeners()
        initializeSelectedItems()
    }

    /**
     * Restores the last confirmed choice as the current highlight; if several items are confirmed,
     * the last one in list order wins.
     */
    private fun initializeSelectedItems() {
        vacationRequesTyypesList.forEach {
            if (it.isItemConfirmed) {
                it.isSelected = true
                selectedRequestType = it
            } else {
                it.isSelected = false
            }
        }
    }

    private fun initializeClickListeners() {
        view!!.findViewById<MaterialButton>(R.id.submit_btn).setOnClickListener {
            if (!this::selectedRequestType.isInitialized) {
                Toast.makeText(
                    activity,
                    resources.getString(R.string.select_request_type),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Confirmation is moved to the chosen item before the callback, so the callback
                // sees only that item flagged.
                selectedItem()
                (activity as OnFragmentInteraction).onDialogClick(selectedRequestType, requestType)
                dismiss()
            }
        }

        view!!.findViewById<MaterialButton>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Compares items with equals, so exactly the matching entries end up confirmed and every other
     * one is cleared.
     */
    private fun selectedItem() {
        vacationRequesTyypesList.forEach {
            if (it.equals(selectedRequestType)) {
                it.isItemConfirmed = true
            } else {
                it.isItemConfirmed = false
            }
        }
    }

    private fun highLightSelectedItem() {
        vacationRequesTyypesList.forEach {
            if (it.equals(selectedRequestType)) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
    }

    private fun initializeAdapter() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewLookUp).layoutManager =
            linearLayoutManager
        selectionListAdapter.typeList = vacationRequesTyypesList
        selectionListAdapter.fragmentRequestType = requestType
        selectionListAdapter.itemClickListener = this
        view!!.findViewById<RecyclerView>(R.id.recyclerViewLookUp).adapter =
            selectionListAdapter
    }

    /**
     * The tapped row and the previously highlighted rows are notified before the flags change;
     * RecyclerView rebinds on its next layout pass, so the highlight flags updated below are what
     * get drawn.
     */
    override fun onItemClicked(vacationRequestType: VacationRequesttype, position: Int) {
        selectedRequestType = vacationRequestType
        selectionListAdapter.notifyItemChanged(position)
        vacationRequesTyypesList.forEach {
            if (it.isSelected) {
                selectionListAdapter.notifyItemChanged(it.itemPosition)
            }
        }

        highLightSelectedItem()
    }
}

/*
 * Shows a list of NewLookup items in a dialog and lets the user pick one or several of them. The
 * items and the prior selection come in through the arguments, and the list is drawn through
 * lookupAdapter. Each click builds a new list with cloned items carrying the changed isSelected
 * flag and submits it to the adapter. Submitting sends the flagged items and the requestType code
 * to the host activity, then dismisses the dialog.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.NewLookup
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

class NewLookupDialog : BaseDialogFragment() {
    /**
     * The click handlers read currentList and submit a replacement list instead of changing items
     * in place.
     */
    val lookupAdapter = LookupAdapter()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lookup_selection_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached before the list is submitted, and listeners are attached last,
        // so clicks always find a populated adapter.
        initializeAdapter()
        val args = arguments
        if (args != null) {
            val lookups = args
                .getParcelableArrayList<NewLookup>("lookups")
            val selectedLookups = args
                .getParcelableArrayList<NewLookup>("selectedLookups")

            // mark the lookups that were already selected
            if (selectedLookups!!.isNotEmpty()) {
                val selectedLookupIndexes =
                    selectedLookups.map { it.id }
                lookups!!.filter { selectedLookupIndexes.contains(it.id) }
                    .forEach { it.isSelected = true }
                lookups.filter { !selectedLookupIndexes.contains(it.id) }
                    .forEach { it.isSelected = false }
            }

            // set lookups list to adapter
            lookupAdapter.submitList(lookups)
        }
        attachListeners()
    }

    private fun attachListeners() {
        requireView().findViewById<MaterialButton>(R.id.submit_btn)
            .setOnClickListener {
                // The host activity must implement OnFragmentInteraction, or the cast throws.
                // Without arguments, the type passed back is -10.
                val selectedItems =
                    lookupAdapter.currentList.toMutableList().filter{ it.isSelected}
                (activity as OnFragmentInteraction).onDialogClick(
                    selectedItems,
                    arguments?.getInt("requestType") ?: -10
                )
                dismiss()
            }
        // The multiSelect argument defaults to false, so selection is single unless the caller
        // turns it on.
        lookupAdapter.clickListener = { clickedObject: NewLookup ->
            if (arguments?.getBoolean("multiSelect") ?: false) {
                multiSelect(clickedObject)
            } else {
                singleSelect(clickedObject)
            }
        }
    }

    /**
     * Toggles only the clicked item: a clone with the flipped flag replaces it at its index. Other
     * selections are kept, so clicking ids 1 and then 3 leaves both selected.
     */
    private fun multiSelect(clickedObjectOfList: NewLookup) {
        if (clickedObjectOfList.isSelected) {
            val clickedObjectOfListClone = cloneLookup(clickedObjectOfList)
            clickedObjectOfListClone.isSelected = false
            val newList = lookupAdapter.currentList.toMutableList()
            newList[newList.indexOf(clickedObjectOfList)] = clickedObjectOfListClone
            lookupAdapter.submitList(ArrayList(newList))
        } else {
            val clickedObjectOfListClone = cloneLookup(clickedObjectOfList)
            clickedObjectOfListClone.isSelected = true
            val newList = lookupAdapter.currentList.toMutableList()
            newList[newList.indexOf(clickedObjectOfList)] = clickedObjectOfListClone
            lookupAdapter.submitList(ArrayList(newList))
        }
    }

    /**
     * Helper method to select one item in the list
     *
     * @param newLookup the clicked lookup element in the list
     */
    private fun singleSelect(newLookup: NewLookup) {
        // Clears the first selected item, if any, and then selects the clicked one. For example,
        // with id 2 selected, clicking id 4 leaves only id 4 selected.
        if (!newLookup.isSelected) {
            val newList = lookupAdapter.currentList.toMutableList()
            val preSelectedIndex = newList.indexOfFirst { it.isSelected }
            if (preSelectedIndex != -1) {
                val preSelectedLookup = cloneLookup(newList[preSelectedIndex])
                preSelectedLookup.isSelected = false
                newList[preSelectedIndex] = preSelectedLookup
            }
            val clickedItemIndex = newList.indexOf(newLookup)
            val newSelectedLookup = cloneLookup(newLookup)
            newSelectedLookup.isSelected = true
            newList[clickedItemIndex] = newSelectedLookup
            lookupAdapter.submitList(ArrayList(newList))
        } else {
            // cloneLookup returns an unselected copy, so clicking the selected item deselects it
            // and leaves nothing selected.
            val clickedItemClone = cloneLookup(newLookup)
            val newList = lookupAdapter.currentList.toMutableList()
            val clickedItemIndex = newList.indexOf(newLookup)
            newList[clickedItemIndex] = clickedItemClone
            lookupAdapter.submitList(ArrayList(newList))
        }
    }

    /**
     * Builds a new NewLookup from id, name and description with isSelected false; callers set the
     * flag afterward.
     */
    fun cloneLookup(lookup: NewLookup): NewLookup {
        val clickedLookupClone =
            NewLookup(lookup.id, lookup.name, lookup.description)
        clickedLookupClone.isSelected = false
        return clickedLookupClone
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    private fun initializeAdapter() {
        // The items are laid out in a vertical, non-reversed list.
        val mManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLookUp)
            .layoutManager = mManager
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLookUp)
            .adapter = lookupAdapter
    }

    /**
     * The host receives the items flagged at submit time and the requestType code the dialog was
     * opened with.
     */
    interface OnFragmentInteraction {
        fun onDialogClick(lookups: List<NewLookup>, type: Int)
    }

    /**
     * These are values for the requestType argument. onDialogClick passes them back as type, so
     * one host can tell which lookup list a result belongs to.
     */
    companion object {
        val MAINTENANCE_TYPE_REQUEST = 2
        val BUILDINGS_TYPE_REQUEST = 3
        val EMIRATES_REQUEST = 4
        val HALL_TYPES_REQUEST = 5
        val HALL_SHAPES_REQUEST = 6
        val BOOKING_PURPOSES_REQUEST = 7
        val BOOKING_TYPES_REQUEST = 8
        val TRANSPORTATION_TYPES = 9
        val MAIN_OU = 10
        val OU = 11
        val FROM_SUB_OU = 17
        val TO_SUB_OU = 18
        val TIMEBACKS = 19
        val MAIN_OU_TO = 12
        val OU_TO = 13
        val AUDIO_VISUAL_SYSTEM = 14
        val BALLROOM_PACKAGES = 15
        val MEAL_TYPES = 16
    }
}

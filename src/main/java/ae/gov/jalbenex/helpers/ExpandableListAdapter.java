/*
 * Supplies the rows of an ExpandableListView from a list of TalabatiLookup. Each element is a
 * group and its getChildren() entries are that group's child rows. The constructor keeps the
 * caller's list itself, so changes to it reach the view only after the adapter is refreshed. Row
 * views are recycled, so both bind methods set the selection marker, background and text every
 * time. A selected item shows its marker on white, while unselected rows alternate colours by
 * position. Each group's arrow expands or collapses that group on the stored list view.
 */
package ae.gov.jalbenex.helpers;

import ae.gov.jalbenex.data.realm.TalabatiLookup;
import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<TalabatiLookup> _talabatiLookupList;
    private ExpandableListView listView;

    public ExpandableListAdapter(Context context, List<TalabatiLookup> talabatiLookups, ExpandableListView listView) {
        this._context = context;
        this._talabatiLookupList = talabatiLookups;
        this.listView = listView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Relies on the list view asking only for positions below getChildrenCount, which is zero
        // when the children are null.
        return this._talabatiLookupList.get(groupPosition).getChildren()
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {


        TalabatiLookup talabatiLookUpChild = (TalabatiLookup) getChild(groupPosition, childPosition);
        final String childText = talabatiLookUpChild.getName();

        // A recycled row is reused as is, so every field set below must be set on both branches or
        // it would keep the previous row's state.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        View selection_view = convertView.findViewById(R.id.list_item_selection_view);
        View root_view = convertView.findViewById(R.id.root_layout);


        if(talabatiLookUpChild.isSelected){
            selection_view.setVisibility(View.VISIBLE);
            root_view.setBackgroundColor(_context.getResources().getColor(R.color.white));
        }else{
            selection_view.setVisibility(View.INVISIBLE);

            // Odd positions are white and even ones use navbar, so children 0, 1 and 2 get navbar,
            // white and navbar. Selection overrides this stripe.
            if((childPosition % 2)!=0){
                root_view.setBackgroundColor(_context.getResources().getColor(R.color.white));
            }else{
                root_view.setBackgroundColor(_context.getResources().getColor(R.color.navbar));
            }

        }



        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TalabatiLookup> talabatiLookupList = this._talabatiLookupList.get(groupPosition).getChildren();

        // A null child list counts as empty, so such a group has nothing to expand.
        if(talabatiLookupList == null){
            return 0;
        }else{
            return talabatiLookupList.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._talabatiLookupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._talabatiLookupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {


        TalabatiLookup talabatiLookUpGroup = (TalabatiLookup) getGroup(groupPosition);
        String headerTitle = talabatiLookUpGroup.getName();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        View selection_view = convertView.findViewById(R.id.group_list_item_selection_view);
        View root_view = convertView.findViewById(R.id.group_root_layout);

        if(talabatiLookUpGroup.isSelected){
            selection_view.setVisibility(View.VISIBLE);
            root_view.setBackgroundColor(_context.getResources().getColor(R.color.white));
        }else{

            selection_view.setVisibility(View.INVISIBLE);

            // Groups use the same odd and even stripe as children, counted by group position.
            if((groupPosition % 2)!=0){
                root_view.setBackgroundColor(_context.getResources().getColor(R.color.white));
            }else{
                root_view.setBackgroundColor(_context.getResources().getColor(R.color.navbar));
            }

        }

        ImageView arrow_bg_iv = ((ImageView)convertView.findViewById(R.id.arrow_bg));
        // The arrow background is hidden for both null and empty child lists, the same cases
        // getChildrenCount reports as zero.
        if (this._talabatiLookupList.get(groupPosition).getChildren()==null||this._talabatiLookupList.get(groupPosition).getChildren().size()==0) {
            arrow_bg_iv.setVisibility(View.INVISIBLE);
        } else {
            arrow_bg_iv.setVisibility(View.VISIBLE);
        }

        ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);

        //bind click events to our custom arrow
        arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //bind the click events to the custom arrow image in the groupView
                if (!listView.isGroupExpanded(groupPosition)) {  // if the current group is not already expanded, expand it
                    listView.expandGroup(groupPosition);
                }
                else {  //otherwise, collapse it
                    listView.collapseGroup(groupPosition);
                }

            }
        });


        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Positions shift when the list changes, so ids are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click listeners on the list view fire.
        return true;
    }
}

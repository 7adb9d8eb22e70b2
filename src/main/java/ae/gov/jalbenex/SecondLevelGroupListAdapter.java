/*
 * Supplies an AdapterView with one row per second-level group, showing the group's name and a
 * highlight when the group is selected. The adapter keeps a reference to the caller's list rather
 * than a copy, so changes to that list show up the next time rows are drawn. getView inflates a
 * row only when it is given no recycled view. It then caches the row's two child views in a holder
 * stored as the view's tag, so recycled rows skip the lookups. Selection state is read from the
 * group objects each time getView runs for a row.
 */
package ae.gov.jalbenex;

import ae.gov.jalbenex.data.realm.SecondLevelGroup;
import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

public class SecondLevelGroupListAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater mLayoutInflater;
    private List<SecondLevelGroup> secondLevelGroupList;

    public SecondLevelGroupListAdapter(Context context, List<SecondLevelGroup> groupList) {
        this.context = context;
        secondLevelGroupList = groupList;
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return secondLevelGroupList.size();
    }

    @Override
    public Object getItem(int i) {
        return secondLevelGroupList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondLevelGroupItemViewHolder holder;

        if (convertView == null) {
            holder = new SecondLevelGroupItemViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.second_level_group_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.slg_name_tv);
            holder.backgroundView = convertView.findViewById(R.id.slg_item_bg);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder as its tag; this cast relies on every row
            // view having been built in the branch above.
            holder = (SecondLevelGroupItemViewHolder) convertView.getTag();
        }

        SecondLevelGroup secondLevelGroup = secondLevelGroupList.get(position);

        holder.name.setText(secondLevelGroup.getName());
        // Both states set a colour on every bind; otherwise a recycled row that showed a selected
        // group would keep its highlight for an unselected one.
        holder.backgroundView.setBackgroundColor(ContextCompat.getColor(context,
                secondLevelGroup.isSelected() ? R.color.selected_color : android.R.color.transparent));

        return convertView;
    }

    private class SecondLevelGroupItemViewHolder {
        protected TextView name;
        protected View backgroundView;
    }
}

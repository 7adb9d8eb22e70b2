/*
 * Fills a ListView with message detail entries, one row per MessageDetails, showing its creation
 * date, author and text. getView recycles rows through a view holder stored in each row's tag and
 * reads the constructor's list directly, so the rows reflect that list's current contents.
 */
package ae.gov.jalbenex;

import ae.gov.jalbenex.data.realm.MessageDetails;
import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MessageDetailsListAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater mLayoutInflater;
    private List<MessageDetails> messageDetailsList;

    public MessageDetailsListAdapter(Context context, List<MessageDetails> messageList) {
        this.context = context;
        // Kept by reference; getCount and getView both read this same list.
        messageDetailsList = messageList;
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Gets count of list items.
     *
     * @return int
     */
    @Override
    public int getCount() {
        return messageDetailsList.size();
    }

    /**
     * Items are not exposed; always returns null.
     *
     * @param i int
     * @return Object
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Item ids are not used; always returns 0.
     *
     * @param i int
     * @return long
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Gets list item.
     *
     * @param position    int
     * @param convertView View
     * @param parent      ViewGroup
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageDetailsItemViewHolder holder = null;

        // A null convertView means a fresh row must be inflated and its views cached in the tag;
        // otherwise the cached holder is reused and only the three texts are overwritten.
        if (convertView == null) {
            holder = new MessageDetailsItemViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.message_details_item, parent, false);
            holder.createdOn = (TextView) convertView.findViewById(R.id.list_created_on_tv);
            holder.createdBy = (TextView) convertView.findViewById(R.id.list_created_by_tv);
            holder.details = (TextView) convertView.findViewById(R.id.list_details_tv);
            holder.backgroundView = convertView.findViewById(R.id.slg_item_bg);
            convertView.setTag(holder);
        } else {
            holder = (MessageDetailsItemViewHolder) convertView.getTag();
        }

        // position must lie between 0 and getCount() - 1, since it indexes the list directly.
        MessageDetails slgDetails = messageDetailsList.get(position);

        holder.createdOn.setText(slgDetails.getCreatedOn());
        holder.createdBy.setText(slgDetails.getCreatedBy());
        holder.details.setText(slgDetails.getDetails());

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById lookups.
     */
    private class MessageDetailsItemViewHolder {
        protected TextView createdOn;
        protected TextView createdBy;
        protected TextView details;
        protected View backgroundView;
    }
}

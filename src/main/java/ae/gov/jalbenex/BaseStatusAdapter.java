/*
 * Base RecyclerView adapter that shows a list of Status entries as text items, each inflated from
 * one shared layout. Subclasses choose the holder through initializeViewHolder. onBindViewHolder
 * passes each Status to that holder's loadData, which styles the item by its selected flag. The
 * holder classes are inner rather than static, so they use the adapter's context for colours and
 * drawables.
 */
package ae.gov.jalbenex;

import ae.gov.jalbenex.data.realm.Status;
import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseStatusAdapter extends RecyclerView.Adapter {
    private Context context;
    protected List<Status> statusList;

    public BaseStatusAdapter(List<Status> statusList, Context context) {
        this.statusList = statusList;
        this.context = context;
    }

    /**
     * Creates view holder.
     *
     @param parent   Parent view group.
     @param viewType int. Recycler view type.
     @return RecyclerView.ViewHolder. Holder created by initializeViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.status_search_item, parent, false);
        // The holder returned here must be a StatusViewHolder, because onBindViewHolder casts it
        // to that type before calling loadData.
        return initializeViewHolder(view);
    }

    protected abstract RecyclerView.ViewHolder initializeViewHolder(View view);

    /**
     * Binds data for status items.
     *
     @param holder  RecyclerView.ViewHolder. Holder.
     @param position int. List item position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StatusViewHolder) holder).loadData(statusList.get(position));
    }

    /**
     * Gets list items count.
     *
     @return int. List items count.
     */
    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public abstract class StatusViewHolder extends RecyclerView.ViewHolder {

        protected TextView statusText;

        /**
         * Creates view holder.
         */
        public StatusViewHolder(View view) {
            super(view);

            // Runs in the constructor so statusText is set before loadData is first called.
            initializeItem(view);
        }

        /**
         * Initializes item components.
         */
        private void initializeItem(View view) {
            statusText = (TextView) view.findViewById(ae.gov.mohre.g2e.R.id.status_tv);
        }


        /**
         * Load status data.
         */
        public void loadData(Status status) {

            // Both branches set the background and the text colour, so a recycled holder never
            // keeps the previous status's look.
            if (status.isSelected()) {
                selectedStatus(status);
                statusText.setTextColor((Color.parseColor("#434cf5")));
            } else {
                unSelectedStatus(status);
                statusText.setTextColor((Color.parseColor("#80ffffff")));
            }

            statusText.setText(status.getStatusText());

        }

        private Drawable getBorderedDrawable(Status status){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(75);
            gradientDrawable.setStroke(5, context.getResources().getColor(status.getStatusBackgroundColor()));
            return gradientDrawable;
        }

        /**
         * Ignores its status, selected and drawable arguments and always returns the same white
         * rectangle drawable.
         */
        private Drawable setDrawable(Status status, boolean selected, Drawable drawable){
            return ContextCompat.getDrawable(context, R.drawable.shape_rectangle_white_no_padding);
        }

        /**
         * Protected so subclasses can change the selected look; the default is the white rectangle
         * from setDrawable.
         */
        protected void selectedStatus(Status status) {
            statusText.setBackground(setDrawable(status, true, statusText.getBackground()));
        }

        /**
         * The unselected look is a transparent ColorDrawable, which clears any selected background
         * left on a recycled holder.
         */
        protected void unSelectedStatus(Status status) {
            statusText.setBackground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        }
    }
}

/*
 * Lists friends' tally history entries in a RecyclerView with one row layout that shows the
 * avatar, display name, publish time and title. No click listener is attached, so rows only
 * display data.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.FrientTallyHistoryResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class FrientAddTallyAdapter extends RecyclerHeaderFooterAdapter<FrientAddTallyAdapter.itemViewHolder,FrientTallyHistoryResult.InvestDynamicsBean>{

    public FrientAddTallyAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; the layout is inflated by the adapter's
        // createView.
        return new itemViewHolder(this);
    }

    static class itemViewHolder extends RecycleViewHolder<FrientAddTallyAdapter,FrientTallyHistoryResult.InvestDynamicsBean> {

        /**
         * These initializers run after the super constructor has stored the inflated item view, so
         * itemView is already set when findViewById runs.
         */
        CircleImageView userImage = itemView.findViewById(R.id.user_image);
        TextView userName = itemView.findViewById(R.id.user_name);
        TextView createTime = itemView.findViewById(R.id.create_time);
        TextView tallyContent = itemView.findViewById(R.id.tally_content);

        public itemViewHolder(FrientAddTallyAdapter adapter) {
            super(adapter.createView(R.layout.frient_tally_item), adapter);
        }

        @Override
        public void bindData(FrientTallyHistoryResult.InvestDynamicsBean entity, int position) {
            super.bindData(entity, position);
            // The avatar loads through the application context into the circular view; the text
            // fields come straight from the entity getters.
            Glide.with(myApplication.Instance).load(entity.getUserHeader()).into(userImage);
            userName.setText(entity.getShowname());
            createTime.setText(entity.getPublishTime());
            tallyContent.setText(entity.getTitle());
        }
    }
}

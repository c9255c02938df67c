/*
 * Lists dynamic posts. Each row shows title, content, publish time, a category tag, a comment
 * count and a like count. The tag's colour and name come from the entity. One holder type binds
 * each item. Any tap on a row reports the bound entity and its adapter position to the
 * ClickItemListener, which must be set before rows are tapped.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.entity.GetDynamicListResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class DynamicAdapter extends RecyclerHeaderFooterAdapter<DynamicAdapter.itemViewHolder,GetDynamicListResult.DynamicBean> {
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    public DynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    static class itemViewHolder extends RecycleViewHolder<DynamicAdapter,GetDynamicListResult.DynamicBean> implements View.OnClickListener{

        TextView title,content,time,
                commentCount,dingCount;
        RoundTextView category;
        private GetDynamicListResult.DynamicBean mEntity;
        public itemViewHolder(DynamicAdapter adapter) {
            super(adapter.createView(R.layout.dynamic_item),adapter);
            itemView.setOnClickListener(this);
            title = itemView.findViewById(R.id.dynamic_title);
            content = itemView.findViewById(R.id.dynamic_content);
            category = (RoundTextView) itemView.findViewById(R.id.dynamic_cateogry);
            time = itemView.findViewById(R.id.dynamic_time);
            commentCount = itemView.findViewById(R.id.community_item_comment_view);
            dingCount = itemView.findViewById(R.id.community_item_ding_view);
        }

        @Override
        public void bindData(GetDynamicListResult.DynamicBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            title.setText(entity.getTitle());
            content.setText(entity.getContent());
            time.setText(entity.getPublishTime());
            // One colour drives both the tag's outline and its text, so the tag stays consistent
            // for each category.
            int color = entity.getCategoryColor();
            category.getDelegate().setStrokeColor(color);
            category.setTextColor(color);
            category.setText(entity.categoryName);

            // Concatenating with "" turns the counts into strings. Passing a bare int to
            // TextView.setText would be read as a string resource id.
            commentCount.setText(""+entity.getCommentCount());
            dingCount.setText(""+entity.getPrizeCount());
        }
        @Override
        public void onClick(View v) {
            // mEntity is the item last passed to bindData, so this always reports what the row
            // currently displays.
            mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }
}

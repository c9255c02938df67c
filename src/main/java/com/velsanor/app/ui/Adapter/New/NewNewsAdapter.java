/*
 * Lists news items under a banner header in a RecyclerView and forwards row clicks to a listener.
 * The constructor detaches the supplied banner from any previous parent and wraps it in a single
 * header holder, which is returned for every header request. Each news row shows only title and
 * source; the tag, time, cover image and comment count views exist in the layout but are hidden
 * when the holder is built. A click reports the holder's last bound entity to mItemClickListener,
 * which setItemClickListener has to supply before any row is tapped.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NewsResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ScaleImageView;

public class NewNewsAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, NewsResult.News> {
    private final HeaderFooterViewHolder mHeaderHolder;

    public NewNewsAdapter(Context context, View banner) {
        super(context);
        // An Android View can have only one parent, so the banner is removed from wherever it was
        // before it becomes the list header.
        ViewUtils.removeSelfFromParent(banner);
        mHeaderHolder = new HeaderFooterViewHolder(banner);
        setHasHeader();
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        // The same holder instance is returned on each call, so the banner view is never wrapped
        // twice.
        return mHeaderHolder;
    }

    public ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener l) {
        this.mItemClickListener = l;
    }


    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.news_item_type2, null), this);
    }


    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<NewNewsAdapter, NewsResult.News> implements View.OnClickListener {

        private NewsResult.News entity;

        public ItemHolder(View itemView, NewNewsAdapter adapter) {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
            this.NewsTitle = itemView.findViewById(R.id.news_title);
            this.TagText = itemView.findViewById(R.id.news_tag_text);
            this.TagText.setVisibility(View.GONE);
            this.SourceText = itemView.findViewById(R.id.news_source_text);
            this.TimeText = itemView.findViewById(R.id.news_time_text);
            this.CoverImage = itemView.findViewById(R.id.news_image);
            this.CommentText = itemView.findViewById(R.id.news_comment_count);
            itemView.setOnClickListener(this);
            // These views are hidden once here, and bindData never makes them visible again, so
            // they stay hidden for every row this holder shows.
            this.TimeText.setVisibility(View.GONE);
            CoverImage.setVisibility(View.GONE);
            CommentText.setVisibility(View.GONE);
        }


        private final TextView NewsTitle;
        private final TextView TagText;
        private final TextView SourceText;
        private final TextView TimeText;
        private final ScaleImageView CoverImage;
        private final TextView CommentText;

        @Override
        public void bindData(NewsResult.News entity, int position) {
            super.bindData(entity, position);
            // Kept so onClick can report the entity this holder currently shows, which changes
            // each time the holder is recycled.
            this.entity = entity;
            SourceText.setText(entity.source);
            NewsTitle.setText(entity.title);
            // The selected state follows isRead, which lets state-based styling on the title mark
            // news that has been read.
            NewsTitle.setSelected(entity.isRead);
        }

        @Override
        public void onClick(View view) {
            // The second argument is always 0, not the row position.
            mAdapter.mItemClickListener.clickItem(entity, 0);
        }
    }
}

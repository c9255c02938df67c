/*
 * Lays out home-screen news items as rows, each showing a title, source, time, comment count and
 * cover. A tap records the item as read in storage, marks its title selected and then reports the
 * position to the adapter's listener.
 */
package com.velsanor.app.ui.Adapter.Home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.HomeResult;
import com.velsanor.app.entity.dabatase.ReadNews;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.LinearAdapter;
import com.zennolio.library.adapter.ViewHolder;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ScaleImageView;

public class NewsLinearAdapter extends LinearAdapter<NewsLinearAdapter.itemViewHolder, HomeResult.NewsEntity> {
    /**
     * Cover width in pixels, computed the same way as the community thumbnails: screen width less
     * 46dp, divided by three.
     */
    private final int mImageWidth;

    public NewsLinearAdapter(Context context) {
        super(context);
        mImageWidth = (Constant.Setting.mScreenWidth - ViewUtils.DIP2PX(context, 46.0F)) / 3;
    }

    @Override
    public itemViewHolder getViewHolder(int position) {
        // A fresh row is inflated for each request with no parent, so the layout root's own layout
        // parameters are not applied from a container.
        return new itemViewHolder(View.inflate(mContext, R.layout.home_news_item,null),this);
    }

    @Override
    public int getCount() {
        // Never reports fewer than three rows: one item gives 3, and five items give 5.
        int count = super.getCount();
        return count > 3 ? count : 3;
    }

    final static class itemViewHolder extends ViewHolder<NewsLinearAdapter, HomeResult.NewsEntity> implements View.OnClickListener {
        private final TextView NewsTitle;
        private final TextView TagText;
        private final TextView SourceText;
        private final TextView TimeText;
        private final ScaleImageView CoverImage;
        private final TextView CommentText;
        private HomeResult.NewsEntity mEntity;
        public itemViewHolder(View v, NewsLinearAdapter adapter) {
            super(v, adapter);
            NewsTitle = itemView.findViewById(R.id.news_title);
            TagText = itemView.findViewById(R.id.news_tag_text);
            SourceText = itemView.findViewById(R.id.news_source_text);
            TimeText = itemView.findViewById(R.id.news_time_text);
            CoverImage = itemView.findViewById(R.id.news_image);
            CoverImage.setCustomWidth(adapter.mImageWidth);
            CommentText = itemView.findViewById(R.id.news_comment_count);
            itemView.setOnClickListener(this);
            // The tag label is hidden once here and never shown in bindData.
            TagText.setVisibility(View.GONE);
        }

        @Override
        public void bindData(HomeResult.NewsEntity item, int position) {
            super.bindData(item, position);
            mEntity = item;
            SourceText.setText(item.getSource());
            TimeText.setText(item.getPublishTime());
            NewsTitle.setText(item.getTitle());
            // The count label appears only for positive counts, so a zero count leaves no empty
            // text.
            if(mEntity.getCommentCount() > 0) {
                CommentText.setText("评论 " + mEntity.getCommentCount());
                CommentText.setVisibility(View.VISIBLE);
            } else {
                CommentText.setVisibility(View.GONE);
            }
            Glide.with(myApplication.Instance).load(item.getImagePaths()).into(CoverImage);
            // Selected state drives the read-title styling and is set from isRead on every bind,
            // both on and off.
            NewsTitle.setSelected(item.isRead);

        }

        @Override
        public void onClick(View v) {
            // A read record is stored only for items not yet flagged as read. The title
            // switches to the read style at once, without a rebind.
            if (!mEntity.isRead) {
                ReadNews news = new ReadNews();
                news.news_id = mEntity.getNewsID();
                news.insert();
                mEntity.isRead = true;
                NewsTitle.setSelected(true);
            }
            // The listener is called on every tap, read or not, and is not null-checked here, so
            // it must be set before rows are tapped.
            mAdapter.mListener.clickItem(mAdapter, mPosition);
        }
    }
}

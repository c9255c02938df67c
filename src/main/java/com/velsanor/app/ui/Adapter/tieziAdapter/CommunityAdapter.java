/*
 * Drives the community post list: one header shows up to five active users and a news list, and
 * each post below it is drawn by one of three holder classes chosen by the post's dynamic type.
 * The constructor builds the header holder once, and onCreateHeaderViewHolder returns that same
 * instance, so setHeaderData fills the holder that is shown. For posts, getViewTypeByPosition
 * reads the type, getViewHolderByType makes the holder, and onBindItemViewHolder passes the entry
 * to that holder's bindData.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.velsanor.app.entity.CommunityTopResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.LinearListView;
import com.zennolio.library.view.view.ScaleImageView;

import java.util.List;

/**
 * 社区帖子
 */
public class CommunityAdapter extends RecyclerHeaderFooterAdapter<BaseCommunityViewHolder, CommunityDynamicResult.DynamicEntity> {

    /**
     * Given at construction and handed to the header's news adapter, so taps on news rows go here
     * rather than to mItemClickListener.
     */
    private final ClickItemListener mNewsItemClickListener;
    /**
     * Receives the header's search and active-user taps; it must be set through
     * setItemClickListener before either is tapped, since click uses it without a null check.
     */
    public ClickItemListener mItemClickListener;

    public CommunityBottomToolCallBack mBottomToolCallback;

    public void setCallback(CommunityBottomToolCallBack callback){
        mBottomToolCallback = callback;
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public BaseCommunityViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByType(viewType);
    }


    public int smallImageWidth;

    public CommunityAdapter(Context context, ClickItemListener listener) {
        super(context);
        setHasHeader();
        mNewsItemClickListener = listener;
        // Screen width minus the ViewUtils.DIP2PX result for 46, split three ways with integer
        // division. If that result is 138 on a 1080-wide screen, each small image gets (1080 -
        // 138) / 3 = 314.
        smallImageWidth = (Constant.Setting.mScreenWidth - ViewUtils.DIP2PX(context, 46.0F)) / 3;

        // This must follow the assignment of mNewsItemClickListener, because the header
        // constructor reads that field for its news adapter; placed earlier, news rows would get a
        // null listener.
        headerViewHolder = new HeaderViewHolder(this);
    }


    @Override
    public void onBindItemViewHolder(BaseCommunityViewHolder holder, int position) {
        CommunityDynamicResult.DynamicEntity entity = getItem(position);
        holder.bindData(entity, position);
    }

    // 1: one image, 2: three images, 3: text only
    BaseCommunityViewHolder getViewHolderByType(int type) {
        BaseCommunityViewHolder holder;
        switch (type) {
            // default sits above case 1 and falls through into it, so any type other than 2 or 3,
            // such as 0 or 7, gets a one-image holder.
            default:
            case 1:
                holder = new CommunityAdapter.ViewHolderType1(this);
                break;
            case 2:
                holder = new CommunityAdapter.ViewHolderType2(this);
                break;
            case 3:
                holder = new CommunityAdapter.ViewHolderType3(this);
                break;
        }
        return holder;
    }

    @Override
    public int getViewTypeByPosition(int position) {
        // The entry's dynamic type becomes the viewType that onCreateItemViewHolder passes to
        // getViewHolderByType.
        return getItem(position).getDynamicType();
    }

    private HeaderViewHolder headerViewHolder;

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        // Returns the single holder made in the constructor instead of creating one, so the data
        // given to setHeaderData lands in the displayed header.
        return headerViewHolder;
    }

    public void setHeaderData(CommunityTopResult data) {
        headerViewHolder.bindData(data);
    }


    public final static class ViewHolderType1 extends BaseCommunityViewHolder {
        @Bind(R.id.dynamic_image)
        ScaleImageView vImage;

        public ViewHolderType1(CommunityAdapter adapter) {
            super(adapter.createView(R.layout.community_item_type1), adapter);
        }

        @Override
        public void bindData(CommunityDynamicResult.DynamicEntity entity, int position) {
            super.bindData(entity, position);
            // TextUtils.isEmpty is true for null as well as an empty URL. VISIBLE is set again in
            // the other branch because a recycled holder may still be hidden from an earlier
            // entry.
            if (TextUtils.isEmpty(entity.getImgUrl())){
                vImage.setVisibility(View.GONE);
            }else {
                vImage.setVisibility(View.VISIBLE);
                Glide.with(mAdapter.mContext).load(entity.getImgUrl()).into(vImage);
            }
        }
    }

    public final static class ViewHolderType2 extends BaseCommunityViewHolder {
        @Bind({R.id.dynamic_image1, R.id.dynamic_image2, R.id.dynamic_image3})
        ScaleImageView[] vImages;

        public ViewHolderType2(CommunityAdapter adapter) {
            super(adapter.createView(R.layout.community_item_type2), adapter);
            // vImages is read right after super(...), so the base constructor must have bound it
            // by then.
            vImages[0].setCustomWidth(mAdapter.smallImageWidth);
            vImages[1].setCustomWidth(mAdapter.smallImageWidth);
            vImages[2].setCustomWidth(mAdapter.smallImageWidth);
        }

        @Override
        public void bindData(CommunityDynamicResult.DynamicEntity entity, int position) {
            super.bindData(entity, position);
            String[] images = entity.getImages();
            // A null array collapses all three slots with GONE. A missing or empty entry uses
            // INVISIBLE so the other images keep their places, and entries past the third are
            // ignored.
            if (images != null) {
                int imgSize = images.length;
                for (int i = 0; i < 3; i++) {
                    ScaleImageView imageview = vImages[i];
                    // For a two-element array whose second string is empty, slot 0 loads the first
                    // URL, slot 1 goes invisible for the empty string, and slot 2 goes invisible
                    // for lying past imgSize.
                    if (imgSize > i) {
                        String img = images[i];
                        if (TextUtils.isEmpty(img)) {
                            imageview.setVisibility(View.INVISIBLE);
                        } else {
                            imageview.setVisibility(View.VISIBLE);
                            Glide.with(mAdapter.mContext).load(img).into(imageview);
                        }
                    } else {
                        imageview.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    vImages[i].setVisibility(View.GONE);
                }
            }
        }
    }

    public final static class ViewHolderType3 extends BaseCommunityViewHolder {

        public ViewHolderType3(CommunityAdapter adapter) {
            super(adapter.createView(R.layout.community_item_type3), adapter);
        }

        @Override
        public void bindData(CommunityDynamicResult.DynamicEntity entity, int position) {
            super.bindData(entity, position);
        }
    }

    public final static class HeaderViewHolder extends HeaderFooterViewHolder {
        @Bind({R.id.active_user_image1, R.id.active_user_image2, R.id.active_user_image3,
                R.id.active_user_image4, R.id.active_user_image5})
        ImageView[] vActiveUserImages;

        @Bind({R.id.active_user_name1, R.id.active_user_name2, R.id.active_user_name3,
                R.id.active_user_name4, R.id.active_user_name5})
        TextView[] vActiveUserNames;

        @Bind({R.id.community_news})
        LinearListView vLinearListView;

        @Bind(R.id.community_news_divider)
        View vDivider;

        @Bind(R.id.active_user_layout)
        View vActiveUserLayout;

        CommunityNewsAdapter mNewsAdapter;
        CommunityAdapter mAdapter;

        public HeaderViewHolder(CommunityAdapter adapter) {
            super(adapter.createView(R.layout.community_head_layout));
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;

            mNewsAdapter = new CommunityNewsAdapter(mAdapter.mContext);
            mNewsAdapter.setItemClickListener(mAdapter.mNewsItemClickListener);
            vLinearListView.setAdapter(mNewsAdapter);
        }

        @OnClick({R.id.community_search_layout, R.id.active_user_layout})
        public void click(View v){
            // Header taps report a null item with a negative position: -2 for search and -1 for
            // active users.
            switch (v.getId()){
                case R.id.community_search_layout:
                    mAdapter.mItemClickListener.clickItem(null, -2);
                    break;
                case R.id.active_user_layout:
                    mAdapter.mItemClickListener.clickItem(null, -1);
                    break;
            }
        }

        public void bindData(CommunityTopResult data) {
            List<CommunityTopResult.ActiveUserEntity> activeUsers = data.getActiveUserList();
            // Reads up to five users, indexes 0 to 4, one per bound name and image view.
            // Slots without a user are made invisible.
            int userCount = activeUsers == null ? 0 : activeUsers.size();
            // With three users, userCount is 3, so indexes 0 to 2 show data while 3 and 4 stay
            // hidden; INVISIBLE rather than GONE keeps all five slots in place.
            for (int i = 0; 5 > i; i++) {
                if (i >= userCount) {
                    vActiveUserNames[i].setVisibility(View.INVISIBLE);
                    vActiveUserImages[i].setVisibility(View.INVISIBLE);
                    continue;
                }
                vActiveUserNames[i].setVisibility(View.VISIBLE);
                vActiveUserImages[i].setVisibility(View.VISIBLE);
                CommunityTopResult.ActiveUserEntity activeUser = activeUsers.get(i);
                vActiveUserNames[i].setText(activeUser.getUsername());
                Glide.with(myApplication.Instance).load(activeUser.getUserHeader()).into(vActiveUserImages[i]);
            }

            List<CommunityTopResult.CommunityNewsEntity> news = data.getDynamicToplist();
            // The list and its divider are shown or hidden together, and the news adapter's data
            // is replaced before AddViewByAdapter is called.
            if (news != null && news.size() > 0) {
                vLinearListView.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.VISIBLE);
                mNewsAdapter.resetThenAppend(news);
                vLinearListView.AddViewByAdapter();
            } else {
                vLinearListView.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            }
        }
    }
}

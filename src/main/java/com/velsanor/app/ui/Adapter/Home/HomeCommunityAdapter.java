/*
 * Feeds community posts to a list that has one fixed header row on top. Each post's dynamic type
 * picks a row layout: type 1 shows one image, type 2 three thumbnails and type 3 none, while any
 * other value falls back to the one-image layout. The holders read the thumbnail width and the two
 * callbacks from this adapter. Taps on rows do nothing until those callbacks are set.
 */
package com.velsanor.app.ui.Adapter.Home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.velsanor.app.ui.Adapter.tieziAdapter.CommunityBottomToolCallBack;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ScaleImageView;

public class HomeCommunityAdapter extends RecyclerHeaderFooterAdapter<HomeCommunityViewHolder, CommunityDynamicResult.DynamicEntity> {
    /**
     * Width in pixels of each of the three thumbnails, fixed once in the constructor.
     */
    public int smallImageWidth;
    public CommunityBottomToolCallBack mBottomToolCallback;
    public ClickItemListener mItemClickListener;
    public void setCallback(CommunityBottomToolCallBack callback){
        this.mBottomToolCallback = callback;
    }
    public void setItemClickListener(ClickItemListener listener){
        this.mItemClickListener = listener;
    }
    @Override
    public HomeCommunityViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByType(viewType);
    }

    public HomeCommunityAdapter(Context context, View headerView, ClickItemListener listener) {
        super(context);
        setHasHeader();
        // Screen width less 46dp of margins and gaps, split three ways; with a 1080px screen and
        // 46dp at 138px, each thumbnail gets 314px.
        smallImageWidth = (Constant.Setting.mScreenWidth - ViewUtils.DIP2PX(context, 46.0F)) / 3;
        // A view that already has a parent cannot be added to another, so the header is detached
        // before it is wrapped for use as the list header.
        ViewUtils.removeSelfFromParent(headerView);
        headerViewHolder = new HeaderFooterViewHolder(headerView);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onBindItemViewHolder(HomeCommunityViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }



    HomeCommunityViewHolder getViewHolderByType(int type){
        HomeCommunityViewHolder viewHolder;
        // Unknown types reuse the one-image holder, whose binding hides the image when the post
        // has no image URL.
        switch (type) {
            case 1:
                viewHolder = new ViewHolderType1(this);
                break;
            case 2:
                viewHolder = new ViewHolderType2(this);
                break;
            case 3:
                viewHolder = new ViewHolderType3(this);
                break;
            default:
                viewHolder = new ViewHolderType1(this);
                break;
        }
        return viewHolder;

    }

    @Override
    public int getViewTypeByPosition(int position) {
        // The view type is read straight from each post, so getViewHolderByType receives whatever
        // value the entity holds.
        return getItem(position).getDynamicType();
    }

    private HeaderFooterViewHolder headerViewHolder;
    public final static int ActiveUserPosition = 100000;
    public final static int UserLayoutPosition = 100001;
    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        // The same header holder is returned on every call, so the header view is created only
        // once.
        return headerViewHolder;
    }

    public final static class ViewHolderType3 extends HomeCommunityViewHolder{
        @SuppressWarnings("all")
        public ViewHolderType3(HomeCommunityAdapter mAdapter){
            super(mAdapter.createView(R.layout.community_item_type3),mAdapter);
        }

        public void bindData(CommunityDynamicResult.DynamicEntity item, int position) {
            super.bindData(item, position);
        }

    }


    public final static class ViewHolderType2 extends HomeCommunityViewHolder{
        @SuppressWarnings("all")
        @Bind({R.id.dynamic_image1, R.id.dynamic_image2, R.id.dynamic_image3})
        ScaleImageView[] vImages;
        public ViewHolderType2(HomeCommunityAdapter mAdapter){
            super(mAdapter.createView(R.layout.community_item_type2),mAdapter);
            // The widths are set once per holder rather than on each bind, because the width does
            // not depend on the data.
            vImages[0].setCustomWidth(mAdapter.smallImageWidth);
            vImages[1].setCustomWidth(mAdapter.smallImageWidth);
            vImages[2].setCustomWidth(mAdapter.smallImageWidth);
        }

        public void bindData(CommunityDynamicResult.DynamicEntity item, int position) {
            super.bindData(item, position);
            String[] imgPaths = item.getImages();
            // A null image list collapses all three slots with GONE, while a list that is present
            // keeps unused slots INVISIBLE so the row keeps its spacing. With two paths, slots 0
            // and 1 load and slot 2 is hidden. Paths beyond the third are ignored, and an empty
            // path hides only its own slot.
            if(imgPaths != null) {
                int length = imgPaths.length;
                ScaleImageView imageView;
                for (int i = 0; 3 > i; i++) {
                    imageView = vImages[i];
                    if (length > i) {
                        String path = imgPaths[i];
                        if (TextUtils.isEmpty(path)) {
                            imageView.setVisibility(View.INVISIBLE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            Glide.with(mAdapter.mContext).load(path).into(imageView);
                        }
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                for (int i = 0; 3 > i; i++) {
                    vImages[i].setVisibility(View.GONE);
                }
            }
        }

    }
    public final static class ViewHolderType1 extends HomeCommunityViewHolder{
        @SuppressWarnings("all")
        @Bind(R.id.dynamic_image)
        ScaleImageView vImage;
        public ViewHolderType1(HomeCommunityAdapter mAdapter){
            super(mAdapter.createView(R.layout.community_item_type1),mAdapter);
        }

        @Override
        public void bindData(CommunityDynamicResult.DynamicEntity item, int position) {
            super.bindData(item, position);
            // An empty or null URL removes the image from the layout entirely.
            if(TextUtils.isEmpty(item.getImgUrl())){
                vImage.setVisibility(View.GONE);
            } else {
                vImage.setVisibility(View.VISIBLE);
                Glide.with(mAdapter.mContext).load(item.getImgUrl()).into(vImage);
            }

        }

    }

}

/*
 * Shows a feed of published dynamics whose view type comes from each entity's getDynamicType. Type
 * 2 rows show a nine-cell image grid, type 3 rows show only the shared fields, and type 1 or any
 * other value shows a single image. Every holder extends FrientPublishDynamicViewHolder, whose
 * bindData fills the common fields and whose click handler reads mItemClickListener from this
 * adapter. That means setItemClickListener must be called before rows are tapped. All grid holders
 * share mNineImageAdapter to load their cells with Glide.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.view.NineGridLayout.NineGridImageViewAdapter;
import com.zennolio.library.view.view.NineGridLayout.NineGridLayout;
import com.zennolio.library.view.view.ScaleImageView;

import java.util.Arrays;

public class FrientPublishDynamicAdapter extends RecyclerHeaderFooterAdapter<FrientPublishDynamicViewHolder, CommunityDynamicResult.DynamicEntity> {

    private menuClickListener mMenuClickListener;
    /**
     * Holders read this through mAdapter when a row is clicked; it is assigned only by
     * setItemClickListener.
     */
    public ClickItemListener mItemClickListener;
    public void setItemClickListener(ClickItemListener itemClickListener){
        mItemClickListener = itemClickListener;

    }

    @Override
    public FrientPublishDynamicViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Dispatches on the value returned by getViewTypeByPosition.
        return getViewHolderByType(viewType);
    }

    public FrientPublishDynamicAdapter(Context context,ClickItemListener itemClickListener) {
        super(context);
    }

    /**
     * One instance is shared by every grid holder; it reads mContext only when a cell is displayed
     * and loads that cell's URL string into the cell's ImageView.
     */
    private NineGridImageViewAdapter<String> mNineImageAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            Glide.with(mContext)
                    .load(s)
                    .into(imageView);
        }
    };

    @Override
    public void onBindItemViewHolder(FrientPublishDynamicViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    /**
     * For example, type 2 yields ViewHolderType2, while an unknown type such as 0 or 5 falls back
     * to ViewHolderType1, so any value still gets a holder.
     */
    FrientPublishDynamicViewHolder getViewHolderByType(int type) {
        FrientPublishDynamicViewHolder rv;
        switch (type) {
            case 1:
                rv = new ViewHolderType1(this);
                break;
            case 2:
                rv = new ViewHolderType2(this);
                break;
            case 3:
                rv = new ViewHolderType3(this);
                break;
            default:
                rv = new ViewHolderType1(this);
                break;
        }
        return rv;
    }

    @Override
    public int getViewTypeByPosition(int position) {
        // The entity's dynamic type is used directly as the view type, so 1, 2 and 3 choose the
        // holders above.
        return getItem(position).getDynamicType();
    }


    public static final class ViewHolderType1 extends FrientPublishDynamicViewHolder {

        @Bind(R.id.dynamic_image)
        ScaleImageView vImage;

        public ViewHolderType1(FrientPublishDynamicAdapter adapter) {
            super(adapter.createView(R.layout.frient_publish_dynamic_type1), adapter);
        }

        @Override
        public void bindData(CommunityDynamicResult.DynamicEntity entity, int position) {
            super.bindData(entity, position);
            // TextUtils.isEmpty treats both null and "" as no image; otherwise the view is made
            // visible again, because a recycled holder may have hidden it for an earlier entity.
            if (TextUtils.isEmpty(entity.getImgUrl())){
                vImage.setVisibility(View.GONE);
            }else {
                vImage.setVisibility(View.VISIBLE);
                Glide.with(mAdapter.mContext).load(entity.getImgUrl()).into(vImage);
            }
        }
    }

    public static final class ViewHolderType2 extends FrientPublishDynamicViewHolder {
        @Bind(R.id.grid_image_layout)
        NineGridLayout vNineGridLayout;

        public ViewHolderType2(FrientPublishDynamicAdapter adapter) {
            super(adapter.createView(R.layout.frient_publish_dynamic_type2), adapter);
            // ButterKnife.bind in the super constructor has already filled vNineGridLayout, so the
            // shared grid adapter can be attached once here; bindData only supplies the image
            // list.
            vNineGridLayout.setAdapter(adapter.mNineImageAdapter);
        }

        @Override
        public void bindData(CommunityDynamicResult.DynamicEntity entity, int position) {
            super.bindData(entity, position);
            String[] img = entity.getImages();
            // A null array hides the grid; a non-null array, even an empty one, is wrapped by
            // Arrays.asList as a fixed-size list backed by the array.
            if(img != null){
                vNineGridLayout.setImagesData(Arrays.asList(img));
            }else {
                vNineGridLayout.setVisibility(View.GONE);
            }
        }
    }

    public static final class ViewHolderType3 extends FrientPublishDynamicViewHolder {
        public ViewHolderType3(FrientPublishDynamicAdapter adapter) {
            super(adapter.createView(R.layout.frient_publish_dynamic_type3), adapter);
        }

        @Override
        public void bindData(CommunityDynamicResult.DynamicEntity entity, int position) {
            // Type 3 rows show only the shared fields that the base bindData fills.
            super.bindData(entity, position);

        }
    }

    /**
     * Callback that takes a position; the adapter stores it through setMenuClickListener.
     */
    public interface menuClickListener {
        void menuClickPosition(int position);
    }

    public void setMenuClickListener(menuClickListener menuClickListener) {
        mMenuClickListener = menuClickListener;
    }
}

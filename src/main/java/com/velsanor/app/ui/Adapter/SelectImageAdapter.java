/*
 * Shows a grid of image Uris in which tapping a cell toggles it in mSelectImages, up to mMaxImages
 * entries. Each holder reads the shared selection list when it is bound, draws an overlay
 * foreground on selected cells and loads a thumbnail with Glide. AddSelectImage refuses with a
 * toast once the cap is reached, and because mMaxImages starts at 0, setMaxImages must be called
 * before anything can be selected.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.util.ToastUtil;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.view.selectImage.CustomSquareImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends RecyclerHeaderFooterAdapter<SelectImageAdapter.itemViewHolder,Uri> {
    List<Uri> mSelectImages = new ArrayList<>();

    private int mMaxImages;
    public void setMaxImages(int max){
        mMaxImages = max;
    }

    public boolean AddSelectImage(Uri url) {
        // With a maximum of 3 and three images already selected, 3 <= 3 holds, so a fourth is
        // refused.
        if (mMaxImages <= mSelectImages.size()) {
            ToastUtil.showMessage("最多上传"+mMaxImages+"张图片");
            return false;
        }
        return mSelectImages.add(url);
    }
    public List<Uri> getSelectImages() {
        // Returns the live selection list, so changes to it affect the adapter's state directly.
        return mSelectImages;
    }

    public SelectImageAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(createView(R.layout.select_image_item),this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    static public final class itemViewHolder extends RecycleViewHolder<SelectImageAdapter,Uri> implements View.OnClickListener {

        boolean isSelected;
        public itemViewHolder(View itemView, SelectImageAdapter adapter) {
            super(itemView, adapter);
            image = (CustomSquareImageView) itemView;
            itemView.setOnClickListener(this);

        }

        @Override
        public void bindData(Uri url, int position) {
            super.bindData(url, position);
            currEntity = url;

            // Selection is recomputed from the shared list on every bind, because a recycled
            // holder may have shown a different Uri before.
            isSelected = mAdapter.mSelectImages.contains(url);
            changeForeground();

            // thumbnail(0.1f) first shows a version at a tenth of the size while the full image
            // loads.
            Glide.with(myApplication.Instance).load(currEntity.toString()).thumbnail(0.1f).dontAnimate().centerCrop().into(image);
        }

        CustomSquareImageView image;

        Uri currEntity;

        @Override
        public void onClick(View v) {
            // Deselecting always succeeds; selecting goes through AddSelectImage so the cap
            // applies, and the overlay changes only when the add succeeds.
            if (isSelected) {
                isSelected = !isSelected;
                mAdapter.mSelectImages.remove(currEntity);
                changeForeground();
                return;
            }

            boolean add = mAdapter.AddSelectImage(currEntity);
            if (add) {
                isSelected = !isSelected;
                changeForeground();
            }
        }

        void changeForeground() {
            image.setForeground(isSelected ? ResourcesCompat.getDrawable(mAdapter.mContext.getResources(),
                    R.drawable.selected_image,null
            ):null);
        }
    }
    public void setSelectImages(List<Uri> selectImages) {
        // Appends to the current selection instead of replacing it and skips the cap check, so the
        // list can end up with more than mMaxImages entries.
        if (selectImages != null)
            mSelectImages.addAll(selectImages);
    }
}

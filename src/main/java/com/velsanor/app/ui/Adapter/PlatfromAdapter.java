/*
 * Shows one row per platform entry inside a list whose columns scroll sideways together. The
 * adapter keeps the shared outer scroll view from the constructor, and each ViewHolder registers
 * its own row scroll view with it in InitView. fillData writes the text columns and picks the
 * border by status. It also loads the platform picture with Glide, or falls back to the platform
 * name on a placeholder background when the URL is empty or the load fails. Row taps reach the
 * listener given to setItemClickListener, which must be set before any row is tapped because both
 * click paths call it directly.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.PlatfromResult;
import com.velsanor.app.helper.ColorHelper;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.BaseViewHolder;
import com.zennolio.library.adapter.ListAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.ImageTextView;

public class PlatfromAdapter extends ListAdapter<PlatfromAdapter.ViewHolder, PlatfromResult.PlatformEntity> implements AdapterView.OnItemClickListener {
    /**
     * Receives taps from both onItemClick (position mapped with getItem) and ViewHolder.onClick
     * (the holder's bound entity).
     */
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;
    /**
     * The outer scroll view shared by every row; each holder adds its own scroll view to it as a
     * child when the row view is set up.
     */
    private final MyHScrollView mSuperScrollView;

    public PlatfromAdapter(Context context, MyHScrollView scrollView) {
        super(context, null, null);
        mSuperScrollView = scrollView;
    }

    @Override
    protected int getAdapterLayoutID() {
        return R.layout.platfrom_item;
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mClickListener.clickItem(getItem(position));
    }

    /**
     * Also acts as the Glide request listener, so a failed picture load can switch the row to the
     * text fallback in onException.
     */
    public final static class ViewHolder extends BaseViewHolder implements View.OnClickListener, RequestListener<String, Bitmap> {
        @ViewInject(id = R.id.horizontalScrollView1)
        MyHScrollView scrollView;
        @ViewInject(id = R.id.view1)
        TextView view1;
        @ViewInject(id = R.id.view2)
        TextView view2;
        @ViewInject(id = R.id.view3)
        TextView view3;
        @ViewInject(id = R.id.view4)
        TextView view4;
        @ViewInject(id = R.id.view5)
        TextView view5;
        @ViewInject(id = R.id.plat_img_layout)
        View vPlatImgLayout;

        @ViewInject(id = R.id.plat_img)
        ImageTextView platImg;

        private PlatfromResult.PlatformEntity mEntity;
        /**
         * The target of this holder's last picture request, kept so a recycled holder can cancel
         * it before binding another entry.
         */
        private Target<Bitmap> mPlatTarget;

        @Override
        public void fillData(int position) {
            super.fillData(position);

            final PlatfromResult.PlatformEntity entity = ((PlatfromAdapter) mAdapter).getItem(position);
            mEntity = entity;

            view1.setText(entity.level);
            // 0xff343434 is passed as the fallback color for riskColor.
            view1.setTextColor(ColorHelper.getColorByString(entity.riskColor, 0xff343434));
            view2.setText(entity.refundTotalMoney);
            view3.setText(entity.refundPercent);
            // The fee is shown with a percent sign appended, e.g. platFee "1.5" displays as
            // "1.5%".
            view4.setText(entity.platFee + "%");
            view5.setText(entity.remark);

            // Cancels the request started for the previous entry, so a late bitmap cannot land on
            // a row that now shows a different platform.
            if (mPlatTarget != null) {
                Glide.clear(mPlatTarget);
            }
            // No picture URL: drop any image drawables and show the platform name on the
            // placeholder background instead.
            if (StringUtils.isEmptyLD(entity.myPlatPicUrl)) {
                platImg.removeCompundDrawables();
                platImg.setText(entity.myPlatName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                // Clears the name left from a previous fallback binding so it does not show
                // alongside the picture.
                platImg.setText("");
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.myPlatPicUrl).asBitmap();
                // Routes load failures to onException below, which applies the same fallback as an
                // empty URL.
                bitmapRequest.listener(this);
                mPlatTarget = bitmapRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        platImg.setTopImageNoRounde(resource);
                    }
                });
                platImg.setBackgroundColor(Color.WHITE);
            }
            // Status 0 gets the blue border; any other value gets the orange one.
            if (entity.platStatus == 0) {
                vPlatImgLayout.setBackgroundResource(R.drawable.blue_transparency_line);
            } else {
                vPlatImgLayout.setBackgroundResource(R.drawable.orange_transparency_line);
            }
        }

        @Override
        public void loadImage(int position) {

        }

        @Override
        protected void InitView(View convertView) {
            // Links the row's scroll view with the shared outer one in both directions: the outer
            // view becomes its parent and it is added to the outer view's children.
            scrollView.setPrentView(((PlatfromAdapter) mAdapter).mSuperScrollView);
            ((PlatfromAdapter) mAdapter).mSuperScrollView.addChildScrollView(scrollView);
            // The whole row is the click target, handled by onClick below.
            convertView.setOnClickListener(this);
        }

        /**
         * Records the tapped holder's position in the adapter's clickItem field before passing the
         * bound entity to the listener.
         */
        @Override
        public void onClick(View v) {
            ((PlatfromAdapter) mAdapter).clickItem = this.currPosition;
            ((PlatfromAdapter) mAdapter).mClickListener.clickItem(mEntity);
        }

        /**
         * Uses mEntity from the last fillData to restore the name-on-placeholder look; returning
         * false leaves Glide's own failure handling in place.
         */
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            platImg.removeCompundDrawables();
            platImg.setText(mEntity.myPlatName);
            platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            return false;
        }

        /**
         * Returning false lets the bitmap go on to the SimpleTarget set in fillData, which draws
         * it.
         */
        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}

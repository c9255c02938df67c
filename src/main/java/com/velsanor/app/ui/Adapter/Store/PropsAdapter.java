/*
 * Lists the user's own props, one PropsBean per row from user_prop_item, with the holder's fields
 * filled by ButterKnife. Each holder widens rightLayout from the screen width once, at creation.
 * bindData sets the image, name, introduction and deadline, then picks text colours, row
 * background and a status badge from the bean's flags. Taps go to the listener set through
 * setItemClickListener, together with the bound bean and the holder's current adapter position.
 */
package com.velsanor.app.ui.Adapter.Store;

import android.content.Context;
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
import com.velsanor.app.entity.myPropListResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class PropsAdapter  extends RecyclerHeaderFooterAdapter<PropsAdapter.itemViewHolder, myPropListResult.PropsBean> {


    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Read on every tap in itemViewHolder.onClick, so it must be set before the list can be
     * tapped; nothing here gives it a default.
     */
    private ClickItemListener mItemClickListener;
    public PropsAdapter(Context context) {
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


    static class itemViewHolder extends RecycleViewHolder<PropsAdapter,myPropListResult.PropsBean> implements View.OnClickListener {
        @Bind(R.id.propImage)
        ImageView propImage;
        @Bind(R.id.propName)
        TextView propName;
        @Bind(R.id.propInto)
        TextView propInto;

        public itemViewHolder(PropsAdapter adapter) {
            super(adapter.createView(R.layout.user_prop_item), adapter);
            // Must run before the rightLayout lines, because rightLayout is only assigned by this
            // bind call.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Width is 24.7% of the screen width, cut to an int; on a 1080-pixel screen that is
            // 266.76, truncated to 266. requestLayout makes the new width take effect.
            rightLayout.getLayoutParams().width = (int) (Constant.Setting.mScreenWidth*0.247f);
            rightLayout.requestLayout();
        }

        @Bind(R.id.use_status_img)
        ImageView useStatusImg;
        @Bind(R.id.propTime)
        TextView propTime;
        @Bind(R.id.right_layout)
                View rightLayout;

        private myPropListResult.PropsBean mEntity;

        @Override
        public void bindData(myPropListResult.PropsBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            Glide.with(myApplication.Instance).load(entity.getLogoUrl()).into(propImage);
            propName.setText(entity.getPropName());
            propInto.setText(entity.getIntroducation());
            propTime.setText(entity.getDeadline());
            // Both branches set the text colours, row background and badge, so a recycled holder
            // never keeps the look of the bean it showed before.
            if (entity.isNoUse()){
                propName.setTextColor(0xFF000000);
                propInto.setTextColor(0xFF868686);
                itemView.setBackgroundResource(R.mipmap.prop_normal_bg);
                useStatusImg.setBackgroundResource(R.mipmap.prop_no_use_img);
            }else {
                // isUsing is checked before isUse, so a bean with both flags shows the using
                // badge; a bean with neither flag gets the overdue badge.
                if (entity.isUsing()){
                    useStatusImg.setBackgroundResource(R.mipmap.prop_using_img);
                }else if (entity.isUse()){
                    useStatusImg.setBackgroundResource(R.mipmap.prop_use_img);
                }else {
                    useStatusImg.setBackgroundResource(R.mipmap.prop_overdue_img);
                }
                propName.setTextColor(0xffababab);
                propInto.setTextColor(0xffD5D5D5);
                itemView.setBackgroundResource(R.mipmap.prop_vaile_bg);
            }
        }

        @OnClick(R.id.use_status_img)
        @Override
        public void onClick(View v) {
            // getAdapterPosition() is read at tap time, so it gives the holder's place in the
            // adapter at that moment, not at bind time.
            mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }
}

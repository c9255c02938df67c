/*
 * Shows a bank account history list in a ListView whose rows each hold a horizontal scroll view
 * tied to one shared MyHScrollView. The constructor builds a map from operation type codes to
 * display labels out of two parallel string arrays, and fillData uses it to label each row's
 * operation type. fillData also sets the texts and the status colours, and it loads the platform
 * logo with Glide. When there is no URL or the load fails, it falls back to showing the platform
 * name as text. Row clicks store the position in the adapter's clickItem and pass the row entity
 * to the listener from setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.BankHistoryResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.BaseViewHolder;
import com.zennolio.library.adapter.ListAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.ImageTextView;

import java.util.HashMap;

public class bankHistoryAdapter extends ListAdapter<bankHistoryAdapter.ViewHolder, BankHistoryResult.BankHistoryDetailEntity> {

    public final MyHScrollView mSuperScrollView;
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;
    /**
     * Maps an operate type code to its label. It is filled once in the constructor and read by
     * every holder in fillData; a code with no entry gives null, which the TextView shows as empty
     * text.
     */
    private HashMap<String,String> mTypes=new HashMap<>();

    public bankHistoryAdapter(Context context, ListView lv, MyHScrollView superScrollView) {
        super(context, lv, null);
        mSuperScrollView=superScrollView;

        // The two arrays pair by index, so the key at i maps to the value at i, and the value
        // array must be at least as long as the key array. A duplicate key keeps the last value
        // put for it.
        String[] types=context.getResources().getStringArray(R.array.BankSearchTypeKey);
        String[] values=context.getResources().getStringArray(R.array.BankSearchTypeValue);
        int size=types.length;
        for (int i = 0; size > i; i++) {
            mTypes.put(types[i],values[i]);
        }
    }

    @Override
    protected void setItemColor(int position, View view) {

    }

    @Override
    protected int getAdapterLayoutID() {
        return R.layout.bank_history_item;
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener clickListener) {
        mClickListener = clickListener;
    }

    public final static class ViewHolder extends BaseViewHolder<BankHistoryResult.BankHistoryDetailEntity, bankHistoryAdapter> implements View.OnClickListener,RequestListener<String,Bitmap>{

        @ViewInject(id = R.id.plat_img_layout)
        View vPlatImgLayout;

        @ViewInject(id = R.id.textView2)
        TextView view2;
        @ViewInject(id = R.id.textView3)
        TextView view3;
        @ViewInject(id = R.id.textView4)
        TextView view4;
        @ViewInject(id = R.id.textView5)
        TextView view5;
        @ViewInject(id = R.id.textView6)
        TextView view6;
        @ViewInject(id = R.id.textView7)
        TextView view7;
        @ViewInject(id = R.id.textView8)
        TextView view8;
        @ViewInject(id = R.id.plat_img)
        ImageTextView platImg;

        private BankHistoryResult.BankHistoryDetailEntity mEntity;

        /**
         * This is the Glide target of the current logo load. It is kept so the next fillData on
         * this reused row can clear it.
         */
        private SimpleTarget<Bitmap> mPlatTarget;

        @ViewInject(id = R.id.horizontalScrollView1)
        MyHScrollView scrollView;



        @Override
        public void fillData(int position) {
            super.fillData(position);
            mEntity =  mAdapter.getItem(position);

            // 成交时间
            view2.setText(mEntity.operateTime);
            // 操作类型
            view3.setText(mAdapter.mTypes.get(mEntity.operateType));
            // 变动金额
            view4.setText(mEntity.money);
            view6.setText(mEntity.bankCardName);
            // 卡号
            view5.setText(mEntity.bankCardDetail);
            //账户状态
            view7.setText(mEntity.getStatusDesrc());
            // 备注
            view8.setText(mEntity.remark);
            // "-".equals is checked first and is null-safe, and when status is "-" the later calls
            // on operateType and status are skipped. Rows with status "-", operate type CONSUME,
            // or status INVESTED or RECEIVED get the first colour pair; all other rows get the
            // second.
            if("-".equals(mEntity.status)
                    ||mEntity.operateType.equals("CONSUME")
                    ||mEntity.status.equals("INVESTED")
                    ||mEntity.status.equals("RECEIVED")){
                view7.setTextColor(0xFF3A3A3A);
                vPlatImgLayout.setBackgroundResource(R.drawable.blue_transparency_line);
            }
            else {
                vPlatImgLayout.setBackgroundResource(R.drawable.orange_transparency_line);
                view7.setTextColor(0xFFF65E2F);
            }
            // Rows are reused, so a Glide load still running for the previous entity is cleared
            // before this row starts its own. Otherwise the old logo could arrive into the new
            // row.
            if (mPlatTarget != null) {
                Glide.clear(mPlatTarget);
                mPlatTarget = null;
            }
            // When StringUtils.isEmptyLD reports no URL, the platform name is shown as text on the
            // placeholder background instead of an image.
            if(StringUtils.isEmptyLD(mEntity.platUrl)) {
                platImg.removeCompundDrawables();
                platImg.setText(mEntity.platName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                // The request uses the application instance as its context. This holder is the
                // request listener, so a failed load can fall back to the name in onException.
                BitmapTypeRequest<String> bitmapTypeRequest = Glide
                        .with(myApplication.Instance)
                        .load(mEntity.platUrl)
                        .asBitmap();
                bitmapTypeRequest.listener(this);
                // A SimpleTarget is used so the bitmap can be handed to the ImageTextView's own
                // setter, not to an ImageView.
                mPlatTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        platImg.setTopImageNoRounde(bitmap);
                    }
                };
                bitmapTypeRequest.into(mPlatTarget);
                // -1 is the ARGB int 0xFFFFFFFF, an opaque white background behind the logo.
                platImg.setBackgroundColor(-1);
            }


            // This runs after all texts, colours and backgrounds for the row have been set.
            mAdapter.handlerItemBg(position,mItemView);
        }

        @Override
        public void loadImage(int position) {

        }

        @Override
        protected void InitView(View view) {
            // The row's scroll view is linked to the shared MyHScrollView from the constructor and
            // registered as one of its children.
            scrollView.setPrentView(mAdapter.mSuperScrollView);
            mAdapter.mSuperScrollView.addChildScrollView(scrollView);
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // clickItem is set before the listener runs, so the listener can read the clicked
            // position from the adapter. mClickListener must have been set with
            // setItemClickListener.
            mAdapter.clickItem = currPosition;
            mAdapter.mClickListener.clickItem(mEntity);
        }

        /**
         * This repeats the no-URL branch of fillData, so a failed download shows the platform
         * name. Returning false leaves the failure unhandled, so Glide still notifies the target
         * as well.
         */
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            platImg.removeCompundDrawables();
            platImg.setText(mEntity.platName);
            platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning false lets Glide pass the bitmap on to mPlatTarget, which sets it on
            // platImg.
            return false;
        }
    }
}

/*
 * Binds bank card entries into the rows of a ListView. Each row holds its own horizontal scroller,
 * which is tied to one outer scroller passed to the constructor. For each row, InitView links the
 * row scroller and sets the click handler, while fillData reads the entry through
 * mAdapter.getItem, loads the bank logo with Glide and fills six text fields. A row click hands
 * the last bound entry to the listener from setItemClickListener and then stores the holder's
 * currPosition in the adapter's clickItem. onClick calls that listener directly, so it has to be
 * set before any row can be clicked.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.BankCardResult;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.BaseViewHolder;
import com.zennolio.library.adapter.ListAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.ImageTextView;

public class BankCardAdapter extends ListAdapter<BankCardAdapter.ViewHolder, BankCardResult.BankCardEntityy>
{
    /**
     * Outer scroller shared by every row; InitView makes it the parent of each row scroller and
     * registers each row scroller with it, so all rows end up tied to this one instance.
     */
    public final MyHScrollView mSuperScrollView;

    public BankCardAdapter(Context context, ListView listView, MyHScrollView superScrollView)
    {
        super(context, listView, null);
        mSuperScrollView = superScrollView;
    }

    @Override
    protected int getAdapterLayoutID()
    {
        return R.layout.bank_card_item;
    }

    @Override
    protected void setItemColor(int position, View view)
    {
        // 不让父类处理
    }

    /**
     * Receives the entry of a clicked row; ViewHolder.onClick reads it by casting mAdapter back to
     * BankCardAdapter.
     */
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener listener)
    {
        mClickListener = listener;
    }

    public final static class ViewHolder extends BaseViewHolder implements View.OnClickListener
    {
        @ViewInject(id = R.id.horizontalScrollView1)
        MyHScrollView scrollView;
        @ViewInject(id = R.id.textView3)
        TextView       view3;
        @ViewInject(id = R.id.textView5)
        TextView       view5;
        @ViewInject(id = R.id.textView6)
        TextView       view6;
        @ViewInject(id = R.id.textView4)
        TextView view4;
        @ViewInject(id = R.id.textView1)
        ImageTextView view1;
        @ViewInject(id = R.id.textView2)
        TextView       view2;

        @Override
        public void fillData(int position)
        {
            super.fillData(position);
            // Stored on the holder so the image callback and onClick can use it later; a recycled
            // holder overwrites it on each fill.
            mEntity = (BankCardResult.BankCardEntityy) mAdapter.getItem(position);

            // With no logo URL, an opaque white drawable (0xffffffff) replaces whatever logo a
            // previous fill of this recycled row left behind.
            if (StringUtils.isEmptyLD(mEntity.getBankPicUrl()))
            {
                view1.setLeftDrawable(new ColorDrawable(0xffffffff));
            }
            else
            {
                final String picUrl = mEntity.getBankPicUrl();
                // The load uses the adapter's context and delivers the image to a SimpleTarget
                // rather than an ImageView, because the logo is set as the left drawable of view1.
                DrawableTypeRequest<String> request = Glide.with(mAdapter.mContext).load(picUrl);
                request.into(new SimpleTarget<GlideDrawable>()
                {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
                    {
                        // The image arrives later, and the holder may have been refilled
                        // meanwhile. For example, the row is filled with card A and starts loading
                        // A's logo, then is refilled with card B; when A's logo arrives, picUrl is
                        // A's URL while mEntity is B, so the stale image is dropped.
                        if (picUrl.equals(mEntity.getBankPicUrl()))
                        {
                            view1.setLeftDrawable(resource);
                        }
                    }
                });
            }

            view1.setText(mEntity.getBankName());
            view2.setText(mEntity.getCarInfo());
            view3.setText(mEntity.getCreditLimit());
            view4.setText(mEntity.getBillDate());
            view5.setText(mEntity.getRepaymentDate());
            view6.setText(mEntity.getRemark());
            // The background comes from the adapter's handlerItemBg for this position, because
            // setItemColor above does nothing.
            mAdapter.handlerItemBg(position, mItemView);
        }

        private BankCardResult.BankCardEntityy mEntity;
        /**
         * Intentionally empty, since the logo is loaded inside fillData.
         */
        @Override
        public void loadImage(int position) {}

        @Override
        protected void InitView(View view)
        {
            // The row scroller and the shared outer scroller are linked in both directions: the
            // outer one becomes its parent, and the row one is added to the outer one's children.
            scrollView.setPrentView(((BankCardAdapter) mAdapter).mSuperScrollView);
            ((BankCardAdapter) mAdapter).mSuperScrollView.addChildScrollView(scrollView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            ((BankCardAdapter)mAdapter).mClickListener.clickItem(mEntity);
            // Runs after the listener has been told, and records this holder's currPosition in the
            // adapter's clickItem field.
            mAdapter.clickItem = currPosition;
        }
    }
}

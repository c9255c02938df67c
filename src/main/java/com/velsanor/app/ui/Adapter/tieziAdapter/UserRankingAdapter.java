/*
 * Shows a ranked list of active users in a RecyclerView with header and footer support, one row
 * per ActiveUserEntity. Each row holder inflates user_ranking_item, binds its views and, on bind,
 * picks a rank badge. The first three rows use fixed images, and later rows get a bitmap that the
 * adapter draws with its shared orange bold paint. Avatar and level images are loaded with Glide
 * from the values the entity returns. Row clicks go back to the adapter with the holder's current
 * adapter position.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityTopResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.utils.ViewUtils;

/**
 * 会员排行Adapter
 */

public class UserRankingAdapter extends RecyclerHeaderFooterAdapter<UserRankingAdapter.itemViewHolder, CommunityTopResult.ActiveUserEntity>{
    /**
     * One paint, set up once in the constructor, is used to draw every rank-number bitmap this
     * adapter makes.
     */
    private TextPaint mNumberPaint;
    private int mBitmapWidth, mBitmapHeight;
    private Rect mRect = new Rect();
    public UserRankingAdapter(Context context) {
        super(context);
        // The badge is 30dp by 27dp, converted to pixels once for this context so every drawn
        // badge has the same size.
        mBitmapWidth = ViewUtils.DIP2PX(context, 30);
        mBitmapHeight = ViewUtils.DIP2PX(context, 27);
        mNumberPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG|
                TextPaint.FAKE_BOLD_TEXT_FLAG);
        mNumberPaint.setAntiAlias(true);
        mNumberPaint.setFakeBoldText(true);
        mNumberPaint.setTextSize(ViewUtils.SP2PX(context, 14));
        mNumberPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mNumberPaint.setColor(0xffF6820B);
    }

    /** Draws the rank number centered on a fixed-size bitmap. */
    public Bitmap getBitmapByPosition(int position){
        // A new bitmap is allocated on every call, so each bind of a row past the third makes a
        // fresh one.
        Bitmap bg = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);

        String sPosition = position+"";
        // mRect is reused across calls, and each measurement overwrites it with the tight bounds
        // of the digits.
        mNumberPaint.getTextBounds(sPosition, 0, sPosition.length(), mRect);
        // The numerator is an int and is halved with integer division before it becomes a float;
        // for example, a 90 px bitmap and text 20 px wide give drawX = 70 / 2 = 35.
        float drawX = (mBitmapWidth-mRect.width())/2;
        // The baseline is placed so the text box is centred vertically: the top gap plus the text
        // height reaches the box bottom, and subtracting mRect.bottom moves up to the baseline.
        // For example, height 81 with bounds top -30 and bottom 0 gives (81 - 30) / 2 + 30 - 0 =
        // 25 + 30 = 55.
        float drawY = (mBitmapHeight-mRect.height())/2+mRect.height()-mRect.bottom;
        canvas.drawText(sPosition, drawX, drawY, mNumberPaint);
        return bg;
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
    public static final class itemViewHolder extends RecycleViewHolder<UserRankingAdapter, CommunityTopResult.ActiveUserEntity> implements View.OnClickListener{
        private static final int[] _RankingNo = new int[]{
                R.mipmap.user_signin_no1,
                R.mipmap.user_signin_no2,
                R.mipmap.user_signin_no3
        };
        @Bind(R.id.ranking_no)
        ImageView vNo;
        @Bind(R.id.user_image)
        ImageView vImage;
        @Bind(R.id.user_name)
        TextView vName;
        @Bind(R.id.user_level)
        ImageView vLevel;
        @Bind(R.id.tieizi_count)
        TextView vTieziCount;
        public itemViewHolder(UserRankingAdapter adapter) {
            super(adapter.createView(R.layout.user_ranking_item), adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(CommunityTopResult.ActiveUserEntity entity, int position) {
            super.bindData(entity, position);
            // Positions 0 to 2 index the three fixed badge images; from position 3 the rank drawn
            // is position + 1, so position 3 shows "4".
            if(3 > position)
                vNo.setImageResource(_RankingNo[position]);
            else
                vNo.setImageBitmap(mAdapter.getBitmapByPosition(position+1));

            Glide.with(mAdapter.mContext)
                    .load(entity.getUserHeader())
                    .into(vImage);

            Glide.with(mAdapter.mContext)
                    .load(entity.getLevel())
                    .into(vLevel);

            vName.setText(entity.getUsername());
            // Concatenating with an empty string turns the count into text; an int passed straight
            // to setText would be taken as a string resource id.
            vTieziCount.setText(""+entity.getDynamicCount());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's position at click time, which can differ from
            // the position it was bound with after the data changes.
            mAdapter.callItemClick(getAdapterPosition());
        }
    }
}

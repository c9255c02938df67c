/*
 * Displays a sign-in ranking in a RecyclerView with header and footer support, one row per
 * SignRanksBean. Rows inflate user_signin_ranking_item. The first three positions show fixed badge
 * images, and later ones show a bitmap drawn from the rank number. Drawn bitmaps are kept in a
 * static SparseArray keyed by rank, which every instance of the adapter shares. clearCache drops
 * that map, and getBitmapByPosition then returns null until another adapter is constructed and
 * recreates the map.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.SignInRanklistResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.utils.ViewUtils;

/**
 * 签到Adapter
 */

public class UserSigninRankingAdapter extends RecyclerHeaderFooterAdapter<UserSigninRankingAdapter.itemViewHolder, SignInRanklistResult.SignRanksBean>{

    /**
     * Because the cache is static, it outlives any one adapter, and a bitmap drawn by one instance
     * is returned by the others for the same rank.
     */
    private static SparseArray<Bitmap> mCache;

    private TextPaint mNumberPaint;
    private int mBitmapWidth, mBitmapHeight;
    private Rect mRect = new Rect();
    public UserSigninRankingAdapter(Context context) {
        super(context);
        // The map is created only by the first adapter constructed, or by the first one
        // constructed after clearCache; later instances reuse the existing map.
        if(mCache == null)
            mCache = new SparseArray<>();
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

    /**
     * Calling this twice does nothing the second time, because the null check skips it once the
     * map is gone.
     */
    public void clearCache(){
        if(mCache != null){
            mCache.clear();
            mCache = null;
        }
    }

    /** Returns the cached rank-number bitmap, or null once the cache was cleared. */
    public Bitmap getBitmapByPosition(int position){
        // After clearCache there is no map, so callers get null and the row's badge is set to no
        // image.
        if(mCache == null)
            return null;

        // The key is the rank number, not the row position, so rank 4 is drawn once and the same
        // Bitmap object is then handed to every row showing rank 4.
        Bitmap ret = mCache.get(position);
        if(ret == null) {
            Bitmap bg = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bg);

            String sPosition = position + "";
            mNumberPaint.getTextBounds(sPosition, 0, sPosition.length(), mRect);
            // Integer division truncates before the float conversion; for example, a 90 px width
            // and 20 px of text give (90 - 20) / 2 = 35.
            float drawX = (mBitmapWidth - mRect.width()) / 2;
            // Centres the text box vertically and then lifts it to the baseline by mRect.bottom;
            // for example, height 81 with bounds top -30 and bottom 0 gives (81 - 30) / 2 + 30 - 0
            // = 25 + 30 = 55.
            float drawY = (mBitmapHeight - mRect.height()) / 2 + mRect.height() - mRect.bottom;
            canvas.drawText(sPosition, drawX, drawY, mNumberPaint);

            // The bitmap is stored only after it is fully drawn, so later lookups for this rank
            // skip the drawing.
            mCache.put(position, bg);
            ret = bg;
        }

        return ret;
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static final class itemViewHolder extends RecycleViewHolder<UserSigninRankingAdapter, SignInRanklistResult.SignRanksBean> implements View.OnClickListener{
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
        public itemViewHolder(UserSigninRankingAdapter adapter) {
            super(adapter.createView(R.layout.user_signin_ranking_item), adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(SignInRanklistResult.SignRanksBean entity, int position) {
            super.bindData(entity, position);
            // Positions 0, 1 and 2 take the fixed images; position 3 asks for rank 4, and so on.
            if(3 > position)
                vNo.setImageResource(_RankingNo[position]);
            else
                vNo.setImageBitmap(mAdapter.getBitmapByPosition(position+1));

            Glide.with(mAdapter.mContext)
                    .load(entity.getUserHeader())
                    .into(vImage);

            Glide.with(mAdapter.mContext)
                    .load(entity.getCreditLevel())
                    .into(vLevel);
            vName.setText(entity.getShowname());
            // Adding an empty string makes the count text, so setText does not take it as a
            // resource id.
            vTieziCount.setText(""+entity.getSignInCount());
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, so it follows any insertions or
            // removals made since this row was bound.
            mAdapter.callItemClick(getAdapterPosition());
        }
    }
}

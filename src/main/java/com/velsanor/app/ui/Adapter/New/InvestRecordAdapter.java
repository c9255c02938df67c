/*
 * Shows investment records in a list with sticky section headers. Each row is an ItemHolder that
 * fills in the platform icon or name, amount, dates, rate, account, term progress, star marker and
 * colour tag from one InvestsBean. When items are appended, handlerAppendSticky records header
 * labels in the shared position-to-label SparseArray from getStickyCategroy. getStickyId and
 * onBindStickyViewHolder read that array to find the label covering a position. Row taps go to
 * mItemClickListener, which setItemClickListener must set before the first tap.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.NewInvestRecordResult;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.view.CirclePointView;
import com.velsanor.app.ui.widget.view.simpleProgress;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.StickyRecyclerAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.List;

public class InvestRecordAdapter extends StickyRecyclerAdapter<InvestRecordAdapter.ItemHolder, NewInvestRecordResult.InvestsBean> {
    /**
     * Public so ItemHolder can reach it through mAdapter; it stays null until setItemClickListener
     * is called.
     */
    public ClickItemListener mItemClickListener;

    public InvestRecordAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout params are not taken from the
        // RecyclerView.
        return new ItemHolder(View.inflate(mContext, R.layout.new_invest_record_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(ItemHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    /**
     * @param list 增加到最后的条目
     */
    @Override
    protected void handlerAppendSticky(List<NewInvestRecordResult.InvestsBean> list) {
        // Label of the last recorded header; an empty string means no header exists yet.
        String lastSticky;
        // 总条目数
        int lastPos;
        SparseArray<String> sparseArray = getStickyCategroy();
        int size = sparseArray.size();

        // When headers already exist, new items are keyed from the current list size; the first
        // batch starts at position 0.
        if (size > 0) {
            lastSticky = sparseArray.valueAt(size - 1);
            lastPos = getList().size();
        } else {
            lastSticky = "";
            lastPos = 0;
        }

        int length = list.size();
        // Only for the first batch: the first starred item gets the star label as a header at its
        // position, so later starred items in the loop below can join it.
        if (lastSticky.length() == 0) {
            for (int i = 0; length > i; ++i)
                if ("1".equals(list.get(i).isStar)) {
                    lastSticky = "星标";
                    sparseArray.put(lastPos + i, lastSticky);
                    break;
                }
        }

        NewInvestRecordResult.InvestsBean bean;
        for (int i = 0; length > i; ++i) {
            bean = list.get(i);
            // Starred items stay under the star header only while it is the current label; after a
            // date header starts, a starred item is grouped by its groupDate like any other item.
            if (("1".equals(bean.isStar) && "星标".equals(lastSticky)))
                continue;
            // A run of items with the same groupDate shares one header, and only a change adds a
            // key. Example: lastPos 0 with unstarred groupDates A, A, B gives headers {0: A, 2:
            // B}; starred, starred, A gives {0: star label, 2: A}.
            if (lastSticky.equals(bean.groupDate))
                continue;
            lastSticky = bean.groupDate;
            sparseArray.put(lastPos + i, lastSticky);
        }
    }

    @Override
    public long getStickyId(int position) {
        // SparseArray keeps its keys ascending, so the header for a position belongs to the last
        // key not greater than it. The loop stops at the first entry whose next key exceeds the
        // position; otherwise the last entry applies. Example: keys {0, 5} give entry 0 for
        // position 3 and entry 1 for position 7.
        SparseArray<String> sparseArray = getStickyCategroy();
        int size = sparseArray.size() - 1;
        if (size != -1) {
            for (int i = 0; size > i; ++i) {
                if (sparseArray.keyAt(i + 1) > position)

                    return Math.abs(sparseArray.valueAt(i).hashCode());
            }
            return Math.abs(sparseArray.valueAt(size).hashCode());
        } else
            return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateStickyViewHolder(ViewGroup parent) {
        // Inflated from the application instance rather than the parent's context, and given a
        // light grey background.
        View view = View.inflate(myApplication.Instance, R.layout.select_platfrom_category_layout, null);
        view.setBackgroundColor(0xfff5f5f5);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindStickyViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Same lookup as getStickyId, but it writes the label into category_name; with no headers
        // recorded, the view is left as it is.
        SparseArray<String> sparseArray = getStickyCategroy();
        int size = sparseArray.size() - 1;
        if (size != -1) {
            for (int i = 0; size > i; ++i) {
                if (sparseArray.keyAt(i + 1) > position) {
                    ((TextView) viewHolder.itemView.findViewById(R.id.category_name)).setText(sparseArray.valueAt(i));
                    return;
                }
            }
            ((TextView) viewHolder.itemView.findViewById(R.id.category_name)).setText(sparseArray.valueAt(size));
        }
    }

    /**
     * Also acts as Glide's RequestListener so that a failed icon load can switch the row back to
     * showing the platform name.
     */
    public static class ItemHolder extends RecycleViewHolder<InvestRecordAdapter, NewInvestRecordResult.InvestsBean> implements View.OnClickListener, RequestListener<String, Bitmap> {

        @Bind(R.id.plat_img)
        ImageTextView platImg;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.lendDate)
        TextView leanDate;
        @Bind(R.id.yearRate)
        TextView yearRate;
        @Bind(R.id.limitDate)
        TextView limitDate;
        @Bind(R.id.refund_type)
        TextView refundType;
        @Bind(R.id.term)
        TextView term;
        @Bind(R.id.progress)
        simpleProgress progress;
        @Bind(R.id.star)
        View vStar;
        @Bind(R.id.color_view)
        CirclePointView vColor;

        /**
         * Bean from the latest bindData, read later by onClick and onException.
         */
        private NewInvestRecordResult.InvestsBean entity;
        /**
         * Pending icon load for this holder, kept so the next bind can clear it.
         */
        private Target<Bitmap> iconTarget;

        public ItemHolder(View itemView, InvestRecordAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(NewInvestRecordResult.InvestsBean entity, int position) {
            super.bindData(entity, position);
            this.entity = entity;
            // Holders are reused, so a load started for the previous item is cleared first;
            // otherwise its bitmap could land on this row.
            if (iconTarget != null) {
                Glide.clear(iconTarget);
                iconTarget = null;
            }
            // No icon URL: show the platform name as text over the fallback background.
            if (StringUtils.isEmptyLD(entity.platIco)) {

                platImg.removeCompundDrawables();
                platImg.setText(entity.platName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);

            } else {
                BitmapTypeRequest<String> request = Glide.with(myApplication.Instance)
                        .load(entity.platIco)
                        .asBitmap();
                // The listener receives the success and failure callbacks, while the target only
                // draws the bitmap into platImg.
                request.listener(this);
                iconTarget = request
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(
                                    Bitmap bitmap,
                                    GlideAnimation<? super Bitmap> glideAnimation) {
                                platImg.setTopImageNoRounde(bitmap);
                            }
                        });
                // White background behind the icon while it loads.
                platImg.setBackgroundColor(0xffffffff);
            }

            money.setText(entity.investMoney);
            leanDate.setText("日期:" + entity.investDate);
            yearRate.setText("年化:" + entity.yearRate);
            limitDate.setText("期限:" + entity.limitTime);
            String account = entity.platAccount;
            // Accounts over 15 characters show their first 14 followed by "...", so a 20-character
            // account shows 14 characters plus "...". Accounts of 15 or fewer characters appear
            // whole.
            refundType.setText(account.length() > 15 ? (account.substring(0, 14) + "...") : account);
            // The term is shown as current over total, such as 3/12, and the progress bar receives
            // the same two values.
            term.setText(entity.currentTerm + "/" + entity.totalTerm);
            progress.setProgress(entity.currentTerm, entity.totalTerm);
            // The star marker shows only when isStar is exactly "1".
            ViewUtils.showView(vStar, entity.isStar.equals("1"));
            vColor.setColor(entity.tagColor);
        }

        @Override
        public void onClick(View v) {
            // Passes index 0 rather than the adapter position.
            mAdapter.mItemClickListener.clickItem(entity, 0);
        }

        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            // On load failure, falls back to the same name-on-background display used for a
            // missing icon, using the entity bound at that moment.
            platImg.removeCompundDrawables();
            platImg.setText(entity.platName);
            platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            // Returning false lets Glide carry on with its usual failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning false lets the bitmap still reach the SimpleTarget, which draws it.
            return false;
        }
    }
}

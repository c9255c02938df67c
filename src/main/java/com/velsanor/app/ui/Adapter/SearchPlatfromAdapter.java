/*
 * Lists selectable platforms grouped by category, with sticky category headers. The flat list
 * holds null entries at the positions where categories begin. A SparseArray maps each start
 * position to its category name, and the header id and header text are both derived from it.
 * setData must be called before the list is laid out, since getItemViewType and the header methods
 * read both collections. Item holders show the platform icon or name and an optional history
 * button, and route taps to the listener given to setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.velsanor.app.R;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.ArrayList;

public class SearchPlatfromAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    public ClickItemListener mItemClickListener;
    /**
     * View type for platform rows.
     */
    private final int mDefaultViewType = 1;
    /**
     * View type for the null marker entries that begin a category.
     */
    private final int mCategoryViewType = 2;
    /**
     * Platform rows; a null element is a category marker.
     */
    private ArrayList<NewSelectPlatfromResult.AppPlatForm> mShowData;
    /**
     * Category start position to category name; SparseArray keeps its keys in ascending order,
     * which the header lookup relies on.
     */
    private SparseArray<String> mCategroys;
    /**
     * When true, each row's history view is shown or hidden according to the platform's history
     * flag.
     */
    private final boolean showHistory;

    public SearchPlatfromAdapter(boolean showHistory) {
        this.showHistory = showHistory;
    }

    public void setItemClickListener(ClickItemListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Stores the given objects without copying them, so clearData later empties these same
     * caller-owned collections.
     */
    public void setData(ArrayList<NewSelectPlatfromResult.AppPlatForm> show, SparseArray<String> category) {
        mShowData = show;
        mCategroys = category;
    }

    @Override
    public int getItemViewType(int position) {
        return mShowData.get(position) == null ? mCategoryViewType : mDefaultViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Marker positions get a holder around an empty view; every other position inflates a
        // platform row bound to this adapter.
        return viewType == mCategoryViewType ? new CategoryHolder()
                : new ItemHolder(View.inflate(myApplication.Instance, R.layout.select_platfrom_item, null), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marker holders have nothing to bind.
        if (holder instanceof ItemHolder) {
            ItemHolder myHolder = (ItemHolder) holder;
            NewSelectPlatfromResult.AppPlatForm platfrom = mShowData.get(position);
            if (platfrom != null) {
                myHolder.bindData(platfrom);
            }
        }
    }

    /**
     * Finds the category whose next start key is at or after position. For keys {0:"A", 5:"B",
     * 9:"C"}: position 3 stops at key 5 and gives 'A'; position 5 also gives 'A'; position 6 stops
     * at key 9 and gives 'B'; position 10 passes every key and falls to the last one, 'C'. The id
     * is the first character of the name, so names starting with the same character share an id.
     */
    @Override
    public long getHeaderId(int position) {
        int size = mCategroys.size();
        for (int i = 0; size > i + 1; i++) {
            if (mCategroys.keyAt(i + 1) >= position) {
                return mCategroys.valueAt(i).charAt(0);
            }
        }
        return mCategroys.valueAt(mCategroys.size() - 1).charAt(0);//最后一个
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = View.inflate(myApplication.Instance, R.layout.select_platfrom_category_layout, null);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header layout.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same lookup as getHeaderId, so the header text matches the id the sticky-header
        // library grouped the position under.
        int size = mCategroys.size();
        for (int i = 0; size > i + 1; i++) {
            if (mCategroys.keyAt(i + 1) >= position) {
                ((TextView) holder.itemView.findViewById(R.id.category_name)).setText(mCategroys.valueAt(i));
                return;
            }
        }
        ((TextView) holder.itemView.findViewById(R.id.category_name)).setText(mCategroys.valueAt(mCategroys.size() - 1));
    }

    @Override
    public int getItemCount() {
        return mShowData == null ? 0 : mShowData.size();
    }

    public NewSelectPlatfromResult.AppPlatForm getItem(int position) {
        return mShowData.get(position);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        public CategoryHolder() {
            // The marker row takes up its position with an empty view; the category title is drawn
            // only by the sticky header.
            super(new View(myApplication.Instance));
        }
    }

    public void clearData() {
        // Empties the caller's collections but does not notify the RecyclerView of the change.
        if (mShowData != null) mShowData.clear();
        if (mCategroys != null) mCategroys.clear();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageTextView image;
        TextView name;
        View investHistory;
        private final SearchPlatfromAdapter mAdapter;

        public ItemHolder(View itemView, SearchPlatfromAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.mAdapter = adapter;
            image = itemView.findViewById(R.id.platfrom_image);
            name = (TextView) itemView.findViewById(R.id.platfrom_name);
            investHistory = (itemView.findViewById(R.id.invest_history));
            // The history view shares this listener, and onClick tells the two apart by the view
            // that was tapped.
            investHistory.setOnClickListener(this);
        }

        private NewSelectPlatfromResult.AppPlatForm mPlatfromData;

        public void bindData(final NewSelectPlatfromResult.AppPlatForm platfrom) {
            mPlatfromData = platfrom;
            // No icon URL: show the platform name on the placeholder background instead of an
            // image.
            if (TextUtils.isEmpty(platfrom.platIco)) {
                image.removeCompundDrawables();
                image.setText(platfrom.platName);
                image.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(platfrom.platIco).asBitmap();
                // The request is not cancelled when the holder is rebound; instead the callback
                // draws the bitmap only if this holder still shows the same platform object.
                bitmapRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (mPlatfromData == platfrom) image.setTopImageNoRounde(resource);
                    }
                });
                image.setBackgroundColor(Color.WHITE);
                image.setText("");
            }
            name.setText(platfrom.platName);

            // When showHistory is false, the history view's visibility is left unchanged here.
            if (mAdapter.showHistory) ViewUtils.showView(investHistory, platfrom.history);
        }

        @Override
        public void onClick(View v) {
            // A history tap passes the constant 100000 where a row tap passes the holder's current
            // adapter position.
            if (v == investHistory) {
                mAdapter.mItemClickListener.clickItem(mPlatfromData, 100000);
            } else {
                mAdapter.mItemClickListener.clickItem(mPlatfromData, getAdapterPosition());
            }
        }
    }
}

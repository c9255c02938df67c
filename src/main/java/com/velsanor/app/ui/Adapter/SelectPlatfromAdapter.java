/*
 * Flattens a platform result into one mixed row list and shows it in a RecyclerView with three row
 * kinds: String section headings, one row holding the recent platforms, and single AppPlatForm
 * rows. setData(NewSelectPlatfromResult) builds the list in this order: recent platforms, my
 * platforms, then the categories of allPlatForm as ordered by sortByKey. It returns a SparseArray
 * that maps heading positions to short labels. getItemViewType picks the holder from each row's
 * Java type. ItemHolder and RecentHolder load icons through Glide and drop bitmaps that arrive too
 * late, and taps go to mItemClickListener, which must be set before any row is tapped.
 */
package com.velsanor.app.ui.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.ui.Adapter.ViewHolder.CategoryViewHolder;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;
import com.zennolio.library.view.view.WeightGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectPlatfromAdapter extends RecyclerView.Adapter {

    /**
     * Passed to the click listener in place of an adapter position for invest-history taps and
     * recent-platform taps, so the listener can tell them from ordinary row clicks.
     */
    public static final int HISTORY_POSITION = 100000;
    public ClickItemListener mItemClickListener;
    private final Activity mActivity;
    /**
     * When false, ItemHolder never changes the invest-history view's visibility, so that view
     * stays as inflated.
     */
    private final boolean showHistory;
    private final int mRecentViewType = 0;
    private final int mDefaultViewType = 1;
    /**
     * Mixed row list of String headings, the recent-platform list as a single element, and
     * AppPlatForm rows; an index here is an adapter position.
     */
    private ArrayList mShowData;
    /**
     * Kept so that onBindViewHolder can bind the recent row from recentPlatForm.
     */
    private NewSelectPlatfromResult mData;
    private int myPlatCount;
    /**
     * Written by RecentHolder.bindData and read through getRecentHeight; it stays zero until a
     * recent row has been bound.
     */
    private int mRecentViewHeight;
    final int categoryViewType = 2;

    public SelectPlatfromAdapter(Activity activity, boolean showHistory) {
        mActivity = activity;
        this.showHistory = showHistory;
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    /**
     * data and its myPlatForm and recentPlatForm lists must be non-null, since their sizes are
     * read unconditionally; a null allPlatForm simply adds no categories. The RecyclerView is not
     * notified.
     */
    public SparseArray<String> setData(NewSelectPlatfromResult data) {
        // An existing list is cleared and refilled in place, so a list handed in through setDatas
        // or setData(ArrayList) is emptied by this call.
        if (mShowData != null)
            mShowData.clear();
        else
            mShowData = new ArrayList(3500);

        ArrayList datas = mShowData;

        mData = data;

        myPlatCount = data.myPlatForm.size();
        LinkedHashMap<String, List<NewSelectPlatfromResult.AppPlatForm>> map = sortByKey(data.allPlatForm);

        SparseArray<String> array = new SparseArray<>();

        boolean existMyPlat = data.myPlatForm.size() > 0;
        boolean existRecentPlat = data.recentPlatForm.size() > 0;

        // Label keys are the adapter positions of headings: with recent entries, position 0 is the
        // recent heading and 1 the recent list row, so the my-platform heading lands at 2 when
        // both exist.
        if (existRecentPlat) {
            array.put(0, "最近");
            array.put(2, "我的");
        } else if (existMyPlat) {
            array.put(0, "我的");
        }

        // Stamps the fixed my-platform category name on each entry; ItemHolder later copies this
        // name into the row view's tag.
        if (existMyPlat) {
            List<NewSelectPlatfromResult.AppPlatForm> myPlat = data.myPlatForm;

            int count = myPlatCount;
            for (int i = 0; count > i; i++) {
                NewSelectPlatfromResult.AppPlatForm platForm = myPlat.get(i);
                platForm.mCategoryName = "我的平台";
            }
        }

        if (existRecentPlat) {
            datas.add("最近投资平台");
            // The whole recent list goes in as one element and is rendered by RecentHolder as a
            // block of icons.
            datas.add(data.recentPlatForm);
        }

        if (existMyPlat) {
            datas.add("我的平台");
            datas.addAll(data.myPlatForm);
        }

        // Each heading position is taken as datas.size() before the heading is added, so the key
        // equals the heading's position; e.g. recent (2 rows) plus three my platforms (4 rows)
        // puts the first category heading at 6.
        if (map != null) {
            Set<String> set = map.keySet();
            Iterator<String> iterator = set.iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                List<NewSelectPlatfromResult.AppPlatForm> plats = map.get(key);
                String name;
                // The "problemPlat" key, which sortByKey places last, gets a fixed heading and a
                // short label instead of its raw key.
                if ("problemPlat".equals(key)) {
                    name = "问题平台";
                    array.put(datas.size(), "问题");
                } else {
                    name = key;
                    array.put(datas.size(), name);
                }
                // count is taken before the heading and entries are added; the loop below then
                // overwrites mCategoryName on each entry object with the heading text.
                int count = plats.size();

                //添加分类标题
                datas.add(name);
                //添加分类
                datas.addAll(plats);

                //修改分类名字
                for (int i = 0; count > i; i++) {
                    NewSelectPlatfromResult.AppPlatForm platForm = plats.get(i);
                    platForm.mCategoryName = name;
                }
            }
        }
        return array;
    }

    /**
     * Returns the mixed row list itself, not a copy; despite the declared element type it also
     * holds headings and the recent list.
     */
    public ArrayList<NewSelectPlatfromResult.AppPlatForm> getData() {
        return mShowData;
    }

    /**
     * Orders by key: plain keys come first in String.compareTo order, then "#", then
     * "problemPlat" last. Example: keys {B, #, problemPlat, A} give A, B, #, problemPlat. A null
     * map returns null.
     */
    public LinkedHashMap sortByKey(final Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        // Keys are copied into a list so they can be sorted with the comparator below.
        List<String> list = new LinkedList(map.keySet());

        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if ("problemPlat".equals(o1)) {
                    return 1;
                } else if ("problemPlat".equals(o2)) {
                    return -1;
                } else if (o1.equals("#")) {
                    return 1;
                } else if (o2.equals("#")) {
                    return -1;
                } else
                    return o1.compareTo(o2);
            }
        });

        // LinkedHashMap keeps insertion order, so iterating the result follows the sorted key
        // order; the values are the same list objects as in the input map.
        LinkedHashMap result = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {

            String key = (String) it.next();
            result.put(key, map.get(key));
        }

        return result;
    }

    /**
     * setDatas and both setData overloads replace mShowData without notifying the RecyclerView,
     * and they leave mData as it was, which the recent row still reads.
     */
    public void setDatas(ArrayList data) {
        mShowData = data;
    }

    /**
     * The view type follows the row's Java type: AppPlatForm gives 1, String gives 2 and ArrayList
     * gives 0; out-of-range positions and any other type fall back to 1.
     */
    @Override
    public int getItemViewType(int position) {
        int result = mDefaultViewType;
        Object data = getItem(position);

        if (data instanceof NewSelectPlatfromResult.AppPlatForm) {
            result = mDefaultViewType;
        } else if (data instanceof String) {
            result = categoryViewType;
        } else if (data instanceof ArrayList) {
            result = mRecentViewType;
        }
        return result;
    }

    /**
     * Type 1 inflates an ItemHolder and type 2 builds a CategoryViewHolder; any other type, i.e.
     * 0, gets a RecentHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //最近
        return viewType == mDefaultViewType ? new ItemHolder(View.inflate(myApplication.Instance, R.layout.select_platfrom_item, null), this)
                : viewType == categoryViewType ? new CategoryViewHolder(myApplication.Instance) : new RecentHolder(this);
    }

    /**
     * Each branch checks both the holder type and the row type, so a mismatch binds nothing. The
     * recent row ignores the list stored in mShowData and binds mData.recentPlatForm, so it relies
     * on setData(NewSelectPlatfromResult) having run.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object data = mShowData.get(position);

        if (holder instanceof ItemHolder && data instanceof NewSelectPlatfromResult.AppPlatForm) {

            ItemHolder myHolder = (ItemHolder) holder;

            NewSelectPlatfromResult.AppPlatForm platfrom = (NewSelectPlatfromResult.AppPlatForm) data;

            if (platfrom != null)
                myHolder.bindData(platfrom);
        } else if (holder instanceof CategoryViewHolder && data instanceof String) {
            ((CategoryViewHolder) holder).updateCategoryHint((String) data);
        } else if (data instanceof ArrayList) {
            final RecentHolder myHolder = (RecentHolder) holder;

            List<NewSelectPlatfromResult.AppPlatForm> list = this.mData.recentPlatForm;

            // Tags the recent row with the same heading text used in the row list, much as
            // ItemHolder tags rows with their category name.
            myHolder.itemView.setTag("最近投资平台");
            myHolder.bindData(list);
        }
    }

    @Override
    public int getItemCount() {
        return mShowData == null ? 0 : mShowData.size();
    }

    public int getRecentHeight() {
        return mRecentViewHeight;
    }

    /**
     * Bounds-checked lookup that returns null outside 0..size-1; mShowData itself must be
     * non-null.
     */
    public Object getItem(int position) {
        Object r = null;
        if (position >= 0 && position < mShowData.size())
            r = mShowData.get(position);

        return r;
    }

    public void setData(ArrayList<NewSelectPlatfromResult.AppPlatForm> platForms) {
        mShowData = platForms;
    }

    /**
     * 带历史投资
     */
    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageTextView image;
        TextView name, investHistory;
        private NewSelectPlatfromResult.AppPlatForm mPlatfromData;
        private final SelectPlatfromAdapter mAdapter;

        /**
         * Both the whole row and the invest-history view report taps to this holder, and onClick
         * tells them apart by comparing the view.
         */
        public ItemHolder(View itemView, SelectPlatfromAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);
            mAdapter = adapter;

            image = itemView.findViewById(R.id.platfrom_image);
            name = (TextView) itemView.findViewById(R.id.platfrom_name);
            investHistory = itemView.findViewById(R.id.invest_history);
            investHistory.setOnClickListener(this);
        }

        public void bindData(final NewSelectPlatfromResult.AppPlatForm platfrom) {
            mPlatfromData = platfrom;

            itemView.setTag(platfrom.mCategoryName);
            // Without an icon URL, the image view shows the platform name as text over a
            // placeholder background.
            if (TextUtils.isEmpty(platfrom.platIco)) {
                image.removeCompundDrawables();
                image.setText(platfrom.platName);
                image.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                // The icon loads asynchronously; until it arrives the view shows a white
                // background and no text.
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance)
                        .load(platfrom.platIco).asBitmap();

                bitmapRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                        // The holder may be rebound to another platform before the bitmap arrives;
                        // comparing references drops such stale results.
                        if (mPlatfromData == platfrom)
                            image.setTopImageNoRounde(bitmap);
                    }
                });
                image.setBackgroundColor(0xffffffff);
                image.setText("");
            }
            name.setText(platfrom.platName);

            if (mAdapter.showHistory)
                ViewUtils.showView(investHistory, platfrom.history);
        }

        @Override
        public void onClick(View v) {

            // History taps report HISTORY_POSITION, and other taps report getAdapterPosition(),
            // which is NO_POSITION (-1) while a layout update is pending.
            if (investHistory == v) {
                mAdapter.mItemClickListener.clickItem(mPlatfromData, HISTORY_POSITION);
            } else
                mAdapter.mItemClickListener.clickItem(mPlatfromData, this.getAdapterPosition());
        }
    }

    /**
     * class  最近投资
     */
    public class RecentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        WeightGroup platfromLayout;

        /**
         * Holds one child per recent platform, in list order; onClick maps a tapped view back to
         * mList by its index here.
         */
        ImageTextView[] views;
        private final SelectPlatfromAdapter mAdapter;
        private List<NewSelectPlatfromResult.AppPlatForm> mList;
        /**
         * Pixel sizes converted from 50, 70 and 35 dp: the height of the single-row layout, and
         * each child's width and height.
         */
        int childColumnHeight, childWidth, childHeight;

        /**
         * Inflated without a parent, so layout attributes on the root are not applied; the class
         * is not static because it reads the enclosing adapter's mActivity and mRecentViewHeight.
         */
        public RecentHolder(SelectPlatfromAdapter adapter) {
            super(View.inflate(myApplication.Instance, R.layout.recent_select_platfrom_item, null));
            mAdapter = adapter;

            platfromLayout = itemView.findViewById(R.id.recent_platfrom_layout);

            childColumnHeight = ViewUtils.DIP2PX(mActivity, 50);
            childWidth = ViewUtils.DIP2PX(mActivity, 70);
            childHeight = ViewUtils.DIP2PX(mActivity, 35);
        }

        ImageTextView createView() {
            ImageTextView view = new ImageTextView(myApplication.Instance);
            view.setDrawableWidthHeight(childWidth, childHeight);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xff4f4f4f);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setLayoutParams(new ViewGroup.LayoutParams(childWidth, childHeight));
            return view;
        }

        /**
         * list must be non-null; it is stored so that the Glide callbacks and onClick can check
         * entries against it.
         */
        public void bindData(List<NewSelectPlatfromResult.AppPlatForm> list) {
            mList = list;

            int count = list.size();
            // Child views are created on the first bind and whenever the list size changes, sized
            // to that list. Other binds reuse them.
            boolean isNeedAddChildView = views == null || views.length != count;

            if (isNeedAddChildView) {
                if (views != null) {
                    for (ImageTextView old : views) {
                        platfromLayout.removeView(old);
                    }
                }
                views = new ImageTextView[count];
            }

            ImageTextView view;
            // Up to four icons fit in one row, so the layout is pinned to childColumnHeight; with
            // more than four, the layout's current height is kept.
            if (count <= 4) {
                mRecentViewHeight = childColumnHeight;

                platfromLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, childColumnHeight));

            } else {

                mRecentViewHeight = platfromLayout.getLayoutParams().height;
            }

            // Adds a fixed 30 dp, so with three icons the stored height is the 50 dp row plus 30
            // dp, about 80 dp in pixels.
            mRecentViewHeight += ViewUtils.DIP2PX(mAdapter.mActivity, 30);

            NewSelectPlatfromResult.AppPlatForm platfrom;
            for (int i = 0; count > i; i++) {

                // New children are created only when the array was rebuilt; otherwise the existing
                // children are updated in place.
                if (isNeedAddChildView) {
                    view = createView();
                    view.setOnClickListener(this);
                    views[i] = view;
                    platfromLayout.addView(view);
                } else {
                    try {
                        view = views[i];
                    } catch (Exception e) {
                        view = null;
                    }
                }
                if (view == null) break;

                platfrom = list.get(i);

                if (TextUtils.isEmpty(platfrom.platIco)) {
                    view.removeCompundDrawables();
                    view.setText(platfrom.platName);
                    view.setBackgroundResource(R.drawable.select_platfrom_image_bg);
                } else {
                    final ImageTextView img = view;
                    final NewSelectPlatfromResult.AppPlatForm item = platfrom;
                    final int index = i;
                    BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance)
                            .load(platfrom.platIco).asBitmap();

                    bitmapRequest.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                            // The holder may be rebound to a new list before the bitmap arrives,
                            // so the bitmap is applied only if the same entry still sits at this
                            // index of the current list.
                            if (index < mList.size() && mList.get(index) == item)
                                img.setTopImageNoRounde(bitmap);
                        }
                    });
                    view.setBackgroundColor(0xffffffff);
                    view.setText("");
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Scans only the indices valid in both mList and views, then reports the entry at the
            // tapped index with HISTORY_POSITION rather than its position.
            int maxCount = mList.size() > views.length ? views.length : mList.size();
            for (int i = 0; maxCount > i; i++) {

                if (v == views[i]) {
                    mAdapter.mItemClickListener.clickItem(mList.get(i),HISTORY_POSITION);
                }
            }
        }
    }
}

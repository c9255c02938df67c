/*
 * Flattens a bank-selection result into one mixed list of String section headers, bank entries and
 * a single null element, and renders each element in a RecyclerView with a row layout chosen by
 * its runtime class. setData builds the list in a fixed order: own cards, then common and custom
 * banks, then the null add row, then the mapped groups sorted by key. It returns a SparseArray
 * that maps each header's list position to its short index label. getItemViewType classifies each
 * element, onCreateViewHolder builds the matching holder, and onBindViewHolder casts the element
 * back for it. Every tap is reported through the shared mItemClickListener with a code: 0 for
 * picking a row, -1 for delete, -2 for modify and -3 for the add row.
 */
package com.velsanor.app.ui.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.listener.SwipeSwitchListener;
import com.velsanor.app.R;
import com.velsanor.app.entity.BaseBank;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.SelectBankResult;
import com.velsanor.app.ui.Adapter.ViewHolder.CategoryViewHolder;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectBankAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder has no branch for 1, so 1
     * reaches its final else and gets the own-card holder.
     */
    private final int mBaseViewType = 0;
    private final int mMyBankViewType = 1;
    private final LayoutInflater mFactory;
    /**
     * Raw list mixing Strings, bank entries and null; setData(SelectBankResult) clears and reuses
     * it, while setDatas and the other setData overload replace it with the caller's list, so a
     * later clear empties that caller's list too.
     */
    public ArrayList mShowData;
    public ClickItemListener mItemClickListener;
    final int categoryViewType = 2;
    final int customBankType = 3;
    final int addCustomBankType = 4;


    public SelectBankAdapter(Activity context) {
        mFactory = LayoutInflater.from(context);
    }

    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Example: two own cards and three common banks put headers at 0 and 3, so the returned map
     * holds keys 0 and 3; the banks sit at 4 to 6, the null add row at 7 and the first mapped
     * group's header at 8.
     */
    public SparseArray<String> setData(SelectBankResult bankResult) {
        // Clearing keeps the same list object, so holders of mShowData see the new rows; this
        // method calls no notify method on the adapter.
        if (mShowData != null)
            mShowData.clear();
        else
            mShowData = new ArrayList(1000);
        // showData is the same list as mShowData, so every add below changes the adapter's data.
        List showData = mShowData;

        // Sorting fixes the order of the grouped sections; a null mapParam yields null and the
        // loop below is skipped.
        LinkedHashMap<String, List<BaseBank>> baseMap = sortByKey(bankResult.mapParam);

        SparseArray<String> catePositions = new SparseArray();
        String catesName;
        List<SelectBankResult.MyBankCard> myBankCardList = bankResult.myBankCardList;
        // A null list counts as empty, so the own-card header appears only when there is at least
        // one card.
        int len = myBankCardList == null ? 0 : myBankCardList.size();
        if (myBankCardList != null && len > 0) {
            catesName = "我的银行卡";
            showData.add(catesName);
            showData.addAll(myBankCardList);
            // Nothing is added before this header, so it always sits at index 0.
            catePositions.put(0, "我的");
            for (int u = 0; len > u; u++) {
                SelectBankResult.MyBankCard myBankCard = myBankCardList.get(u);
                // Each entry is tagged with its header text, and the holders put that text on
                // itemView as its tag.
                myBankCard.category = catesName;
            }
        }

        boolean hasCommon = false;
        List<BaseBank> bankList = bankResult.commonBankList;
        len = bankList == null ? 0 : bankList.size();
        // The header text is assigned even when the common list is empty, because the custom-bank
        // block reuses it for its header and tags.
        catesName = "常用银行卡";
        if (bankList != null && len > 0) {
            // The position is read before the header is added, so it is the header's own index.
            catePositions.put(showData.size(), "常用");
            showData.add(catesName);
            showData.addAll(bankList);
            len = bankList.size();
            for (int u = 0; len > u; u++) {
                BaseBank bank = bankList.get(u);
                bank.category = catesName;
            }
            hasCommon = true;
        }


        List<SelectBankResult.CustomBank> customBanks = bankResult.myBankList;
        if (customBanks != null && customBanks.size() > 0) {
            // Custom banks share the common section and add a header only when no common banks
            // already supplied one.
            if (!hasCommon) {
                catePositions.put(showData.size(), "常用");
                showData.add(catesName);
            }

            showData.addAll(customBanks);
            len = customBanks.size();
            for (int u = 0; len > u; u++) {
                SelectBankResult.CustomBank bank = customBanks.get(u);
                bank.category = catesName;
            }
            hasCommon = true;

        }

        // With no common or custom banks there is no header, yet the label still points at the
        // next slot, which is the null add row.
        if (!hasCommon) {
            catePositions.put(showData.size(), "常用");
        }
        // The null element is the add row; it is appended on every call, so after setData the list
        // always holds at least one row.
        showData.add(null);


        if (baseMap != null) {
            Set<String> dataset = baseMap.keySet();
            Iterator<String> iterator = dataset.iterator();
            while (iterator.hasNext()) {
                catesName = iterator.next();
                bankList = baseMap.get(catesName);
                // Each group key serves as both the header text and its index label.
                catePositions.put(showData.size(), catesName);
                showData.add(catesName);
                showData.addAll(bankList);

                len = bankList.size();
                for (int u = 0; len > u; u++) {
                    BaseBank bank = bankList.get(u);
                    bank.category = catesName;
                }
            }
        }

        return catePositions;
    }


    /**
     * This orders entries by the natural String order of their keys; values are never
     * compared. A null map gives null.
     */
    public LinkedHashMap sortByKey(Map<String, ?> map) {
        if (map == null) {
            return null;
        }

        List<String> list = new LinkedList<String>(map.keySet());
        Collections.sort(list);

        // A LinkedHashMap keeps insertion order, which is what preserves the sorted key order in
        // the result.
        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();

        for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
            String key = it.next();
            result.put(key, map.get(key));
        }

        return result;
    }

    /**
     * Replaces the list by reference, without clearing, copying or notifying.
     */
    public void setDatas(ArrayList showData) {
        this.mShowData = showData;
    }

    @Override
    public int getItemViewType(int position) {
        // MyBankCard is tested before BaseBank, so it gets its own row type even if it extends
        // BaseBank; any element that is not null, a MyBankCard, a BaseBank or a String gets the
        // custom-bank type.
        Object object = getItem(position);
        if (object == null)
            return addCustomBankType;
        if (object instanceof SelectBankResult.MyBankCard)
            return mMyBankViewType;
        if (object instanceof BaseBank)
            return mBaseViewType;
        if (object instanceof String)
            return categoryViewType;
        return customBankType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == addCustomBankType) {
            // The adapter is the click listener only for the add row, and its onClick reports a
            // null item with code -3.
            View view = mFactory.inflate(R.layout.select_bank_add_bank_item, null);
            holder = new RecyclerView.ViewHolder(view) {
            };
            view.setOnClickListener(this);
        } else if (viewType == mBaseViewType) {
            holder = new BaseHolder(mFactory.inflate(R.layout.select_bank_base_item, null), this);
        } else if (viewType == categoryViewType) {
            // Category rows are built from the context by CategoryViewHolder itself instead of
            // being inflated here.
            holder = new CategoryViewHolder(mFactory.getContext());
        } else if (viewType == customBankType) {
            holder = new CustomBankHolder(mFactory.inflate(R.layout.select_custom_bank_item, null), this);
        } else {
            holder = new myBankHolder(mFactory.inflate(R.layout.select_my_bank_item, null), this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The add row's plain holder matches no branch, so its null element is never bound.
        Object object = mShowData.get(position);
        if (holder instanceof myBankHolder) {
            myBankHolder myHolder = (myBankHolder) holder;
            myHolder.bindData((SelectBankResult.MyBankCard) object);
        } else if (holder instanceof BaseHolder) {
            BaseHolder myHolder = (BaseHolder) holder;
            myHolder.bindData((BaseBank) object);
        } else if (holder instanceof CustomBankHolder) {
            CustomBankHolder myHolder = (CustomBankHolder) holder;
            myHolder.bindData((SelectBankResult.CustomBank) object);
        } else if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).updateCategoryHint((String) object);
        }
    }

    @Override
    public int getItemCount() {
        return mShowData == null ? 0 : mShowData.size();
    }

    public Object getItem(int position) {
        // Out-of-range positions give null, which getItemViewType maps to the add row.
        return position >= 0 && position < (mShowData.size()) ? mShowData.get(position) : null;
    }

    /**
     * Stores the given list by reference and replaces the current one instead of clearing it; its
     * elements are typed by the same class checks.
     */
    public void setData(ArrayList<NewSelectPlatfromResult.AppPlatForm> shows) {
        mShowData = shows;
    }

    @Override
    public void onClick(View v) {
        // Only the add row registers the adapter as its listener, so code -3 with a null item
        // marks a tap on that row.
        mItemClickListener.clickItem(null, -3);
    }

    /**
     * Row for a plain bank: binds the name and logo and reports a tap on the row with code 0.
     */
    static public class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RequestListener<String, GlideDrawable> {
        private final SelectBankAdapter mAdapter;

        public BaseHolder(View root, SelectBankAdapter adapter) {
            super(root);
            root.setOnClickListener(this);
            mAdapter = adapter;
            img = root.findViewById(R.id.icon);
            name = (TextView) root.findViewById(R.id.name);
        }

        BaseBank mData;

        /**
         * A single target per holder means a rebind loads into the same target, so Glide replaces
         * the earlier request made for it.
         */
        private final SimpleTarget<GlideDrawable> mTarget = new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The loaded image is set as the view's background, not its content.
                DrawableUtils.setBackground(img, resource);
            }
        };

        public void bindData(BaseBank data) {
            mData = data;
            itemView.setTag(data.category);
            name.setText(data.bankName);
            DrawableTypeRequest<String> typeRequest = Glide.with(img.getContext())
                    .load(data.bankPic);
            // The listener is needed for the failure fallback; both callbacks return false, which
            // leaves Glide's normal handling in place.
            typeRequest.listener(this);

            typeRequest.into(mTarget);
        }

        ImageView img;
        TextView name;

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(mData, 0);
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // On a failed load, a default picture becomes the background.
            if (img != null)
                img.setBackgroundResource(R.mipmap.bank_deposit_default_bg);
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }


    /**
     * Row for one of the user's own cards: shows the name, alias, tail number and logo, and
     * reports a tap with code 0.
     */
    static public class myBankHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RequestListener<String, GlideDrawable> {
        private SelectBankResult.MyBankCard mData;
        private final SelectBankAdapter mAdapter;

        public myBankHolder(View root, SelectBankAdapter adapter) {
            super(root);
            root.setOnClickListener(this);
            mAdapter = adapter;
            img = root.findViewById(R.id.icon);
            name = (TextView) root.findViewById(R.id.name);
            number = root.findViewById(R.id.last_number);
            alias = root.findViewById(R.id.alias);
        }


        public void bindData(SelectBankResult.MyBankCard data) {
            mData = data;
            itemView.setTag(data.category);

            // A non-empty alias is shown as a suffix after a dash separator; an empty one shows
            // nothing.
            alias.setText(StringUtils.isEmptyLD(data.alias) ? "" : " - " + data.alias);
            // Names longer than 20 characters are cut; a 25-character name shows its first 20
            // characters followed by "...".
            if (data.bankName.length() > 20)
                name.setText(data.bankName.substring(0, 20) + "...");
            else
                name.setText(data.bankName);

            number.setText(data.tailNumShow);

            DrawableTypeRequest<String> typeRequest = Glide.with(img.getContext())
                    .load(data.bankPic);
            typeRequest.listener(this);

            // A new target is created on every bind, unlike BaseHolder, which keeps one field
            // target.
            typeRequest.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    DrawableUtils.setBackground(img, resource);
                }
            });
        }

        ImageView img;
        TextView name;
        TextView number;
        TextView alias;

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(mData, 0);
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            if (img != null)
                img.setBackgroundResource(R.mipmap.bank_deposit_default_bg);
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Row for a user-added bank inside a swipe menu; the root view is cast to
     * SwipeHorizontalMenuLayout, so the layout's root must be that type.
     */
    static public class CustomBankHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeSwitchListener {
        private SelectBankResult.CustomBank mData;
        private final SelectBankAdapter mAdapter;

        public CustomBankHolder(View root, SelectBankAdapter adapter) {
            super(root);
            root.setOnClickListener(this);
            mAdapter = adapter;
            img = root.findViewById(R.id.icon);
            name = (TextView) root.findViewById(R.id.name);
            // These rows load no logo, so the default picture is set once here.
            img.setBackgroundResource(R.mipmap.bank_deposit_default_bg);

            vDel1 = root.findViewById(R.id.gray_del);
            vDel2 = root.findViewById(R.id.delete);
            vModify = root.findViewById(R.id.modify);
            // The row and all three menu views share onClick, which tells them apart by identity.
            vDel1.setOnClickListener(this);
            vDel2.setOnClickListener(this);
            vModify.setOnClickListener(this);

            SwipeHorizontalMenuLayout swipeMenueLayout = (SwipeHorizontalMenuLayout) root;
            swipeMenueLayout.setSwipeListener(this);

        }


        public void bindData(SelectBankResult.CustomBank data) {
            mData = data;
            itemView.setTag(data.category);
            if (data.bankName.length() > 20)
                name.setText(data.bankName.substring(0, 20) + "...");
            else
                name.setText(data.bankName);

        }

        ImageView img;
        TextView name;
        ImageView vDel1;
        ImageView vDel2;
        ImageView vModify;

        @Override
        public void onClick(View v) {
            // A tap on the row itself gives 0, either delete view gives -1 and modify gives -2;
            // for the menu views an open menu is closed first, then the listener receives the same
            // code.
            int type = 0;
            if (vDel1 == v || vDel2 == v)
                type = -1;
            else if (vModify == v)
                type = -2;
            if (type != 0) {
                SwipeHorizontalMenuLayout menuLayout = (SwipeHorizontalMenuLayout) itemView;
                if (menuLayout.isMenuOpen()) {
                    menuLayout.smoothCloseMenu();
                }
            }
            mAdapter.mItemClickListener.clickItem(mData, type);
        }

        @Override
        public void beginMenuClosed(SwipeMenuLayout swipeMenuLayout) {

        }

        @Override
        public void beginMenuOpened(SwipeMenuLayout swipeMenuLayout) {

        }

        @Override
        public void endMenuClosed(SwipeMenuLayout swipeMenuLayout) {
            // vDel1 is shown again once the menu has fully closed and hidden once it has fully
            // opened; the begin callbacks do nothing.
            vDel1.setVisibility(View.VISIBLE);
        }

        @Override
        public void endMenuOpened(SwipeMenuLayout swipeMenuLayout) {
            vDel1.setVisibility(View.GONE);
        }
    }

}

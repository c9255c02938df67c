/*
 * Shows TallyCategory entries in a recycler list beneath one header row. The header holder is
 * built once in the constructor, and both onCreateHeaderViewHolder and getHeaderViewHolder return
 * it, so the caller and the list share that one instance. Each item holder shows its category's
 * name and icon and reports taps to the listener given through setItemClickListener, which has to
 * be set before the first tap arrives.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.TallyCategory;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;

public class QuickFunAdapter extends RecyclerHeaderFooterAdapter<QuickFunAdapter.ItemViewHolder, TallyCategory> {

    /**
     * Built once and never replaced, so changes the caller makes through getHeaderViewHolder show
     * up in the list's header.
     */
    private final NewHomeHeaderViewHolder mHeader;
    private ClickItemListener mItemClickListener;

    public QuickFunAdapter(Context context) {
        super(context);
        mHeader = new NewHomeHeaderViewHolder(context);
        // Turns on the header slot, which the base adapter fills by calling
        // onCreateHeaderViewHolder.
        setHasHeader();
    }

    public void setItemClickListener(ClickItemListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public NewHomeHeaderViewHolder getHeaderViewHolder() {
        return mHeader;
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeader;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.quick_fun_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<QuickFunAdapter, TallyCategory> implements View.OnClickListener {
        private View img;
        private TextView fun_name;
        private TextView fun_value;
        private TallyCategory mEntity;

        public ItemViewHolder(View view, QuickFunAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            img = view.findViewById(R.id.fun_img);
            fun_name = view.findViewById(R.id.fun_name);
            fun_value = view.findViewById(R.id.fun_value);

        }

        @Override
        public void bindData(TallyCategory entity, int position) {
            // Kept so onClick can hand the bound category to the listener.
            mEntity = entity;
            fun_name.setText(entity.name);
            DrawableUtils.loadAssertImg(img, entity.icon);
        }


        @Override
        public void onClick(View v) {
            // The position argument is always 0, so receivers tell taps apart by the category
            // passed, not by its index.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }
}

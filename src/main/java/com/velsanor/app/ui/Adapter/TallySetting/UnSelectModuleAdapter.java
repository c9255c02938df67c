/*
 * Shows the tally categories that are not chosen, using the same row layout as SelectModuleAdapter
 * but filling only the name and the icon. No touch handling is set up here, so rows in this list
 * can't be dragged.
 */
package com.velsanor.app.ui.Adapter.TallySetting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.TallyCategory;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.utils.DrawableUtils;

public class UnSelectModuleAdapter extends RecyclerHeaderFooterAdapter<UnSelectModuleAdapter.ItemViewHolder, TallyCategory>{


    public UnSelectModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.module_manager_item),this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int realPosition) {
        holder.bindData(getItem(realPosition),realPosition);
    }


    /**
     * Looks up the name and icon views once, at creation. bindData overwrites both on every
     * rebind, so a recycled row never keeps the previous category's text or image.
     */
    public static class ItemViewHolder extends RecycleViewHolder<UnSelectModuleAdapter, TallyCategory> {

        TextView name;
        ImageView img;
        private TallyCategory mEntity;

        public ItemViewHolder(View itemView, UnSelectModuleAdapter adapter) {
            super(itemView, adapter);
            name = itemView.findViewById(R.id.module_name);
            img = itemView.findViewById(R.id.module_img);
        }


        @Override
        public void bindData(TallyCategory entity, int position) {
            mEntity = entity;
            name.setText(entity.name);
            DrawableUtils.loadAssertImg(img,entity.icon);
        }
    }
}

/*
 * Shows a list of Tag rows, each with a name, a color dot and delete and edit controls, followed
 * by one fixed footer view. Taps on a row's two controls go to the public mItemClickListener with
 * an action code in place of a position, so that listener must be assigned before any row is
 * tapped.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.TagsResult.Tag;
import com.velsanor.app.ui.widget.view.CirclePointView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

/**标签管理
 */
public class TagManagerAdapter extends RecyclerHeaderFooterAdapter<TagManagerAdapter.ItemViewHolder, Tag> {

    /**
     * Public and never assigned in this class; callers set it directly, and ItemViewHolder.onClick
     * reads it through its adapter.
     */
    public ClickItemListener mItemClickListener;
    private final HeaderFooterViewHolder mFooterHolder;

    /**
     * The footer is first detached from any parent, because Android refuses to add a view that
     * already has a parent. Its single holder is then returned for every footer request.
     */
    public TagManagerAdapter(Context context,View footer) {
        super(context);
        ViewUtils.removeSelfFromParent(footer);
        mFooterHolder = new HeaderFooterViewHolder(footer);
        setHasFooter();
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        return mFooterHolder;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.tag_manager_item),this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<TagManagerAdapter,Tag> implements View.OnClickListener {

        private CirclePointView point;
        private TextView name;
        private Tag mEntity;
        View vDel,vEdit;

        public ItemViewHolder(View view, TagManagerAdapter adapter) {
            super(view, adapter);
            name = view.findViewById(R.id.name);
            point = findView(R.id.point);
            vDel = findView(R.id.del);
            vEdit = findView(R.id.edit);
            vDel.setOnClickListener(this);
            vEdit.setOnClickListener(this);
        }

        @Override
        public void bindData(Tag entity,int position) {
            mEntity = entity;
            name.setText(entity.tagName);
            point.setColor(entity.tagColor);

        }

        /**
         * Delete sends -1 and edit sends -2 in the position argument of clickItem, so the listener
         * tells the two actions apart by that number.
         */
        @Override
        public void onClick(View v) {
            if (v == vDel) {
                mAdapter.mItemClickListener.clickItem(mEntity,-1);
            } else if (v == vEdit) {
                mAdapter.mItemClickListener.clickItem(mEntity,-2);
            }
        }
    }
}

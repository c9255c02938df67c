/*
 * Lists platform risk levels, each with an index, a colored level and a remark, and lets the user
 * reorder them by dragging. initDrag attaches an ItemTouchHelper built with
 * SimpleItemTouchHelperCallback. Touching a row's drag handle starts the drag. onItemMove then
 * moves the item in mList one step at a time and reports each move to dragListener, while
 * onItemSelected and onItemClear colour the dragged row. switchDragMode toggles whether handles
 * are shown by rebinding every row.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.IAdapterDrag;
import com.velsanor.app.entity.PlatRiskResult;
import com.velsanor.app.helper.ColorHelper;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperAdapter;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperViewHolder;
import com.velsanor.app.ui.Adapter.TallySetting.helper.SimpleItemTouchHelperCallback;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

import java.util.Collections;

public class MyRiskAdapter extends RecyclerHeaderFooterAdapter<MyRiskAdapter.ItemViewHolder, PlatRiskResult.RiskLevelListBean> implements ItemTouchHelperAdapter {
    //子条目点击监听
    public ClickItemListener mItemClickListener;
    /**
     * Null until initDrag runs. The handle's touch listener uses it, so initDrag must come before
     * any handle is touched.
     */
    private ItemTouchHelper mItemTouchHelper;
    private boolean dragMode;
    /**
     * Called on each move. It has no null check, so it must be set before dragging starts.
     */
    public IAdapterDrag dragListener;
    public MyRiskAdapter(Context context) {
        super(context);
    }

    public void switchDragMode() {
        dragMode = !dragMode;
        // Rebinding every row lets bindData show or hide each drag handle for the new mode.
        notifyDataSetChanged();
    }

    public MyRiskAdapter initDrag(RecyclerView view) {
        // The callback gets this adapter as its ItemTouchHelperAdapter, which is how drag moves
        // reach onItemMove.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this, mContext);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(view);
        // Returns this so the call can be chained after the constructor.
        return this;
    }

    @Override
    public MyRiskAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.my_risk_item), this);
    }

    @Override
    public void onBindItemViewHolder(MyRiskAdapter.ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift the items in between by one instead of exchanging the two ends.
        // Example: from 1 to 3 in [a,b,c,d], swap(1,2) then swap(2,3) gives [a,c,d,b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        // Notifies with the same positions so the RecyclerView animates exactly the reorder just
        // made in mList.
        notifyItemMoved(fromPosition, toPosition);
        // The listener gets each step as it happens, not only the final position of a drag.
        dragListener.drag(fromPosition,toPosition);

    }

    public static class ItemViewHolder extends RecycleViewHolder<MyRiskAdapter, PlatRiskResult.RiskLevelListBean> implements View.OnClickListener, ItemTouchHelperViewHolder {
        private PlatRiskResult.RiskLevelListBean mEntity;

        public ItemViewHolder(View view, final MyRiskAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv3 = view.findViewById(R.id.tv3);
            drag = view.findViewById(R.id.dragImg);
            // The drag starts on ACTION_DOWN on the handle, with no long press. Returning false
            // leaves the event to other handlers.
            drag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        // Uses the adapter passed to the constructor, whose mItemTouchHelper must
                        // already be set by initDrag.
                        adapter.mItemTouchHelper.startDrag(ItemViewHolder.this);
                    }
                    return false;
                }
            });
        }

        private TextView tv1;

        private TextView tv2;

        private TextView tv3;

        View drag;
        @Override
        public void bindData(PlatRiskResult.RiskLevelListBean entity, int position) {
            mEntity = entity;
            tv1.setText(entity.index);
            // The level color is derived from entity.riskColor by ColorHelper, with 0xFF343434
            // passed as its second argument.
            tv2.setTextColor(ColorHelper.getColorByString(entity.riskColor,0xFF343434));
            tv2.setText(entity.level);
            tv3.setText(entity.remark);
            // The handle is shown only while dragMode is on, so drags can start only in that mode.
            ViewUtils.showView(drag,mAdapter.dragMode);
        }

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }

        /**
         * Guards onItemSelected and onItemClear so each drag changes the row colour once on start
         * and once on end.
         */
        boolean isDrag;
        @Override
        public void onItemSelected(Context context) {
            if(isDrag)return;
             isDrag = true;
            // Opaque blue marks the row being dragged. onItemClear restores opaque white.
            itemView.setBackgroundColor(0xFF2A9AE9);
        }
        @Override
        public void onItemClear(Context context) {
            if(!isDrag)return;
             isDrag = false;
            itemView.setBackgroundColor(0xFFFFFFFF);
        }

    }
}

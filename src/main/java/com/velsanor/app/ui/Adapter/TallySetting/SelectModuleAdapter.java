/*
 * Feeds the chosen tally categories into a RecyclerView and lets the user reorder them by
 * dragging. initDrag builds an ItemTouchHelper around a SimpleItemTouchHelperCallback that wraps
 * this adapter. Touching a row's drag handle starts a drag, and the helper reports each move back
 * through onItemMove, which reorders the backing list. It also toggles the row highlight through
 * the holder's onItemSelected and onItemClear. initDrag must run before any handle is touched.
 */
package com.velsanor.app.ui.Adapter.TallySetting;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.TallyCategory;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperAdapter;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperViewHolder;
import com.velsanor.app.ui.Adapter.TallySetting.helper.SimpleItemTouchHelperCallback;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.utils.DrawableUtils;

import java.util.Collections;

public class SelectModuleAdapter extends RecyclerHeaderFooterAdapter<SelectModuleAdapter.ItemViewHolder, TallyCategory>  implements ItemTouchHelperAdapter {


    /**
     * Set only by initDrag. The drag-handle listeners in the holders read it directly, so it must
     * be non-null before any row is touched.
     */
    private ItemTouchHelper mItemTouchHelper;

    public SelectModuleAdapter(Context context) {
        super(context);
    }


    /**
     * Attaches drag support to the given RecyclerView and returns this adapter, so the call can be
     * chained after construction.
     */
    public SelectModuleAdapter initDrag(RecyclerView recyclerView) {
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this,mContext);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        return this;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.module_manager_item),this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int realPosition) {
        holder.bindData(getItem(realPosition),realPosition);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Moves the item at start to end by swapping neighbours one step at a time, which shifts every
     * item in between by one place. For example, start 1 and end 3 on A,B,C,D gives A,C,B,D and
     * then A,C,D,B. Both values are used directly as indexes into mList.
     */
    @Override
    public void onItemMove(int start, int end) {
        if(start<end){
            for(int i=start;i<end;i++){
                Collections.swap(mList, i, i+1);
            }
        }else {
            for(int i=start;i>end;i--){
                Collections.swap(mList, i, i-1 );
            }
        }
        // One move notification matches the shift above, so RecyclerView animates the row to its
        // new place instead of redrawing the whole list.
        notifyItemMoved(start, end);
    }

    public static class ItemViewHolder extends RecycleViewHolder<SelectModuleAdapter, TallyCategory> implements ItemTouchHelperViewHolder{

        TextView name;
        ImageView img;
        private TallyCategory mEntity;
        View dragView;
        boolean isDrag;

        public ItemViewHolder(View itemView, final SelectModuleAdapter adapter) {
            super(itemView, adapter);
            name = itemView.findViewById(R.id.module_name);
            img = itemView.findViewById(R.id.module_img);
            dragView =  itemView.findViewById(R.id.dragImg);
            // Dragging starts as soon as a finger lands on the handle, with no long press.
            // Returning false leaves the event to the other touch handlers.
            dragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        adapter.mItemTouchHelper.startDrag(ItemViewHolder.this);
                    }
                    return false;
                }
            });
        }


        @Override
        public void bindData(TallyCategory entity, int position) {
            mEntity = entity;
            name.setText(entity.name);
            DrawableUtils.loadAssertImg(img,entity.icon);
        }

        /**
         * The isDrag flag means the colours change once per drag, even if this is called
         * repeatedly. onItemClear resets the flag and sets fixed background and text colours
         * rather than restoring earlier ones.
         */
        @Override
        public void onItemSelected(Context mContext) {
            if(!isDrag){
                isDrag=true;
                itemView.setBackgroundColor(0xff2a9ae9);
                name.setTextColor(0xffffffff);
            }
        }

        @Override
        public void onItemClear(Context mContext) {
            if(isDrag){
                isDrag=false;
                itemView.setBackgroundColor(0xffffffff);
                name.setTextColor(0xff999999);
            }
        }

    }
}

/*
 * Lists notebook entries in swipeable rows whose root view is a SwipeHorizontalMenuLayout with
 * delete and modify buttons. A click on the delete button passes the bound entity to the IDelete
 * callback. Any other click, on the row or on the modify button, goes to the item click listener
 * with 0. After any click the row's menu closes if it is open. The holder also receives swipe-menu
 * events, which it only prints to standard output.
 */
package com.velsanor.app.ui.Adapter.New2.Other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.listener.SwipeSwitchListener;
import com.velsanor.app.R;
import com.velsanor.app.callback.IDelete;
import com.velsanor.app.callback.IModify;
import com.velsanor.app.entity.NoteBookResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.view.view.ImageTextView;

public class NoteBookAdapter extends RecyclerHeaderFooterAdapter<NoteBookAdapter.ItemViewHolder, NoteBookResult.Bean> {
    public int FooterViewHeight;
    private final IDelete mDelete;
    private final IModify mModify;
    /**
     * Set through setItemClickListener. It must be set before any non-delete click, because
     * onClick calls it directly.
     */
    private ClickItemListener mItemClickListener;

    public NoteBookAdapter(Context context, IDelete deleteCallback, IModify modifyCallback) {
        super(context);
        mDelete = deleteCallback;
        mModify = modifyCallback;
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(this.<View>createView(R.layout.note_book_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<NoteBookAdapter, NoteBookResult.Bean> implements View.OnClickListener, SwipeSwitchListener {
        private ImageTextView time;
        private TextView tvPlatName, tvRate, tvIncome, tvContent;
        private NoteBookResult.Bean mEntity;

        public ItemViewHolder(View view, NoteBookAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            time = view.findViewById(R.id.note_time);
            tvPlatName = view.findViewById(R.id.plat_name);
            tvContent = view.findViewById(R.id.note_content);
            findView(R.id.delete).setOnClickListener(this);
            findView(R.id.modify).setOnClickListener(this);
            // The item layout's root must be a SwipeHorizontalMenuLayout; anything else throws
            // ClassCastException when the holder is created.
            SwipeHorizontalMenuLayout layout = (SwipeHorizontalMenuLayout) view;
            layout.setSwipeListener(this);
        }

        @Override
        public void bindData(NoteBookResult.Bean entity, int position) {
            mEntity = entity;
            time.setText(entity.operateTime);
            // A platform name that StringUtils.isEmptyLD reports as empty is shown as an empty
            // string.
            tvPlatName.setText(StringUtils.isEmptyLD(entity.platName) ? "" : entity.platName);
            tvContent.setText(entity.content);
        }

        @Override
        public void onClick(View v) {
            // Clicks are told apart by view id, since the row and both menu buttons share this
            // listener.
            if (v.getId() == R.id.delete) {
                mAdapter.mDelete.delete(mEntity);
            } else {
                mAdapter.mItemClickListener.clickItem(mEntity, 0);
            }
            // Closing the menu after the action returns the row to its normal state. The
            // isMenuOpen check skips the close animation on a plain row click, when no menu is
            // showing.
            SwipeHorizontalMenuLayout layout = (SwipeHorizontalMenuLayout) itemView;
            if (layout.isMenuOpen()) {
                layout.smoothCloseMenu();
            }
        }

        /**
         * The four swipe callbacks only log the menu state change and do not touch the entity or
         * the adapter.
         */
        @Override
        public void beginMenuClosed(SwipeMenuLayout swipeMenuLayout) {
            System.out.println("beginMenuClosed");
        }

        @Override
        public void beginMenuOpened(SwipeMenuLayout swipeMenuLayout) {
            System.out.println("beginMenuOpened");
        }

        @Override
        public void endMenuClosed(SwipeMenuLayout swipeMenuLayout) {
            System.out.println("endMenuClosed");
        }

        @Override
        public void endMenuOpened(SwipeMenuLayout swipeMenuLayout) {
            System.out.println("endMenuOpened");
        }
    }
}

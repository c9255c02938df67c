/*
 * Shows BlackListResult.Bean records in a RecyclerView through the library's header/footer adapter
 * base, inflating black_list_item for each row. onBindItemViewHolder fetches the bean at the given
 * position and hands it to ItemViewHolder.bindData. bindData fills four text views: a 1-based row
 * number, then the bean's platName, badTime and cause, all shown as received.
 */
package com.velsanor.app.ui.Adapter.New2.Tally;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.BlackListResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;

public class BlackListAdapter extends RecyclerHeaderFooterAdapter<BlackListAdapter.ItemViewHolder, BlackListResult.Bean> {
    public BlackListAdapter(Context context) {
        super(context);
    }


    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.black_list_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<BlackListAdapter, BlackListResult.Bean> {

        /**
         * These findView calls sit in field initializers, which Java runs only after the
         * super(view, adapter) call has returned, so the row view is already handed to the base
         * holder when the ids are looked up.
         */
        private TextView no = findView(R.id.no);

        private TextView platName = findView(R.id.plat_name);

        private TextView issueTime = findView(R.id.issue_time);

        private TextView issue = findView(R.id.issue);

        public ItemViewHolder(View view, BlackListAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void bindData(BlackListResult.Bean entity, int position) {
            // Position is zero-based, so the first row shows "1", the second "2", and so on.
            no.setText("" + (position + 1));
            platName.setText(entity.platName);
            issueTime.setText(entity.badTime);
            issue.setText(entity.cause);
        }


    }
}

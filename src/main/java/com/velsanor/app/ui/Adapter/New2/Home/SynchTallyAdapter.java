/*
 * Lists files given as path strings, showing each file's name, size and last-modified date in one
 * TextView. The gray and size spans, the date formatter and a scratch Date sit on the adapter and
 * are shared by every holder. Each holder keeps its own SpannableStringBuilder, which is emptied
 * and rebuilt on every bind. Taps go to the public mItemClickListener field along with the path
 * string.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.FileUtils;
import com.zennolio.library.utils.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SynchTallyAdapter extends RecyclerHeaderFooterAdapter<SynchTallyAdapter.ItemViewHolder, String> {
    public ClickItemListener mItemClickListener;
    /**
     * Span objects built once and applied by every holder to the size and date lines.
     */
    ForegroundColorSpan grayColor = new ForegroundColorSpan(0xff999999);
    AbsoluteSizeSpan sp12;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Scratch Date reset with setTime before each format call, so a bind creates no new Date.
     */
    Date temp = new Date();

    public SynchTallyAdapter(Context context) {
        super(context);
        // 12sp converted to pixels with the adapter's Context once, then shared by all holders.
        sp12 = new AbsoluteSizeSpan(ViewUtils.SP2PX(context, 12));

    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.synch_tally_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<SynchTallyAdapter, String> implements View.OnClickListener {
        private TextView info;

        private String mEntity;

        public ItemViewHolder(View view, SynchTallyAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            info = view.findViewById(R.id.info);
        }

        /**
         * One builder per holder; bindData empties it first so text from a recycled row never
         * carries over.
         */
        SpannableStringBuilder sp = new SpannableStringBuilder();

        @Override
        public void bindData(String entity, int position) {
            mEntity = entity;
            sp.delete(0, sp.length());
            File file = new File(entity);
            // Only existing files are rendered. Otherwise info is cleared.
            if (file.exists()) {
                try {
                    sp.append(file.getName()).append("\n");
                    // l marks where the size line starts; for a file named a.txt the name line is
                    // "a.txt\n", so l is 6 and both spans cover only the size and date lines.
                    int l = sp.length();
                    sp.append(FileUtils.FileSize.formetFileSize(FileUtils.FileSize.getFileSize(file))).append("\n");
                    mAdapter.temp.setTime(file.lastModified());
                    sp.append(mAdapter.format.format(mAdapter.temp));
                    // Size and date lines are shown smaller and in gray
                    sp.setSpan(mAdapter.grayColor, l, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(mAdapter.sp12, l, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    info.setText(sp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                info.setText(sp);
            }
        }

        @Override
        public void onClick(View v) {
            // Passes the path string this row was bound to, with a fixed 0 as the position
            // argument.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }
}

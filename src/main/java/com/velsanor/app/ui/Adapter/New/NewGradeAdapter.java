/*
 * Shows platform grade entries (RankingResult.PlatGradeListEntity) in a RecyclerView, one row per
 * entry. The adapter inflates grade_listview_item for each item holder. On binding, it passes the
 * entity at that position to the holder. The holder loads the header image with Glide and copies
 * nine entity fields into nine text views. No header, footer or click handling is set up here.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.RankingResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;

public class NewGradeAdapter extends RecyclerHeaderFooterAdapter<NewGradeAdapter.ViewHolder, RankingResult.PlatGradeListEntity> {
    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.grade_listview_item, null), this);
    }

    public NewGradeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // getItem resolves the position in the base adapter; the holder gets both the entity and
        // the position unchanged.
        holder.bindData(getItem(position), position);
    }


    public static class ViewHolder extends RecycleViewHolder<NewGradeAdapter, RankingResult.PlatGradeListEntity> {

        /**
         * All ten view references are looked up once, in the constructor, and reused on every
         * rebind, so bindData does no view lookups.
         */
        ImageView image;
        TextView view1;
        TextView view2;
        TextView view3;
        TextView view4;
        TextView view5;
        TextView view6;
        TextView view7;
        TextView view8;
        TextView view9;

        public ViewHolder(View itemView, NewGradeAdapter adapter) {
            super(itemView, adapter);
            image = itemView.findViewById(R.id.image);
            view1 = itemView.findViewById(R.id.text1);
            view2 = itemView.findViewById(R.id.text2);
            view3 = itemView.findViewById(R.id.text3);
            view4 = itemView.findViewById(R.id.text4);
            view5 = itemView.findViewById(R.id.text5);
            view6 = itemView.findViewById(R.id.text6);
            view7 = itemView.findViewById(R.id.text7);
            view8 = itemView.findViewById(R.id.text8);
            view9 = itemView.findViewById(R.id.text9);
        }

        @Override
        public void bindData(RankingResult.PlatGradeListEntity entity, int position) {
            // Glide is started from the application-wide instance, so the request follows the
            // application lifecycle rather than a screen's; the load replaces whatever the
            // recycled holder showed before.
            Glide.with(myApplication.Instance).load(entity.platHeader).into(image);
            // The pairing runs text1 to platName, text2 to onlineTime and so on through text9 to
            // rongGrade; changing ids in the layout means keeping this order in step.
            view1.setText(entity.platName);
            view2.setText(entity.onlineTime);
            view3.setText(entity.address);
            view4.setText(entity.zjRankNo);
            view5.setText(entity.averageRevenue);
            view6.setText(entity.tyRankNo);
            view7.setText(entity.tyGrade);
            view8.setText(entity.rongRankNO);
            view9.setText(entity.rongGrade);
        }
    }
}

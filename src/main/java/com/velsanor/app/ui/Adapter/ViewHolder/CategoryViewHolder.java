/*
 * Inflates a category header row with no parent and shows a category name in it.
 * updateCategoryHint also stores the same string as the row's tag, so other code can read which
 * category the row shows.
 */
package com.velsanor.app.ui.Adapter.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder{
    TextView tvCategory;
    public CategoryViewHolder(Context context) {
        super(View.inflate(context, R.layout.select_platfrom_category_layout,null));
        tvCategory=(TextView )itemView.findViewById(R.id.category_name);

    }

    public void updateCategoryHint(String category){
            tvCategory.setText(category);
        	itemView.setTag(category);

    }

}

/*
 * Shows platform names in a PinnedSectionListView, where entities with type 1 are pinned section
 * headers and entities with type 0 are ordinary rows. getView styles header rows differently. The
 * SectionIndexer methods map between sections and list positions through each entity's
 * listPosition and sectionPosition fields.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlatfromCategory;
import com.zennolio.library.adapter.AbsBaseAdapter;
import com.zennolio.library.view.view.PinnedSectionListView;

import java.util.List;

public class simplePlatfromAdapter extends AbsBaseAdapter<PlatfromCategory.PlatfromEntity> implements PinnedSectionListView.PinnedSectionListAdapter,SectionIndexer {


    public simplePlatfromAdapter(Context context, ListView lv, List<PlatfromCategory.PlatfromEntity> data) {
        super(context, lv, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so the header styling
        // set below never carries over into a plain row.
        convertView =  View.inflate(mContext,R.layout.simple_platfrom_item,null);
        final PlatfromCategory.PlatfromEntity entity = getItem(position);
        TextView nameView= convertView.findViewById(R.id.platfrom_item_name);
        nameView.setText(entity.getPlatName());

        // type 1 marks a section header row
        if(entity.type==1){
            convertView.findViewById(R.id.platfrom_item_divider).setVisibility(View.GONE);
            convertView.setBackgroundColor(0xFFEBEBEB);
            nameView.setTextColor(0xFF808080);
        }
        return convertView;
    }



    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType==1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        // The entity's type is the view type, so it must be 0 or 1 to fit getViewTypeCount.
        return ((PlatfromCategory.PlatfromEntity)getItem(position)).type;
    }
    @Override
    public Object[] getSections() {
        return null;
    }
    @Override
    public int getPositionForSection(int sectionIndex) {

        // The section index is used as an item index and clamped to the last item. For example,
        // with 5 items, section 7 reads item 4's listPosition. The data must not be empty.
        int index = sectionIndex;
        if (index >= mData.size()) {
            index = mData.size() - 1;
        }
        return mData.get(index).listPosition;
    }
    @Override
    public int getSectionForPosition(int position) {

        // Positions past the end are clamped the same way, and the item's sectionPosition is
        // returned.
        int index=position;
        if(index>=getCount())
            index=getCount()-1;

        return ((PlatfromCategory.PlatfromEntity)getItem(index)).sectionPosition;
    }
}

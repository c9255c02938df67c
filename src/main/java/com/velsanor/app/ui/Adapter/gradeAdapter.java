/*
 * Shows a ranking list of platform grades in a PinnedSectionListView, where position 0 is a
 * section header and every later position is a platform row. Header views come from two copies of
 * grade_section_layout inflated with the adapter, and getItemViewType marks position 0 as the only
 * pinned type. Platform rows reuse convertView through ViewHolder, which finds the image and nine
 * text views once and binds an entity's fields into them. The SectionIndexer methods treat each
 * position as its own section and send every section to position 0.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.RankingResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.AbsBaseAdapter;
import com.zennolio.library.view.view.PinnedSectionListView;

import java.util.List;

public class gradeAdapter extends AbsBaseAdapter<RankingResult.PlatGradeListEntity> implements PinnedSectionListView.PinnedSectionListAdapter,SectionIndexer {

    /**
     * Both header copies are inflated once per adapter from the application context and are not
     * reassigned in this class. No entity data is ever bound into them.
     */
    private View mSectionView=View.inflate(myApplication.Instance,R.layout.grade_section_layout,null);
    private View mSectionView1=View.inflate(myApplication.Instance,R.layout.grade_section_layout,null);


    public gradeAdapter(Context context, ListView lv, List<RankingResult.PlatGradeListEntity> data) {
        super(context, lv, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RankingResult.PlatGradeListEntity entity = getItem(position);
        // The header row binds nothing, and the entity fetched above is only used from position 1
        // on.
        if (position==0)
        {
            // the pinned header may already be attached, so hand out the spare copy then
            return mSectionView.getParent()!=null?mSectionView1:mSectionView;
        }
        else
        {   convertView = ViewHolder.obtainViewHolderByCache(convertView);
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.setViewData(entity);
            return convertView;
        }
    }



    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType==1;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types: 0 for platform rows and 1 for the header. This lets ListView keep
        // header views out of the convertView given for a platform row.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        return position==0?1:0;
    }
    @Override
    public Object[] getSections() {
        return null;
    }
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Every section maps back to position 0.
        return 0;
    }
    @Override
    public int getSectionForPosition(int position) {
        // The position is its own section, e.g. position 5 is section 5. getSections returns null,
        // so no section labels are offered.
        return position;
    }


    public static class ViewHolder {

        ImageView image;
        TextView  view1,view2,view3,view4,view5,view6,view7,view8,view9;


        ViewHolder(View view) {
            image = view.findViewById(R.id.image);
            view1 = view.findViewById(R.id.text1);
            view2 = view.findViewById(R.id.text2);
            view3 = view.findViewById(R.id.text3);
            view4 = view.findViewById(R.id.text4);
            view5 = view.findViewById(R.id.text5);
            view6 = view.findViewById(R.id.text6);
            view7 = view.findViewById(R.id.text7);
            view8 = view.findViewById(R.id.text8);
            view9 = view.findViewById(R.id.text9);
        }

        void setViewData(RankingResult.PlatGradeListEntity entity) {
            // Glide loads the header image into the ImageView. On a recycled row this new load
            // takes the place of one already started on the same view.
            Glide.with(myApplication.Instance).load(entity.platHeader).into(image);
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

        static View obtainViewHolderByCache(View view) {
            // A view is reused only if its tag is a ViewHolder; otherwise a fresh
            // grade_listview_item is inflated and its holder is stored as the tag.
            if (view == null || !(view.getTag() instanceof ViewHolder)) {
                view = View.inflate(myApplication.Instance, R.layout.grade_listview_item, null);
                ViewHolder holder = new ViewHolder(view);
                view.setTag(holder);
            }
            return view;
        }
    }
}

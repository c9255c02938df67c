/*
 * First-run guide built as a ViewPager over three pages: two full-screen images and a final page
 * with a finish button, with a row of indicator dots. The adapter builds all three views once and
 * reuses them, attaching and detaching them as the pager asks. onPageSelected keeps one dot
 * selected for the current page and hides the row on the last page. The finish button asks
 * MainActivity to show its update hint and then closes the guide.
 */
package com.velsanor.app.ui.Fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.zennolio.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        mViewPager = findView(R.id.viewpager);
        mViewPager.setAdapter(new guideAdapter(getActivity()));
        mViewPager.setOnPageChangeListener(this);
        vPointLayout= findView(R.id.point_layout);
        // Marks the first dot at start, since pointIndex is 0 here; point_layout needs a child for
        // each of the first two pages.
        vPointLayout.getChildAt(pointIndex).setSelected(true);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {
    }



    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.guide_layout,null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    LinearLayout vPointLayout;
    int pointIndex;
    @Override
    public void onPageSelected(int position) {
        // Example: moving from page 1 to page 2 hides the dots but leaves pointIndex at 1, so on
        // returning to page 1 they show again with the same dot still selected and no change is
        // needed.
        if(position==2){
            vPointLayout.setVisibility(View.GONE);
        }else{
            vPointLayout.setVisibility(View.VISIBLE);
        if(position!=pointIndex) {
            vPointLayout.getChildAt(pointIndex).setSelected(false);
            vPointLayout.getChildAt(pointIndex = position).setSelected(true);
        }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public boolean HandlerBackKey() {
        return true;
    }


    class guideAdapter extends PagerAdapter {
        List<View> views = new ArrayList<>();

        public guideAdapter(Context context) {
            ImageView img = new ImageView(context);
            img.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img.setBackgroundResource(R.mipmap.guide1);
            views.add(img);

            ImageView img1 = new ImageView(context);
            img1.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img1.setBackgroundResource(R.mipmap.guide2);
            views.add(img1);

            View finishLayout=View.inflate(context,R.layout.finish_guide_layout,null);
            views.add(finishLayout);
            finishLayout.findViewById(R.id.image).setBackgroundResource(R.mipmap.guide3);
            finishLayout.findViewById(R.id.finish_guide).setOnClickListener(new View.OnClickListener() {
                // Casts the host to MainActivity, so the guide must run inside it.
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).showUpdateHint();
                    finish();
                }
            });
        }

        @Override
        public int getCount() {
            return views.size() ;
        }

        /**
         * 将当前视图添加到container中
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // getCount equals the list size, so the modulo leaves the position unchanged; a view
            // is added only when it has no parent, because views are reused rather than created
            // per call.
            View img = views.get(position % views.size());
            try {
                if (img.getParent() == null) {
                    container.addView(img);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return img;
        }

        /**
         * 页面被移出时，将其视图从container中移除
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view gives it a null parent again, which lets instantiateItem add it
            // back when the page returns.
            container.removeView((View) object);
        }

        /**
         * 判断视图是否就是instantiateItem返回的对象
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity comparison works because instantiateItem returns the page view itself
            // as the key object.
            return view == object;
        }

    }
}

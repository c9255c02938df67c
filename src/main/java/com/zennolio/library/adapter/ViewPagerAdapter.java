/*
 * Turns a list of data items into a looping carousel on a ViewPager, with one indicator dot per
 * item and automatic paging every five seconds. setData asks the callback for an item view and a
 * dot for each item; getCount and instantiateItem then map many pager positions onto those few
 * views by modulo. onPageSelected keeps the current page inside 1..n, and finishUpdate highlights
 * the dot for the current page. A timer runnable posts the advance step onto the pager: dragging
 * pauses it, and lifting a finger restarts it. The constructor attaches the adapter at once, so
 * setData must run before any page is built.
 */
package com.zennolio.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.library.adapter.callback.PagerAdapterCallback;
import com.zennolio.library.helper.AutoPlayHelper;
import com.zennolio.library.utils.ArraysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：ViewPagerAdapter
 */
public class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener, android.support.v4.view.ViewPager.OnPageChangeListener {

    /**
     * One dot per item, in the same order as views.
     */
    List<View> points;
    /**
     * One view per item, built once in setData and reused for every pager position that maps to
     * it.
     */
    List<View> views;

    /**
     * Page count reported once there are two or more items; mUiTask wraps to half of it (40 by
     * default).
     */
    public int maxSize = 80;

    /**
     * Each use calls get() and does nothing once the pager has been collected.
     */
    WeakReference<ViewPager> _Pager;

    // 上下文对象
    Context mCtx;

    /**
     * Builds the item and dot views and receives the data of a clicked item.
     */
    private PagerAdapterCallback mCallback;

    /**
     * 具体的执行UI操作的Runnable
     */
    private final Runnable mUiTask;

    /**
     * Run by AutoPlayHelper on a 5000 ms schedule; it posts mUiTask to the pager, or stops itself
     * when there are two pages or fewer.
     */
    private final Runnable s5SwitchPager;

    public ViewPagerAdapter(ViewPager pager, PagerAdapterCallback Callback) {
        mCtx = pager.getContext();
        pager.setAdapter(this);
        pager.addOnPageChangeListener(this);
        _Pager = new WeakReference<ViewPager>(pager);
        mCallback = Callback;

        mUiTask = new Runnable() {

            @Override
            public void run() {
                final ViewPager page = _Pager.get();
                if (page != null) {
                    // Example: at 79 with maxSize 80, next is 80, so it becomes 40 and the pager
                    // scrolls there with animation.
                    int nextItem = page.getCurrentItem() + 1;
                    if (nextItem >= maxSize) {
                        nextItem = maxSize / 2;
                    }
                    page.setCurrentItem(nextItem, true);
                }
            }
        };

        s5SwitchPager = new Runnable() {

            @Override
            public void run() {

                final ViewPager page = _Pager.get();
                if (page != null) {
                    // getCount is 0, 1 or maxSize, so with the default maxSize this is true only
                    // for two or more items.
                    if (getCount() > 2) {
                        page.post(mUiTask);
                    } else {
                        AutoPlayHelper.stopPlay(this);
                    }
                }
            }
        };



        // With at most one page the listener returns true and consumes the touch, so the pager
        // does not scroll; otherwise it returns false and the pager handles the event.
        pager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = true;
                if (getCount() > 1) {
                    result = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            AutoPlayHelper.stopPlay(s5SwitchPager);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            AutoPlayHelper.autoPlay(s5SwitchPager, 5 * 1000);
                            break;
                        default:
                            break;
                    }
                }
                return result;
            }
        });
    }

    /**
     * 设置图片资源
     */
    public void setData(List<?> datas, ViewGroup pointLayout) {

        // The lists are allocated on the first call and cleared on later calls, so views from
        // earlier data are dropped.
        if (points == null) {
            points = new ArrayList<>();
            views = new ArrayList<>();
        } else {
            points.clear();
            views.clear();
        }
        // Clearing the layout keeps its children in step with points.
        pointLayout.removeAllViews();


        // A null list counts as empty.
        for (int index = 0, length = datas == null ? 0 : datas.size(); length > index; index++) {
            //设置下面的点
            //实例化ImageView对象  并设置收的点数组中
            View ShowingInDot = mCallback.createIndicatorView();
            pointLayout.addView(ShowingInDot);
            points.add(ShowingInDot);

            //创建图片数组  设置好图片 并且设置点击监听事件
            Object current = datas.get(index);
            // The item is also stored as the view's tag, and onClick reads it back.
            View view = mCallback.createItemView(datas.get(index));
            view.setOnClickListener(this);
            view.setTag(current);
            // 保存图片数组
            views.add(view);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        final ViewPager pager = _Pager.get();
        if (pager != null) {

            final int postion = pager.getCurrentItem();
            final int pointCount = points == null ? 0 : points.size();
            if (pointCount != 0) {
                // Example: 3 dots at page 40 gives 40 % 3 = 1, so dot 1 is selected.
                final int dot = postion % pointCount;
                for (int index = 0; pointCount > index; index++) {
                    points.get(index).setSelected(index == dot);
                }
            }
        }
    }

    @Override
    public int getCount() {
        int cout = ArraysUtils.getSize(views);
        // Example: 1 item gives 1 page with no looping; 3 items give 80 pages.
        if (cout > 1) {
            cout = maxSize;
        }
        return cout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key.
        return view == object;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Example: with 3 views, position 41 shows views[41 % 3] = views[2].
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //设置图片
        final View item = views.get(position % views.size());
        // One View instance serves many positions, and destroyItem does not remove it, so a view
        // still attached is detached before it is added again. Any exception from addView is
        // ignored.
        try {
            ViewGroup parent = (ViewGroup) item.getParent();
            if (parent != null) {
                parent.removeView(item);
            }
            ViewPager group = (ViewPager) container;
            group.addView(item);
        } catch (Exception e) {

        }
        return item;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the data item set in setData.
        final Object data = v.getTag();
        mCallback.clickPager(data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        final ViewPager pager = _Pager.get();
        if (pager != null) {
            // Example with 3 views: page 0 jumps to 3 and page 4 jumps to 1, without animation.
            // Both pairs show the same view by modulo, so the jump is not visible.
            if (views.size() > 1) {
                if (position < 1) {
                    pager.setCurrentItem(views.size(), false);
                } else if (position > views.size()) {
                    pager.setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }



    /**
     * Starts the 5 s auto-advance only when there are two or more items.
     */
    public void autoChangePage() {
        final int size = getCount();
        if (size > 1) {
            AutoPlayHelper.autoPlay(s5SwitchPager, 5 * 1000);
        }
    }

    /**
     * Cancels the schedule that autoChangePage or a touch release started.
     */
    public void stopChangePage() {
        AutoPlayHelper.stopPlay(s5SwitchPager);
    }


}

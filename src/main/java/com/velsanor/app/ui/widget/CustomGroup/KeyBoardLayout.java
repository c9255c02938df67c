/*
 * Builds a bottom-anchored input bar: an edit field, a button that toggles the soft keyboard, and
 * a paged grid of emoticons with one indicator dot per page. Visibility drives the edit field:
 * hiding disables it and closes the input method, showing enables and focuses it. onMeasure
 * compares the measured height with the screen height to decide whether to add the emoticon
 * panel's height and which toggle icon to show. Tapping a grid cell deletes or inserts an emoticon
 * name at the cursor. The emoticon and dot counts come from DefEmoticons.mPages.
 */
package com.velsanor.app.ui.widget.CustomGroup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Emoticon.DefEmoticons;
import com.velsanor.app.ui.widget.Emoticon.EmoticonsEditText;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

public class KeyBoardLayout extends LinearLayout {
    LinearLayout vPointLayout;
    ViewPager vPager;
    /**
     * This is 8dp, used as each cell's padding on all sides and counted twice in the cell size.
     */
    int mGridViewPadding;
    EmoticonsEditText vEdit;

    View vPagerLayout;
    private View contentView;
    private emjAdapter mPagerAdapter;
    /**
     * Measured once in the constructor and compared with the height spec in every onMeasure.
     */
    private int screenHeight;
    private int pageLayoutHeight;
    private ImageView vSwitchEmj;
    /**
     * The icon resource last set on the toggle; it starts at 0, so the first measure always sets
     * one.
     */
    private int currGuideBg;

    /**
     * Unlike the other constructors, this one neither inflates the layout nor looks up any child
     * views.
     */
    public KeyBoardLayout(Context context) {
        super(context);
    }

    public KeyBoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public KeyBoardLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.keyboard_emj_layout, this);
        vEdit = contentView.findViewById(R.id.comment_edit);
        vPointLayout = contentView.findViewById(R.id.point_layout);
        vPager = contentView.findViewById(R.id.emj_viewpager);
        // This must come after vPointLayout is found, because the adapter's constructor adds its
        // dots to that layout.
        mPagerAdapter = new emjAdapter();
        vPager.setAdapter(mPagerAdapter);
        vPager.setOnPageChangeListener(mPagerAdapter);
        setGravity(Gravity.BOTTOM);
        setOrientation(LinearLayout.VERTICAL);
        // This calls the overridden setVisibility, which touches vEdit, so it must follow the
        // findViewById for the edit field.
        setVisibility(GONE);
        mGridViewPadding = ViewUtils.DIP2PX(context, 8);
        vPagerLayout = findViewById(R.id.panel_root);
        // Posted so it runs after layout, when the hit rect has real bounds. A negative inset
        // grows the rect: 40dp on the left and right, and 20dp on the top and bottom. The parent
        // then forwards touches in that area to the edit field.
        vEdit.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                vEdit.getHitRect(rect);
                int verPading = ViewUtils.DIP2PX(context, 20);
                rect.inset(-verPading * 2, -verPading);
                ((View) vEdit.getParent()).setTouchDelegate(new TouchDelegate(rect, vEdit));
            }
        });
        vSwitchEmj = findViewById(R.id.switch_emj);
        vSwitchEmj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the field is focused, focus is dropped and the keyboard hidden. Otherwise
                // the field is focused, the cursor moves to the end and the keyboard is shown.
                if (vEdit.isFocused()) {
                    vEdit.clearFocus();
                    ViewUtils.hideInputMethod((Activity) getContext(), vEdit);
                } else {
                    vEdit.requestFocus();
                    vEdit.setSelection(vEdit.length());
                    ViewUtils.ShowInput(vEdit);
                }
            }
        });

        // The context must be an Activity. getSize is used from API 13, and the older getHeight
        // below that.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        } else {
            screenHeight = display.getHeight();
        }

        pageLayoutHeight = (int) getResources().getDimension(R.dimen.emj_page_height);
    }

    /**
     * Every visibility change, including the one in the constructor, also sets the edit field's
     * enabled state, focus and input method, and GONE resets the hint.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            vEdit.setEnabled(false);
            ViewUtils.clearFocus(vEdit);
            ViewUtils.hideInputMethod((Activity) getContext(), vEdit);
            vEdit.setHint("\u5728\u6b64\u8f93\u5165\u7559\u8a00\uff0c\u9a6c\u4e0a\u53c2\u4e0e\u5e16\u5b50\u8bc4\u8bba......");
        } else {
            vEdit.setEnabled(true);
            ViewUtils.requestFocus(vEdit);
            ViewUtils.ShowInput(vEdit);
        }
    }

    /**
     * super.onMeasure runs first, so setMeasuredDimension can override its result. For example,
     * with a 1920 screen, a 1100 spec height and a 600 page height, the measured height becomes
     * 1700 and the emoticon icon is shown. A spec at or above the screen height keeps super's size
     * and shows the keyboard icon.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int emjBg;

        if (screenHeight > height) {
            height += pageLayoutHeight;
            setMeasuredDimension(width, height);
            emjBg = R.mipmap.switch_emj_icon;
        } else {
            emjBg = R.mipmap.switch_key_board_icon;
        }

        if (emjBg != currGuideBg) {
            vSwitchEmj.setImageResource(emjBg);
            currGuideBg = emjBg;
        }
    }

    class emjAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        ArrayList<GridView> caches = new ArrayList<GridView>();
        private final Context mContent = getContext();
        private int mPointWidthAndHeight = ViewUtils.DIP2PX(mContent, 8);
        private final int horizontalSpac = ViewUtils.DIP2PX(mContent, 10);
        private final int verticalSpac = horizontalSpac;
        int count = DefEmoticons.mPages.size();
        /**
         * Holds one dot per page, in page order, so onPageScrollStateChanged can select dots by
         * index.
         */
        private View[] points = new View[count];

        /**
         * Each dot is a square of mPointWidthAndHeight with a 10dp right margin. The first page's
         * dot starts selected.
         */
        public emjAdapter() {
            for (int i = 0; count > i; i++) {
                View point = new View(mContent);
                point.setBackgroundResource(R.drawable.emj_point_bg);
                MarginLayoutParams params = new LayoutParams(mPointWidthAndHeight, mPointWidthAndHeight);
                params.rightMargin = horizontalSpac;
                vPointLayout.addView(point, params);
                points[i] = point;
            }
            points[0].setSelected(true);
        }


        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * A new grid gets 7 columns and its own GridAdapter. A recycled grid keeps its adapter,
         * which is refilled with this position's list, so it shows the right page.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            GridView view;
            GridAdapter adapter = null;
            if (caches.size() > 0) {
                view = caches.remove(0);
            } else {
                view = new GridView(mContent);
                view.setNumColumns(7);
                view.setHorizontalScrollBarEnabled(false);
                view.setVerticalScrollBarEnabled(false);
                view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                view.setCacheColorHint(Color.TRANSPARENT);
                view.setSelector(new ColorDrawable(Color.TRANSPARENT));
                view.setLayoutParams(new ViewPager.LayoutParams());
                view.setGravity(Gravity.CENTER);
                adapter = new GridAdapter();
                view.setAdapter(adapter);
            }
            if (adapter == null)
                adapter = (GridAdapter) view.getAdapter();
            adapter.addDatas(DefEmoticons.mPages.get(position));
            adapter.notifyDataSetChanged();
            container.addView(view);
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Removed grids go back to caches for instantiateItem to reuse.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            caches.add((GridView) object);
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        /**
         * The dots change only once a scroll settles, by comparing each index with the pager's
         * current item.
         */
        @Override
        public void onPageScrollStateChanged(int state) {

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                //滚动完成,需要刷新界面
                int currPage = vPager.getCurrentItem();
                for (int j = 0; count > j; j++) {
                    points[j].setSelected(j == currPage);
                }
            }

        }
    }

    class GridAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Holds the drawable resource ids of the page this grid is showing. addDatas replaces them
         * all.
         */
        ArrayList<Integer> mDatas = new ArrayList<>(21);
        /**
         * The cell is 34dp plus 8dp padding on each side, so 50dp square.
         */
        final int
        mItemWidthHeight = ViewUtils.DIP2PX(getContext(), 34) + mGridViewPadding * 2;

        public GridAdapter() {

        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        public void addDatas(ArrayList<Integer> list) {
            mDatas.clear();
            mDatas.addAll(list);
        }

        @Override
        public Integer getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A cell is built only when there is no convertView. Its id is set to the drawable
         * resource id on every bind, which onClick uses to tell which emoticon was tapped. Glide
         * loads each image at 60x60 pixels.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                ImageView img = new ImageView(viewGroup.getContext());
                img.setOnClickListener(this);
                img.setLayoutParams(new AbsListView.LayoutParams(mItemWidthHeight, mItemWidthHeight));
                img.setPadding(mGridViewPadding, mGridViewPadding, mGridViewPadding, mGridViewPadding);
                view = img;
            }
            int imageID = getItem(position);
            try {
                Glide.with(getContext()).load(imageID).override(60, 60).into((ImageView) view);
            } catch (java.lang.OutOfMemoryError e) {
                ((myApplication) myApplication.Instance).onLowMemory();
            }
            view.setId(imageID);
            return view;
        }

        /**
         * The delete icon's id calls deleteChat. Any other id is looked up together with an offset
         * of the current page times 20, for example 40 on page 2. A selection start of -1 appends
         * the name; otherwise it is inserted at the cursor.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.mipmap.emj_delete) {
                vEdit.deleteChat();
            } else {
                int cursor = vEdit.getSelectionStart();
                String emoticonName = DefEmoticons.getEmoticonName(id, vPager.getCurrentItem() * 20);
                // 插入的表情

                if (cursor == -1) {
                    vEdit.getText().append(emoticonName);
                } else {
                    vEdit.getText().insert(cursor, emoticonName);
                }
            }
        }
    }
}

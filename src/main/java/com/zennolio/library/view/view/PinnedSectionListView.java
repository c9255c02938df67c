/*
 * Keeps a copy of the current section's header drawn over the top of the list while it scrolls. An
 * internal scroll listener, installed once in the constructor, calls updatePinned on every scroll.
 * updatePinned finds the nearest pinned-type item at or above the first visible row, builds a
 * detached view for it through createPinned, and computes an upward offset when the next header
 * reaches it. dispatchDraw paints that view with a shadow, and dispatchTouchEvent turns a tap on
 * it into an item click. mPinnedView, mPinnedPosition and mTranslateY are the state these steps
 * share.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的 ListView：adapter 中 isItemViewTypePinned 为 true 的项是分组标题，
 * 滚动时当前分组的标题固定在顶部，下一个标题到达时把它推上去
 */
public class PinnedSectionListView extends ListView {

    /**
     * 带吸顶分组的 Adapter
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * 该类型的项是否为需要吸顶的分组标题
         */
        boolean isItemViewTypePinned(int viewType);
    }

    private View mPinnedView;
    /**
     * Position of the pinned header in the list's adapter (header views included), or -1 when
     * nothing is pinned; createPinned compares its view type to decide whether the old view can be
     * reused.
     */
    private int mPinnedPosition = -1;
    /**
     * Zero or negative vertical offset applied to the pinned view while the next header pushes it
     * up.
     */
    private int mTranslateY;
    private GradientDrawable mShadowDrawable;
    private int mShadowHeight;
    /**
     * The client's listener; setOnScrollListener stores it here, so the internal listener stays
     * installed and both receive every callback.
     */
    private OnScrollListener mDelegateOnScrollListener;
    /**
     * Last state from onScrollStateChanged; a tap on the pinned header only counts as a click
     * while the list is idle.
     */
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Whether the last ACTION_DOWN landed inside the pinned header.
     */
    private boolean mDownOnPinned;

    private final OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
            if (mDelegateOnScrollListener != null) {
                mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mDelegateOnScrollListener != null) {
                mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Only this callback creates, moves or drops the pinned view.
            updatePinned(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // super is used because the overridden setOnScrollListener only records a delegate.
        super.setOnScrollListener(mOnScrollListener);
        initShadow(true);
    }

    /**
     * @param visible 吸顶标题下方是否显示阴影
     */
    public void initShadow(boolean visible) {
        if (visible) {
            if (mShadowDrawable == null) {
                mShadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0x40000000, 0x00000000});
                // Shadow is 8 density-independent pixels tall, e.g. 16 px at density 2.
                mShadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
            }
        } else {
            // Zero height also removes the shadow strip from the clip rectangle in dispatchDraw.
            mShadowDrawable = null;
            mShadowHeight = 0;
        }
        invalidate();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mDelegateOnScrollListener = listener;
    }

    private PinnedSectionListAdapter getPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // With header or footer views the list wraps the client adapter, so the pinned check must
        // look at the wrapped one.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // Out-of-range positions, such as -1 or past the last item, are never headers.
        if (position < 0 || position >= adapter.getCount()) return false;
        int type = adapter.getItemViewType(position);
        // The header/footer wrapper reports a negative view type for its extra views, so they are
        // never pinned.
        return type >= 0 && getPinnedAdapter().isItemViewTypePinned(type);
    }

    private void updatePinned(int firstVisibleItem, int visibleItemCount) {
        PinnedSectionListAdapter pinnedAdapter = getPinnedAdapter();
        ListAdapter adapter = getAdapter();
        if (pinnedAdapter == null || adapter == null || visibleItemCount == 0) {
            destroyPinned();
            return;
        }
        int section = -1;
        // Walks back from the first visible row to the nearest header, so when the first row is an
        // ordinary item its section's header, already above the viewport, gets pinned.
        for (int i = firstVisibleItem; i >= 0; i--) {
            if (isPinned(adapter, i)) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            destroyPinned();
            return;
        }
        // 分组标题本身就在顶部且完全可见时不需要吸顶
        View first = getChildAt(0);
        // The first child's top is compared with the padding, so a header scrolled even one pixel
        // under the top edge gets pinned.
        if (section == firstVisibleItem && first != null && first.getTop() >= getPaddingTop()) {
            destroyPinned();
            return;
        }
        // Rebuilt when the section changes, or after handleDataChanged reset the position to -1.
        if (section != mPinnedPosition || mPinnedView == null) {
            createPinned(adapter, section);
        }
        // 下一个分组标题顶上来时往上推
        mTranslateY = 0;
        // Only the first header below the first row matters; e.g. padding 0, pinned height 40 and
        // next header top at 25 give mTranslateY = 25 - 40 = -15, so the pinned view is drawn from
        // -15 to 25 with its top clipped.
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (isPinned(adapter, position)) {
                View next = getChildAt(i);
                int bottom = getPaddingTop() + mPinnedView.getHeight();
                if (next != null && next.getTop() < bottom) {
                    mTranslateY = next.getTop() - bottom;
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // 数据变了，接着的滚动回调按新数据重新生成吸顶标题，即使顶部还是同一个分组
        mPinnedPosition = -1;
    }

    /**
     * Hands the old pinned view to the adapter as convertView only when it holds the same view
     * type, so the adapter can rebind it instead of building a new one.
     */
    private void createPinned(ListAdapter adapter, int position) {
        View view = adapter.getView(position, mPinnedPosition >= 0
                && adapter.getItemViewType(mPinnedPosition) == adapter.getItemViewType(position) ? mPinnedView : null, this);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = (LayoutParams) generateDefaultLayoutParams();
            view.setLayoutParams(lp);
        }
        // The view is not a child of the list, so it is measured here by hand: full width between
        // the list paddings, and an exact height when its layout params give one, otherwise the
        // height it asks for.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getListPaddingLeft() - getListPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Laid out at the origin because dispatchDraw translates the canvas to its place.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        mPinnedView = view;
        mPinnedPosition = position;
    }

    private void destroyPinned() {
        // Invalidates only when something was pinned, so scroll callbacks with no header don't
        // redraw each time.
        if (mPinnedView != null) {
            mPinnedView = null;
            mPinnedPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the header covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            int left = getListPaddingLeft();
            int top = getListPaddingTop() + mTranslateY;
            canvas.save();
            // The clip starts at the list's top padding, so the part pushed up by a negative
            // mTranslateY disappears, and it ends below the shadow strip.
            canvas.clipRect(left, getListPaddingTop(), left + mPinnedView.getWidth(),
                    getListPaddingTop() + mPinnedView.getHeight() + mShadowHeight);
            canvas.translate(left, top);
            drawChild(canvas, mPinnedView, getDrawingTime());
            if (mShadowDrawable != null) {
                // Bounds are in the translated space, directly under the header.
                mShadowDrawable.setBounds(0, mPinnedView.getHeight(), mPinnedView.getWidth(), mPinnedView.getHeight() + mShadowHeight);
                mShadowDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 在吸顶的标题上按下、列表没有滚动、又在标题上抬起，等同于点击该分组标题项
        if (mPinnedView != null && (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP)) {
            // Converts the touch point into the pinned view's own coordinates, push-up offset
            // included.
            float y = ev.getY() - getListPaddingTop() - mTranslateY;
            float x = ev.getX() - getListPaddingLeft();
            boolean inPinned = y >= 0 && y < mPinnedView.getHeight() && x >= 0 && x < mPinnedView.getWidth();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownOnPinned = inPinned;
            } else if (inPinned && mDownOnPinned && mScrollState == OnScrollListener.SCROLL_STATE_IDLE
                    && getOnItemClickListener() != null) {
                // 列表收到取消，标题下面那一项不会再被点击或长按
                ev.setAction(MotionEvent.ACTION_CANCEL);
                // After the cancel, the action is set back to UP, so the event object holds what
                // it had when it was passed in.
                super.dispatchTouchEvent(ev);
                ev.setAction(MotionEvent.ACTION_UP);
                // Clicks the adapter item at the pinned position with the pinned view as the
                // clicked view; returning true keeps the list from handling the UP again.
                performItemClick(mPinnedView, mPinnedPosition, getAdapter().getItemId(mPinnedPosition));
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A DOWN while nothing is pinned clears the flag, so a later UP can't match a stale
            // down.
            mDownOnPinned = false;
        }
        return super.dispatchTouchEvent(ev);
    }
}

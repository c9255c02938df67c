/*
 * Runs a screen for composing and publishing a community post with a title, a body and one of two
 * type tabs. The first tab attaches a chart image that a WebView page reports through a special
 * URL; myWebViewClient intercepts that URL and hands it to resultImgUrl, and until then a
 * refreshImageTask reloads the page every five seconds. The second tab attaches up to six picked
 * images, kept in mSelectImages and mirrored in a grid adapter whose last entry is an empty add
 * tile. On publish the draft is cached and the presenter is called, and publishDynamicSuccess or
 * loadFaile reports the outcome; setViewData restores a cached draft when the screen opens.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.Event.publishDynamicSuccess;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.PermissionHelper;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.ShowSelectImageAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.TouchImageView;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.PublishDynamicView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.helper.ACache;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.viewpager.RecyclingPagerAdapter;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PublishDynamicActivity extends SimpleFragment implements PublishDynamicView, TextWatcher, SubmitCancelListener {

    /**
     * Filled by the binder in fixed order: index 0 is the invest-group tab and index 1 the
     * exchange tab. This index is what the draft cache stores.
     */
    @Bind({R.id.invest_group_type, R.id.exchange_type})
    RoundTextView[] mTypes;
    /**
     * The currently highlighted tab. It is null until setSelectTypeView first runs, which
     * setViewData does during startup.
     */
    RoundTextView selectType;

    /**
     * Becomes true once the web page has reported an image URL. After that, startRefreshImageTask
     * schedules no more reloads and a pending refreshImageTask stops rescheduling itself.
     */
    boolean isReturnImagePath;
    /**
     * The image URL reported by the page, sent as the invest-group image when the first tab is
     * selected. It stays null if the page never reports one.
     */
    String mInvestGroupImgUrl;
    @Bind(R.id.invest_group_image)
    ImageView vImage;
    @Bind(R.id.webview)
    WebView mWebView;

    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    private ShowSelectImageAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    private double mItemHeight, mRecyclerLines;
    /**
     * mRecyclerLineHeight is one third of the screen width, the height of one grid row.
     * mRecyclerMargin is 16dp in pixels, used as the left and bottom spacing of each item.
     */
    private int mRecyclerLineHeight, mRecyclerMargin;

    /**
     * Picked images in order. Position i here matches position i in mAdapter, which holds one
     * extra trailing empty entry as the add tile.
     */
    private List<Uri> mSelectImages;
    @Bind(R.id.news_images_root)
    View imagesLayout;
    @Bind(R.id.viewpager)
    ViewPager vPager;

    @Bind(R.id.image_info)
    TextView vImageInfo;
    private TouchImageAdapter mViewPagerAdapter;

    @Bind(R.id.publish_content)
    EditText vContent;
    @Bind(R.id.publish_title)
    EditText vTitle;
    @Bind(R.id.publish_dynamic)
    View vPublishDynamic;

    @Bind(R.id.publish_dynamic_view)
    TextView vPublishDynamicView;

    private User mUser;
    private CommunityPresenterImpl mPresenter;

    /**
     * The latest scheduled reload, kept so onDestroyView can cancel it.
     */
    private refreshImageTask mRefreshImageTask;

    /**
     * May be called from the WebView client callback, so the Glide request is built here but
     * started with into() on the UI thread. The bitmap is shown only if vImage is still bound,
     * because the fragment may have been unbound while the image loaded.
     */
    public void resultImgUrl(final String image){
        isReturnImagePath = true;
        final BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(this).load(image).asBitmap();
        mInvestGroupImgUrl = image;
        AndroidUtil.runUIOperator(new Runnable() {
            @Override
            public void run() {
                bitmapTypeRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if(vImage != null && resource != null){
                            vImage.setImageBitmap(resource);
                        }
                    }
                });
            }
        });
    }


    @OnClick({R.id.invest_group_type, R.id.exchange_type})
    public void setSelectTypeView(RoundTextView view){
        // Clicking the tab that is already selected changes nothing. Otherwise the old tab is
        // restyled as unselected and the new one is highlighted.
        if(selectType != view) {
            if (selectType != null) {
                selectType.getDelegate().setBackgroundColor(Color.WHITE);
                selectType.setTextColor(Color.BLACK);
            }
            // The first tab shows the chart image and hides the picker grid; the other tab does
            // the reverse.
            if(view == mTypes[0]){
                vRecycler.setVisibility(View.GONE);
                vImage.setVisibility(View.VISIBLE);
            } else {
                vImage.setVisibility(View.GONE);
                vRecycler.setVisibility(View.VISIBLE);
                analyzeUtil.analyze(getActivity(), "126");
            }
            selectType = view;
            selectType.getDelegate().setBackgroundColor(0xFFF65E2F);
            selectType.setTextColor(Color.WHITE);
        }
    }

    /**
     * Returns the index of the selected tab in mTypes, or 0 when none matches. For example, with
     * the exchange tab selected it returns 1.
     */
    int getSelectPosition(){
        int size = mTypes.length;
        for(int i = 0; size > i; i++){
            if(mTypes[i] == selectType){
                return i;
            }
        }
        return 0;
    }

    @OnClick({R.id.action_bar_back, R.id.publish_dynamic})
    public void click(View v){
        switch (v.getId()){
            case R.id.action_bar_back:
                // HandlerBackKey returns true when it used the press to close the preview or ask
                // for confirmation. Only otherwise is the screen closed.
                if(!HandlerBackKey()) {
                    finish();
                }
                break;
            case R.id.publish_dynamic:
                if(selectType == mTypes[0]){
                    analyzeUtil.analyze(getActivity(), "127");
                } else {
                    analyzeUtil.analyze(getActivity(), "128");
                }
                Context ctx = getActivity();
                // This view is enabled only when both title and body are non-empty, as
                // afterTextChanged sets it.
                if(vPublishDynamicView.isEnabled()) {
                    // The submit view stays disabled until a result arrives, so repeated taps send
                    // one request. It is re-enabled for a too-short body below and in loadFaile.
                    vPublishDynamic.setEnabled(false);
                    ViewUtils.hideInputMethod((Activity) ctx);
                    String type;
                    String investGroupImg = "";
                    String bodyImg0 = null, bodyImg1 = null,bodyImg2 = null,
                            bodyImg3 = null, bodyImg4 = null, bodyImg5 = null;
                    String body = vContent.getText().toString();
                    // A body shorter than five characters is rejected with a hint. For example, a
                    // four-character body stops here, while five characters pass.
                    if(5 > body.length()){
                        HintPopup.showHint(vContent, "帖子正文不能少于5个字!");
                        vPublishDynamic.setEnabled(true);
                        return;
                    }


                    String title = vTitle.getText().toString();
                    // The draft is saved before sending so it survives if the screen is closed
                    // after a failure. publishDynamicSuccess removes it, and setViewData restores
                    // it on the next open.
                    ACache.get(ctx).put(CACHE_TITLE, title);
                    ACache.get(ctx).put(CACHE_CONTENT, body);
                    ACache.get(ctx).put(CACHE_POSITION, "" + getSelectPosition());

                    // The selected tab picks the type string. The first tab sends the chart image
                    // URL; any other tab sends picked images instead.
                    if(selectType == mTypes[0]){
                        type = "INVEST_COMBINATION";
                        investGroupImg = mInvestGroupImgUrl;
                    } else {
                        if(selectType == mTypes[1]){
                            type = "INVEST_CHAT";
                        } else {
                            type = "WOOL_AREA";
                        }

                        // Up to six images are sent as Uri strings in fixed slots. With three
                        // images, slots 0 to 2 are filled and slots 3 to 5 stay null.
                        int size = mSelectImages == null ? 0 : mSelectImages.size();
                        if(size > 0){
                            bodyImg0 = mSelectImages.get(0).toString();
                        }

                        if(size > 1){
                            bodyImg1 = mSelectImages.get(1).toString();
                        }
                        if(size > 2){
                            bodyImg2 = mSelectImages.get(2).toString();
                        }

                        if(size > 3){
                            bodyImg3 = mSelectImages.get(3).toString();
                        }

                        if(size > 4){
                            bodyImg4 = mSelectImages.get(4).toString();
                        }

                        if(size > 5){
                            bodyImg5 = mSelectImages.get(5).toString();
                        }
                    }

                    // The presenter reports back to this view through publishDynamicSuccess or
                    // loadFaile.
                    mPresenter.publishDynamic(mUser.getUuid(), type, title, body, investGroupImg, bodyImg0, bodyImg1, bodyImg2, bodyImg3, bodyImg4, bodyImg5, this);
                }
                break;
        }
    }

    private final String CACHE_TITLE = "PUBLISH_DYNAMIC_CACHE_TITLE";
    private final String CACHE_CONTENT = "PUBLISH_DYNAMIC_CACHE_CONTENT";
    private final String CACHE_POSITION = "PUBLISH_DYNAMIC_CACHE_POSITION";

    @Override
    public void onDestroyView() {
        // Cancelling the pending reload keeps the delayed task from touching the WebView after it
        // is destroyed.
        AndroidUtil.cancelTask(mRefreshImageTask);
        // The WebView is stopped, detached from its clients and destroyed before
        // ButterKnife.unbind clears the other bound fields.
        if(mWebView != null){
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.publish_dynamic_layout);
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @Override
    public void setViewData() {
        Context ctx = getActivity();
        // The adapter starts with one empty entry, the add tile, which itemClickListener treats as
        // a request to pick images.
        mAdapter = new ShowSelectImageAdapter(ctx);
        mAdapter.setItemClickListener(new itemClickListener());
        mAdapter.setDeleteClickListener(new DeleteListener());
        // 增加空的图片
        mAdapter.append("");
        mLayoutManager = new GridLayoutManager(ctx, 3){
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // The grid height is forced to whole rows of three: more than three adapter
                // entries take two rows, otherwise one row. For example, two images plus the add
                // tile give 3 entries and a height of one row, screen width / 3.
                int lines = mAdapter.getBasicItemCount() > 3 ? 2 : 1;
                super.onMeasure(recycler, state, widthSpec, View.MeasureSpec.makeMeasureSpec(mRecyclerLineHeight * lines, View.MeasureSpec.EXACTLY));
            }
        };
        vRecycler.setLayoutManager(mLayoutManager);
        vRecycler.setAdapter(mAdapter);

        mRecyclerMargin = ViewUtils.DIP2PX(ctx, 16);
        // This is set after the layout manager is created but read only when it measures, so the
        // value is in place before the first layout.
        mRecyclerLineHeight = Constant.Setting.mScreenWidth / 3;
        vRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = mRecyclerMargin;
                outRect.bottom = mRecyclerMargin;
            }
        });

        mUser = (User) EntityFactory.getEntity(User.class);
        // Without a user, the screen shows an error hint and skips the rest of the setup,
        // including the web page, the pager and the draft restore.
        if(mUser == null){
            HintPopup.showHint(vRecycler, "数据异常请退出页面再试!");
        } else {
            mPresenter = CommunityPresenterImpl.getInstance();
            // The page is loaded with the user's uuid, with JavaScript enabled. myWebViewClient
            // intercepts the page's callback URL, and reload polling starts at the same time.
            mWebView.loadUrl("https://www.company.example/app/invest/appUserWaitReturnSummaryPie?username=" + mUser.getUuid() + "&source=ANDROID&user.os=ANDROID");
            mWebView.getSettings().setJavaScriptEnabled(true);
            WebViewClient client = new myWebViewClient(this);
            mWebView.setWebViewClient(client);
            startRefreshImageTask();
            // The save button of the preview layout is hidden on this screen.
            View view = findView(R.id.save_image);
            view.setVisibility(View.GONE);
            mViewPagerAdapter = new TouchImageAdapter(ctx);
            mPagerChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (vImageInfo != null) {
                        // Shows the one-based page and the total, for example "2/3" on the second
                        // of three images.
                        vImageInfo.setText((vPager.getCurrentItem() + 1) + "/" + vPager.getAdapter().getCount());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            vPager.setAdapter(mViewPagerAdapter);
            vPager.setOnPageChangeListener(mPagerChangeListener);
            vTitle.addTextChangedListener(this);
            vContent.addTextChangedListener(this);
            // Called once with null to set the publish button state for the empty fields before
            // any typing.
            afterTextChanged(null);
            mContentScroll = findView(R.id.scroll_view);


            ACache cache = ACache.get(ctx);
            String title = cache.getAsString(CACHE_TITLE);
            // Defaults to the first tab when there is no draft or the cached position is not a
            // number.
            int selectPosition = 0;
            // A draft is restored only when a title was cached. All three keys are then removed,
            // so the draft is restored only once.
            if(title != null){
                String content = cache.getAsString(CACHE_CONTENT);
                String position = cache.getAsString(CACHE_POSITION);
                vTitle.setText(title);
                vContent.setText(content);

                try{
                    selectPosition = Integer.valueOf(position);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                }
                cache.remove(CACHE_TITLE);
                cache.remove(CACHE_POSITION);
                cache.remove(CACHE_CONTENT);
            }
            // The range check stops a cached index outside mTypes from selecting anything.
            if(selectPosition >= 0 && mTypes.length > selectPosition){
                setSelectTypeView(mTypes[selectPosition]);
            }

            vContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so the minimum height is computed once, on the
                    // first layout.
                    vContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int[] location = new int[2];
                    vContent.getLocationInWindow(location);
                    // Lets the body fill the space from its top to the screen bottom, minus the
                    // height of the grid's parent. For example, on a 1920-pixel screen with the
                    // body at 400 and a 300-pixel parent, the minimum height is 1220.
                    vContent.setMinHeight(Constant.Setting.mScreenHeight - location[1] - ((View) vRecycler.getParent()).getHeight());
                }
            });
        }
    }

    /**
     * A delayed reload of the chart page that reschedules itself every five seconds while no image
     * URL has arrived. It holds the fragment weakly so a pending task does not keep the fragment
     * alive. It stops once the fragment is gone, invalid or unbound, or once an image path has
     * arrived.
     */
    static class refreshImageTask implements Runnable{
        private final WeakReference<PublishDynamicActivity> mActivityReference;

        refreshImageTask(PublishDynamicActivity activity){
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PublishDynamicActivity activity = mActivityReference.get();
            if(activity != null && !activity.invalidSelf() && activity.mWebView != null && !activity.isReturnImagePath && activity.mWebView != null){
                activity.mWebView.reload();
                activity.startRefreshImageTask();
            }
        }
    }

    /**
     * Pager adapter for the full-screen preview of mSelectImages. Each page is a TouchImageView,
     * reused through its holder tag.
     */
    class TouchImageAdapter extends RecyclingPagerAdapter{
        private final Context mCtx;
        public TouchImageAdapter(Context context){
            mCtx = context;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            ViewHolder holder;

            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                view = holder.image;
                view.setTag(holder);
            }
            // The page image is loaded from the Uri string at the same position in mSelectImages.
            GlideUtils.loadImageDrawable(mCtx, mSelectImages.get(position).toString(), (ImageView) view);
            return view;
        }

        @Override
        public int getCount() {
            return mSelectImages == null ? 0 : mSelectImages.size();
        }

        private class ViewHolder implements View.OnClickListener{
            TouchImageView image;
            public ViewHolder(){
                image = new TouchImageView(mCtx);
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Tapping a preview image closes the preview overlay.
                imagesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the picked images with the given list and rebuilds the grid as the list entries
     * followed by the empty add tile. For example, two Uris give adapter entries [u0, u1, ""]. A
     * null list clears everything back to just the add tile. mAdapter must already exist, so
     * setViewData has to run first.
     */
    public void addSelectImages(List<Uri> list){
        if(mSelectImages == null) {
            mSelectImages = new ArrayList<>();
        }
        if(list == null){
            mSelectImages.clear();
            mAdapter.clearData();;
            mAdapter.append("");
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.clearData();;
            mSelectImages.clear();
            mSelectImages.addAll(list);
            int size = list.size();

            for(int i = 0; size > i; i++) {
                mAdapter.append(list.get(i).toString());
            }
            mAdapter.append("");
            mAdapter.notifyDataSetChanged();
        }
    }
    public List<Uri> getSelectImages(){
        return mSelectImages;
    }

    @Override
    public void publishDynamicSuccess() {
        // Ignores the result when the fragment is no longer valid or its views were unbound;
        // vPager is cleared by unbind.
        if(invalidSelf()){
            return;
        }
        if(vPager == null){
            return;
        }
        // The event lets other subscribers react to the new post. The cached draft is then cleared
        // so it is not restored next time.
        EventBus.getDefault().post(new publishDynamicSuccess());

        Context ctx = getActivity();
        ACache.get(ctx).remove(CACHE_POSITION);
        ACache.get(ctx).remove(CACHE_CONTENT);
        ACache.get(ctx).remove(CACHE_TITLE);

        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // Shows the error and, if the view is still bound, re-enables the submit view that click
        // disabled.
        HintPopup.showHint(mWebView, msg);
        if(vPublishDynamic != null){
            vPublishDynamic.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The highest body line count seen so far, starting at 3. It never decreases.
     */
    private int mCurrLine = 3;
    private ScrollView mContentScroll;
    private ViewPager.OnPageChangeListener mPagerChangeListener;

    @Override
    public void afterTextChanged(Editable s) {
        // The publish view's enabled flag, which click checks, tracks whether both title and body
        // have text.
        if(vTitle.length() > 0 && vContent.length() > 0) {
            vPublishDynamicView.setEnabled(true);
            vPublishDynamicView.setTextColor(0xFF333333);
        } else {
            vPublishDynamicView.setEnabled(false);
            vPublishDynamicView.setTextColor(0xFF999999);
        }

        int line = vContent.getLineCount();
        // When the body grows past its previous maximum line count, the scroll view jumps to the
        // bottom; posting waits until the layout includes the new line. After lines are deleted,
        // typing does not scroll again until the old maximum is passed.
        if(line > mCurrLine){
            mCurrLine = line;
            mContentScroll.post(new Runnable() {
                @Override
                public void run() {
                    mContentScroll.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    public static final String DEFAULT_POSITION = "DEFAULT_POSITION";

    class DeleteListener implements ClickItemListener<String>{
        @Override
        public void clickItem(String item, int position) {
            // Removes the same index from the adapter and from mSelectImages. The indexes line up
            // because the add tile is always last.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            mSelectImages.remove(position);
        }
    }

    class itemClickListener implements ClickItemListener<String>{
        @Override
        public void clickItem(String item, int position) {
            // An empty item is the add tile. It opens the picker, limited to six images, only if
            // the camera permission request reports the permission as granted.
            if(item.toString().length() == 0){
                Activity ctx = getActivity();
                if(PermissionHelper.requestCaemraPermissions(ctx)){
                    openFragmentLeft(SelectImagesFragment.newFragment(6));
                }
            } else {
                // Any other item opens the preview on the tapped image. The pager adapter is
                // refreshed first so its count matches the list. onPageSelected is called directly
                // because ViewPager does not report selecting a page that is already current.
                imagesLayout.setVisibility(View.VISIBLE);
                mViewPagerAdapter.notifyDataSetChanged();
                vPager.setCurrentItem(position, false);
                mPagerChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * 拦截网页中的饼图地址回调，取得图片地址后交给页面显示。
     */
    public static final class myWebViewClient extends WebViewClient {
        private final WeakReference<PublishDynamicActivity> mActivityReference;

        public myWebViewClient(PublishDynamicActivity activity){
            mActivityReference = new WeakReference<>(activity);
        }

        //js中调用android的方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PublishDynamicActivity activity = mActivityReference.get();
            if(activity != null && !activity.invalidSelf()) {
                // The page signals the chart image by navigating to a URL with this prefix, and
                // the rest of the URL is the image URL. For example, "android:getPieUrl:X" yields
                // "X".
                if (url.startsWith("android:getPieUrl:")) {
                    activity.resultImgUrl(url.replace("android:getPieUrl:", ""));
                }
            }
            // The default result is returned whether or not the URL matched.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void submitListener() {
        // Confirming the exit dialog shown by HandlerBackKey closes the screen; cancelling leaves
        // the draft in place.
        finish();
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    void startRefreshImageTask() {
        // Schedules one reload five seconds out unless the image URL has already arrived. Each run
        // of the task calls this again, which forms the polling chain.
        if(!isReturnImagePath){
            mRefreshImageTask = new refreshImageTask(this);
            AndroidUtil.runDelayOperator(mRefreshImageTask, 5 * 1000);
        }
    }

    @Override
    public boolean HandlerBackKey() {
        if(imagesLayout != null){
            if(imagesLayout.getVisibility() != View.GONE){
                imagesLayout.setVisibility(View.GONE);
            } else {
                if(vTitle.length() > 0 || vContent.length() > 0 || (mSelectImages != null && mSelectImages.size() > 0)) {
                    HintPopup.showHint(mContentScroll, "退出此次编辑?", "退出", "取消", this);
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}

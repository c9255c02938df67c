/*
 * Drives the detail screen of a post as a RecyclerView adapter. An optional header shows the post
 * itself: author, title, an HTML body in a WebView, an image grid or invest-group image, and
 * manager controls. The rows show comments, and the footer shows a no-comment hint. The host must
 * call setHeaderData before the header is needed and register the operator, reply and image-click
 * listeners, because click handlers dereference them directly. Clicks are forwarded with the
 * current entity to those listeners, while the shared isManager flag decides the header controls
 * and whether comment rows show a delete view.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityTopResult;
import com.velsanor.app.entity.DynamicDetailCommentResult;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.CustomGroup.GalleryLayout;
import com.velsanor.app.ui.widget.Emoticon.EmoticonTextView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.view.view.NineGridLayout.NineGridImageViewAdapter;
import com.zennolio.library.view.view.NineGridLayout.NineGridLayout;
import com.zennolio.library.view.view.ScaleImageView;

import java.util.List;

public class DynamicCommentAdapter extends RecyclerHeaderFooterAdapter<DynamicCommentAdapter.itemViewHolder,DynamicDetailCommentResult.DynamicCommentEntity> {
    /**
     * Codes at the top of the int range, so they cannot clash with real adapter positions;
     * ATTENTION_USER_POSITION is passed as the clickView code when the attention icon is tapped.
     */
    public static final int REFRESH_IMG_POSITION=Integer.MAX_VALUE;
    public static final int COLLECT_POSITION=Integer.MAX_VALUE-1;
    public static final int ATTENTION_USER_POSITION =Integer.MAX_VALUE-2;
    /**
     * Built in setHasFooter and returned as-is by onCreateFooterViewHolder, so the adapter reuses
     * one footer instance.
     */
    private FooterViewHolder footerViewHolder;
    private DynamicOperator mUserOperator;
    private ReplyComment mReplyComment;
    /**
     * Single header instance, created lazily by setHeaderData and then reused; it is null until
     * then, so showRefreshImgView, getCommentTableHeight and notifyHeaderViewHolder need
     * setHeaderData to have run.
     */
    HeaderViewHolder mHeaderViewHolder;
    private boolean isManager;
    public ImageClickListener mDelegateImageClick;
    /**
     * Acts only when the flag really changes. If a header exists, its manager controls are set up
     * and the whole list is refreshed so rows and header re-evaluate the flag; otherwise the flag
     * is just stored and the header constructor applies it later.
     */
    public void setUserManager(boolean isManager){
        if(this.isManager!=isManager) {
            this.isManager = isManager;
            if (mHeaderViewHolder != null) {
                mHeaderViewHolder.setManager();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing before the header exists; otherwise it shows the attention icon and picks one
     * of two backgrounds from the flag.
     */
    public void setUserAttention(boolean isAttention){
        if(mHeaderViewHolder==null)
            return;
        if(mHeaderViewHolder.attentionInfo==null)
            return;
        mHeaderViewHolder.attentionInfo.setVisibility(View.VISIBLE);
        mHeaderViewHolder.attentionInfo.setBackgroundResource(isAttention?R.mipmap.already_collect_icon:R.mipmap.add_collect_icon);
    }

    public DynamicCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every comment row uses the same layout.
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        // Returns the prebuilt header instead of creating one; this is null if setHeaderData was
        // never called.
        return mHeaderViewHolder;
    }

    /**
     * The first call builds the header with this entity and gallery and marks the adapter as
     * having a header. Later calls only rebind, so the image setup done in the constructor and the
     * first gallery are kept.
     */
    public void setHeaderData(DynamicDetailCommentResult currEntity, GalleryLayout gl) {
        if(mHeaderViewHolder==null) {
            mHeaderViewHolder = new HeaderViewHolder(this, gl,currEntity);
            setHasHeader();
        }
        mHeaderViewHolder.bindData(currEntity);
    }

    public void showRefreshImgView() {
        mHeaderViewHolder.showRefreshImgView();
    }

    @Override
    public void setHasFooter() {
        // The base class records the footer first; then a new footer holder replaces any earlier
        // one.
        super.setHasFooter();
        footerViewHolder = new FooterViewHolder(this);
    }

    /**
     * One comment row; it keeps the bound entity so click handling can pass it on.
     */
    public static final class itemViewHolder extends RecycleViewHolder<DynamicCommentAdapter,DynamicDetailCommentResult.DynamicCommentEntity>{
        @Bind(R.id.user_image)
        ImageView vImage;
        @Bind(R.id.user_name)
        TextView vName;
        @Bind(R.id.tiezi_time)
        TextView vTime;
        @Bind(R.id.user_level_img)
        ImageView vLevel;
        @Bind(R.id.user_year_rote)
        TextView vYearRote;
        @Bind(R.id.dynamic_delete)
        View vDelete;
        @Bind(R.id.comment_content)
        EmoticonTextView vContent;
        @Bind(R.id.user_floor_number)
        TextView vFloor;
        DynamicDetailCommentResult.DynamicCommentEntity currEntity;
        public itemViewHolder(DynamicCommentAdapter adapter) {
            super(adapter.createView(R.layout.community_detail_comment_item), adapter);
            // Fills the @Bind fields and attaches clickCommentTool to the user image, delete and
            // reply views.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(DynamicDetailCommentResult.DynamicCommentEntity entity, int position) {
            super.bindData(entity, position);
            currEntity=entity;
            Glide.with(myApplication.Instance).load(entity.getCmUserHeader()).into(vImage);
            Glide.with(myApplication.Instance).load(entity.getCmLevel()).into(vLevel);
            vName.setText(entity.getCommentUserName());
            if("0.0%".equals(entity.getYearRate())) {
                vYearRote.setVisibility(View.GONE);
            }
            else {
                vYearRote.setVisibility(View.VISIBLE);
                vYearRote.setText("年化:"+ entity.getYearRate());
            }
            vTime.setText(entity.getPublishTime());
            vContent.setEmoticonText(entity.getContent());

            // Reads the owning adapter's flag on every bind, which is why setUserManager refreshes
            // all rows.
            if (mAdapter.isManager){
                vDelete.setVisibility(View.VISIBLE);
            } else {
                vDelete.setVisibility(View.GONE);
            }

            if("-".equals(entity.getFloorNum())) {
                vFloor.setVisibility(View.GONE);
            }else{
                vFloor.setVisibility(View.VISIBLE);
                vFloor.setText(entity.getFloorNum());
            }

        }
        /**
         * Chooses the action by view id. getAdapterPosition is read at click time, so it reflects
         * rows inserted since binding. The avatar reports clickView code 2, unlike the header's
         * codes 0 and 1.
         */
        @OnClick({R.id.reply_comment,R.id.dynamic_delete,R.id.user_image})
        public void clickCommentTool(View v){
            switch (v.getId()){
                case R.id.reply_comment:{
                    mAdapter.mReplyComment.replyComment(currEntity);
                }break;
                case R.id.dynamic_delete:{
                    mAdapter.mUserOperator.deleteDynamicCommentOperator(currEntity, getAdapterPosition());
                }break;
                case R.id.user_image:{
                    mAdapter.mDelegateImageClick.clickImage(2,currEntity,getAdapterPosition());
                }break;
            }
        }
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        return footerViewHolder;
    }

    public static final class FooterViewHolder extends HeaderFooterViewHolder{

        public FooterViewHolder(DynamicCommentAdapter adapter) {
            super(adapter.createView(R.layout.community_footer_layout));
            // Replaces the layout's hint with a fixed two-line message.
            TextView hint = itemView.findViewById(R.id.no_comment_hint);
            hint.setText("暂时没有评论\n快抢沙发");
        }

        /**
         * Accepts a top result but changes nothing.
         */
        public void bindData(CommunityTopResult topResult) {

        }
    }

    public int getCommentTableHeight(){
        // Valid only after setHeaderData. It returns 0 until the header has been laid out, because
        // an unmeasured view has no height.
        return mHeaderViewHolder.getCommentTableHeight();
    }

    /**
     * Header showing the post. The constructor sets up images once. bindData refreshes the text,
     * the manager button colors and the WebView body. The JavaScript bridge links the body to the
     * shared gallery.
     */
    public static final class HeaderViewHolder extends HeaderFooterViewHolder{

        @Bind(R.id.user_image)
        ImageView vImage;
        @Bind(R.id.user_name)
        TextView vName;
        @Bind(R.id.tiezi_time)
        TextView vTime;
        @Bind(R.id.user_level_img)
        ImageView vLevel;
        @Bind(R.id.user_year_rote)
        TextView vYearRote;
        @Bind(R.id.dynamic_title)
        TextView vTitle;
        @Bind(R.id.community_detail_dynamic_content)
        WebView vContent;
        @Bind(R.id.grid_image_layout)
        NineGridLayout vImageLayout;
        @Bind(R.id.dynamic_detail_comment_table)
        View vCommentTable;
        @Bind(R.id.attention_info)
        ImageView attentionInfo;
        /**
         * Alias of vInvestGroupImg taken right after binding; onBindViewHolder loads the single
         * image through this reference.
         */
        ScaleImageView mInvestGroupImage;
        @Bind(R.id.investGroupImg)
        ScaleImageView vInvestGroupImg;
        @Bind(R.id.refresh_invest_img)
        View vRefreshInvestImg;
        DynamicCommentAdapter mAdapter;
        /**
         * Last entity shown; notifySelf and onBindViewHolder rebind from it.
         */
        DynamicDetailCommentResult currEntity;
        /**
         * Created on the first bindData together with enabling JavaScript, so the bridge is
         * registered with the WebView only once.
         */
        private AndroidJavascript mAndroidJavaScript;
        private final GalleryLayout vGallery;
        /**
         * The manager buttons stay null until setManager inflates the controls.
         */
        RoundTextView vTop;
        RoundTextView vRecomment;
        RoundTextView vEssence;
        RoundTextView vProhibit;
        RoundTextView vPush;
        View vDelete;
        /**
         * Invest-group posts show the single image loaded from the first image URL; other posts
         * with at least one URL show the nine-grid. A grid tap reports clickView code 0 with the
         * tapped index. If the adapter is already in manager mode, the controls are set up here,
         * before bindData colors them.
         */
        public HeaderViewHolder(DynamicCommentAdapter adapter, GalleryLayout gl,DynamicDetailCommentResult entity) {
            super(adapter.createView(R.layout.community_detail_head_layout));
            ButterKnife.bind(this,itemView);
            mInvestGroupImage = vInvestGroupImg;
            mAdapter=adapter;
            currEntity = entity;
            vGallery = gl;
            vImageLayout.setAdapter(new NineGridImageViewAdapter<String>(){

                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                    Glide.with(context).load(s).into(imageView);
                }

                @Override
                protected void onItemImageClick(Context context, int index, List<String> list) {
                    mAdapter.mDelegateImageClick.clickImage(0, null, index);
                }
            });
            if(entity.isInvestGroup()) {
                vInvestGroupImg.setVisibility(View.VISIBLE);
                if(entity.imgUrlList !=null && entity.imgUrlList.size()>0)
                    Glide.with(mAdapter.mContext).load(entity.imgUrlList.get(0)).into(vInvestGroupImg);
            }
            else if(entity !=null && entity.imgUrlList !=null && entity.imgUrlList.size()>0) {
                vImageLayout.setVisibility(View.VISIBLE);
                vImageLayout.setImagesData(entity.imgUrlList);
            }
            if(adapter.isManager){
               setManager();
            }
        }

        public void setManager() {
            // After its first inflate the ViewStub leaves the hierarchy, so later calls find null
            // and skip inflation, then look up the inflated control root by its own id.
            ViewStub stub = itemView.findViewById(R.id.manager_control);
            if (stub != null)
                stub.inflate();
            View vControl = itemView.findViewById(R.id.manager_control_view);
            // Every manager button goes through userManagerOperator, which picks the action by
            // view id.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userManagerOperator(v);
                }
            };
            vTop = vControl.findViewById(R.id.dynamic_top);
            vTop.setOnClickListener(listener);
            vRecomment = vControl.findViewById(R.id.recomment_dynamic);
            vRecomment.setOnClickListener(listener);
            vEssence = vControl.findViewById(R.id.dynamic_essence);
            vEssence.setOnClickListener(listener);
            vProhibit = vControl.findViewById(R.id.dynamic_prohibit);
            vProhibit.setOnClickListener(listener);
            vDelete = vControl.findViewById(R.id.dynamic_delete);
            vDelete.setOnClickListener(listener);
            vPush = vControl.findViewById(R.id.dynamic_push);
            vPush.setOnClickListener(listener);
        }

        public void showRefreshImgView() {
            vRefreshInvestImg.setVisibility(View.VISIBLE);
        }

        public void notifySelf() {
            // Rebinds only when an entity has been set.
            if(currEntity!=null)
                bindData(currEntity);
        }

        public int getCommentTableHeight() {
            return vCommentTable.getHeight();
        }

        class AndroidJavascript {
            private String[] imageArray;
            private int clickImageIndex;
            @JavascriptInterface
            public void getImages(String images){
                try {
                    if (images == null || images.length() <= 1) {
                        return;
                    }
                    imageArray = images.split(";");
                    if (imageArray.length == 0)
                        return;
                    AndroidUtil.runUIOperator(new Runnable() {
                        @Override
                        public void run() {
                            vGallery.setGalleryImgs(imageArray);
                        }
                    });

                }catch (Exception e){
                    imageArray = null;
                }
            }

            void roll2Comment(){
                // Calls the page's roll2Comment function.
                callJavaScript("roll2Comment()");
            }

            @JavascriptInterface
            public void loadedNotify(){
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        callJavaScript("androidGetImages()");
                    }
                });
            }

            @JavascriptInterface
            public  void appAjaxAddNewsComment(String uuid,String comment){

                final String script = "appAjaxAddNewsComment('"+escapeJs(uuid)+"','"+escapeJs(comment)+"')";
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        callJavaScript(script);
                    }
                });
            }

            // Escapes a value for use inside a single-quoted JavaScript string literal
            private String escapeJs(String value) {
                // A null value makes the concatenation write the text null inside the quotes.
                if (value == null)
                    return null;
                // Backslashes are doubled first, so the backslashes added for quotes and line
                // breaks are not escaped a second time.
                return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            }

            @JavascriptInterface
            public void imageClick(String index){
                try {
                    clickImageIndex = Integer.valueOf(index);
                    if(clickImageIndex>0)
                        clickImageIndex--;
                    if(clickImageIndex>=0)
                        AndroidUtil.runUIOperator(clickImageRun);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }

            /**
             * Reads clickImageIndex when it runs, so a later imageClick arriving before it
             * executes changes which image opens.
             */
            Runnable clickImageRun = new Runnable() {
                @Override
                public void run() {
                    vGallery.show(clickImageIndex);
                }
            };

            void callJavaScript(String methodName) {
                // Runs the expression in the page through a javascript: URL; callers pass a full
                // call such as roll2Comment().
                vContent.loadUrl("javascript:"+methodName);
            }
        }
        /**
         * HTML last loaded into the WebView; it is compared against new content so unchanged
         * bodies are not reloaded.
         */
        private String showContent;
        /**
         * In manager mode each control is recolored from its flag: one color for 0 or false and
         * another otherwise. This needs setManager to have run, or those buttons are null.
         */
        public void bindData(DynamicDetailCommentResult entity) {
            currEntity = entity;
            if(mAdapter.isManager){
                if(entity.isRecommended==0)
                    vRecomment.getDelegate().setBackgroundColor(0xff800080);
                else
                    vRecomment.getDelegate().setBackgroundColor(0xff999999);


                if(entity.getIsGlobalTop()==0)
                    vTop.getDelegate().setBackgroundColor(0xFFFF8000);
                else
                    vTop.getDelegate().setBackgroundColor(0xff999999);

                if(entity.getIsElite()==0)
                    vEssence.getDelegate().setBackgroundColor(0xff800080);
                else
                    vEssence.getDelegate().setBackgroundColor(0xff999999);

                if(entity.isProhibit)
                    vProhibit.getDelegate().setBackgroundColor(0xff800080);
                else
                    vProhibit.getDelegate().setBackgroundColor(0xff179D94);
            }
            Glide.with(myApplication.Instance).load(entity.getUserHeader()).into(vImage);
            Glide.with(myApplication.Instance).load(entity.getLevel()).into(vLevel);
            vName.setText(entity.getUsername());
            if("0.0%".equals(entity.getYearRate())) {
                vYearRote.setVisibility(View.GONE);
            }
            else {
                vYearRote.setText("年化:"+ entity.getYearRate());
                vYearRote.setVisibility(View.VISIBLE);
            }
            vTime.setText(entity.getPublishDate());
            vTitle.setText(entity.getTitle());
            if(!TextUtils.isEmpty(showContent)&&!showContent.equals(entity.getAppShowContent())){}
            // The reload is skipped only when the bridge already exists and the new HTML equals
            // showContent. So the first bind always loads, and any changed body reloads.
            if(mAndroidJavaScript==null) {
                mAndroidJavaScript = new AndroidJavascript();
                vContent.getSettings().setJavaScriptEnabled(true);  //启用js功能
                vContent.addJavascriptInterface(mAndroidJavaScript, "android");
            }
            else {
                if(!TextUtils.isEmpty(showContent)&&showContent.equals(entity.getAppShowContent())){
                    return;
                }
            }
            System.out.println("loadDataWithBaseURL");
            showContent = entity.getAppShowContent();
            // Loads the HTML with no base URL and no history URL, declared as UTF-8 text/html.
            vContent.loadDataWithBaseURL(null, showContent, "text/html", "UTF-8", null);
        }

        @Override
        public void onBindViewHolder() {
            if(currEntity.isInvestGroup()){
                if(mInvestGroupImage!=null&&!"-".equals(currEntity.getImgUrl()))
                Glide.with(myApplication.Instance).load(currEntity.getImgUrl()).into(mInvestGroupImage);
            }
            if(currEntity!=null)
                bindData(currEntity);
        }
        @OnClick({R.id.user_image,R.id.attention_info,R.id.investGroupImg,R.id.refresh_invest_img})
        public void userManagerOperator(View v){
            switch (v.getId()){
                case R.id.user_image:{
                    mAdapter.mDelegateImageClick.clickImage(1,currEntity,getAdapterPosition());
                }break;
                case R.id.attention_info:{
                    mAdapter.mDelegateImageClick.clickImage(ATTENTION_USER_POSITION,currEntity,currEntity.getUserID());
                }break;
                case R.id.investGroupImg:{
                    mAdapter.mDelegateImageClick.clickImage(0,null,0);
                }break;
                case R.id.refresh_invest_img:{
                    mAdapter.mDelegateImageClick.clickImage(0,null,Integer.MAX_VALUE);
                }break;
                case R.id.dynamic_top:{
                    mAdapter.mUserOperator.switchTopDynamicOperator(currEntity);
                }break;
                case R.id.recomment_dynamic:{
                    mAdapter.mUserOperator.recommentDynamic(currEntity);
                }break;
                case R.id.dynamic_essence:{
                    mAdapter.mUserOperator.switchEssenceDynamicOperator(currEntity);
                }break;
                case R.id.dynamic_prohibit:{
                    // Prohibit is forwarded only while the post is not already prohibited.
                    if(!currEntity.isProhibit)
                        mAdapter.mUserOperator.prohibitCommentOperator();
                }break;
                case R.id.dynamic_delete:{
                    mAdapter.mUserOperator.deleteDynamicOperator(currEntity);
                }break;
                case R.id.dynamic_push:{
                    mAdapter.mUserOperator.pushDynamic(currEntity);
                }break;

            }
        }
    }

    public void setDynamicOperator(DynamicOperator operator) {
        mUserOperator = operator;
    }

    public void notifyHeaderViewHolder() {
        // Needs setHeaderData to have run; it rebinds from the header's stored entity.
        mHeaderViewHolder.notifySelf();
    }

    /**
     * Actions the host carries out for the post and its comments; the adapter only forwards the
     * entity, plus the adapter position for comment deletion.
     */
    public interface DynamicOperator{
        void deleteDynamicOperator(DynamicDetailCommentResult currEntity);
        void deleteDynamicCommentOperator(DynamicDetailCommentResult.DynamicCommentEntity currEntity, int position);
        void switchTopDynamicOperator(DynamicDetailCommentResult currEntity);
        void switchEssenceDynamicOperator(DynamicDetailCommentResult currEntity);
        void recommentDynamic(DynamicDetailCommentResult currEntity);
        void prohibitCommentOperator();

        void pushDynamic(DynamicDetailCommentResult currEntity);
    }

    public void setReplyCommentListener(ReplyComment listener) {
        mReplyComment = listener;
    }

    public interface ReplyComment{
        void replyComment(DynamicDetailCommentResult.DynamicCommentEntity currEntity);
    }
    /**
     * The clickView codes used here are 0 for images, 1 for the header avatar, 2 for a comment
     * avatar and ATTENTION_USER_POSITION for the attention icon. o is the entity or null, and the
     * meaning of position depends on the code.
     */
    public interface ImageClickListener{
        void  clickImage(int clickView,Object o,int position);
    }
    public void setImageClickListener(ImageClickListener listener) {
        mDelegateImageClick = listener;
    }
}

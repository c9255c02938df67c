/*
 * Edits one account book. Arguments packed by toEdit fill the name field and the cover, and for
 * the "P2P" type they also fill a draggable category list and a status switch. Save, delete, hide
 * and the switch each send a request through getNewApi with this fragment as the callback.
 * loadSuccess then closes the screen or flips the switch once the result reports bizSuccess. The
 * cover is picked from a four-column overlay whose last tile starts image picking, and a cropped
 * bitmap then arrives through EventBus. On finish, a P2P book writes its reordered categories back
 * to TallyCategoryManager.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.Manager.TallyCategoryManager;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.FileHelper;
import com.velsanor.app.helper.SkipHelper;
import com.velsanor.app.helper.imageHelper;
import com.velsanor.app.ui.Adapter.TallySetting.SelectModuleAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.BitmapUtils;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.selectImage.CustomSquareImageView;
import com.zennolio.library.view.view.FixedRecycler.FixedRecycler;
import com.zennolio.library.view.view.SelectLayout;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.Subscribe;

public class EditAccountFragment extends SimpleFragment implements View.OnClickListener, NewBaseView ,SubmitCancelListener {
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.account_name)
    EditText etName;
    @Bind(R.id.selectLayout)
    SelectLayout vSelectLayout;
    @Bind(R.id.cover)
    ImageView vCover;
    @Bind(R.id.item_switch)
    SwitchTextView vSwitch;
    @Bind(R.id.select_recycler)
    FixedRecycler selectRecycler;
    /**
     * Id of the book being edited, taken from the "id" argument. It is sent as text in every
     * request and is the key for the cover and the categories.
     */
    private int accountId;

    private String mType;
    private SelectModuleAdapter mSelectAdapter;
    /**
     * Becomes true only in the P2P branch of setViewData, which is also the only place that
     * creates mSelectAdapter. finish checks this flag before it reads the adapter.
     */
    boolean isP2PType;


    /**
     * Set by the delete or hide click just before the confirmation popup opens, and read later in
     * submitListener to choose the operation code.
     */
    private boolean isDel;
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    View vSelectLayoutParent;
    @Override
    public void setViewData() {
        vSelectLayout.setAdapter(new SelectAdapter(getActivity()));
        // The selection layout's parent acts as the overlay. The cover click shows it, and a tap
        // on it, picking a tile or choosing the custom-image tile hides it.
        vSelectLayoutParent= (View) vSelectLayout.getParent();
        vSelectLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vSelectLayoutParent.setVisibility(View.GONE);
            }
        });


        Context ctx=getActivity();
        Bundle arg=getArguments();




        // Without arguments only the overlay is set up, and the name, type, switch and cover are
        // left as the layout has them.
        if (arg!=null){
            accountId =arg.getInt("id");

            etName.setText(arg.getString("name"));

            mType=arg.getString("type");
            if ("P2P".equals(mType)){

                isP2PType=true;
                mSelectAdapter=new SelectModuleAdapter(ctx);
                // Fills the list with the categories stored for this book. initDrag lets the user
                // reorder them, and finish saves the new order.
                mSelectAdapter.append(TallyCategoryManager.getInstance().getTallyCategorysByID(accountId));
                // Overriding the default item params makes every row take the full width and wrap
                // its height.
                selectRecycler.setLayoutManager(new LinearLayoutManager(ctx){
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return  new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                });
                mSelectAdapter.initDrag(selectRecycler);
                selectRecycler.setAdapter(mSelectAdapter);
                selectRecycler.setNestedScrollingEnabled(false);
                selectRecycler.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL).setBgColor(0xAACCCCCC).filterBottom());

                vSwitch.setTexts("已开启","未开启");
                // A "status" of 1 shows the switch as on. Any other value, including the 0 that
                // getInt returns for a missing key, shows it off.
                vSwitch.setSelected(arg.getInt("status")==1);
                // Switch clicks go to onClick below, not to click, because the switch's id is not
                // in the OnClick list.
                vSwitch.setOnClickListener(this);
            }else{
                // Other types hide the hint and the switch's whole row.
                findView(R.id.hint).setVisibility(View.GONE);
                ((View)vSwitch.getParent()).setVisibility(View.GONE);
            }


            // A stored cover that is empty falls back to the default for the type and loads from
            // assets. A value longer than 15 characters loads through Glide and returns early. Any
            // other stored value loads from assets.
            String cover=AccountBookHelper.getAccountBgByID(accountId);
            if (TextUtils.isEmpty(cover)){
                cover = SkipHelper.getBgByType(mType);
            }else if (cover.length()>15) {
                GlideUtils.setLimitDrawable(vCover, cover, true);
                return;
            }
            DrawableUtils.loadAssertImg(vCover, cover);

        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_edit_account);
    }

    @OnClick({R.id.action_bar_back , R.id.save, R.id.cover,R.id.del_account,R.id.hide_account})
    public void click(View v) {
        // Hides the soft keyboard first, for every one of the five ids.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.save:
                // An empty name stops the save with a hint popup and sends no request.
                if (etName.length()==0) {
                    HintPopup.showHint(v,"账本名不能为空!");
                    return;
                }
                // Sends the user uuid, the edited name, the unchanged type, an empty string and
                // the id as text. The response comes back to loadSuccess as "modifyAccount".
                getNewApi().modifyAccount(getUser().getUuid(), etName.getText().toString(),mType,"",accountId+"",this);
                break;
            case R.id.cover:
                vSelectLayoutParent.setVisibility(View.VISIBLE);
                break;
            case R.id.del_account:
                // isDel must be set before the popup opens, because the popup calls submitListener
                // with no other way to tell which button opened it.
                isDel=true;
                HintPopup.showHint(tvTitle,"账本删除后数据不可恢复，确认删除？",this);
                break;
            case R.id.hide_account:
                isDel=false;
                HintPopup.showHint(tvTitle,"账本隐藏后可以在隐藏账本中查看和恢复，确定隐藏账本？",this);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Sends the opposite of the switch's current state: a selected switch sends 0 and an
        // unselected one sends 1. The switch flips only in loadSuccess after the server reports
        // success, so a failed request leaves it as it was.
        getNewApi().accBookSetTjTime(getUser().getUuid(),accountId+"",vSwitch.isSelected()?0:1,this);
    }

    /**
     * Builds the argument bundle that setViewData reads, so the key names in both places must
     * match.
     */
    public static EditAccountFragment toEdit(int entityID,String type,String accBookName,int status){
        EditAccountFragment mFragment=new EditAccountFragment();
        Bundle bd=new Bundle();
        bd.putInt("id",entityID);
        bd.putInt("status", status);
        bd.putString("name",accBookName);
        bd.putString("type",type);
        mFragment.setArguments(bd);
        return mFragment;
    }

    @Override
    public void loadSuccess(String type, String str) {
        // Responses that arrive after unbind has nulled tvTitle, or while the fragment is invalid,
        // are dropped before any view is touched.
        if (tvTitle == null || invalidSelf() ){
            return;
        }
        // Delete, hide and rename all close the screen on success. A failure shows the server's
        // errorMsg through loadFaile, and a result that fails to parse is ignored.
        if ("AccBookOperator".equals(type)||"modifyAccount".equals(type)){
            HttpResult result=HttpResult.parseObject(str,HttpResult.class);
            if (result != null) {
                if (result.bizSuccess)
                    finish();
                else
                    loadFaile(type, result.errorMsg);
            }
        }else
        if ("accBookSetTjTime".equals(type)){
            HttpResult result=HttpResult.parseObject(str,HttpResult.class);
            if (result != null) {
                if (result.bizSuccess)
                vSwitch.setSelected(!vSwitch.isSelected());
                else
                    loadFaile(type,result.errorMsg);
            }
        }


    }

    @Override
    public void loadFaile(String type, String str) {
        if (tvTitle == null || invalidSelf() ){
            return;
        }
        HintPopup.showHint(tvTitle,str);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void submitListener() {
        // Delete sends operation code 2 and hide sends 1, following isDel as click set it.
        // Cancelling does nothing, so isDel keeps its value until the next delete or hide click.
        if (isDel){
            getNewApi().AccBookOperator(getUser().getUuid(),accountId+"", 2,this);
        }else {
            getNewApi().AccBookOperator(getUser().getUuid(), accountId + "", 1, this);
        }

    }

    @Override
    public void cancelListener() {

    }

    private imageHelper helper;

    /**
     * The picker opens only when hasPermissions passes, and otherwise the call does nothing. The
     * helper is created once and then reused.
     */
    void showImageHelper() {
        if (imageHelper.hasPermissions(getActivity())) {
            if (helper == null) {
                helper = new imageHelper(this);
            }
            helper.showSelectImagePopup(vSelectLayout);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Creates the helper if this instance never opened the picker, so results still reach it.
        // The helper sees each result before the superclass does.
        if (helper == null) {
            helper = new imageHelper(this);
        }
        helper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void finish() {
        // Categories are saved only for P2P books, since other types never create mSelectAdapter.
        // This runs before super.finish on every path that calls finish, including a successful
        // save or delete.
        if (isP2PType){
            TallyCategoryManager.getInstance().updateCategorys(accountId,mSelectAdapter.getList());
        }
        super.finish();
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Receives the cropped image through EventBus, which isBindEventBusHere enables. The file is
     * written first; then the cover and the stored path change.
     */
    @Subscribe
    public void handlerCropBg(final Bitmap bitmap) {
        // The file name is the account id plus "_bg.jpg", so each book has one fixed name for its
        // custom cover.
        final Uri path = FileHelper.createDataUri(getActivity(), accountId + "_bg.jpg");
        BitmapUtils.saveBitmap(bitmap, path);
        vCover.setBackgroundDrawable(new BitmapDrawable(bitmap));
        AccountBookHelper.getInstance().setAccountBgByID(accountId, path.getPath());
    }



    /**
     * Fills the cover overlay with one tile per entry of SkipHelper.data, four tiles per row at a
     * rate of 0.7. The last entry serves as the custom-image tile.
     */
    public class SelectAdapter  extends SelectLayout.SelectLayoutAdapter<CustomSquareImageView>{
        String[] data= SkipHelper.data;
        Rect rect;
        int bgWidth;
        int bgHeight;
        public SelectAdapter(Context context) {
            super(context);
            int rectSize = ViewUtils.DIP2PX(context,20);
            rect=new Rect(0,0,rectSize,rectSize);
            int usableWidth=Constant.Setting.mScreenWidth-ViewUtils.DIP2PX(getActivity(), 40);

            int pxPerDp=ViewUtils.DIP2PX(getActivity(), 1);

            // A quarter of the usable width, converted back to dp. For example, a screen 1080 px
            // wide at 3 px per dp gives (1080 - 120) / 4 / 3 = 80. The height is 70% of that
            // width, e.g. 80 * 7 / 10 = 56.
            bgWidth=(usableWidth/4)/pxPerDp;
            bgHeight= bgWidth*7/10;
        }

        @Override
        public int getItemWidth() {
            return 0;
        }

        @Override
        public int getItemHeight() {
            return 0;
        }

        @Override
        public int getItemMargin() {
            return ViewUtils.DIP2PX(mCtx,8);
        }

        @Override
        public int getMode() {
            return 1;
        }

        @Override
        public int getColumn() {
            return 4;
        }

        @Override
        public float getWidthHeightRate() {
            return 0.7f;
        }

        @Override
        public CustomSquareImageView createView(int position) {
            CustomSquareImageView imageView=new CustomSquareImageView(mCtx);
            imageView.setWidthHeightDifferent();
            // The last tile loads at full size. Every other tile loads as a thumbnail of bgWidth
            // by bgHeight, as computed in the constructor.
            if (position == data.length - 1) {
                DrawableUtils.loadAssertImg(imageView, data[position]);
            } else {
                DrawableUtils.loadAssertThumbnail(imageView, data[position], bgWidth, bgHeight,false);
            }
            return imageView;
        }

        @Override
        public void select(CustomSquareImageView view, int position) {
            // Hides the overlay once a tile is selected.
            vSelectLayoutParent.setVisibility(View.GONE);
        }

        @Override
        public boolean canSelect(int position) {
            // Always returns true. The last tile opens the image picker and hides the overlay. Any
            // other tile loads that asset as the cover and stores its name for this account at
            // once, without a server request.
            if (position == data.length - 1) {
                showImageHelper();
                vSelectLayoutParent.setVisibility(View.GONE);
            }else {
                DrawableUtils.loadAssertImg(vCover,data[position]);
                AccountBookHelper.getInstance().setAccountBgByID(accountId,data[position]);
            }
            return true;
        }

        @Override
        public void unSelect(CustomSquareImageView view, int position) {
            // Clears the foreground from a tile that loses its selection.
            view.removeForeground();
        }

        @Override
        public void reSelect(CustomSquareImageView view, int position) {
            super.reSelect(view, position);
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        protected int getDefaultIndex() {
            // -1 matches no tile position, so no tile is marked at the start.
            return -1;
        }
    }
}

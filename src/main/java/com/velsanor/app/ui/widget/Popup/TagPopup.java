/*
 * Shows a popup for picking or creating a colored tag: existing tags are fetched from the server
 * and laid out as clickable chips, while a name field and six color swatches create a new one.
 * Chips are laid out only once two things have both happened: the name field's first pre-draw has
 * filled in the dp-derived sizes, and the tag list reply has arrived. handlerTags runs after each
 * of these and returns early until both are in place. Choosing a chip, reusing a matching name or
 * creating a tag sets mSelectTag and calls the listener's submit, after which callers read
 * getSelectTag.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.TagsResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.widget.view.CheckView;
import com.velsanor.app.ui.widget.view.RectView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述:标签管理
 */
public class TagPopup extends BasePopup implements TextWatcher, View.OnClickListener, PopupListener, NewBaseView {
    private final TextView tvTitle;
    private final int mTagTextSize;
    CheckView vCheck1;
    CheckView vCheck2;
    CheckView vCheck3;
    CheckView vCheck4;
    CheckView vCheck5;
    CheckView vCheck6;
    EditText etName;
    FrameLayout vTagManager;
    ScrollView vScroll;
    View vSubmit;
    private int mTagMargin;
    private TagsResult mTagResult;
    /**
     * The currently selected color swatch. The constructor starts it at vCheck1 and onClick only
     * ever replaces it with another CheckView, so it is never null, and its colorStr is the color
     * a new tag is created with.
     */
    private CheckView vSelect;
    private final PopupListener mListener;
    private SoftReference<View> mRefView;
    private TagsResult.Tag mSelectTag;//选择的标签
    private int mTagH;
    private int mTagPadding;

    public TagPopup(Context mContext, PopupListener listener) {
        super(mContext);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mListener = listener;
        etName = findView(R.id.name);
        // Runs once, on the field's first pre-draw, when its measured width is known. It
        // unregisters itself, and returning false cancels that one draw pass.
        etName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                etName.getViewTreeObserver().removeOnPreDrawListener(this);
                etName.getMeasuredWidth();
                // Chip sizes are converted from dp to pixels. A positive mTagMargin is the signal
                // handlerTags checks to know this has happened.
                mTagMargin = ViewUtils.DIP2PX(mContext, 12);
                mTagH = ViewUtils.DIP2PX(mContext, 26);
                mTagPadding = ViewUtils.DIP2PX(mContext, 10);
                handlerTags();
                return false;
            }
        });
        // Taps on the root view match no case in onClick, so they fall to the default branch and
        // dismiss the popup.
        getRootView().setOnClickListener(this);
        findView(R.id.popup_cancel).setOnClickListener(this);
        vSubmit = findView(R.id.popup_submit);
        vSubmit.setOnClickListener(this);
        vTagManager = findView(R.id.tag_manager);
        tvTitle = findView(R.id.title);
        vCheck1 = findView(R.id.check1);
        vCheck2 = findView(R.id.check2);
        vCheck3 = findView(R.id.check3);
        vCheck4 = findView(R.id.check4);
        vCheck5 = findView(R.id.check5);
        vCheck6 = findView(R.id.check6);
        vScroll = findView(R.id.scroll);
        vCheck1.setOnClickListener(this);
        vCheck2.setOnClickListener(this);
        vCheck3.setOnClickListener(this);
        vCheck4.setOnClickListener(this);
        vCheck5.setOnClickListener(this);
        vCheck6.setOnClickListener(this);
        vCheck1.setColor("#f99269");
        vCheck2.setColor("#eccc2c");
        vCheck3.setColor("#5786ee");
        vCheck4.setColor("#61ea2b");
        vCheck5.setColor("#a983fd");
        vCheck6.setColor("#f93064");
        // The first swatch is preselected so that a color is always chosen.
        vCheck1.setSelected(true);
        vSelect = vCheck1;
        mTagTextSize = ViewUtils.SP2PX(mContext, 12);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_tag_layout, null);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
        // Tags are refetched on every show. The anchor is kept softly so that loadFaile can attach
        // hint popups to it.
        requestTags();
        mRefView = new SoftReference<>(view);
        etName.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void requestTags() {
        NewApiPresenterImpl.getInstance().getTags(((User) EntityFactory.getEntity(User.class)).getUuid(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_cancel:
                mListener.cancel();
                dismiss();
                break;
            case R.id.popup_submit:
                // Checks the trimmed length, so a name of only spaces is rejected.
                if (etName.getText().toString().trim().length() == 0) {
                    loadFaile("", "请输入标签名称");
                    break;
                }
                String name = etName.getText().toString().trim();
                boolean isHaveSameName = false;
                if (mTagResult != null) {
                    List<TagsResult.Tag> list = mTagResult.appInvestTags;
                    // handlerTags appends a null placeholder to this same list, and the bound
                    // stops one entry before the end so that the placeholder is never compared.
                    // For example, with three real tags plus the placeholder, size is 4 and only
                    // indices 0 to 2 are checked.
                    for (int i = 0, len = list.size() - 1; len > i; i++) {
                        TagsResult.Tag tag = list.get(i);
                        if (tag.tagName.equals(name)) {
                            isHaveSameName = true;
                            mSelectTag = tag;
                            break;
                        }
                    }
                }
                if (isHaveSameName) {//如果相同,则直接提交选择了这个自定义标签
                    mListener.submit();
                    break;
                }
                // With no match, the server is asked to create the tag in the selected swatch
                // color. The reply comes back to loadSuccess with type operatorTag.
                NewApiPresenterImpl.getInstance().operatorTag(((User) EntityFactory.getEntity(User.class)).getUuid(), name, vSelect.colorStr, "", this);
                break;
            default:
                // The swatches act as a single-choice group: the old selection is cleared before
                // the new one is marked, and tapping the current one again does nothing.
                if (v instanceof CheckView) {
                    if (vSelect == v) break;
                    if (vSelect != null) vSelect.setSelected(false);
                    vSelect = (CheckView) v;
                    vSelect.setSelected(true);
                    break;
                }
                if (v instanceof RectView) {
                    // Chips built from real tags carry their Tag through setTag in handlerTags.
                    mSelectTag = (TagsResult.Tag) v.getTag();
                    mListener.submit();
                    break;
                }
                dismiss();
                break;

        }
    }

    @Override
    public void submit() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void loadSuccess(String type, String json) {
        // A create reply builds the selected tag locally from the current swatch color, the
        // trimmed name and the returned investTagID rather than refetching the list.
        if ("operatorTag".equals(type)) {
            try {
                JSONObject object = new JSONObject(json);
                boolean bizSuccess = object.getBoolean("bizSuccess");
                if (bizSuccess) {
                    mSelectTag = new TagsResult.Tag();
                    mSelectTag.tagColor = vSelect.colorStr;
                    mSelectTag.tagName = etName.getText().toString().trim();
                    mSelectTag.investTagID = object.getString("investTagID");
                    mListener.submit();
                    dismiss();
                } else {
                    loadFaile(type, object.getString("errorMsg"));
                }
            } catch (Exception e) {
                // Malformed JSON or a missing key is only printed, so the popup stays open and no
                // hint is shown.
                e.printStackTrace();
            }
        } else {
            // Any other type is treated as the tag list reply. A failed parse or a bizSuccess of
            // false leaves the previous list in place.
            TagsResult result = TagsResult.parseObject(json, TagsResult.class);
            if (result != null && result.bizSuccess) {
                mTagResult = result;
                handlerTags();
            }
        }
    }

    private void handlerTags() {
        // Returns until both the pixel sizes from the pre-draw listener and a tag list exist, so
        // whichever of the two arrives last triggers the layout.
        if (mTagMargin <= 0) return;
        if (mTagResult == null) return;
        List<TagsResult.Tag> list = mTagResult.appInvestTags;
        // The trailing null becomes the edit-tag chip at the end of the flow.
        list.add(null);
        int size = list.size();
        if (size == 0) {
            vTagManager.setVisibility(View.GONE);
            return;
        }

        int maxW = etName.getMeasuredWidth();
        int currLeft = 0;
        int currTop = 0;
        int YUnit = mTagH + mTagMargin;

        Context ctx = mContext;

        Paint paint = new Paint();
        paint.setTextSize(mTagTextSize);

        vTagManager.removeAllViews();
        ViewGroup.MarginLayoutParams scrollLayoutParams = (ViewGroup.MarginLayoutParams) vScroll.getLayoutParams();
        // More than 12 chips caps the scroll area at three rows, each YUnit = mTagH + mTagMargin
        // tall (26dp + 12dp, so 114dp in all). Otherwise the area wraps its content.
        scrollLayoutParams.height = size > 12 ? YUnit * 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        vScroll.requestLayout();
        for (int i = 0; size > i; i++) {
            TagsResult.Tag tag = list.get(i);
            RectView textView = new RectView(ctx);
            if (tag != null) {
                textView.setColor(tag.tagColor);
                textView.setText(tag.tagName);
                textView.setTextConfig(Color.WHITE, mTagTextSize);
                textView.setTag(tag);
            } else {
                // The placeholder chip is drawn in gray with a 1sp outline and, unlike real tags,
                // gets no setTag.
                textView.setColor(0xFF4F4F4F);
                textView.setText("编辑标签");
                textView.setTextConfig(0xFFCCCCCC, mTagTextSize);
                textView.antLineW = ViewUtils.SP2PX(mContext, 1);
                textView.setAntLine();
            }
            textView.setOnClickListener(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int) (paint.measureText(textView.mText) + mTagPadding), mTagH);
            // Chips flow by absolute margins: a chip stays on the current row only if the space
            // left exceeds its width plus the margin. For example, with maxW 300px, margin 12px
            // and three 100px chips, the first goes at left 0 (next 112) and the second at left
            // 112 (next 224). The 76px left is not above 112, so the third starts a new row at
            // left 0, top YUnit.
            if (maxW - currLeft > layoutParams.width + mTagMargin) {
                layoutParams.leftMargin = currLeft;
                layoutParams.topMargin = currTop;
                currLeft += layoutParams.width + mTagMargin;
            } else {
                currTop += YUnit;
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = currTop;
                currLeft = layoutParams.width + mTagMargin;
            }

            layoutParams.rightMargin = mTagMargin;
            layoutParams.bottomMargin = mTagMargin;

            vTagManager.addView(textView, layoutParams);

        }
    }

    public TagsResult.Tag getSelectTag() {
        return mSelectTag;
    }

    @Override
    public void loadFaile(String type, String s) {
        try {
            // mRefView is set by showPopup. The catch also covers calls made before the first
            // show, when mRefView is still null.
            View view = mRefView.get();
            if (view != null) {
                HintPopup.showHint(view, s);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showLoading() {

    }
}

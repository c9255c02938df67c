/*
 * Shows a bottom action sheet built from an ActionItem array, with one styled Button per item. It
 * slides in on ShowPopup and slides out before dismissing. A button click reports the item stored
 * in that button's tag to the listener given to ShowPopup. The cancel button and the background
 * dismiss the sheet and report a cancel. vLayout and vAnimLayout are assigned only in
 * getContextView, so HandlerItem, ShowPopup and dismiss depend on it having run.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velsanor.app.R;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

public class ActionSheetPopup extends BasePopup implements View.OnClickListener {

    @Override
    public View getContextView() {
        View rootView = View.inflate(mContext, R.layout.action_sheet_layout, null);
        vLayout = rootView.findViewById(R.id.action_sheet_layout);
        // The background and the cancel button share this listener; onClick tells them apart by
        // id.
        rootView.findViewById(R.id.action_sheet_layout_root).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(this);
        vAnimLayout = rootView.findViewById(R.id.popup_anim_content_view);
        return rootView;
    }

    View vAnimLayout;

    public ActionSheetPopup(Context context) {
        super(context);
    }

    LinearLayout vLayout;

    /**
     * Earlier buttons are removed first, so calling this again replaces the whole list.
     */
    public void HandlerItem(ActionItem[] items) {
        vLayout.removeAllViews();
        int count = items.length;
        Button btn;
        LinearLayout.LayoutParams params;
        int dp10 = ViewUtils.DIP2PX(mContext, 10);
        ActionItem item;
        for (int i = 0; count > i; i++) {
            btn = new Button(mContext);
            item = items[i];
            // Null entries are skipped, but count and i still include them when backgrounds are
            // chosen.
            if (item == null)
                continue;
            btn.setText(item.mTitle);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp10;
            params.rightMargin = dp10;
            btn.setLayoutParams(params);
            // Backgrounds follow position. A lone item gets the cancel style. Otherwise the first
            // gets the top style, the last the bottom style and the rest the middle style.
            if (count == 1) {//只有一个按钮
                btn.setBackgroundResource(R.drawable.slt_as_ios7_cancel_bt);
            } else {
                if (i == 0) {//第一个
                    btn.setBackgroundResource(R.drawable.slt_as_ios7_other_bt_top);
                } else if (i == count - 1) {
                    btn.setBackgroundResource(R.drawable.slt_as_ios7_other_bt_bottom);
                } else {//其他
                    btn.setBackgroundResource(R.drawable.slt_as_ios7_other_bt_middle);
                }
            }
            vLayout.addView(btn, i);
            // A title row is disabled and gets neither a listener nor a tag, so its taps never
            // reach onClick. Other rows carry their ActionItem as the tag that onClick reads.
            if (item.isTitle) {
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_14));
                btn.setTextColor(0xFFa0a0a0);
                btn.setEnabled(false);
            } else {
                btn.setTextColor(0xFF00ABEE);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_16));
                btn.setOnClickListener(this);
                btn.setTag(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The generated buttons get no id here, so every click other than cancel or background
        // takes the else branch. Item clicks do not dismiss the sheet.
        int id = v.getId();
        if (id == R.id.cancel_btn || id == R.id.action_sheet_layout_root) {
            dismiss();
            mListener.clickCancenBtn();
        } else {
            ActionItem item = (ActionItem) v.getTag();
            mListener.clickOtherBtn(item);
        }
    }

    public static interface clickItemListener {
        /**
         * 点击其他选项
         *
         * @param item
         */
        public void clickOtherBtn(ActionItem item);

        /**
         * 点击取消
         */
        public void clickCancenBtn();
    }

    @Override
    public void dismiss() {
        // The real dismissal waits for the slide-out animation to end; calling super.dismiss at
        // once would remove the view before it animates.
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified call reaches BasePopup.dismiss, not this override, which
                        // would start the animation again.
                        ActionSheetPopup.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        Animation out = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
        out.setAnimationListener(animationListener);
        vAnimLayout.startAnimation(out);
    }

    private clickItemListener mListener;

    public void ShowPopup(View view, clickItemListener listener) {
        // The listener is stored before showing so that clicks on the new sheet can reach it. The
        // slide-in then runs on the animated container.
        mListener = listener;
        showPopup(view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
        vAnimLayout.startAnimation(animation);
    }

    /**
     * isTitle can be set only through setIsTitle. The sheet never reads mTag; it is carried for
     * the caller.
     */
    public static class ActionItem {
        public String mTitle;
        public String mTag;
        boolean isTitle;

        public ActionItem(String title, String tag) {
            mTitle = title;
            mTag = tag;
        }

        public void setIsTitle() {
            isTitle = true;
        }
    }

    /**
     * 根据所给数组生成
     *
     * @param table :整组数据表名
     * @param desrc ：item描述
     * @param key   ：item 标识标签
     * @return
     */
    public static ActionItem[] createItemByArray(String table, String[] desrc, String[] key) {
        // Throws IllegalArgumentException when either array is null. The shorter array sets the
        // item count, so extra entries in the longer one are ignored.
        if (desrc == null || key == null) {
            throw new IllegalArgumentException("参数不能为空");
        }
        int size = Math.min(desrc.length, key.length);
        ActionItem[] items;
        ActionItem item;
        int i = 0, index = 0;
        // A non-empty table adds a title item at index 0 and shifts the rest. For example, table
        // "Pick" with three descriptions and two keys gives three items: the title, then entries 0
        // and 1.
        boolean existHeader = !TextUtils.isEmpty(table);
        if (existHeader) {
            i = 1;
            size += 1;
        }
        items = new ActionItem[size];
        if (existHeader) {
            item = new ActionItem(table, "");
            item.setIsTitle();
            items[0] = item;
        }
        while (size > i) {
            items[i] = new ActionItem(desrc[index], key[index]);
            i++;
            index++;
        }
        return items;
    }
}

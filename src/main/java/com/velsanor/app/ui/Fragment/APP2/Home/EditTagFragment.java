/*
 * Lets the user create or edit a tag by picking one of six color checks and typing a name, then
 * sends name, color and tag id through operatorTag with this fragment as the reply callback.
 * Opened through toEdit, the fragment preselects the check matching the tag's color and fills in
 * its name; with no arguments it starts with the first check selected. A reply with bizSuccess
 * closes the fragment, and any other parsed reply shows its error message as a hint.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.TagsResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.CheckView;
import com.velsanor.app.view.NewBaseView;

public class EditTagFragment extends SimpleFragment implements NewBaseView {

    @Bind(R.id.check1)
    CheckView vCheck1;
    @Bind(R.id.check2)
    CheckView vCheck2;
    @Bind(R.id.check3)
    CheckView vCheck3;
    @Bind(R.id.check4)
    CheckView vCheck4;
    @Bind(R.id.check5)
    CheckView vCheck5;
    @Bind(R.id.check6)
    CheckView vCheck6;
    @Bind(R.id.name)
    TextView tvName;

    /**
     * The currently selected check; click clears the previous one before selecting the new one, so
     * at most one check is selected.
     */
    CheckView vSelect;
    /**
     * Tag being edited, taken from the arguments; stays null when the fragment was opened without
     * arguments.
     */
    private TagsResult.Tag mTag;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        // Colors are assigned before the matching loop below, which compares the tag's color with
        // each check's colorStr.
        vCheck1.setColor("#f99269");
        vCheck2.setColor("#eccc2c");
        vCheck3.setColor("#5786ee");
        vCheck4.setColor("#61ea2b");
        vCheck5.setColor("#a983fd");
        vCheck6.setColor("#f93064");
        Bundle data = getArguments();
        if (data != null) {
            mTag = (TagsResult.Tag) data.getSerializable("tag");
            // Picks the first check whose colorStr equals the tag's color and stops; for example,
            // a tag whose color matches vCheck3 selects only vCheck3. If no check matches, vSelect
            // stays null and nothing is shown selected.
            CheckView[] views = new CheckView[]{vCheck1, vCheck2, vCheck3, vCheck4, vCheck5, vCheck6};
            int size = views.length;
            for (int i = 0; size > i; i++) {
                if (mTag.tagColor.equals(views[i].colorStr)) {
                    vSelect = views[i];
                    vSelect.setSelected(true);
                    break;
                }
            }
            tvName.setText(mTag.tagName);
            ((TextView) findView(R.id.action_bar_title)).setText("编辑标签");
        } else {
            // Create mode defaults to the first check, so vSelect is set before any save.
            vCheck1.setSelected(true);
            vSelect = vCheck1;
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_edit_tag);
    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.save, R.id.check6, R.id.check5, R.id.check4, R.id.check3, R.id.check2, R.id.check1, R.id.action_bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.save: {
                // An empty name shows a hint on the tapped view and sends nothing.
                if (tvName.length() == 0) {
                    HintPopup.showHint(view, "请输入标签名称");
                    break;
                }
                // Color falls back to the tag's own color when no check was matched or tapped; the
                // id is an empty string when there is no tag to edit.
                getNewApi().operatorTag(getUser().getUuid(),
                        tvName.getText().toString(), vSelect == null ? mTag.tagColor : vSelect.colorStr,
                        mTag == null ? "" : mTag.investTagID, this);
            }
            break;
            case R.id.action_bar_back:
                finish();
                break;
            default:
                // A tap on a check selects it. With vSelect null, there is no previous check to
                // clear.
                if (view instanceof CheckView) {
                    if (vSelect != null) {
                        vSelect.setSelected(false);
                    }
                    vSelect = (CheckView) view;
                    vSelect.setSelected(true);
                }
                break;
        }
    }

    /**
     * Builds an edit-mode fragment; the tag travels as a Serializable under the key "tag" that
     * setViewData reads back.
     */
    public static EditTagFragment toEdit(TagsResult.Tag tag) {
        EditTagFragment fragment = new EditTagFragment();
        Bundle data = new Bundle();
        data.putSerializable("tag", tag);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void loadSuccess(String url, String msg) {
        // vCheck1 is null after unbind, so replies arriving after the views are gone are dropped;
        // an unparsable reply is ignored without a hint.
        if (vCheck1 != null && !invalidSelf()) {
            HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
            if (result != null) {
                if (result.bizSuccess) {
                    finish();
                } else {
                    // Business failure is shown through the same path as a transport failure,
                    // using the server's errorMsg.
                    loadFaile(url, result.errorMsg);
                }
            }
        }
    }

    @Override
    public void loadFaile(String url, String msg) {
        if (vCheck1 != null && !invalidSelf()) {
            // The hint is anchored to the first check because it exists for the whole bound
            // lifetime of the view.
            HintPopup.showHint(vCheck1, msg);
        }
    }
}

/*
 * A form for adding or editing a platform risk level, with a name, a remark and one of six colors.
 * setViewData takes any pending entity from EntityFactory. If there is one, the form switches to
 * edit mode, fills in the fields and preselects the matching color; if not, the first color is
 * selected. The color swatches are built in code, and tapping one moves the selection marker,
 * which vSelectColor tracks. Save sends an add or modify request with the selected swatch's hex
 * tag, and closing the success hint finishes the fragment through onDismiss.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Platfrom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.PlatRiskResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.selectImage.CustomSquareImageView;

public class AddRiskFragment extends SimpleFragment implements View.OnClickListener, NewBaseView, PopupWindow.OnDismissListener {

    @Bind(R.id.platfrom_level_name) EditText vPlatLevelName;
    @Bind(R.id.remark) EditText etRemark;
    @Bind(R.id.colorLayout) LinearLayout vColorLayout;

    private CustomSquareImageView vSelectColor;
    private PlatRiskResult.RiskLevelListBean mEntity;


    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        // A null result means add mode; mEntity then decides the title, the prefilled values,
        // which API call is made and the success text.
        final PlatRiskResult.RiskLevelListBean mEntity = EntityFactory.RemoveEntity(PlatRiskResult.RiskLevelListBean.class);
        this.mEntity = mEntity;
        // The two arrays run in parallel by index: colors[i] is the painted color and colorStr[i]
        // is the value sent to the server.
        int[]colors={0xFFFF0000,0xFFFB9300,0xFFFF00FF,0xFF4BD661,0xFF0078FB,0xFF343434};
        String[]colorStr={"#ff0000","#fb9300","#ff00ff","#4bd661","#0078fb","#343434"};
        // Stays 0 when there is no entity or no color matches, so red is preselected. The match
        // ignores case, so "#FF0000" selects index 0.
        int index=0;
        if(null!=mEntity){
            TextView vTitle = findView(R.id.action_bar_title);
            vTitle.setText("修改风险等级");
            vPlatLevelName.setText(mEntity.level);
            etRemark.setText(mEntity.remark);
            for(int i=0,count=colors.length;count>i;i++){
                if(colorStr[i].equalsIgnoreCase(mEntity.riskColor))
                {
                    index = i;
                    break;
                }
            }
        }

        Context ctx = getActivity();
        // 20 dp converted to pixels; it serves as each swatch's width and height and as the bounds
        // of the selection marker.
        final int w = ViewUtils.DIP2PX(ctx,20);
        for(int i=0,count=colors.length;count>i;i++){
            final CustomSquareImageView view= new CustomSquareImageView(ctx);
            view.setBackgroundColor(colors[i]);
            if(index==i){
                vSelectColor = view;
                // mark the selected color once the view has been laid out
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the marker is set only once. Returning
                        // false cancels the current draw pass, so the next draw shows the marker.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        view.setForeground(R.mipmap.selected_risk_flag,new Rect(0,0,w,w));
                        return false;
                    }
                });
            }
            // The tag holds the hex string that save reads back from vSelectColor.
            view.setTag(colorStr[i]);
            view.setOnClickListener(this);
            vColorLayout.addView(view,new LinearLayout.LayoutParams(w,w));
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.add_risk_layout);
    }

    @OnClick({R.id.action_bar_back, R.id.save})
    public void click(View v){
        // Hides the soft keyboard before leaving or submitting.
        ViewUtils.hideInputMethod(getActivity());
        int id = v.getId();
        switch(id){
            case R.id.action_bar_back://返回
                finish();
                break;
            case R.id.save://保存
                if(null!=mEntity){
                    // vSelectColor is always set once setViewData has run, because index always
                    // falls within the six swatches.
                    getNewApi().modifyPlatRisk(getUser().getUuid(),mEntity.riskID, vPlatLevelName.getText().toString(), etRemark.getText().toString(),vSelectColor.getTag().toString(),this);
                }else{
                    getNewApi().addPlatRisk(getUser().getUuid(), vPlatLevelName.getText().toString(), etRemark.getText().toString(),vSelectColor.getTag().toString(),this);
                }

                break;
            default:
        }

    }


    @Override
    public void onClick(View v) {
        if(v instanceof CustomSquareImageView){

            // Tapping the swatch that is already selected does nothing; otherwise the marker moves
            // from the old swatch to the new one.
            if(v!=vSelectColor){
                if(vSelectColor!=null){
                    vSelectColor.removeForeground();
                }
                vSelectColor = (CustomSquareImageView) v;
                vSelectColor.setForeground(R.mipmap.selected_risk_flag,null);
            }
        }
    }

    @Override
    public void loadSuccess(String type, String data) {
        if(invalidSelf()||vPlatLevelName==null) return;

        HttpResult result = HttpResult.parseObject(data, HttpResult.class);
        if(result!=null&&result.bizSuccess){
            HintPopup.showHint(vPlatLevelName,mEntity==null?"添加成功":"修改成功");
            // Registering this fragment as the dismiss listener makes the form close once the
            // success hint goes away.
            HintPopup.setDimissListener(this);
        }else{
            // If the reply cannot be parsed, a null message is passed on to the failure hint.
            loadFaile(type,result==null?null:result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if(invalidSelf()||vPlatLevelName==null) return;
        HintPopup.showHint(vPlatLevelName,msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDismiss() {
        finish();
    }
}

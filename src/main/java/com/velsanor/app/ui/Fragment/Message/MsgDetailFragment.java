/*
 * Shows one message's title, time and content as plain text. newFragment packs the three strings
 * into the argument Bundle. setViewData binds the views and copies the strings into them, and
 * onDestroyView unbinds them. The back button closes the screen.
 */
package com.velsanor.app.ui.Fragment.Message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.zennolio.library.base.BaseFragment;

public class MsgDetailFragment extends BaseFragment
{

    @Bind(R.id.message_time)
    TextView msgTime;
    @Bind(R.id.message_title)
    TextView msgTitle;
    @Bind(R.id.message_content)
    TextView msgContent;

    /**
     * Parameters come in the order title, time, content, and MessageFragment passes title, send
     * time and content in that order. The keys must match the ones read in setViewData.
     */
    public static MsgDetailFragment newFragment(String title ,String time,String content ){
        Bundle bundle = new Bundle();
        bundle.putString("Btitle",title);
        bundle.putString("Bcontent",content);
        bundle.putString("Btime",time);
        MsgDetailFragment fragment = new MsgDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public boolean isInjectHere() {
        return super.isInjectHere();
    }

    @Override
    public void setViewData() {
        // The bound fields are null until this call, so it must come before any setText.
        ButterKnife.bind(this,mRootView);
        Bundle bundle = getArguments();
        // Without arguments the views keep whatever text the layout gives them.
        if(bundle!=null){
            msgTitle.setText(bundle.getString("Btitle"));
            msgContent.setText(bundle.getString("Bcontent"));
            msgTime.setText(bundle.getString("Btime"));
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getContext(), R.layout.msg_detail_layout, null);
    }

    @OnClick(R.id.action_bar_back)
    public void click(View v){
        finish();
    }
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the view fields while the fragment outlives its view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}

/*
 * Lists the .db files found in a folder under an "ymts" directory on external storage, and lets
 * the user upload one of them or clear imported data on the server. setViewData builds the list
 * and also stores the user uuid that both requests need. Tapping an item asks for confirmation and
 * then calls uploadFile. The delete button asks for confirmation and then calls clearImportTally.
 * Both replies come back to this fragment through loadSuccess or loadFaile, because the fragment
 * passes itself to the API as the NewBaseView.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Other;

import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.ui.Adapter.New2.Home.SynchTallyAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.RecyclerDivider;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

public class SynchTallyFragment extends SimpleFragment implements ClickItemListener<String>, NewBaseView {


    SynchTallyAdapter mAdapter;
    @Bind(R.id.recycler_id) RecyclerView rv;
    String uuid;
    private String mSelectPath;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        // Builds the path from the external storage root, a separator, "ymts" and a trailing
        // separator.
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory());
        builder.append(File.separator).append("ymts").append(File.separator);
        File file = new File(builder.toString());
        uuid = getUser().getUuid();
        if(file.exists()){
            // The filter keeps only subdirectories; list returns null when the folder cannot be
            // read, hence the null check below.
            String[] arr = file.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return new File(dir,name).isDirectory();
                }
            });
            if(arr!=null&&arr.length!=0){
                // Uses whichever subdirectory File.list returns first; File.list guarantees no
                // order, so with several folders the choice is not fixed.
                file = new File(file,arr[0]);
                arr = file.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.endsWith(".db");
                    }
                });

                // The builder is reused to hold the chosen folder's absolute path with a trailing
                // separator.
                builder.delete(0,builder.length());
                builder.append(file.getAbsolutePath());
                builder.append(File.separator);
                int count = arr==null?0:arr.length;

                if(count>0){
                    String sdPath = builder.toString();

                    // Turns each file name into a full path in place, so "a.db" becomes the folder
                    // path plus "a.db"; clickItem later receives these full paths.
                    for(int i=0;count>i;i++){
                        arr[i] =sdPath+arr[i];
                    }

                    // The adapter, divider and layout manager are set up only when at least one
                    // .db file exists; otherwise the list stays empty and the empty view stays
                    // visible.
                    mAdapter=new SynchTallyAdapter(getActivity());
                    mAdapter.mItemClickListener = this;
                    rv.addItemDecoration(new RecyclerDivider(getActivity(), 1).setBgColor(Color.LTGRAY));
                    // Overriding the default layout params makes every row as wide as the list.
                    rv.setLayoutManager(new LinearLayoutManager(getActivity()){
                        @Override
                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    });
                    mAdapter.append(Arrays.asList(arr));
                    rv.setAdapter(mAdapter);
                    findView(R.id.empty).setVisibility(View.GONE);
                }

            }

        }

    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.synch_tally_layout);
    }


    @OnClick({R.id.action_bar_back, R.id.action_bar_delete})
    public void click(View v){
        int id = v.getId();
        switch(id){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_delete://删除
                // The clear request is sent only after the user confirms; cancelling does nothing.
                HintPopup.showHint(rv, "是否清空玉米投手导入的数据", "确定", "取消", new SubmitCancelListener() {
                    @Override
                    public void submitListener() {
                        getNewApi().clearImportTally(uuid, SynchTallyFragment.this);
                    }

                    @Override
                    public void cancelListener() {

                    }
                });

                break;
            default:
        }
    }

    @Override
    public void clickItem(String item, int action) {
        // The path is kept in a field because the confirm callback runs later, after the popup is
        // answered.
        mSelectPath = item;
        HintPopup.showHint(rv, "文件上传", "确定", "取消", new SubmitCancelListener() {
            @Override
            public void submitListener() {
                // Shows the loading indicator, which loadSuccess or loadFaile hide again when the
                // reply arrives.
                showLoad();
                getNewApi().uploadFile(uuid,mSelectPath, SynchTallyFragment.this);
            }

            @Override
            public void cancelListener() {
            }
        });

    }

    @Override
    public void loadSuccess(String type, String data) {

        // Ignores replies that arrive after the fragment or its views are gone.
        if(invalidSelf()||rv==null) return;
        // The clear reply is recognised by the "clearImportTally" type; every other type is
        // treated as the upload reply.
        if("clearImportTally".equals(type)){
            HttpResult result = HttpResult.parseObject(data, HttpResult.class);
            if(result.bizSuccess){
                HintPopup.showHint(rv,"清除成功");
            }else{
                loadFaile(type,result.errorMsg);
            }
        }else{
            HttpResult result = HttpResult.parseObject(data, HttpResult.class);
            if(result.bizSuccess){
                HintPopup.showHint(rv,"上传玉米投手文件");
            }else{
                loadFaile(type,result.errorMsg);
            }

            hideLoad();
        }



    }

    @Override
    public void loadFaile(String type, String msg) {
        // Also reached from loadSuccess when the server reports a business failure, with the
        // server's errorMsg as the message.
        if(invalidSelf()||rv==null) return;
        HintPopup.showHint(rv,msg);
        hideLoad();
    }

    @Override
    public void showLoading() {

    }
}

/*
 * Opens a message's link in the inherited web view screen. newFragment only packs the title and
 * URL into the argument Bundle under "Btitle" and "Burl".
 */
package com.velsanor.app.ui.Fragment.Message;

import android.os.Bundle;

import com.velsanor.app.ui.Fragment.Store.WebViewFragment;

public class MsgWebDetailFragment extends WebViewFragment {

    public static MsgWebDetailFragment newFragment(String title , String url ){
        Bundle bundle = new Bundle();
        bundle.putString("Btitle",title);
        bundle.putString("Burl",url);
        MsgWebDetailFragment fragment = new MsgWebDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

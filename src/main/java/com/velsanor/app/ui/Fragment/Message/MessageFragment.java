/*
 * Shows the signed-in user's messages in a list with sticky headers: unread messages are fetched
 * once during setup, and read messages are paged through loadListData using a time cursor. The
 * presenter reports back through getNoReadMessageSuccess and getReadMessageSuccess, which fill the
 * adapter and refresh it. Tapping an item marks it read if needed and opens a detail screen chosen
 * by the message type. Every path that closes the screen goes through finish, which posts
 * RequestHasMsgEvent first. If the user or presenter is missing, a hint is shown and the screen
 * closes when that hint is dismissed.
 */
package com.velsanor.app.ui.Fragment.Message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.PopupWindow;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velsanor.app.R;
import com.velsanor.app.entity.Event.RequestHasMsgEvent;
import com.velsanor.app.entity.MessageEntity;
import com.velsanor.app.entity.MessageResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.MessagePresenterImpl;
import com.velsanor.app.ui.Adapter.MessageAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.MessageResultView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;

import de.greenrobot.event.EventBus;

public class MessageFragment extends RecyclerFragment<MessageAdapter>
        implements MessageResultView ,
        ClickItemListener<MessageEntity>,
        PopupWindow.OnDismissListener
{
    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public boolean isInjectHere() {
        return false;
    }

    /**
     * Both are set in setViewData. loadListData and clickItem dereference them without a null
     * check, so they rely on setup having succeeded.
     */
    MessagePresenterImpl mPreseneter;
    User mUser;

    @Override
    public void setViewData() {
        super.setViewData();
        setPageSize(10);
        mPreseneter= MessagePresenterImpl.getInstance();
        mUser = EntityFactory.getEntity(User.class);
        // With no user or presenter nothing can be loaded. The hint's dismiss listener is this
        // fragment, so onDismiss calls finish and the screen closes.
        if(mUser == null ||  mPreseneter == null )
        {
            HintPopup.showHint(vRecyclerView,"内部错误,请退出再试");
            HintPopup.setDimissListener(this);
            return;
        }
        // Unread messages are requested only here. Refreshes and later pages go through
        // loadListData, which asks only for read messages.
        mPreseneter.getNoReadMessage(mUser.getUuid(),this);
        onRefresh();
        mAdapter = new MessageAdapter( getActivity() );
        mAdapter.setItemClickListener(this);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vRecyclerView.setAdapter(mAdapter);
        // The cast is needed because the decoration takes a StickyRecyclerHeadersAdapter. It
        // throws ClassCastException if MessageAdapter does not implement that interface.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) mAdapter);
        vRecyclerView.addItemDecoration(headersDecor);
        // Adds a 1-pixel divider in 0x88999999, which is ARGB grey at alpha 0x88, so it is partly
        // transparent.
        vRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, 0x88999999));

        mRootView.findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadListData() {
        // A refresh sends no cursor, so the first page comes again. A later page sends the cursor
        // from the last read-message result.
        mPreseneter.getReadMessage(mUser.getUuid(), isRefresh() ? null : lastTime,this);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    /**
     * This is the paging cursor taken from the last read-message result. It stays null until the
     * first page arrives.
     */
    String lastTime;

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
        return View.inflate(getContext(), R.layout.message_layout, null);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void getNoReadMessageSuccess(MessageResult result) {
        // The callback can arrive after the fragment has left its activity or lost its view, so it
        // returns without touching the adapter.
        if(getActivity() == null || getActivity().isFinishing() || vRecyclerView ==null)
            return;
        ((MessageAdapter)mAdapter).addNoReadMsgs(result.getMessageList());
        mAdapter.notifyDataSetChanged();
        mAdapter.setNoReadCount(result.getMessageCount());
    }

    @Override
    public void getReadMessageSuccess(MessageResult result) {
        if(getActivity() == null || getActivity().isFinishing() || vRecyclerView ==null)
            return;
        // The cursor is stored before the list is updated, so the next loadListData continues
        // after this page.
        lastTime = result.getLastTime();
        ((MessageAdapter)mAdapter).setReadCount(result.getMessageCount());
        // A refresh brings the first page again, so it replaces the read messages shown.
        if (isRefresh())
            ((MessageAdapter)mAdapter).clearReadMsgs();
        ((MessageAdapter)mAdapter).addReadMsgs(result.getMessageList());
        mAdapter.notifyDataSetChanged();
        setNomarlStatus();
        handlerHasMoreData(result.getMessageList());
    }

    @Override
    public void changeMsgStatusSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // Calls the same status reset as the success path, so a failed load does not stay in the
        // loading state, then shows the error text.
        setNomarlStatus();
        HintPopup.showHint(mRootView,msg);
    }

    @Override
    public void clickItem(MessageEntity msg, int position) {
        // Integer.MAX_VALUE is treated as a special position. When the adapter reports unread
        // messages, changeMegStatue is sent with -1 in place of a single message ID.
        if(position == Integer.MAX_VALUE && mAdapter.hasNoReadMsg()){
            mPreseneter.changeMegStatue(mUser.getUuid(), -1, this);
        }
        // A null message ends here, after the special-position request above has been sent.
        if(msg == null )
            return;

        // Only unread messages are reported by their own ID. changeMsgStatusSuccess does nothing,
        // so the list itself is not changed here.
        if(!msg.isRead)
        {
            mPreseneter.changeMegStatue(mUser.getUuid(), msg.getUserMessageID(), this);
        }
        // System messages open an in-app detail view with title, time and content. Comment
        // messages open DynamicDetailActivity, where the URL field is parsed as an integer ID;
        // Integer.valueOf throws NumberFormatException if the field is not numeric. All other
        // messages open the URL in a web view.
        if(msg.isSystemMsg())
        {
            openFragmentLeft(MsgDetailFragment.newFragment(msg.getTitle(),msg.getSendTime(),msg.getContent()));
        }else if(msg.isCommentMsg()){
            Bundle bundle = new Bundle();
            bundle.putInt("DynamicID",Integer.valueOf(msg.getUrlMsg()));
            startActivity(DynamicDetailActivity.class,bundle);
        }else
            openFragmentLeft(MsgWebDetailFragment.newFragment(msg.getTitle(),msg.getUrlMsg()));
    }

    @Override
    public void finish() {
        // The event goes out before super.finish. Both the back button and the dismiss of the
        // error hint reach this method.
        EventBus.getDefault().post(new RequestHasMsgEvent());
        super.finish();
    }

    @Override
    public void onDismiss() {
        finish();
    }
}

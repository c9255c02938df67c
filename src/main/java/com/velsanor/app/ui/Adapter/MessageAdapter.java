package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.velsanor.app.R;
import com.velsanor.app.entity.MessageEntity;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder,MessageEntity>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    boolean isReadEmpty;
    boolean isNoReadEmpty;

    ArrayList<MessageEntity> mNoRead;
    ArrayList<MessageEntity> mRead;
    public ClickItemListener mItemClickListener;

    //第一个特殊view
    final int FIREST_ITEM_TYPE = 3;
    final int NOREAD_TYPE = 4;
    final int READ_TYPE = 5;
    public static final int ALL_MSG_READ_MARK_POSITION = Integer.MAX_VALUE;

    public MessageAdapter(Context context){
        super(context);
        mRead = new ArrayList<>();
        mNoRead = new ArrayList<>();
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    public void addReadMsgs(List<MessageEntity> data){
        mRead.addAll(data);
        handlerDataChange();
    }

    public void clearReadMsgs(){
        mRead.clear();
    }

    public void removeNoReadMsg(MessageEntity entity) {
        mNoRead.remove(entity);
    }

    public void addReadMsg(MessageEntity entity) {
        mRead.add(entity);
    }

    public void addNoReadMsgs(List<MessageEntity> data){
        mNoRead.addAll(data);
        handlerDataChange();
    }

    public void setAllRead() {
        int size = mNoRead.size();
        for(int i=0;size>i;i++){
            mNoRead.get(i).isRead = true;
        }
        mRead.addAll(mNoRead);
        mNoRead.clear();
        handlerDataChange();
    }

    @Override
    protected int getViewTypeByPosition(int position) {
        //position为0时,对应未读消息标题view
        if(position==0)return FIREST_ITEM_TYPE;
        //没有未读消息时,对应未读消息占位view
        if(isNoReadEmpty&&NoReadEmptyViewPosition==position){
            return NOREAD_TYPE;
        }
        //没有已读消息时,对应已读消息占位view
        if (isReadEmpty&&ReadEmptyViewPosition==position) {
            return READ_TYPE;
        }

        return super.getViewTypeByPosition(position);
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecycleViewHolder holder;
        if (READ_TYPE == viewType) {
            holder = new NoReadMsgHeaderHolder(this);
        }else if (NOREAD_TYPE == viewType) {
            holder = new ReadMsgHeaderHolder(this);
        }else if (FIREST_ITEM_TYPE==viewType){
            mNoReadHeaderHolder = new NoReadMsgHolder(this);
            holder = mNoReadHeaderHolder;
        }else holder = new ItemViewHolder(this);

        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            MessageEntity m = null;
            if(isNoReadEmpty){
                //不存在未读消息,此时插入一个空白的占位未读view,所以这里position需要减2对应已读数据
                if(mRead.size()>position-2){
                    //position为2时,对应的是已读数据的第一条,所以要减2
                    m = mRead.get(position-2);
                }
            }else{
                //position超过未读消息数量,说明这个数据对应已读消息,需要减去未读消息数量和第一个位置的标题view
                if(position>mNoRead.size()){
                    //已读消息index
                    int mPostion = position - mNoRead.size() -1;
                    if(mRead.size()>mPostion)
                        m = mRead.get(mPostion);
                }else {
                    int mPostion = position - 1;
                    if(mNoRead.size()>mPostion)
                        m = mNoRead.get(mPostion);
                }
            }
            ((ItemViewHolder)holder).bindData(m,position);
        }
        else if(holder instanceof NoReadMsgHeaderHolder){
            ((NoReadMsgHeaderHolder)holder).bindData(null,0);
        }else if(holder instanceof ReadMsgHeaderHolder){
            ((ReadMsgHeaderHolder)holder).bindData(null,0);
        }else if (holder instanceof NoReadMsgHolder) {
            ((NoReadMsgHolder)holder).bindData(null,0);
        }
    }

    //没有已读消息时,已读消息占位view的位置
    int ReadEmptyViewPosition;
    //没有未读消息时,第一个为未读消息占位view
    int NoReadEmptyViewPosition;
    public void handlerDataChange() {
        isNoReadEmpty = mNoRead.isEmpty();
        if (isNoReadEmpty) NoReadEmptyViewPosition = 1;
        isReadEmpty = mRead.isEmpty();
        if (isReadEmpty) {
            if(isNoReadEmpty) ReadEmptyViewPosition = 3;
            else ReadEmptyViewPosition = mNoRead.size()+1;
        }

    }

    private int mReadMsgCount;
    RecycleViewHolder mReadHeaderHolder;

    public void setReadCount(int messageCount) {
        mReadMsgCount = messageCount;
        if (mReadHeaderHolder != null) {
            mReadHeaderHolder.bindData(null,0);
        }
    }

    private int mNoReadMsgCount;
    RecycleViewHolder mNoReadHeaderHolder;

    public void setNoReadCount(int messageCount) {
        mNoReadMsgCount = messageCount;
        if (mNoReadHeaderHolder != null) {
            mNoReadHeaderHolder.bindData(null,0);
        }
    }

    public boolean hasNoReadMsg() {
        return mNoReadMsgCount > 0||mNoRead.size()>0;
    }


    @Override
    public int getBasicItemCount() {
        return mNoRead.size()+mRead.size()+1;
    }

    @Override
    public long getHeaderId(int position) {
        if(isNoReadEmpty){
            if(position<2)
                return -1;
        }else {
            if(position<mNoRead.size()+1)
                return -1;
        }
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        mReadHeaderHolder = new ReadMsgHolder(this);
        return mReadHeaderHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ReadMsgHolder)holder).bindData(null,0);
    }

    @Override
    public int getItemCount() {
        int count = getBasicItemCount();
        if(isNoReadEmpty){
            count++;
        }
        if(isReadEmpty){
            count++;
        }
        return count;
    }

    public static class ReadMsgHolder extends RecycleViewHolder<MessageAdapter,MessageEntity>{

        private final TextView infoView;

        public ReadMsgHolder(MessageAdapter adapter) {
            super(adapter.createView(R.layout.message_item_category_type), adapter);
            infoView = itemView.findViewById(R.id.msg_layout_message);
            itemView.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        }

        @Override
        public void bindData(MessageEntity item, int position) {
            infoView.setText("已读消息(" + mAdapter.mReadMsgCount + ")");
        }

    }

    public static class NoReadMsgHolder extends RecycleViewHolder<MessageAdapter,MessageEntity> implements View.OnClickListener{

        private final TextView infoView ;
        public NoReadMsgHolder(MessageAdapter adapter) {
            super(adapter.createView(R.layout.message_item_no_read_category_type), adapter);
            infoView = itemView.findViewById(R.id.msg_layout_message);
            itemView.findViewById(R.id.msg_layout_mark_read).setOnClickListener(this);
        }

        @Override
        public void bindData(MessageEntity item, int position) {
            infoView.setText("未读消息(" + mAdapter.mNoReadMsgCount + ")");
        }

        @Override
        public void onClick(View v) {
            int noReadCount = mAdapter.mNoRead.size();
            if (!mAdapter.isNoReadEmpty) {
                analyzeUtil.analyze(v.getContext(),"100");
                mAdapter.mItemClickListener.clickItem(null,ALL_MSG_READ_MARK_POSITION);
                mAdapter.setAllRead();
                mAdapter.setNoReadCount(0);
                mAdapter.setReadCount(mAdapter.mReadMsgCount + noReadCount);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public static class ReadMsgHeaderHolder extends RecycleViewHolder<MessageAdapter,MessageEntity>{

        public ReadMsgHeaderHolder(MessageAdapter adapter) {
            super(adapter.createView(R.layout.message_item_no_message_type), adapter);
        }

    }

    public static class NoReadMsgHeaderHolder extends RecycleViewHolder<MessageAdapter,MessageEntity>{

        public NoReadMsgHeaderHolder(MessageAdapter adapter) {
            super(adapter.createView(R.layout.message_item_no_message_type), adapter);
        }

    }

    public static class ItemViewHolder extends RecycleViewHolder<MessageAdapter,MessageEntity> implements View.OnClickListener {

        @Bind(R.id.message_type_image)
        ImageView msgImage;
        @Bind(R.id.message_time)
        TextView msgTime;
        @Bind(R.id.message_title)
        TextView msgTitle;
        @Bind(R.id.message_content)
        TextView msgContent;

        private MessageEntity mEntity;

        public ItemViewHolder(MessageAdapter adapter) {
            super(adapter.createView(R.layout.message_item_content_type), adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void bindData(MessageEntity entity,int position) {
            if (entity == null) return;
            mEntity = entity;
            msgContent.setText(entity.getContent());
            msgTime.setText(entity.getSendTime());
            msgTitle.setText(entity.getTitle());
            if (entity.isCommentMsg()) {
                if (entity.isRead)
                    msgImage.setImageResource(R.mipmap.comment_message);
                else msgImage.setImageResource(R.mipmap.comment_message_no_read);
            } else if (entity.isSystemMsg()) {
                if (entity.isRead)
                    msgImage.setImageResource(R.mipmap.system_message);
                else msgImage.setImageResource(R.mipmap.system_message_no_read);
            } else {
                if (entity.isRead)
                    msgImage.setImageResource(R.mipmap.activity_message);
                else msgImage.setImageResource(R.mipmap.activity_message_no_read);
            }
            if (entity.isRead)
                msgTitle.setTextColor(0xff999999);
            else msgTitle.setTextColor(0xff4f4f4f);
        }

        @Override
        public void onClick(View v) {
            if(mEntity!=null){
                mAdapter.mItemClickListener.clickItem(mEntity,0);
                if (!mEntity.isRead) {
                    mEntity.isRead = true;
                    mAdapter.addReadMsg(mEntity);
                    mAdapter.removeNoReadMsg(mEntity);
                    mAdapter.setNoReadCount(mAdapter.mNoRead.size());
                    mAdapter.setReadCount(mAdapter.mRead.size());
                    mAdapter.handlerDataChange();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setReadCount(mAdapter.mReadMsgCount++);
                }
            }
        }
    }
}

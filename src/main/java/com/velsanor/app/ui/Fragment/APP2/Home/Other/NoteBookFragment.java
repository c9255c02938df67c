/*
 * Shows a paged, searchable list of note book entries, loaded from a remote API, with edit and
 * delete actions. setViewData wires the list and picks a mode from the arguments. With "plat", the
 * search text is fixed and its box hidden. Without it, the box animates its hint on first touch,
 * snapshots the unfiltered list and runs a debounced search after edits. Replies reach loadSuccess
 * keyed by the task name given to addTask. Deleting takes two steps: delete stores the item and
 * asks for confirmation, then submitListener sends the request.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Other;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.IDelete;
import com.velsanor.app.callback.IModify;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.NoteBookResult;
import com.velsanor.app.helper.KeyBoardHelper;
import com.velsanor.app.helper.callback.KeyBoardListener;
import com.velsanor.app.ui.Adapter.New2.Other.NoteBookAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.view.ImageTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Runnable lets the fragment itself be passed to AndroidUtil.runDelayOperator, which focuses the
 * search box. The listener interfaces let the adapter, keyboard helper and confirm popup call back
 * here.
 */
public class NoteBookFragment extends RecyclerSimpleFragment<NoteBookAdapter> implements Runnable, NewBaseView,TextWatcher,KeyBoardListener,ClickItemListener<NoteBookResult.Bean>,IDelete<NoteBookResult.Bean>,IModify<NoteBookResult.Bean>,SubmitCancelListener {
    @Bind(R.id.search_edit)
    EditText etSearch;

    @Bind(R.id.search_hint)
    ImageTextView tvHint;

    @Bind(R.id.emptyLayout1)
    View emptyLayout1;

    @Bind(R.id.emptyLayout2)
    View emptyLayout2;

    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;


    /**
     * Created only in search mode. Its listener is removed in onDestroyView.
     */
    private KeyBoardHelper mKeyBoardHelper;

    /**
     * Resting horizontal offset of the search hint, set once in a pre-draw pass. The touch and
     * hide animations compare translationX to it with ==, so they start only when the hint sits
     * exactly at one end.
     */
    int left;

    /**
     * Set only when the "plat" argument exists; otherwise it stays null and is passed as null to
     * AddNoteBookFragment.addPlatNoteBook.
     */
    private String mPlatName;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void loadListData() {
        // The query uses the current search text and page. The fragment is the callback, so the
        // reply comes back to loadSuccess or loadFaile.
        Call call = getNewApi().loadNoteBook(getUser().getUuid(), etSearch.getText().toString(), getCurrPage(), this);
        // This task name must match the string tested in loadSuccess, which also removes the task
        // by it.
        addTask("loadNoteBook",call);
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.note_book_layout,null);
    }

    @Override
    public void loadSuccess(String type,String msg) {
        // The task is removed before the validity check, so its entry is dropped even when the
        // reply is ignored.
        removeTask(type);
        // vRecycler becomes null once the views are unbound, so late replies change nothing.
        if (invalidSelf() || vRecycler == null){
            return;
        }

        if ("loadNoteBook".equals(type)){
            NoteBookResult result = NoteBookResult.parseObject(msg,NoteBookResult.class);
            // An unparsable reply leaves the list as is, but handlerEmptyLayout below still runs.
            if (result != null){
                if (result.bizSuccess){
                    // A refresh replaces the list; any other load appends the next page.
                    if (isRefresh()){
                        mAdapter.clearData();
                    }
                    mAdapter.append(result.appNotebookList);
                    mAdapter.notifyDataSetChanged();
                    handlerHasMoreData(result.appNotebookList);
                    setNomarlStatus();
                }else {
                    loadFaile(type,result.errorMsg);
                }
            }
            handlerEmptyLayout();
        }else if ("deleteNoteBook".equals(type)){
            NoteBookResult result = NoteBookResult.parseObject(msg,NoteBookResult.class);
            // A null parse result counts as success here, so the item is still removed locally.
            if (result != null && !result.bizSuccess){
                loadFaile(type,result.errorMsg);
                return;
            }
            // mOperatorEntity is the item chosen in delete; it is not cleared afterwards.
            mAdapter.remove(mOperatorEntity);
            mAdapter.notifyDataSetChanged();
            handlerEmptyLayout();
        }
    }

    /**
     * With an empty list, emptyLayout1 means "nothing yet" and emptyLayout2 means "no search
     * match". In "plat" mode the box holds the platform name, so an empty list shows emptyLayout2.
     */
    void handlerEmptyLayout() {
        if (mAdapter.getList().size() == 0) {
            if (etSearch.length() == 0) {
                emptyLayout1.setVisibility(View.VISIBLE);
                emptyLayout2.setVisibility(View.GONE);
            } else {
                emptyLayout1.setVisibility(View.GONE);
                emptyLayout2.setVisibility(View.VISIBLE);
            }
        } else {
            emptyLayout1.setVisibility(View.GONE);
            emptyLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * The "plat" key stored here switches setViewData into single-platform mode.
     */
    public static NoteBookFragment showPlatNoteBook(String plat){
        NoteBookFragment fragment = new NoteBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("plat",plat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadFaile(String type,String msg) {
        if (invalidSelf() || vRecycler == null){
            return;
        }

        HintPopup.showHint(vRecycler,msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setViewData() {
        super.setViewData();

        // The page size is also used by the search task's hasMore arithmetic.
        setPageSize(10);

        final int marginLeft = ViewUtils.DIP2PX(getActivity(),12);
        final int marginTop = ViewUtils.DIP2PX(getActivity(),8);
        final int marginBottom = ViewUtils.DIP2PX(getActivity(),6);
        // Each item gets a top margin of 8dp, a bottom margin of 6dp, a left margin of 12dp and no
        // right margin.
        vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.topMargin = marginTop;
                params.bottomMargin = marginBottom;
                params.leftMargin = marginLeft;
                return params;
            }
        });
        mAdapter = new NoteBookAdapter(getActivity(),this,this);
        mAdapter.setItemClickListener(this);
        vRecycler.setAdapter(mAdapter);
        vRecycler.addItemDecoration(new RecyclerDivider(getActivity(),1).setBgColor(0x88cccccc));
        final TextView emptyText = findView(R.id.empty_text);
        // Runs once, after empty_text is measured, so its width can size the button and image. For
        // a width of 900px the image height is 900*350/450 = 700px. Returning false cancels this
        // one draw so the next frame uses the new sizes.
        emptyText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                emptyText.getViewTreeObserver().removeOnPreDrawListener(this);
                View open = findView(R.id.open_note_book);
                ViewGroup.LayoutParams params = open.getLayoutParams();
                params.width = emptyText.getMeasuredWidth();
                open.requestLayout();

                View image = findView(R.id.empty_image);
                params = image.getLayoutParams();
                params.width = emptyText.getMeasuredWidth();

                params.height = (int) (params.width * 350.0f / 450.0f);
                image.requestLayout();
                return false;
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("plat")){
            String plat = bundle.getString("plat");
            mPlatName = plat;
            etSearch.setText(plat);
            ((TextView)findView(R.id.action_bar_title)).setText(plat);
            ((View)etSearch.getParent()).setVisibility(View.GONE);
            onRefresh();
        }else {

            // The first load runs with empty text, and the text listener is added only afterwards.
            onRefresh();

            etSearch.addTextChangedListener(this);

            // Starts unfocusable so the first tap runs the hint animation instead of opening the
            // keyboard at once.
            etSearch.setFocusable(false);

            etSearch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // This fires only while the box is unfocusable. Once run() makes it focusable,
                    // later touches skip this block.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && !etSearch.isFocusable()){
                        if (tvHint.getTranslationX() == left) {
                            ObjectAnimator.ofFloat(tvHint, "TranslationX", left, 0).setDuration(300).start();
                        }
                        AndroidUtil.runDelayOperator(NoteBookFragment.this,300);

                        // With empty text, the adapter holds the unfiltered list, so it is copied
                        // for restoring when the search is cleared.
                        List<NoteBookResult.Bean> temp = mAdapter.getList();
                        if (etSearch.length() > 0) {
                            // The list is already filtered; keep the earlier snapshot.
                        } else if (mNoteBookList == null) {
                            mNoteBookList = new ArrayList<>(temp);
                        } else {
                            mNoteBookList.clear();
                            mNoteBookList.addAll(temp);
                        }
                    }
                    // Returning false lets the EditText still handle the touch itself.
                    return false;
                }
            });
            mKeyBoardHelper = new KeyBoardHelper(getActivity(),this);

            tvHint.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tvHint.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: a 1080px screen, a 300px hint and 24dp = 72px give (1080-300)/2-72
                    // = 318.
                    left = (Constant.Setting.mScreenWidth - tvHint.getMeasuredWidth()) / 2 - ViewUtils.DIP2PX(getActivity(), 24);
                    tvHint.setTranslationX(left);
                    return false;
                }
            });


            // Non-empty text reloads from the server with that text. Empty text restores the
            // snapshot without a request.
            mSearchTask = new Runnable() {
                @Override
                public void run() {
                    // etSearch is null after unbinding, so a task that runs late does nothing.
                    if (etSearch != null) {
                        if (etSearch.length() > 0) {
                            onRefresh();
                        } else if (mNoteBookList != null) {
                            mAdapter.clearData();
                            mAdapter.append(mNoteBookList);

                            // 20 items give hasMore true and page 2; 23 give false. An empty
                            // snapshot gives 0%10 == 0, so it counts as hasMore.
                            boolean hasMore = mNoteBookList.size() % getPageSize() == 0;
                            setHasMore(hasMore);
                            if (hasMore) {
                                setCurrPage(mNoteBookList.size() / getPageSize());
                            }

                            mAdapter.notifyDataSetChanged();
                            handlerEmptyLayout();
                        }
                    }
                }
            };
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean existSearch = s.length() > 0;
        tvHint.setText(existSearch?"":"搜索平台");
        // Each edit cancels the pending search and reposts it, so only the last edit within 1500
        // ms triggers a search.
        tvHint.removeCallbacks(mSearchTask);
        tvHint.postDelayed(mSearchTask,1500);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroyView() {
        // This cleanup runs before super while tvHint is still set, so no queued search fires
        // after the view goes away.
        if (mKeyBoardHelper != null){
            mKeyBoardHelper.removeListener();
        }
        if (mSearchTask != null){
            tvHint.removeCallbacks(mSearchTask);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.action_bar_back,R.id.add_note_book,R.id.open_note_book})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.add_note_book:
            case R.id.open_note_book:
                // Both buttons open the add screen for the current platform, which is null in
                // search mode.
                openFragmentLeft(AddNoteBookFragment.addPlatNoteBook(mPlatName));
                break;
        }
    }

    private Runnable mSearchTask;
    @Override
    public void run() {
        // Runs 300 ms after the first touch, when the hint animation has finished. Only now does
        // the box accept focus and the keyboard.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        ViewUtils.ShowInput(etSearch);
    }

    @Override
    public void show(){

    }

    @Override
    public void hide() {
        // When the keyboard hides with an empty box, the hint slides back. Making the box
        // unfocusable again lets the next tap replay the animation.
        if (etSearch.length() == 0 && tvHint.getTranslationX() == 0){
            ObjectAnimator.ofFloat(tvHint,"TranslationX",0,left).setDuration(300).start();
        }
        etSearch.setFocusable(false);
    }

    /**
     * Unfiltered list snapshot, filled on touch in search mode; it is null until then.
     */
    public ArrayList<NoteBookResult.Bean> mNoteBookList;

    @Override
    public void clickItem(NoteBookResult.Bean bean, int position) {
        openFragmentLeft(AddNoteBookFragment.modifyRecord(bean));
    }

    private NoteBookResult.Bean mOperatorEntity;

    @Override
    public void delete(NoteBookResult.Bean bean) {
        // Remembered until the user confirms; submitListener reads it.
        mOperatorEntity = bean;
        HintPopup.showHint(vRecycler,"确认删除",this);
    }

    @Override
    public void modify(NoteBookResult.Bean bean) {

    }

    @Override
    public void submitListener() {
        if (mOperatorEntity != null){
            // The reply arrives in loadSuccess under "deleteNoteBook".
            Call call = getNewApi().deleteNoteBook(getUser().getUuid(),mOperatorEntity.entityID,this);
            addTask("deleteNoteBook",call);
        }
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdapter is null until setViewData runs, so visibility changes before that are ignored.
        if (getActivity() == null || mAdapter == null){
            return;
        }

        if (isVisibleToUser){
            // If RemoveEntity returns a stored bean, the list is only redrawn; otherwise it is
            // reloaded in full.
            NoteBookResult.Bean bean = EntityFactory.RemoveEntity(NoteBookResult.Bean.class);
            if (bean != null){
                mAdapter.notifyDataSetChanged();
            }else {
                onRefresh();
            }
        }
    }
}

/*
 * Lets the user pick images from the device gallery for PublishDynamicActivity. getContentView
 * reads the image file paths from MediaStore, newest first, into mGrallery. setViewData then shows
 * them in a three-column grid through SelectImageAdapter, capped at the count from the BmaxCount
 * argument. The back or save button closes the screen and hands null or the selection to the top
 * fragment when it is a PublishDynamicActivity.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.ui.Adapter.SelectImageAdapter;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class SelectImagesFragment extends BaseFragment {
    private List<Uri> mGrallery;
    private SelectImageAdapter mAdapter;
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    private int mMaxCount;

    @OnClick({
            R.id.action_bar_back,
            R.id.save
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                // The top fragment is looked up after finish(). Back gives it null; save gives it
                // the adapter's selection.
                finish();
                BaseFragment fragment = ActivityManager.getTopFragment();
                if (fragment != null && fragment instanceof PublishDynamicActivity)
                    ((PublishDynamicActivity) fragment).addSelectImages(null);
                break;
            case R.id.save:
                finish();
                fragment = ActivityManager.getTopFragment();
                if (fragment != null && fragment instanceof PublishDynamicActivity)
                    ((PublishDynamicActivity) fragment).addSelectImages(mAdapter.getSelectImages());
                break;
        }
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
    public void setViewData() {
        // Fills vRecycler through the generated binder, so it must run before vRecycler is used
        // below.
        ButterKnife.bind(this, mRootView);
        mAdapter = new SelectImageAdapter(getActivity());
        mAdapter.setMaxImages(mMaxCount);
        // Relies on getContentView having filled mGrallery already.
        mAdapter.append(mGrallery);
        vRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        vRecycler.addItemDecoration(new RecycleViewDivider(getActivity(),GridLayoutManager.HORIZONTAL,1,0xffffffff));
        vRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        // Clears vRecycler when the view is destroyed.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void updateNetConnection(boolean isConnect) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        // Loads the gallery list that setViewData later hands to the adapter.
        mGrallery = getImagesFromGallary(getActivity());
        return View.inflate(getActivity(), R.layout.select_images_layout, null);
    }

    public List<Uri> getImagesFromGallary(Context context){
        List<Uri> images = new ArrayList<>();
        Cursor imageCursor = null;
        try {
            final String[] imageColumns = { MediaStore.Images.Media.DATA , MediaStore.Images.Media.ORIENTATION };
            final String imageOrderBy = MediaStore.Images.Media.DATE_ADDED+" DESC";
            imageCursor = context.getApplicationContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
                    null, null,imageOrderBy);

            String filePath;

            // A null cursor makes this throw, and the catch then returns the empty list. An error
            // partway through returns the paths read so far.
            while (imageCursor.moveToNext()){
                filePath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // The DATA column holds a file path, so this Uri has no scheme. ORIENTATION is
                // requested but not read.
                Uri fileURI = Uri.parse(filePath);
                images.add(fileURI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so a failed read still releases the cursor.
            if(imageCursor!=null && !imageCursor.isClosed()) imageCursor.close();
        }
        return images;
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // Bundle.getInt gives 0 when the key is absent.
        mMaxCount = bundle.getInt("BmaxCount");
    }

    public static SelectImagesFragment newFragment(int maxCount) {
        SelectImagesFragment fragment = new SelectImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BmaxCount",maxCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}

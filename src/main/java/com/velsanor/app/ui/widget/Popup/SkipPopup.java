/*
 * Background chooser with twelve BadgeImageView tiles. The constructor badges the tile that
 * matches the index saved in UserSettingPreference. A tap on one of the first eleven tiles moves
 * the badge, saves the tile's position and passes the matching mipmap to the clickSkipIndex
 * listener. The twelfth tile instead sends SelectCustomBG, and confirmUseCustomBg later badges it
 * and saves 11. mCurrSelectView is the single badged tile that all these paths share.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.zennolio.library.view.popup.BasePopup;
import com.zennolio.library.view.view.BadgeImageView;

public class SkipPopup extends BasePopup implements View.OnClickListener {

    /**
     * Sent through selectDrawableID in place of a drawable resource when the custom tile is
     * tapped, so the listener must tell it apart from the TILE_BGS entries.
     */
    final static public int SelectCustomBG = 10000;

    private final clickSkipIndex mListener;
    /**
     * The tile that currently shows the badge; it stays null when the saved index is outside 0 to
     * 11.
     */
    BadgeImageView mCurrSelectView;
    private final BadgeImageView imageView1;
    private final BadgeImageView imageView2;
    private final BadgeImageView imageView3;
    private final BadgeImageView imageView4;
    private final BadgeImageView imageView5;
    private final BadgeImageView imageView6;
    private final BadgeImageView imageView7;
    private final BadgeImageView imageView8;
    private final BadgeImageView imageView9;
    private final BadgeImageView imageView10;
    private final BadgeImageView imageView11;
    private final BadgeImageView imageView12;
    /**
     * The root layout; taps on it close the popup.
     */
    private final View vSkipLayout;
    private View vContentView;

    public SkipPopup(clickSkipIndex listener, Context mContext) {
        super(mContext);
        mListener = listener;

        imageView1 = findView(R.id.skip_image1);
        imageView2 = findView(R.id.skip_image2);
        imageView3 = findView(R.id.skip_image3);
        imageView4 = findView(R.id.skip_image4);
        imageView5 = findView(R.id.skip_image5);
        imageView6 = findView(R.id.skip_image6);
        imageView7 = findView(R.id.skip_image7);
        imageView8 = findView(R.id.skip_image8);
        imageView9 = findView(R.id.skip_image9);
        imageView10= findView(R.id.skip_image10);
        imageView11= (BadgeImageView) findView(R.id.skip_image11);
        imageView12= findView(R.id.skip_image12);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView6.setOnClickListener(this);
        imageView7.setOnClickListener(this);
        imageView8.setOnClickListener(this);
        imageView9.setOnClickListener(this);
        imageView10.setOnClickListener(this);
        imageView11.setOnClickListener(this);
        imageView12.setOnClickListener(this);

        vSkipLayout = findView(R.id.popup_root_layout);
        vSkipLayout.setOnClickListener(this);
        vContentView = findView(R.id.popup_content_layout);

        // A saved index of 0 to 10 maps in order to imageView1 through imageView11, and 11 maps to
        // imageView12; for example, 3 badges imageView4. Any other value leaves every tile
        // unbadged.
        int defaultIndex = UserSettingPreference.getSkipIndex(mContext);
        if (defaultIndex == 0) {
            imageView1.setShowBadge(true);
            mCurrSelectView = imageView1;
        } else if (defaultIndex == 1) {
            imageView2.setShowBadge(true);
            mCurrSelectView = imageView2;
        } else if (defaultIndex == 2) {
            mCurrSelectView = imageView3;
            imageView3.setShowBadge(true);
        } else if (defaultIndex == 3) {
            mCurrSelectView = imageView4;
            imageView4.setShowBadge(true);
        } else if (defaultIndex == 4) {
            mCurrSelectView = imageView5;
            imageView5.setShowBadge(true);
        } else if (defaultIndex == 5) {
            mCurrSelectView = imageView6;
            imageView6.setShowBadge(true);
        } else if (defaultIndex == 6) {
            mCurrSelectView = imageView7;
            imageView7.setShowBadge(true);
        } else if (defaultIndex == 7) {
            mCurrSelectView = imageView8;
            imageView8.setShowBadge(true);
        } else if (defaultIndex == 8) {
            mCurrSelectView = imageView9;
            imageView9.setShowBadge(true);
        } else if (defaultIndex == 9) {
            mCurrSelectView = imageView10;
            imageView10.setShowBadge(true);
        } else if (defaultIndex == 10) {
            mCurrSelectView = imageView11;
            imageView11.setShowBadge(true);
        } else if (defaultIndex == 11) {
            mCurrSelectView = imageView12;
            imageView12.setShowBadge(true);
        }

        // One-shot correction on the first frame: if the root starts below the screen top, the
        // content's top margin is reduced by that offset, so a root at y = 60 with a margin of 180
        // gives 120.
        vSkipLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vSkipLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                vSkipLayout.getLocationOnScreen(location);
                if (location[1] > 0) {
                    // The cast requires the content's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vContentView.getLayoutParams();
                    params.topMargin -= location[1];
                    vContentView.setLayoutParams(params);
                }
                // Returning false skips this first frame, so the uncorrected position is never
                // drawn.
                return false;
            }
        });
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.skip_layout, null);
    }

    @Override
    public int getBgColor() {
        // The alpha byte is zero, so the backdrop is fully transparent.
        return 0x00FFFFFF;
    }

    @Override
    public void onClick(View v) {
        // A root tap closes the popup. Tapping imageView12 asks for a custom image, and
        // confirmUseCustomBg badges it once one is set. Tapping the badged tile does nothing else.
        // Tapping another tile moves the badge to it, saves its index and reports its background.
        if (v == vSkipLayout) {
            dismiss();
        } else if (v == imageView12) {
            // The badge and the saved index stay unchanged until confirmUseCustomBg runs.
            mListener.selectDrawableID(SelectCustomBG);
        } else if (v != mCurrSelectView) {
            // Null when no saved index matched, in which case there is no badge to clear.
            if (mCurrSelectView != null) {
                mCurrSelectView.setShowBadge(false);
            }
            mCurrSelectView = (BadgeImageView) v;
            mCurrSelectView.setShowBadge(true);
            // Only imageView1 through imageView11 reach this point, so index is 0 to 10 and stays
            // inside TILE_BGS; tapping imageView4 saves 3 and reports skip_bg4.
            int index = tileIndex(v);
            UserSettingPreference.setSkipIndex(mContext, index);
            mListener.selectDrawableID(TILE_BGS[index]);
        }
    }

    /**
     * Backgrounds of the tiles imageView1 to imageView11, as TallyFragment maps the saved index.
     */
    private static final int[] TILE_BGS = {R.mipmap.skip_bg1, R.mipmap.skip_bg2, R.mipmap.skip_bg3,
            R.mipmap.skip_bg4, R.mipmap.skip_bg5, R.mipmap.skip_bg6, R.mipmap.skip_bg7, R.mipmap.skip_bg8,
            R.mipmap.skip_bg9, R.mipmap.skip_bg10, R.mipmap.skip_bg11};

    /**
     * Searches the first eleven tiles in order, comparing by identity; returns -1 for any other
     * view, including imageView12.
     */
    private int tileIndex(View v) {
        BadgeImageView[] tiles = {imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
                imageView7, imageView8, imageView9, imageView10, imageView11};
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] == v) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears the previous badge, if any, so exactly one tile stays badged. Saving 11 lets the
     * constructor restore imageView12 the next time the popup is built.
     */
    public void confirmUseCustomBg() {
        if (mCurrSelectView != null)
            mCurrSelectView.setShowBadge(false);
        imageView12.setShowBadge(true);
        mCurrSelectView = imageView12;
        UserSettingPreference.setSkipIndex(mContext, 11);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }

    /**
     * The argument is either a TILE_BGS entry or SelectCustomBG.
     */
    public interface clickSkipIndex {
        void selectDrawableID(int res);
    }
}

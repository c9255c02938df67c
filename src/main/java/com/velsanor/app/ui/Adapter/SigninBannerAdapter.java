package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.entity.Event.RequestUserSigninEvent;
import com.velsanor.app.entity.RequestAddSigninEvent;
import com.velsanor.app.entity.SigninResult;
import com.velsanor.app.entity.UserSigninDetailResult;
import com.velsanor.app.ui.Fragment.News.AdvertisingActivity;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 签到页: the header is the sign-in card (running days, coins, and the month calendar with the
 * signed days), the rows below are the sign-in ad banners.
 * Changing the month posts RequestUserSigninEvent, the make-up card button posts
 * RequestAddSigninEvent; the sign-in screen answers both.
 */
public class SigninBannerAdapter extends RecyclerHeaderFooterAdapter<SigninBannerAdapter.BannerViewHolder, SigninResult.SignInAdBannerEntity> {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final Pattern DATE_PATTERN = Pattern.compile("(\\d{2,4})\\D(\\d{1,2})\\D(\\d{1,2})");

    private SigninResult mHeaderData;
    /**
     * Signed days of every month loaded so far, keyed by year*10000+month*100+day; the value is
     * the record's detail text.
     */
    private final Map<Integer, String> mSignedDays = new HashMap<>();
    /**
     * The month shown by the calendar, day fixed at 1.
     */
    private final Calendar mShowMonth = Calendar.getInstance();

    public SigninBannerAdapter(Context context) {
        super(context);
        mShowMonth.set(Calendar.DAY_OF_MONTH, 1);
        setHasHeader();
    }

    public void setHeaderData(SigninResult result) {
        mHeaderData = result;
        // With a payload the card is rebound in its own holder. A full change would animate in a
        // second holder, and the first, never recycled, would stay drawn over it.
        notifyItemChanged(0, this);
    }

    public void addUserSigninDetail(UserSigninDetailResult result) {
        if (result.getSignInList() != null) {
            for (UserSigninDetailResult.SignInBean bean : result.getSignInList()) {
                Matcher matcher = bean.getSignInDate() == null ? null : DATE_PATTERN.matcher(bean.getSignInDate());
                if (matcher != null && matcher.find()) {
                    int year = Integer.parseInt(matcher.group(1));
                    // A two-digit year such as "24-05-03" is read as 2024.
                    if (year < 100)
                        year += 2000;
                    mSignedDays.put(dayKey(year, Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3))),
                            bean.getSignInDetail() == null ? "" : bean.getSignInDetail());
                }
            }
        }
        notifyItemChanged(0, this);
    }

    /**
     * After a make-up sign-in the loaded days are dropped and the shown month is requested again,
     * together with today's sign-in, so the card shows the new running days. The banners go too,
     * since the sign-in answer appends them again.
     */
    public void clearSigninHistory() {
        mSignedDays.clear();
        clearData();
        notifyDataSetChanged();
        EventBus.getDefault().post(new RequestUserSigninEvent(mShowMonth.getTime()).setRefreshSignin());
    }

    private static int dayKey(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /**
     * Moves the calendar by offset months, never past the current month, and asks for its days.
     */
    void changeMonth(int offset) {
        Calendar next = (Calendar) mShowMonth.clone();
        next.add(Calendar.MONTH, offset);
        Calendar now = Calendar.getInstance();
        if (next.get(Calendar.YEAR) * 12 + next.get(Calendar.MONTH) > now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH))
            return;
        mShowMonth.setTime(next.getTime());
        notifyItemChanged(0, this);
        EventBus.getDefault().post(new RequestUserSigninEvent(mShowMonth.getTime()));
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return new HeaderViewHolder(this);
    }

    @Override
    public BannerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Banners are a third of the screen width high.
        image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.33f)));
        return new BannerViewHolder(image, this);
    }

    @Override
    public void onBindItemViewHolder(BannerViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class BannerViewHolder extends RecycleViewHolder<SigninBannerAdapter, SigninResult.SignInAdBannerEntity> implements View.OnClickListener {
        private SigninResult.SignInAdBannerEntity mEntity;

        public BannerViewHolder(View itemView, SigninBannerAdapter adapter) {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(SigninResult.SignInAdBannerEntity entity, int position) {
            mEntity = entity;
            itemView.setContentDescription(entity.getTitle());
            Glide.with(mAdapter.mContext)
                    .load(entity.getImgUrl())
                    .into((ImageView) itemView);
        }

        /**
         * A banner with a target URL opens it in the web page screen; one without does nothing.
         */
        @Override
        public void onClick(View v) {
            if (mEntity != null && !TextUtils.isEmpty(mEntity.getGotoUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("Burl", mEntity.getGotoUrl());
                bundle.putString("Btitle", mEntity.getTitle());
                ActivityManager.StartActivity(AdvertisingActivity.class, bundle);
            }
        }
    }

    /**
     * The sign-in card, built in code: info line, month switcher, week names, six rows of seven
     * day cells and the make-up card button.
     */
    static class HeaderViewHolder extends HeaderFooterViewHolder implements View.OnClickListener {
        private final SigninBannerAdapter mAdapter;
        private final TextView vInfo;
        private final TextView vMonth;
        private final TextView vLast;
        private final TextView vNext;
        private final TextView vMend;
        private final TextView[] vDays = new TextView[42];

        HeaderViewHolder(SigninBannerAdapter adapter) {
            super(new LinearLayout(adapter.mContext));
            mAdapter = adapter;
            Context context = adapter.mContext;
            int padding = ViewUtils.DIP2PX(context, 15);
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xffffffff);
            root.setPadding(padding, padding, padding, padding);
            root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            vInfo = newText(context, 16, 0xff3a3a3a);
            root.addView(vInfo);

            LinearLayout monthRow = new LinearLayout(context);
            monthRow.setPadding(0, padding, 0, padding / 2);
            vLast = newText(context, 18, 0xff2a9ae9);
            vLast.setText("<");
            vMonth = newText(context, 16, 0xff3a3a3a);
            vNext = newText(context, 18, 0xff2a9ae9);
            vNext.setText(">");
            monthRow.addView(vLast, new LinearLayout.LayoutParams(padding * 3, ViewGroup.LayoutParams.WRAP_CONTENT));
            monthRow.addView(vMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            monthRow.addView(vNext, new LinearLayout.LayoutParams(padding * 3, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(monthRow);
            vLast.setOnClickListener(this);
            vNext.setOnClickListener(this);

            root.addView(newRow(context, WEEKS, null, 0xff999999));
            for (int row = 0; row < 6; row++) {
                root.addView(newRow(context, null, vDays, row * 7));
            }

            vMend = newText(context, 14, 0xffffffff);
            vMend.setText("补签卡");
            vMend.setBackgroundColor(0xffF6820B);
            vMend.setPadding(padding, padding / 2, padding, padding / 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = padding / 2;
            root.addView(vMend, params);
            vMend.setOnClickListener(this);
        }

        private static TextView newText(Context context, int sp, int color) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(sp);
            text.setTextColor(color);
            return text;
        }

        /**
         * Seven equal cells: the given titles, or empty cells stored into cells from start on.
         */
        private static LinearLayout newRow(Context context, String[] titles, TextView[] cells, int start) {
            LinearLayout row = new LinearLayout(context);
            int height = ViewUtils.DIP2PX(context, 36);
            for (int i = 0; i < 7; i++) {
                TextView cell = newText(context, 13, 0xff999999);
                if (titles != null)
                    cell.setText(titles[i]);
                else
                    cells[start + i] = cell;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
                params.setMargins(2, 2, 2, 2);
                row.addView(cell, params);
            }
            return row;
        }

        @Override
        public void onBindViewHolder() {
            SigninResult header = mAdapter.mHeaderData;
            vInfo.setText(header == null ? "" : "已连续签到 " + header.getDays() + " 天    我的金币 " + header.getUserCredit());

            Calendar month = (Calendar) mAdapter.mShowMonth.clone();
            int year = month.get(Calendar.YEAR);
            int monthNo = month.get(Calendar.MONTH) + 1;
            vMonth.setText(year + "年" + monthNo + "月");

            Calendar now = Calendar.getInstance();
            int today = dayKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            // The first cell is the Sunday of the week that holds the 1st.
            int first = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < vDays.length; i++) {
                TextView cell = vDays[i];
                int day = i - first + 1;
                if (day < 1 || day > days) {
                    cell.setText("");
                    cell.setBackgroundColor(0);
                    continue;
                }
                int key = dayKey(year, monthNo, day);
                String detail = mAdapter.mSignedDays.get(key);
                if (detail != null) {
                    // Signed days are orange with white text, the record's detail under the day.
                    cell.setText(TextUtils.isEmpty(detail) ? "" + day : day + "\n" + detail);
                    cell.setTextSize(detail.length() > 0 ? 10 : 13);
                    cell.setBackgroundColor(0xffF6820B);
                    cell.setTextColor(0xffffffff);
                } else {
                    cell.setText("" + day);
                    cell.setTextSize(13);
                    // Today is light blue until signed; days to come are light gray.
                    cell.setBackgroundColor(key == today ? 0xffdceefc : 0);
                    cell.setTextColor(key > today ? 0xffcccccc : 0xff3a3a3a);
                }
            }
            vNext.setVisibility(year == now.get(Calendar.YEAR) && monthNo == now.get(Calendar.MONTH) + 1 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (v == vLast) {
                mAdapter.changeMonth(-1);
            } else if (v == vNext) {
                mAdapter.changeMonth(1);
            } else if (v == vMend) {
                EventBus.getDefault().post(new RequestAddSigninEvent());
            }
        }
    }
}

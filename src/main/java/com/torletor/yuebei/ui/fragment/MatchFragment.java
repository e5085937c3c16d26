/*
 * Match screen that fills a tag cloud with users from the server, shows how many matches remain
 * today, and starts online or voice matching. firstGetData runs on first visibility and on each
 * tap of the change view. getMatchNum runs in onResume and each time the fragment becomes visible,
 * and stores the count in times, which the click handlers check. An online tap speeds up the
 * cloud, feeds it a synthetic drag, and opens the result screen 3 s later. A voice tap opens the
 * voice screen at once. Both layouts are disabled when tapped and re-enabled in onResume.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.activity.MatchResultActivity;
import com.torletor.yuebei.ui.activity.MatchVoiceActivity;
import com.torletor.yuebei.ui.adapter.TextTagsAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.MatchTimesBean;
import com.torletor.yuebei.ui.entity.UserBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchFragment extends BaseFragment {

    @BindView(R.id.fl_match_online)
    FrameLayout mOnlineLayout;
    @BindView(R.id.ll_match_voice)
    LinearLayout mVoiceLayout;
    @BindView(R.id.tcv_match)
    TagCloudView mCloudView;
    @BindView(R.id.tv_match_change)
    TextView mChangeView;
    @BindView(R.id.tv_match_times)
    TextView mMatchTimes;
    @BindView(R.id.cb_match_near)
    CheckBox mMatchNear;

    private TextTagsAdapter mAdapter;
    private List<UserBean.RowsBean> userList = new ArrayList<>();
    /**
     * Static, so every instance shares it. Nothing shown changes it, so every request asks for
     * page 1.
     */
    private static int pageNum = 1;
    private int pageSize = 40;
    /**
     * Stays at -1 until the count arrives. With -1, an online tap shows the limit toast because -1
     * < 1, while a voice tap goes ahead because only exactly 0 blocks it.
     */
    private int times=-1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    public void setViewData(View view) {
        // Each tap repeats the same page request and rebuilds the cloud's adapter from the new
        // rows.
        mChangeView.setOnClickListener(v -> {
            firstGetData();
        });
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        firstGetData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        if (isVisibleToUser) {
            // Refreshes the remaining count so the gates in initClickEvent see the current server
            // value.
            getMatchNum();
        }
    }

    @Override
    @OnClick({R.id.fl_match_online, R.id.ll_match_voice})
    public void initClickEvent(View view) {
        switch (view.getId()) {
            case R.id.fl_match_online:
                if(times<1){
                    showToast("今日匹配次数已达到上限！明天再来吧");
                }else{
                    // Prevents repeated taps from stacking more delayed launches. onResume makes
                    // the layout clickable again when the fragment comes back to the foreground.
                    mOnlineLayout.setClickable(false);
                    mCloudView.setScrollSpeed(8);
                    // Synthetic diagonal drag from (0,0) to (200,200), delivered straight to the
                    // cloud's onTouchEvent so the faster cloud visibly spins.
                    analogUserScroll(mCloudView, 0, 0, 200, 200);
                    // The no-argument Handler binds to the calling thread's looper, which is the
                    // main thread for a click callback. The runnable fires 3000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The user may have left the screen during the 3 s wait.
                            if (!isAdded()) {
                                return;
                            }
                            mCloudView.setAutoScrollMode(0);
                            Intent resultIntent = new Intent(getContext(), MatchResultActivity.class);
                            resultIntent.putExtra("match_type", 1);
                            // Passes the near checkbox state as read at launch time, not at tap
                            // time.
                            resultIntent.putExtra("MATCH_CITY",mMatchNear.isChecked());
                            startActivity(resultIntent);
                            mCloudView.setAutoScrollMode(1);
                        }
                    }, 3000);
                }

                break;
            case R.id.ll_match_voice:
                if(times==0){
                    showToast("今日匹配次数已达到上限！明天再来吧");
                }else{
                    mVoiceLayout.setClickable(false);
                    Intent voiceIntent = new Intent(getActivity(), MatchVoiceActivity.class);
                    voiceIntent.putExtra("MATCH_CITY",mMatchNear.isChecked());
                    startActivity(voiceIntent);
                }
                break;
        }

    }

    /**
     * POSTs pageNum, pageSize 40 and type 6 to USER_TAB, bypassing the cache. DialogCallback is
     * built from the activity. A null body is ignored, and a non-success status shows the server
     * message.
     */
    private void firstGetData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", 6);
        PostRequest<UserBean> request = OkGo.<UserBean>post(ConstUrl.USER_TAB)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE);

        request.execute(new DialogCallback<UserBean>(getActivity(),UserBean.class) {
            @Override
            public void onSuccess(Response<UserBean> response) {
                super.onSuccess(response);
                UserBean bean = response.body();
                if (bean != null) {
                    if (bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                        // Empties the current list object, then replaces the field with the
                        // response's row list, which the new adapter receives.
                        userList.clear();
                        userList = bean.getRows();
                        mAdapter = new TextTagsAdapter(userList);
                        mCloudView.setAdapter(mAdapter);
                    } else {
                        showToast(StringUtils.doNullStr(bean.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * The count is written to the label through doNullStr0 and to times. Only a success status
     * updates times, so after a failure it keeps its old value, or -1 if no count has arrived yet.
     */
    private void getMatchNum() {
        OkGo.<MatchTimesBean>post(ConstUrl.MATCH_GET_NUM)
                .execute(new JsonCallback<MatchTimesBean>(MatchTimesBean.class) {
                    @Override
                    public void onSuccess(Response<MatchTimesBean> response) {
                        MatchTimesBean bean = response.body();
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            mMatchTimes.setText(StringUtils.doNullStr0(bean.getData()));
                            times=bean.getData();
                        } else if (bean != null) {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<MatchTimesBean> response) {
                        super.onError(response);
                        // Shows the HTTP response message from OkGo after the base error handling
                        // runs.
                        showToast(response.message());
                    }
                });
    }


    /**
     * Feeds the view a fake touch gesture made of one DOWN, up to 116 MOVE events 20 ms apart, and
     * one UP. Each step is a fixed share of the distance: for (0,0) to (200,200), moveX = moveY =
     * 200 / 116 ≈ 1.72 px. The events are delivered synchronously through onTouchEvent, not
     * through the dispatch chain.
     */
    private static void analogUserScroll(View view, float startX, float startY, float
            stopX, float stopY) {
        if (view == null) {
            return;
        }
        long downTime = SystemClock.uptimeMillis();
        long eventTime = downTime;
        float x = startX;
        float y = startY;
        float altogetherDistanceX = stopX - startX;
        float altogetherDistanceY = stopY - startY;
        final float moveStep = 1f;
        float moveX = altogetherDistanceX * moveStep / (float) 116;
        float moveY = altogetherDistanceY * moveStep / (float) 116;

        boolean reverseX = false;
        boolean reverseY = false;
        // A negative step on either axis flips the overshoot test for both axes.
        if (moveX < 0 || moveY < 0) {
            reverseX = true;
            reverseY = true;
        }
        // The gesture ends when the axis with the longer distance reaches its target
        boolean followY = Math.abs(moveY) > Math.abs(moveX);
        boolean finish = false;
        int metaState = 0;
        MotionEvent startEvent = MotionEvent.obtain(
                downTime, eventTime,
                MotionEvent.ACTION_DOWN, x, y,
                metaState);
        view.onTouchEvent(startEvent);

        List<MotionEvent> events = new ArrayList<>();
        for (int i = 0; i < 116; i++) {
            x += moveX;
            y += moveY;
            // Clamps an axis that passes its target. When both axes overshoot on the same step,
            // the Y check runs last and its value of finish stands. With equal distances followY
            // is false, so the loop keeps clamping and runs all 116 steps, about 2320 ms of event
            // time.
            if (!reverseX && x > stopX || reverseX && x < stopX) {
                x = stopX;
                finish = !followY;
            }
            if (!reverseY && y > stopY || reverseY && y < stopY) {
                y = stopY;
                finish = followY;
            }
            // The compound assignment casts the float back to long, so each MOVE is stamped 20 ms
            // after the previous one.
            eventTime += 20f;
            MotionEvent event = getMoveEvent(downTime, eventTime, x, y);
            events.add(event);
            view.onTouchEvent(event);
            if (finish) {
                break;
            }
        }

        MotionEvent finishEvent = MotionEvent.obtain(
                downTime, eventTime,
                MotionEvent.ACTION_UP, x, y,
                metaState);
        view.onTouchEvent(finishEvent);

        // Every obtained event is recycled only after the UP has been delivered. The list holds
        // the MOVE events until then.
        startEvent.recycle();
        for (MotionEvent event : events) {
            event.recycle();
        }
        finishEvent.recycle();

    }

    private static MotionEvent getMoveEvent(long downTime, long eventTime, float x, float y) {
        int metaState = 0;
        return MotionEvent.obtain(
                downTime, eventTime,
                MotionEvent.ACTION_MOVE, x, y,
                metaState);
    }

    /**
     * Undoes the setClickable(false) from initClickEvent and refreshes the count whenever the
     * fragment resumes, including on return from the match screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        mVoiceLayout.setClickable(true);
        mOnlineLayout.setClickable(true);
        getMatchNum();
    }
}

/*
 * Collects a rating after a call. It reads the order id, an icon and the other user's id from the
 * Intent, and closes at once when the order id is empty; otherwise it fetches the comment label
 * options. getOrderComment fills the LabelsView through initLabel, and initClickEvent reads the
 * selection back. addComment then posts the selected label ids, the star rating and the order id,
 * and closes the screen only when the server reports success.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetor.lib_labels_view.LabelsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.OrderCommentBean;
import com.torletor.yuebei.utils.StringUtils;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * 拨打电话评价
 */
public class CallCommentActivity extends BaseActivity {

    @BindView(R.id.labels)
    LabelsView mLabelsView;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    String orderId=null;
    String userIcon=null;
    /**
     * Used only to look up the other user's cached avatar; it is not sent with the comment.
     */
    String tragetId=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_comment;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("CALL_ORDER_ID");
        userIcon = getIntent().getStringExtra("CALL_USER_ICON");
        tragetId = getIntent().getStringExtra("CALL_USER_ID");
        // finish does not end initData, so the avatar code below still runs for an empty order id.
        if (StringUtils.isEmpty(orderId)) {
            finish();
        } else {
            getOrderComment();
        }
        if (!StringUtils.isEmpty(userIcon)) {
            GlideUtils.loadCircleImage(this, userIcon, ivHead);
        }
        // A cached chat portrait replaces the Intent icon. A missing cache entry switches to the
        // launcher icon.
        if (!StringUtils.isEmpty(tragetId)) {
            UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(tragetId);
            if (userInfo != null) {
                if (userInfo.getPortraitUri() != null) {
                    GlideUtils.loadCircleImage(this, userInfo.getPortraitUri().toString(), ivHead);
                }
            } else {
                ivHead.setImageResource(R.mipmap.ic_launcher);
            }
        }

    }

    /**
     * 获取通话评价列表
     */
    private void getOrderComment() {
        HttpParams params = new HttpParams();
        // No parameters are sent, so the labels returned do not depend on orderId.
        OkGo.<OrderCommentBean>post(ConstUrl.ORDER_COMMENT_QUERY)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<OrderCommentBean>(this, OrderCommentBean.class) {
                    @Override
                    public void onSuccess(Response<OrderCommentBean> response) {
                        final OrderCommentBean bean = response.body();
                        if (bean != null) {
                            if (bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                                // A failed reply or an empty list leaves the labels view as laid
                                // out, and then submit can only show the selection tip.
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    initLabel(bean.getData());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 初始化标签
     */
    private void initLabel(List<OrderCommentBean.DataBean> data) {

        // Each DataBean is kept as its label's data, which lets getSelectLabelDatas return the
        // beans and their ids on submit.
        mLabelsView.setLabels(data, new LabelsView.LabelTextProvider<OrderCommentBean.DataBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, OrderCommentBean.DataBean bean) {
                return bean.getComment();
            }
        });
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.iv_close})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                List<OrderCommentBean.DataBean> labelsTextList = mLabelsView.getSelectLabelDatas();
                StringBuffer buffer = new StringBuffer();
                // Ids are joined with a trailing comma: selecting ids 3 and 7 gives "3,7,". With
                // no selection the buffer stays empty, so a tip is shown and nothing is sent.
                for (OrderCommentBean.DataBean bean : labelsTextList) {
                    buffer.append(bean.getId()).append(",");
                }
                if (StringUtils.isEmpty(buffer.toString())) {
                    showToast(getString(R.string.call_comment_labes_tips));
                    return;
                }
                addComment(buffer.toString());
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * 提交通话评价
     */
    private void addComment(String s) {
        HttpParams params = new HttpParams();
        params.put("comment", s);
        // The cast drops the fractional part: a rating of 3.5 is sent as 3.
        params.put("level", (int) mRatingBar.getRating());
        params.put("orderId", orderId);
        OkGo.<BaseBean>post(ConstUrl.ORDER_COMMENT_ADD)
                .params(params)
                .execute(new DialogCallback<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        final BaseBean bean = response.body();
                        if (bean != null) {
                            if (bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                                // The server message is shown in both branches, but only a success
                                // status closes the screen, so the user can retry after a
                                // rejection.
                                showToast(bean.getMessage());
                                finish();
                            } else {
                                showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // After the base error handling, the HTTP response message is also shown
                        // as a toast.
                        super.onError(response);
                        showToast(response.message());
                    }
                });
    }
}

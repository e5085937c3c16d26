/*
 * Fetches the user's gift pack from the server and turns each returned row into a big-expression
 * emojicon inside one group named "背包". createData sends the request, and its success callback
 * hands the rows to initGiftBean. initGiftBean fills the emojiconGroupEntity field, and the
 * callback then passes that field to the caller's loadEmojiListener. The listener is called only
 * when the response carries the success code and at least one row.
 */
package com.torletor.yuebei.rongclound.domin;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.ui.entity.MyPackBean;

import io.rong.gift.emojicon.EaseEmojicon;
import io.rong.gift.emojicon.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class LoadPackData {
    /**
     * Set only by initGiftBean and only when rows are present, so it keeps its earlier value on
     * any later call that returns no rows.
     */
    private EaseEmojiconGroupEntity emojiconGroupEntity;
    private Context mContext;
    public LoadPackData(Context context) {
        mContext=context;
    }
    /**
     * Asks for page 1 with a page size of 1000 so the whole pack arrives in one response; results
     * are never cached.
     */
    public void createData(loadEmojiListener listener) {
        HttpParams params = new HttpParams();
        params.put("pageNum", 1);
        params.put("pageSize", 1000);
        OkGo.<String>post(ConstUrl.PERSONAL_GIFT_PACK)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Gson gson = new Gson();
                        MyPackBean bean = gson.fromJson(json, MyPackBean.class);
                        // A non-success status, an empty row list or a request failure all return
                        // without calling the listener, so the caller gets no signal in those
                        // cases.
                        if (bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            if (bean.getRows() != null && bean.getRows().size() > 0) {
                                initGiftBean(bean.getRows());
                                listener.success(emojiconGroupEntity);
                            }
                        }
                    }
                });
    }

    /**
     * Copies id, icons, name, cost and count from each row; the id is used both as the emojicon id
     * and as its identity code.
     */
    private void initGiftBean(List<MyPackBean.RowsBean> rows) {
        List<EaseEmojicon> giftDatas = new ArrayList<>();
        if (rows != null && rows.size() > 0) {
            for (MyPackBean.RowsBean bean : rows) {
                EaseEmojicon easeEmojicon = new EaseEmojicon();
                easeEmojicon.setId(bean.getId());
                easeEmojicon.setIconPath(bean.getIcon());
                easeEmojicon.setType(EaseEmojicon.Type.BIG_EXPRESSION);
                // A row with no big icon reuses its small icon, so the big icon path is filled
                // whenever the row has an icon.
                if (!TextUtils.isEmpty(bean.getBigIcon())) {
                    easeEmojicon.setBigIconPath(bean.getBigIcon());
                } else {
                    easeEmojicon.setBigIconPath(bean.getIcon());
                }
                easeEmojicon.setName(bean.getLetter());
                easeEmojicon.setEmojiText(bean.getLetter());
                easeEmojicon.setMoney(bean.getCost());
                easeEmojicon.setNum(bean.getNum());
                easeEmojicon.setIdentityCode(bean.getId());

                // Only the exact string "1" marks the big icon as SVGA; null, empty or any other
                // value gives false.
                if (!TextUtils.isEmpty(bean.getBigIconIsSvga()) && bean.getBigIconIsSvga().equals("1")) {
                    easeEmojicon.setBigIconIsSvga(true);
                } else {
                    easeEmojicon.setBigIconIsSvga(false);
                }
                easeEmojicon.setSource(EaseEmojicon.Source.PACK);
                giftDatas.add(easeEmojicon);
            }
            // A new group object is built on each non-empty call, so an entity already handed to a
            // listener is not changed by a later load.
            emojiconGroupEntity = new EaseEmojiconGroupEntity();
            emojiconGroupEntity.setEmojiconList(giftDatas);
            emojiconGroupEntity.setName("背包");
            emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        }
    }

    /**
     * Receives the finished pack group; it is called at most once per createData call, and only on
     * a successful, non-empty load.
     */
    public interface loadEmojiListener {
        void success(EaseEmojiconGroupEntity entity);
    }
}

/*
 * Builds the gift catalogue as a single EaseEmojiconGroupEntity for the gift menu. It first tries
 * rows cached through SPUtils. It serves that cache only after a network load has succeeded in
 * this process; otherwise it POSTs to the given url, caches the returned rows, rebuilds the group
 * and calls the listener. The listener fires synchronously on the cache path and from the HTTP
 * callback on the network path.
 */
package io.rong.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.rong.gift.emojicon.EaseEmojicon;
import io.rong.gift.emojicon.EaseEmojiconGroupEntity;
import io.rong.gift.emojicon.EmojiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 礼物的数据类
 */
public class GiftTwoData {
    private Context mContext;
    private EaseEmojiconGroupEntity emojiconGroupEntity;
    private String url;
    /**
     * Static, so it is shared by every instance and stays false until some network load succeeds
     * in this process. The first call in a fresh process therefore always hits the network, even
     * when cached rows exist.
     */
    private static boolean isLoadSuccess = false;

    public GiftTwoData(Context context, String url) {
        this.mContext = context;
        this.url = url;
    }

    /**
     * 生成数据
     */
    public void createData(final loadEmojiListener listener) {

        /**
         * 1，先从SP取数据
         */
        Log.d("礼物","是否成功加载礼物："+isLoadSuccess);
        // Fills emojiconGroupEntity from the cached rows. With no cache it stays as it was, null
        // for a new instance.
        initGiftBean(SPUtils.getGiftBean(mContext));
        // Both a built group and an earlier network success in this process are needed to skip the
        // request.
        if (emojiconGroupEntity != null&&isLoadSuccess) {
            listener.success(emojiconGroupEntity);
            return;
        }
        /**
         * 2，缓存没有，从网络取数据
         */
        HttpParams params = new HttpParams();
        params.put("pageNum", 1);
        // A page size of 1000 on page 1 asks for the whole catalogue in one response.
        params.put("pageSize", 1000);
        PostRequest request = OkGo.<String>post(url)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The flag is set before the body is parsed, so later calls use the cache from
                // this point on.
                isLoadSuccess=true;
                String string = response.body();
                Gson gson = new Gson();
                EmojiBean giftListEntity = gson.fromJson(string, EmojiBean.class);
                //保存到SP
                SPUtils.saveGiftBean(mContext, giftListEntity.getRows());
                initGiftBean(giftListEntity.getRows());
                // If the response had no rows, initGiftBean leaves the group untouched. The
                // listener then gets the group built from the cache, or null if nothing was built.
                listener.success(emojiconGroupEntity);
            }
        });
    }

    /**
     * Maps each row to a big-expression gift emojicon and replaces emojiconGroupEntity with a new
     * group named 礼物. A null or empty list changes nothing.
     */
    private void initGiftBean(List<EmojiBean.RowsBean> rowsBeans) {
        List<EaseEmojicon> emojiconList = new ArrayList<>();
        if (rowsBeans != null && rowsBeans.size() > 0) {
            for (EmojiBean.RowsBean bean : rowsBeans) {
                EaseEmojicon emojicon = new EaseEmojicon();
                emojicon.setId(bean.getId());
                emojicon.setIconPath(bean.getIcon());
                emojicon.setType(EaseEmojicon.Type.BIG_EXPRESSION);
                // Falls back to the small icon when a row has no big icon, so the big path is only
                // empty if the icon is too.
                if (!TextUtils.isEmpty(bean.getBigIcon())) {
                    emojicon.setBigIconPath(bean.getBigIcon());
                } else {
                    emojicon.setBigIconPath(bean.getIcon());
                }
                // The row's letter serves as both the display name and the emoji text.
                emojicon.setName(bean.getLetter());
                emojicon.setEmojiText(bean.getLetter());
                emojicon.setMoney(bean.getCost());
                emojicon.setIdentityCode(bean.getId());

                // Only the exact string "1" marks the animation as SVGA; null, empty or any other
                // value means false.
                if(!TextUtils.isEmpty(bean.getBigIconIsSvga())&&bean.getBigIconIsSvga().equals("1")){
                    emojicon.setBigIconIsSvga(true);
                }else{
                    emojicon.setBigIconIsSvga(false);
                }
                emojicon.setSource(EaseEmojicon.Source.GIFT);
                emojiconList.add(emojicon);
            }
            emojiconGroupEntity = new EaseEmojiconGroupEntity();
            emojiconGroupEntity.setEmojiconList(emojiconList);
            emojiconGroupEntity.setName("礼物");
            emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        }
    }


    /**
     * Only a success callback exists, so callers get no notice when the request fails.
     */
    public interface loadEmojiListener {
        void success(EaseEmojiconGroupEntity emojiconGroupEntity);
    }

}

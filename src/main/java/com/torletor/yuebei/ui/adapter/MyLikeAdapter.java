/*
 * Binds a followed-user row into a layout the caller chooses. Each row gets the nickname and round
 * avatar when the followed user's info is present, a trimmed time, and the fixed fans_top_like_it
 * label, and LoadMoreModule supports paging.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.FansBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * @ClassName: MyLikeAdapter
 * @Description: 我的关注
 */
public class MyLikeAdapter extends BaseQuickAdapter<FansBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public MyLikeAdapter(int layoutResId, List<FansBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.DataBean item) {
        // The name is set only when getByUserInfo is non-null, though the text itself comes from
        // getByNickname.
        if (item.getByUserInfo() != null) {
            helper.setText(R.id.tv_my_like_name, StringUtils.doNullStr(item.getByNickname()));
        }
        String time = StringUtils.doNullStr(item.getTime());
        // Limit 2 splits only at the first '-'; for "2-3 4:5:6" the rest "3 4:5:6" splits on ':'
        // into "3 4", "5", "6" and shows "3 4:5".
        String[] split = time.split("-", 2);
        String string = time;
        if (split.length > 1) {
            String[] split1 = split[1].split(":");
            if (split1.length > 1) {
                string = split1[0] + ":" + split1[1];
            }
        }
        helper.setText(R.id.tv_my_like_time, string);
        helper.setText(R.id.tv_my_like_it, R.string.fans_top_like_it);
        if (item.getByUserInfo() != null) {
            GlideUtils.loadCircleImage(getContext(), StringUtils.doNullStr(item.getByUserInfo().getIcon()), (ImageView) helper.getView(R.id.iv_my_like_head));
        }
    }
}

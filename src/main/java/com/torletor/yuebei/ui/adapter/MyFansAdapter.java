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
 * @ClassName: MyFansAdapter
 * @Description: 我的粉丝
 */
public class MyFansAdapter extends BaseQuickAdapter<FansBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public MyFansAdapter(int layoutResId, List<FansBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.DataBean item) {
        // The name comes from userInfo.getUser(). Without userInfo, the name view is not set.
        if (item.getUserInfo()!=null) {
            helper.setText(R.id.tv_my_like_name, StringUtils.doNullStr(item.getUserInfo().getUser()));
        }
        String time = StringUtils.doNullStr(item.getTime());
        // This splits only at the first '-', then joins the first two ':' pieces, so "YYYY-MM-DD
        // hh:mm:ss" shows as "MM-DD hh:mm". A time without a '-' and a ':' after it is shown as it is.
        String string = time;
        String[] split = time.split("-", 2);
        if (split.length > 1) {
            String[] split1 = split[1].split(":");
            if (split1.length > 1) {
                string = split1[0] + ":" + split1[1];
            }
        }
        helper.setText(R.id.tv_my_like_time, string);
        helper.setText(R.id.tv_my_like_it, R.string.fans_top_fans_it);
        if (item.getUserInfo()!=null) {
            GlideUtils.loadCircleImage(getContext(), StringUtils.doNullStr(item.getUserInfo().getIcon()), (ImageView) helper.getView(R.id.iv_my_like_head));
        }
    }
}

/*
 * Binds fan list rows into item_fans_user, showing each fan's user field as the title and loading
 * their icon as a circular avatar.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.FansUserBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class FansUserAdapter extends BaseQuickAdapter<FansUserBean.RowsBean, BaseViewHolder> {

    public FansUserAdapter(List<FansUserBean.RowsBean> list) {
        super(R.layout.item_fans_user, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansUserBean.RowsBean bean) {
        holder.setText(R.id.item_tv_fans_title, StringUtils.doNullStr(bean.getUser()));
        ImageView fansUserAvatar = holder.getView(R.id.item_iv_fans);
        // The icon is passed to GlideUtils as is, without the doNullStr step used for the title.
        GlideUtils.loadCircleImage(getContext(), bean.getIcon(), fansUserAvatar);
    }

}

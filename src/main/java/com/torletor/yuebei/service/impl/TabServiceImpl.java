/*
 * Implements the tab requests by posting to fixed ConstUrl endpoints through the shared base
 * request. Three methods pass caller-built params straight through. The banner and country calls
 * build their own params and add the language read from SPUtils under the key LANGUAGE, with zh
 * passed as the default.
 */
package com.torletor.yuebei.service.impl;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.service.BaseHttpRequest;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.utils.SPUtils;

public class TabServiceImpl extends BaseHttpRequest implements TabService{

    @Override
    public void queryTabInfo(HttpParams httpParams, AbsCallback absCallback) {
        httpRequest(ConstUrl.USER_TAB,httpParams,absCallback);
    }

    @Override
    public void queryDynamic(HttpParams httpParams, AbsCallback absCallback) {
        httpRequest(ConstUrl.QUERY_DYNAMIC,httpParams,absCallback);
    }

    @Override
    public void queryDynamicByUserId(HttpParams httpParams, AbsCallback absCallback) {
        httpRequest(ConstUrl.QUERY_DYNAMIC_BY_USERID,httpParams,absCallback);
    }

    @Override
    public void queryBanner(int position, AbsCallback absCallback) {
        HttpParams params = new HttpParams();
        // type is fixed at 1 and the int argument goes out as position, so queryBanner(2, cb)
        // posts type=1 and position=2 along with the language.
        params.put("type",1);
        params.put("languages",(String) SPUtils.getDefault("LANGUAGE","zh"));
        params.put("position",position);
        httpRequest(ConstUrl.PERSONAL_GET_BANNER,params,absCallback);
    }

    @Override
    public void queryCountry(AbsCallback absCallback) {
        HttpParams params=new HttpParams();
        params.put("languages",(String) SPUtils.getDefault("LANGUAGE","zh"));
        httpRequest(ConstUrl.QUERY_COUNTRY,params,absCallback);
    }
}

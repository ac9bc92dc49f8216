package com.umeng.socialize.weixin.a;

import android.text.TextUtils;

import com.umeng.socialize.common.x;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class f extends x {
    final StringBuilder a;
    final a_2 c;
    final SocializeListeners.UMDataListener b;

    f(a_2 paramWeixinHandler, StringBuilder paramStringBuilder, SocializeListeners.UMDataListener paramUMDataListener) {
        this.c = paramWeixinHandler;
        this.a = paramStringBuilder;
        this.b = paramUMDataListener;
    }

    protected void a(Map paramMap) {
        super.a(paramMap);
        int i = 200;
        Object localObject = paramMap.get("errcode");
        if ((localObject != null) && (!TextUtils.isEmpty(localObject.toString())))
            i = Integer.parseInt(localObject.toString());
        this.b.a(i, paramMap);
    }

    @Override
    protected void a(Object paramObject) {
        a((Map) paramObject);
    }

    protected Map d() {
        String str = com.umeng.socialize.weixin.b.a_2.a(this.a.toString());
        return this.c.h(str);
    }

    protected Map b() {
        return d();
    }
}

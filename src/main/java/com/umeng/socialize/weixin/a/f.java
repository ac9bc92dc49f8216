/*
 * Works like e, but with a StringBuilder URL and a UMDataListener. d() passes the URL text to
 * weixin.b.a_2.a and turns the returned string into a Map through the handler's h. The result
 * callback passes that map to the listener together with a status code.
 */
package com.umeng.socialize.weixin.a;

import android.text.TextUtils;

import com.umeng.socialize.common.x;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class f extends x {
    final StringBuilder a;
    final a_2 c;
    final SocializeListeners.UMDataListener b;

    f(a_2 handler, StringBuilder url, SocializeListeners.UMDataListener listener) {
        this.c = handler;
        this.a = url;
        this.b = listener;
    }

    protected void a(Map values) {
        super.a(values);
        // The status stays 200 unless the map has a non-empty "errcode". Then its integer value is
        // used: {"errcode":"40029"} gives 40029. A non-numeric errcode makes parseInt throw before
        // the listener is called.
        int status = 200;
        Object errcode = values.get("errcode");
        if ((errcode != null) && (!TextUtils.isEmpty(errcode.toString())))
            status = Integer.parseInt(errcode.toString());
        this.b.a(status, values);
    }

    @Override
    protected void a(Object result) {
        a((Map) result);
    }

    protected Map d() {
        // The builder is read with toString when the task runs, so changes made to it before then
        // are included.
        String json = com.umeng.socialize.weixin.b.a_2.a(this.a.toString());
        return this.c.h(json);
    }

    protected Map b() {
        return d();
    }
}

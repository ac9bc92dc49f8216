/*
 * Subclass of x holding a handler and a URL. b() calls d(), which passes the URL to weixin.b.a_2.a
 * and hands the returned string to the handler's a to get a Bundle. The result callback then
 * passes that Bundle to the handler's T.a, with WEIXIN_CIRCLE when the handler's k is true and
 * WEIXIN otherwise.
 */
package com.umeng.socialize.weixin.a;

import android.os.Bundle;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.common.x;

class e extends x {
    final a_2 b;
    final String a;

    e(a_2 handler, String url) {
        this.b = handler;
        this.a = url;
    }

    protected void a(Bundle values) {
        super.a(values);
        this.b.T.a(values, this.b.k ? p.WEIXIN_CIRCLE : p.WEIXIN);
    }

    @Override
    protected void a(Object result) {
        // The generic callback casts to Bundle, which holds because b() returns d()'s Bundle.
        a((Bundle) result);
    }

    protected Bundle d() {
        String json = com.umeng.socialize.weixin.b.a_2.a(this.a);
        return this.b.a(json);
    }

    protected Bundle b() {
        return d();
    }
}

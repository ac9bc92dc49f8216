package com.umeng.socialize.weixin.a;

import android.os.Bundle;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.common.x;

class e extends x {
    final a_2 b;
    final String a;

    e(a_2 paramWeixinHandler, String paramString) {
        this.b = paramWeixinHandler;
        this.a = paramString;
    }

    protected void a(Bundle paramBundle) {
        super.a(paramBundle);
        this.b.T.a(paramBundle, this.b.k ? p.WEIXIN_CIRCLE : p.WEIXIN);
    }

    @Override
    protected void a(Object paramObject) {
        a((Bundle) paramObject);
    }

    protected Bundle d() {
        String str = com.umeng.socialize.weixin.b.a_2.a(this.a);
        return this.b.a(str);
    }

    protected Bundle b() {
        return d();
    }
}

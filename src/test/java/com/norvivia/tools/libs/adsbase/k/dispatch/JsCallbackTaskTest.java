package com.norvivia.tools.libs.adsbase.k.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.norvivia.tools.LocalServer;
import com.norvivia.tools.libs.adsbase.k.callback.PairCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsCallbackTaskTest {

    /**
     * A page's request posts its params and its reply is kept for the TTL: within it the kept reply answers (1),
     * after it the page is fetched again (0); a forced fetch without params is a GET past the store.
     */
    @Test
    public void replyIsKeptForItsTtl() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalServer server = new LocalServer("one", "two", "three");
        String url = server.url("/d");
        JsCallbackTask task = new JsCallbackTask(app, null, null, url, null, 1000L, false, "a=1", 0);
        assertEquals(0, task.fetchData());
        assertEquals(1, task.fetchData());
        assertEquals("one", task.result);
        Thread.sleep(1100);
        assertEquals(0, task.fetchData());
        assertEquals("two", task.result);
        task = new JsCallbackTask(app, null, null, url, null, true, "", 0);
        assertEquals(0, task.fetchData());
        assertEquals("three", task.result);
        server.stop();
        assertEquals("a=1", new String(server.bodies.get(0)));
        assertEquals(0, server.bodies.get(2).length);
    }

    /** An installed app whose icon is no bitmap (an adaptive icon) is reported, and so are the apps after it. */
    @Test
    public void appInfoReportsAppsWhateverTheirIcon() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "a.b";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "a.b";
        shadowOf(app.getPackageManager()).installPackage(info);
        ArrayList<HashMap<String, String>> apps = new ArrayList<>();
        for (String name : new String[] {"a.b", app.getPackageName()}) {
            HashMap<String, String> pair = new HashMap<>();
            pair.put("packageName", name);
            pair.put("apkUrl", "http://127.0.0.1/" + name + ".apk");
            apps.add(pair);
        }
        List<String> got = new ArrayList<>();
        PairCallback page = (target, js) -> got.add(js);
        CallbackDispatcher.getInstance().addListener(page);
        new AppInfoTask(app, null, apps, "cb", 3, "t").run();
        CallbackDispatcher.getInstance().removeListener(page);
        assertEquals(1, got.size());
        assertTrue(got.get(0), got.get(0).startsWith("javascript:cb(3,[{\"a\":\"a.b\",\"b\":0,\"c\":1,"));
        assertTrue(got.get(0), got.get(0).contains("\"a\":\"" + app.getPackageName() + "\",\"b\":0,\"c\":1,"));
    }
}

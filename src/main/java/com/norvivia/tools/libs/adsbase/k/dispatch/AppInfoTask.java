/*
 * Builds a JSON report on a list of apps and hands it to a JavaScript callback. Each entry of the
 * constructor's list is a HashMap with packageName, apkUrl and md5sum. For each one, run checks
 * whether the APK file exists through the loader and whether the package is installed. It then
 * collects label, version, install times, a Base64 PNG icon and file size, from the installed
 * package or else from the downloaded archive. Results build up in one JSONArray, one object per
 * app with keys a to j. The finally block posts them to CallbackDispatcher under target as
 * javascript:name(requestId,array).
 */
package com.norvivia.tools.libs.adsbase.k.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.norvivia.tools.libs.adsbase.click.handler.ActionController;
import com.norvivia.tools.libs.common.util.PackageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class AppInfoTask implements Runnable {
    private ActionController controller;
    private Context context;
    private String callbackName;
    private String target;
    private long requestId;
    /**
     * Created lazily on the first loop pass. It stays null when the checks at the start of run
     * fail, and that is what suppresses the callback in finally.
     */
    private JSONArray results;
    /**
     * Raw list whose elements are cast to HashMap in run. Any other element type throws, and the
     * inner catch then ends the loop for all remaining apps.
     */
    private ArrayList apps;
    private AppInfoLoader loader;

    public AppInfoTask(Context context, ActionController controller, ArrayList pairs, String callbackName, long requestId, String target) {
        this.context = context;
        this.apps = pairs;
        this.callbackName = callbackName;
        this.requestId = requestId;
        this.target = target;
        this.controller = controller;
        // One loader per task, used only to resolve the local file path for an apkUrl and md5sum
        // pair.
        this.loader = new AppInfoLoader(this, context);
    }

    @Override
    public void run() {
        try {
            // Nothing is gathered for a null context, a null or empty list or a null callback
            // name; results stays null and nothing is delivered.
            if ((context != null) && (apps != null) && (apps.size() != 0) && (callbackName != null)) {
                try {
                    for (int i = 0; i < apps.size(); i++) {
                        JSONObject json = new JSONObject();
                        if (results == null) {
                            results = new JSONArray();
                        }

                        HashMap pair = (HashMap) apps.get(i);
                        String packageName = (String) pair.get("packageName");
                        String apkUrl = (String) pair.get("apkUrl");
                        String md5sum = (String) pair.get("md5sum");

                        json.put("a", packageName);

                        // Asks the loader for the local file for this url and checksum; if that
                        // file exists, b is 1, otherwise 0.
                        File apkFile = loader.getDownloadFile(apkUrl, md5sum);
                        boolean downloaded = apkFile.exists();
                        if (downloaded) {
                            json.put("b", 1);
                        } else {
                            json.put("b", 0);
                        }

                        // A null PackageInfo is treated as not installed (c = 0), and the details
                        // then come from the archive branch below.
                        PackageInfo pkgInfo = PackageUtils.getPackageInfo(context,packageName);
                        boolean installed = false;

                        if (pkgInfo != null) {
                            installed = true;
                            json.put("c", 1);

                        } else {
                            json.put("c", 0);
                        }

                        // Defaults sent for anything that cannot be read, so each object added to
                        // results carries all keys a through j.
                        String appLabel = "";
                        String versionName = "";
                        int versionCode = 0;
                        long firstInstallTime = 0;
                        long lastUpdateTime = 0;
                        String base64Data = "";
                        long fileSize = 0;

                        if (installed) {
                            appLabel = pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                            versionName = pkgInfo.versionName;
                            versionCode = pkgInfo.versionCode;

                            // Nested try blocks mean a failure reading lastUpdateTime keeps
                            // firstInstallTime, while a failure on firstInstallTime zeroes both.
                            try {
                                firstInstallTime = pkgInfo.firstInstallTime;
                                try {
                                    lastUpdateTime = pkgInfo.lastUpdateTime;
                                } catch (Throwable e) {
                                    lastUpdateTime = 0;
                                }
                            } catch (Throwable e) {
                                firstInstallTime = 0;
                                lastUpdateTime = 0;
                            }

                            try {
                                // The cast assumes a BitmapDrawable; any other drawable type or a
                                // compress failure leaves the icon as an empty string instead of
                                // dropping the app.
                                Bitmap iconBitmap = ((BitmapDrawable) pkgInfo.applicationInfo.loadIcon(context.getPackageManager())).getBitmap();
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                byte[] bitmapdata = bos.toByteArray();
                                base64Data = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
                            } catch (Throwable e) {
                                base64Data = "";
                            }

                            // Size is reported only when the APK file exists, even for an
                            // installed app.
                            fileSize = 0;
                            if (downloaded) {
                                fileSize = apkFile.length();
                            }
                        } else {
                            // Not installed: the label, version and icon come from parsing the
                            // downloaded archive. If nothing was downloaded, only the defaults are
                            // sent.
                            if (downloaded) {
                                fileSize = apkFile.length();

                                try {
                                    PackageManager pm = context.getPackageManager();
                                    PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                                    // A null result from getPackageArchiveInfo leaves label and
                                    // version at their defaults, while h still holds the file
                                    // size.
                                    if (packageInfo != null) {
                                        ApplicationInfo appInfo = packageInfo.applicationInfo;
                                        appLabel = pm.getApplicationLabel(appInfo).toString();
                                        versionName = packageInfo.versionName;
                                        versionCode = packageInfo.versionCode;

                                        try {
                                            Drawable appIcon = pm.getApplicationIcon(appInfo);
                                            Bitmap iconBitmap = ((BitmapDrawable) appIcon).getBitmap();
                                            try {
                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                                byte[] bitmapdata = bos.toByteArray();
                                                base64Data = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
                                            } catch (Throwable e) {
                                                base64Data = "";
                                            }
                                        } catch (Throwable e) {

                                        }
                                    }
                                } catch (Throwable e) {
                                }
                            }
                        }

                        // d is the Base64 icon, e the label, f the versionCode, g the versionName,
                        // h the file size in bytes, i the first install time and j the last update
                        // time.
                        json.put("d", base64Data);
                        json.put("e", appLabel);
                        json.put("f", versionCode);
                        json.put("g", versionName);
                        json.put("h", fileSize);
                        json.put("i", firstInstallTime);
                        json.put("j", lastUpdateTime);

                        results.put(json);
                    }
                } catch (Throwable e) {
                }
            }
        } catch (Throwable tt) {
        } finally {
            try {
                // Runs even after an exception, so entries gathered before a failure are still
                // delivered; an empty array is not.
                if ((callbackName != null) && (results != null) && (results.length() > 0)) {
                    String value = results.toString();
                    StringBuilder builder = new StringBuilder((value.length() * 2));
                    // Example: callback cb and requestId 7 give javascript:cb(7,[{"a":...}]), with
                    // the JSON array inserted unquoted as the second argument.
                    builder.append("javascript:").append(callbackName).append("(").append(requestId).append(",").append(value).append(")");
                    CallbackDispatcher.getInstance().deliver(target, builder.toString());
                }
            } catch (Throwable tt) {

            }
        }
    }
}

/*
 * Static helpers with no shared state: dip and pixel conversion, byte packing of ints and floats,
 * package and device queries through PackageManager and Build, storage sizes through StatFs,
 * relative-time text for timestamps, and a media store scan that builds MusicEntity items. Several
 * helpers reach the application through YCYApp.getInstance() instead of a passed Context, so the
 * application object must exist before they are called.
 */
package com.seltavan.wanbei.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.seltavan.wanbei.R;
import com.seltavan.wanbei.app.YCYApp;
import com.seltavan.wanbei.entity.MusicEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Total external storage in MB: block size times block count, divided by 1024 twice; integer
     * division drops the remainder, so 1,500,000 bytes gives 1.
     */
    private static long getSdTotalSize() {
        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        long size = statfs.getBlockSize();
        long blockCount = statfs.getBlockCount();
        return blockCount * size / 1024 / 1024;
    }

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dip at density 1.5
     * is 4.5 + 0.5 = 5.0, cast to 5.
     */
    public static int dipToPx(Context context, float dip) {
        DisplayMetrics displaymetrics = context.getResources()
                .getDisplayMetrics();
        return (int) (dip * displaymetrics.density + 0.5F);
    }

    /**
     * Reads the first four bytes as a big-endian int, the reverse of intToBytes; the 0xFF masks
     * stop sign extension, so {0, 0, 1, 2} gives 258 and {0, 0, 0, -1} gives 255. Arrays shorter
     * than four throw.
     */
    public static int bytesToInt(byte[] bytes) {
        return (0xFF & bytes[3]) + ((0xFF & bytes[0]) << 24)
                + ((0xFF & bytes[1]) << 16) + ((0xFF & bytes[2]) << 8);
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageinfo = null;

        try {
            packageinfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageinfo.versionName;
    }

    /**
     * Picks the largest whole unit that fits: more than 7 days gives a month-date string,
     * otherwise days, hours, minutes or seconds fill the matching format with the count, and under
     * one second gives an empty string. A future time counts as 0 elapsed. For example, 90 minutes
     * ago yields the hour text with 1, and exactly 7 days still yields the day text with 7.
     */
    public static String formatRelativeTime(Context context, long timeMillis) {
        long elapsed = System.currentTimeMillis() - timeMillis;
        int duration;

        if (elapsed < 0)
            elapsed = 0;

        // Divisors are in milliseconds: 86,400,000 per day, then 3,600,000 per hour and 60,000 per
        // minute below.
        duration = (int) (elapsed / (24 * 60 * 60 * 1000));
        if (duration > 0) {
            if (duration > 7) {
                // The date pattern comes from resources and is always formatted in Locale.CHINA,
                // whatever the device locale.
                SimpleDateFormat simpledateformat = new SimpleDateFormat(
                        context.getString(R.string.dateformat_month_date),
                        Locale.CHINA);
                return simpledateformat.format(new Date(timeMillis));
            }
            return String.format(context.getString(R.string.relative_time_day),
                    duration);
        }

        duration = (int) (elapsed / (60 * 60 * 1000));
        if (duration > 0)
            return String.format(context.getString(R.string.relative_time_hour),
                    duration);

        duration = (int) (elapsed / (60 * 1000L));
        if (duration > 0)
            return String.format(context.getString(R.string.relative_time_minute),
                    duration);
        duration = (int) (elapsed / 1000L);
        if (duration > 0) {
            return String.format(context.getString(R.string.relative_time_second),
                    duration);
        } else {
            return "";
        }
    }

    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null before the window has a view; then nothing is done.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Compares the full class name of the top activity in the most recent task; an empty task list
     * or a null top activity gives false.
     */
    public static boolean isTopActivity(Context context, String clsName) {
        ComponentName componentName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager.getRunningTasks(1).size() > 0) {
            componentName = activityManager.getRunningTasks(1).get(0).topActivity;
        }

        if (componentName == null) {
            return false;
        } else {
            return componentName.getClassName().equals(clsName);
        }
    }

    /**
     * The whole string must match: 11 characters starting with 1, so 13912345678 matches and
     * 12912345678 does not.
     */
    public static boolean isPhoneNumber(String phone) {
        Pattern pattern = Pattern.compile("1[3|5|8]\\d{9}");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * float转换byte
     */
    public static byte[] floatToBytes(float v) {
        // 获取float的二进制值
        int intBits = Float.floatToIntBits(v);
        byte[] temp = new byte[4];
        for (int i = 0; i < temp.length; i++) {
            // 按大端排序
            temp[i] = (byte) (intBits >> 8 * (3 - i));
        }

        // The big-endian bytes are copied and the copy reversed, so the result is little-endian,
        // unlike intToBytes; 1.0f has bits 0x3F800000 and comes back as {0x00, 0x00, 0x80, 0x3F}.
        int len = temp.length;
        byte[] newByte = new byte[len];
        System.arraycopy(temp, 0, newByte, 0, len);
        int byteArrayLength = newByte.length;
        for (int i = 0; i < byteArrayLength / 2; i++) {
            byte temp1 = newByte[i];
            newByte[i] = newByte[byteArrayLength - i - 1];
            newByte[byteArrayLength - i - 1] = temp1;
        }
        return newByte;
    }

    /**
     * int转换byte
     */
    public static byte[] intToBytes(int v) {
        // Shifts by 24, 16, 8 and 0 bits so index 0 holds the highest byte; 258 gives {0, 0, 1,
        // 2}.
        byte[] temp = new byte[4];
        for (int i = 0; i < temp.length; i++) {
            // 按大端排序
            temp[i] = (byte) (v >> 8 * (3 - i));
        }
        return temp;
    }

    /**
     * Divides by density and rounds as dipToPx does: 15 at density 1.5 is 10 + 0.5 = 10.5, cast to
     * 10.
     */
    public static int pxToDip(Context context, float dipValue) {
        DisplayMetrics displaymetrics = context.getResources()
                .getDisplayMetrics();
        return (int) (dipValue / displaymetrics.density + 0.5F);
    }

    /**
     * 获取SD的剩余空间大小
     *
     * @return 单位MB
     */
    public static long getSdAvailableSize() {
        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        long size = statfs.getBlockSize();
        long availableBlocks = statfs.getAvailableBlocks();
        // Multiplying before dividing keeps whole megabytes; any remainder under 1 MB is dropped.
        return size * availableBlocks / 1024 / 1024;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 根据应用名查找包名
     *
     * @return List<String> 0位：包名，1位：应用名
     */

    public static List findPackageByAppName(String applicationName) {
        // Returns [package name, app name]. An exact case-insensitive label match stops the scan
        // and wins; otherwise the last label where either string contains the other is kept. With
        // no match both entries are empty strings, and any exception leaves the list empty.
        String packageName = "";
        String name = "";
        String exactPackageName = "";
        List list = new ArrayList();

        try {
            Iterator iterator = YCYApp.getInstance().getDataList().iterator();
            while (iterator.hasNext()) {
                PackageInfo packageinfo = (PackageInfo) iterator.next();
                String appName = packageinfo.applicationInfo.loadLabel(
                        YCYApp.getInstance().getPackageManager()).toString();
                if (applicationName.equalsIgnoreCase(appName)) {
                    exactPackageName = packageinfo.packageName;
                    break;
                }
                // An empty query is contained in every label, so each app matches and the last one
                // scanned is kept; querying "Map" with "Maps" then "Map" installed still returns
                // the exact "Map" package.
                if (appName.contains(applicationName)
                        || applicationName.contains(appName)) {
                    packageName = packageinfo.packageName;
                    name = appName;
                }
            }

            // 名称完全相同时优先使用
            if (!TextUtils.isEmpty(exactPackageName)) {
                // The query, not the label, is returned as the name, so its casing follows the
                // caller.
                name = applicationName;
                packageName = exactPackageName;
            }
            list.add(packageName);
            list.add(name);
        } catch (Exception e) {
        }

        return list;

    }

    /**
     * 检测包名是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        List<ApplicationInfo> packages;
        PackageManager pm = context.getPackageManager();
        // Linear scan over every installed application, comparing package names exactly.
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 读取渠道名
     */
    public static String getChannelName(Context context) {
        // Null comes back when context is null, metadata is absent, the "UMENG_CHANNEL" key is
        // missing or the package lookup fails.
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData
                                .getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtils.d("c = " + channelName);
        return channelName;
    }

    /**
     * 获取系统版本号
     */
    public static String getOsVersion() {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取所有安装的包
     */
    public static List getInstalledPackages() {
        List<PackageInfo> list = null;
        try {
            PackageManager packageManager = YCYApp.getInstance().getPackageManager();
            list = packageManager
                    .getInstalledPackages(0);

        } catch (Exception e) {
        }
        // Null, not an empty list, comes back if the lookup throws.
        return list;
    }

    /**
     * 获取本地所有音频文件
     */
    public static List getLocalMusicList() {
        // The getString indexes below follow this projection order, so reordering the array
        // changes what each MusicEntity field receives.
        Cursor cursor = YCYApp
                .getInstance()
                .getContentResolver()
                .query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.DATA,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.DURATION,}, null, null,
                        null);
        List list = new ArrayList();
        // A null cursor yields an empty list; the cursor is closed once every row has been read.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0); // 音乐ID
                String path = cursor.getString(1); // 音乐路径
                String title = cursor.getString(2); // 音乐标题
                String artist = cursor.getString(3); // 艺术家
                String duration = cursor.getString(4); // 时长
                MusicEntity music = new MusicEntity(id, path, title, artist, duration);
                list.add(music);
            }
            cursor.close();
        }
        return list;
    }
}

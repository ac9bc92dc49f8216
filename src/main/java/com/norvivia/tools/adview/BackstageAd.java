/*
 * Builds a full-screen, dimmed overlay window that shows an ad image, a web view, a close button
 * and a hidden close tip, and reports shows and clicks. The constructor parses the JSON config
 * into AdSettings, clamps orientation to 0 or 1 and caches the config. scheduleShow runs
 * setupViews through ShowTask, which loads the image and builds the root layout, window params and
 * close button. show then sizes the image, adds the window, attaches the web view and schedules
 * the close button for one second later. closeWithAnimation plays an exit animation whose listener
 * calls dismiss, which removes the window, frees the bitmap and clears SpotManager.isRequesting.
 */
package com.norvivia.tools.adview;

import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.norvivia.tools.core.util.AdImageView;
import com.norvivia.tools.cache.AdReporter;
import com.norvivia.tools.core.util.AnimHelper;
import com.norvivia.tools.core.util.BitmapLoader;
import com.norvivia.tools.core.util.CloseIcon;
import com.norvivia.tools.cache.CloseImageView;
import com.norvivia.tools.cache.FileCache;
import com.norvivia.tools.core.util.GifImageView;
import com.norvivia.tools.cache.StringTable;
import com.norvivia.tools.libs.adsbase.adconfig.AdCacheKey;
import com.norvivia.tools.libs.common.cache.CacheStore;
import com.norvivia.tools.libs.adsbase.k.dispatch.CallbackDispatcher;
import com.norvivia.tools.libs.base.device.DeviceInfo;
import com.norvivia.tools.libs.base.device.SystemServices;
import com.norvivia.tools.libs.base.net.NetworkUtils;
import com.norvivia.tools.libs.base.data.JsonUtils;
import com.norvivia.tools.libs.util.text.StringUtils;
import com.norvivia.tools.libs.constants.ThreadRunner;
import com.norvivia.tools.libs.util.log.Logger;
import com.norvivia.tools.st.AdCallback;
import com.norvivia.tools.st.SpotManager;
import com.norvivia.tools.st.UriUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class BackstageAd {
    /**
     * Parsed from the config in the constructor, with status reset to 0; it supplies isGif,
     * clickMode, id and track data to the rest of the class.
     */
    protected AdSettings settings;
    /**
     * Created once when the class loads and shared by the close button of every instance.
     */
    public static Bitmap closeBitmap = CloseIcon.createBitmap();
    
    private AdWebView webView = null;
    private AdCallback listener;
    private TouchTrackingListener touchListener;
    protected int sizeMode = -1;
    /**
     * Clamped to 0 or 1 by the constructor, then overwritten by loadImage from the key it used and
     * by setupViews from the image shape (1 when width >= height). show uses it to pick the sizing
     * branch.
     */
    int orientation = -1;
    int width;
    int height;
    /**
     * screenWidth, screenHeight and dpWidth are filled by setupViews from DeviceInfo; a zero makes
     * show fall back to fixed dp sizes.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    int dpWidth = 0;
    protected WindowManager windowManager;
    protected RelativeLayout rootLayout;
    /**
     * Created by loadImage for the image view and resized by show, so show depends on loadImage
     * having run first.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private WindowManager.LayoutParams windowParams;
    ImageButton closeButton;
    ImageView imageView;
    // 图片形式广告
    public final int typeImage = 0;
    // 网页形式广告
    public final int typeWeb = 1;
    // 点形式广告
    public final int typeSpot = 2;
    private BitmapDrawable imageDrawable;
    final String placeholder = "";
    private String imagePath;
    private SharedPreferences prefs;
    Context context;
    /**
     * True while a close animation runs, so repeated close calls return early;
     * CloseAnimationListener clears it before dismissing.
     */
    boolean isClosing;
    private JSONObject config;
    ButtonClickListener clickListener;
    /**
     * Colors for the top-to-bottom gradient behind the image in setupViews.
     */
    private static int[] gradientColors = { Color.parseColor(""),
            Color.parseColor("#CACAD9") };// 渐变色
    /**
     * Eight values, one x/y pair per corner, so every corner gets a 10px radius; both the gradient
     * and the shape beneath it use them.
     */
    private static float[] cornerRadii = new float[] { 10, 10, 10, 10, 10, 10, 10, 10 };// 圆角
    private RelativeLayout tipLayout;
    /**
     * Set by the constructor, loadImage or setupViews; show and getSpotView check it and call
     * onFailed instead of showing.
     */
    private boolean loadFailed = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True once show has added the window, and false as soon as a close starts.
     */
    private boolean isShowing = false;
    /**
     * Supplies the function name, first argument and dispatch category that notifyJs uses; while
     * it is null, no notifications are sent.
     */
    private AdCacheKey jsBridge;

    /**
     * Duration in milliseconds for both the show and the close animation of the image.
     */
    private final int animDuration = 500;
    /**
     * 2 and 1 pick the two AnimHelper styles; 0 means no show animation and an immediate dismiss
     * on close.
     */
    private int animType = 2;
    private CustomerSpotView spotView;
    /**
     * Cleared at the start of each show; notifyJs copies some of its entries into the click
     * report.
     */
    HashMap params = new HashMap();
    /**
     * Width divided by height of the loaded image, used by show in the landscape branch; the
     * default of 1 gives a square.
     */
    private float aspectRatio = 1;

    public BackstageAd(Context context, JSONObject config, int orientation, AdCallback listener) {
        this.context = context;
        this.listener = listener;
        this.config = config;
        this.orientation = orientation;
        // -1 means the caller gave no orientation, so the integer "orientation" in the application
        // meta-data is used. Missing meta-data throws, and the catch falls back to 0.
        if (this.orientation == -1) {
            try {
                this.orientation = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("orientation", 0);
            } catch (Exception e) {
                this.orientation = 0;
            }
        }

        // Any value other than 0 or 1, from the caller or from the meta-data, becomes 0.
        if (this.orientation > 1 || this.orientation < 0) {
            this.orientation = 0;
        }

        // A null or empty config only marks the load as failed. Parsing still runs, and show later
        // reports onFailed.
        if (config == null || StringUtils.isEmpty(config.toString())) {
            loadFailed = true;
        }
        settings = new AdSettings();
        settings.parse(config);
        settings.status = 0;
        try {
            // The built track is written back into the config as a string, so the copy cached
            // below carries it.
            JSONObject track = settings.buildTrack(context);
            if (track != null) {
                this.config.put("track", track.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These preferences are where saveShowTime records lastShowTime.
        prefs = context.getSharedPreferences(SpotManager.prefsName, Context.MODE_PRIVATE);
        if (this.config != null) {
            // Caches the config, including the added track, under "backstage_data".
            CacheStore.put(context, "backstage_data", this.config.toString(), -1L);
        }
    }

    /**
     * 把dip转为px
     */
    private int dpToPx(float dp) {
        // Converts using the display density and truncates the result; for example, 50dp at
        // density 2.0 gives 100px.
        Resources r = context.getResources();
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
        return px;
    }

    private String readConfigString(String key) {

        // Reads the JSON object under key, or an empty object when it is absent, and returns one
        // string field from it, or an empty string. readConfigValue has the same body.
        return JsonUtils.optString(JsonUtils.optJSONObject(this.config, key, new JSONObject()), "", "");
    }

    private String readConfigValue(String key) {
        return JsonUtils.optString(JsonUtils.optJSONObject(this.config, key, new JSONObject()), "", "");
    }

    /**
     * Returns true only when a drawable was decoded. It also builds the image view with id 10001,
     * which the close button aligns to, and creates the click and touch listeners that setupViews,
     * addCloseTip and getSpotView reuse.
     */
    private boolean loadImage(int type) {
        try {
            // From API 14 on, a GIF gets a GifImageView and any other image an AdImageView; older
            // versions get a plain ImageView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (settings.isGif) {
                    imageView = new GifImageView(context);
                } else {
                    imageView = new AdImageView(context);
                }
            } else {
                imageView = new ImageView(context);
            }

            imageView.setId(10001);
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(layoutParams);
            // FIT_XY stretches the image to the size that show writes into layoutParams.
            imageView.setScaleType(ScaleType.FIT_XY);

            clickListener = new ButtonClickListener(this);

            touchListener = new TouchTrackingListener(this);
            imageView.setOnTouchListener(touchListener);
            // 处理ImageView点击事件
            imageView.setOnClickListener(clickListener);

            String key = "";
            if (orientation == 1) {
                key = "";
            } else {
                key = "";
            }

            // When the first key gives no value, a second key is tried.
            if (StringUtils.isEmpty(readConfigString(key))) {
                key = orientation == 1 ? "" : "";
            }

            String url = readConfigString(key);
            // With no URL in the config, the image comes from the file cache. A missing cached
            // file marks the load as failed and returns false at once.
            if (StringUtils.isEmpty(url)) {
                if (orientation == 1) {
                    key = "";
                } else {
                    key = "";
                }
                String url_lp = readConfigValue(key);
                if (StringUtils.isEmpty(url_lp)) {
                    key = key.equals("") ? "" : "";
                }

                String url_key = readConfigValue(key);
                File file = FileCache.getCachedFile(context, url_key);

                if (file == null || !file.exists()) {
                    loadFailed = true;
                    return false;
                }

                // Turns the cached file name into a URI, so it passes the content-prefix check
                // below.
                url = UriUtils.toAbsoluteUri(file.getName());
            }

            // The orientation follows whichever key was finally used.
            orientation = key.equals("") ? 0 : 1;

            // Only URLs with the content prefix are decoded. Any other URL falls through to return
            // false.
            if (url.startsWith(UriUtils.contentPrefix)) {
                imagePath = UriUtils.resolveLocalFile(Uri.parse(url));

                // If the URI gives no local path, the cached file for the key is tried. If that is
                // missing too, the load is marked failed.
                if (StringUtils.isEmpty(imagePath)) {
                    String url_key = readConfigValue(key);
                    File file = FileCache.getCachedFile(context, url_key);

                    if (file == null || !file.exists()) {
                        loadFailed = true;
                    } else {
                        imagePath = file.getAbsolutePath();
                    }
                }

                ActivityManager manager = SystemServices.getActivityManager(context);
                ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
                manager.getMemoryInfo(mInfo);

                // When the system reports low memory, decoding is skipped and false is returned.
                // setupViews then marks the load as failed.
                if (mInfo.lowMemory) {
                    Logger.debug(StringTable.lowMemoryText());
                    return false;
                }

                // The image type goes through BitmapLoader, while the spot and web types decode
                // the file directly. An OutOfMemoryError in any case returns false.
                switch (type) {
                case typeImage:
                    try {
                        imageDrawable = BitmapLoader.load(context, imagePath, 10);
                    } catch (OutOfMemoryError outOfMemoryError) {
                        return false;
                    }
                    break;

                case typeSpot:
                    try {
                        imageDrawable = new BitmapDrawable(context.getResources(), imagePath);
                    } catch (OutOfMemoryError err) {
                        return false;
                    }
                    break;
                case typeWeb:
                    try {
                        imageDrawable = new BitmapDrawable(context.getResources(), imagePath);
                    } catch (OutOfMemoryError err) {
                        return false;
                    }
                    break;
                default:
                    break;
                }

                if (imageDrawable != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends "javascript:primary(secondary,param)" to CallbackDispatcher under the bridge's
     * category. For example, primary "f" and secondary "3" give "javascript:f(3,{...})". Type 0
     * comes from recordShow and type 1 from onAction, and only type 1 adds the info object built
     * from params.
     */
    private void notifyJs(int type) {
        try {
            if (settings == null || jsBridge == null || jsBridge.getPrimary() == null)
                return;

            JSONObject param = new JSONObject();
            param.put("", settings.id);
            param.put("", type);
            if (type == 1) {
                try {
                    JSONObject info = new JSONObject();
                    info.put("", params.get(""));
                    info.put("uprawxy", params.get("uprawxy"));
                    info.put("", params.get(""));
                    info.put("", params.get(""));
                    param.put("", info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("javascript:").append(jsBridge.getPrimary()).append("(").append(jsBridge.getSecondary()).append(",").append(param.toString())
                    .append(")");
            CallbackDispatcher.getInstance().deliver(jsBridge.getCategory(), stringBuilder.toString());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Needs setupViews to have succeeded, because windowManager, rootLayout and layoutParams are
     * built there. If one is null, the exception is caught, isRequesting is cleared and false is
     * returned. It returns true whether the ad was shown or not, except in that case and when
     * loading failed.
     */
    final boolean show() {
        boolean ret = true;
        try {
            params.clear();
            if (loadFailed) {
                // Clears the shared request flag so that another ad request can start.
                SpotManager.isRequesting = false;
                Logger.debug(StringTable.loadFailedText());
                if (listener != null)
                    listener.onFailed();
                ret = false;
            } else {
                Logger.debug(StringTable.showText());
                boolean landscape;
                Configuration config = context.getResources().getConfiguration();
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    landscape = true;
                } else {
                    landscape = false;
                }

                // Portrait example with a 1080x1920 screen: height = 1920 * 0.8 = 1536, width =
                // 1536 * 480 / 800 = 921. That exceeds 1080 * 0.85 = 918, so the width becomes
                // 918.
                if (orientation == -1 || orientation == 0) {
                    // 竖屏
                    if (screenHeight != 0) {
                        height = (int) (screenHeight * 0.8);
                    } else {
                        height = dpToPx(500);
                    }
                    width = height * 480 / 800;
                    width = (int) (screenWidth != 0 && width > screenWidth * 0.85 ? screenWidth * 0.85 : width);
                    // If the device is in landscape, the height comes from screenWidth captured in
                    // setupViews, and the width is 5/6 of it.
                    if (landscape) {
                        // 横竖屏切换
                        if (screenWidth != 0) {
                            height = (int) (screenWidth * 0.8);
                        } else {
                            height = dpToPx(300);
                        }
                        width = height * 5 / 6;
                    }
                } else {
                    // Here orientation is 1. In landscape, the height is 0.8 of screenWidth and
                    // the width follows aspectRatio, capped at 0.85 of screenHeight.
                    if (landscape) {
                        // 竖横屏切换
                        if (screenWidth != 0) {
                            height = (int) (screenWidth * 0.8);
                        } else {
                            height = dpToPx(300);
                        }
                        width = (int) (height * aspectRatio);
                        width = (int) (screenHeight != 0 && width > screenHeight * 0.85 ? screenHeight * 0.85 : width);
                    } else {
                        // 横屏
                        if (screenWidth != 0) {
                            // Portrait device with a 1080px width: width = 972 and height = 972 *
                            // 5 / 6 = 810.
                            width = (int) (screenWidth * 0.9);
                        } else {
                            width = dpToPx(300);
                        }
                        height = width * 5 / 6;
                    }
                }

                layoutParams.height = height;
                layoutParams.width = width;
                // The window is added before the web view is attached. The close button is not
                // added here; CloseRevealTask adds it one second later.
                windowManager.addView(rootLayout, windowParams);
                webView = getWebView(context);
                rootLayout.addView(webView);

                new Handler(context.getMainLooper()).postDelayed(new CloseRevealTask(this), 1000);

                isShowing = true;
                if (listener != null)
                    listener.onShown();

                // addCloseTip needs rootLayout and the clickListener from loadImage, and puts its
                // layer on top of the image and web view.
                addCloseTip();

                playShowAnimation();
            }
        } catch (Exception e) {
            Logger.error(e);
            SpotManager.isRequesting = false;
            ret = false;
        }
        return ret;
    }

    /**
     * Stores the current time in epoch milliseconds; commit writes synchronously.
     */
    private void saveShowTime() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lastShowTime", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Runs only while rootLayout is non-null and sets it to null at the end, so a second call does
     * nothing. The window is removed before its children are detached and the bitmap is freed. If
     * an exception occurs, isRequesting is still cleared.
     */
    final void dismiss() {
        try {
            if (rootLayout != null) {
                rootLayout.setVisibility(View.INVISIBLE);

                windowManager.removeView(rootLayout);

                rootLayout.removeView(imageView);
                rootLayout.removeView(closeButton);
                rootLayout.removeView(webView);
                rootLayout.removeAllViews();
                if (listener != null)
                    listener.onDismissed();

                // Reports the final orientation to SpotManager before the image is released.
                SpotManager.getInstance(context).setSourceType(orientation);
                releaseImage();

                imageView = null;
                rootLayout = null;
                webView = null;
                SpotManager.isRequesting = false;
                System.gc();
            }
        } catch (Exception e) {
            SpotManager.isRequesting = false;
            e.printStackTrace();
        }
    }

    /**
     * Created lazily and reused. It prefers a local aos/backstage.html under SpotManager's webDir
     * and otherwise loads SpotManager's webUrl. The context argument is not used; the instance
     * context is.
     */
    public AdWebView getWebView(Context context) {
        if (webView == null) {
            File file = new File(SpotManager.getInstance(this.context).webDir + File.separator + "aos/backstage.html");
            String url = "";
            if (file.exists()) {
                url = "file://" + file.getAbsolutePath();
                webView = new AdWebView(this.context, this, url);
                Logger.debug("use web file");
            } else {
                url = SpotManager.getInstance(this.context).webUrl;
                webView = new AdWebView(this.context, this, url);
                Logger.debug("use web online");
            }
        }

        return webView;
    }

    public void setAnimType(int animType) {
        this.animType = animType;
        // An out-of-range value is replaced by the "animType" meta-data, or 2 when that lookup
        // fails. A meta-data value that is still out of range also becomes 2; for example, -1 with
        // meta-data 5 ends as 2.
        if (this.animType < 0 || this.animType > 2) {
            try {
                this.animType = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getInt("animType", 2);
            } catch (Exception e) {
                this.animType = 2;
            }
        }
        if (this.animType < 0 || this.animType > 2) {
            this.animType = 2;
        }
    }

    public void setJsBridge(AdCacheKey jsBridge) {
        this.jsBridge = jsBridge;
    }

    public void reportAction(String adSpotId, int type, JSONObject track, JSONObject info) {

        // The stored track is updated only when track has an entry whose key is the type as a
        // string; for example, type 1 needs key "1". The event is reported either way.
        if (track != null) {
            JSONObject temp = JsonUtils.optJSONObject(track, "" + type, null);
            if (temp != null) {
                settings.updateTrack(track);
            }
        }

        AdReporter.reportEvent(context, settings, adSpotId, type, info);
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Builds everything that show needs, and marks the load as failed, reporting the orientation
     * to SpotManager, when the image cannot be loaded or any step throws.
     */
    public void setupViews() {
        try {
            if (loadImage(typeImage)) {
                int blank = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // The gradient is layered over a rounded solid shape. The shape's 3dp right
                    // and bottom padding insets the gradient, so the shape shows as a 3dp edge on
                    // those two sides.
                    GradientDrawable original = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
                    original.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    original.setCornerRadii(cornerRadii);

                    ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));
                    drawable.getPaint().setColor(Color.parseColor(""));
                    blank = dpToPx(3);
                    drawable.setPadding(0, 0, blank, blank);

                    Drawable[] layerList = { drawable, original };
                    LayerDrawable layerDrawable = new LayerDrawable(layerList);
                    try {
                        // setBackground only exists above API 15, so API 14 and 15 get the
                        // gradient alone through setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            imageView.setBackground(layerDrawable);
                        } else {
                            imageView.setBackgroundDrawable(original);
                        }
                    } catch (Throwable t) {
                        imageView.setBackgroundDrawable(original);
                    }
                }

                int padding = dpToPx(3);
                if (imageDrawable != null) {
                    // The extra right and bottom padding keeps the image inside the inset
                    // gradient. Below API 14, blank stays 0 and the padding is even.
                    imageView.setPadding(padding, padding, padding + blank, padding + blank);

                    // For a GIF, the raw file bytes go to GifImageView; otherwise the decoded
                    // drawable is shown.
                    if (settings.isGif && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        File file = new File(imagePath);
                        byte[] buffer;
                        if (file != null && file.exists()) {
                            buffer = FileCache.readBytes(file);
                            ((GifImageView) imageView).setGifImage(buffer);
                        }
                    } else {
                        imageView.setImageDrawable(imageDrawable);
                    }

                    // For example, a 600x500 image sets orientation 1 and aspectRatio 1.2.
                    if (imageDrawable.getIntrinsicWidth() >= imageDrawable.getIntrinsicHeight()) {
                        orientation = 1;
                    } else {
                        orientation = 0;
                    }
                    aspectRatio = ((float) imageDrawable.getIntrinsicWidth()) / ((float) imageDrawable.getIntrinsicHeight());
                } else {
                    imageView.setPadding(padding, padding, padding, padding);
                    Drawable mDrawable = BitmapDrawable.createFromPath(imagePath);
                    if (mDrawable == null) {
                        SpotManager.getInstance(context).setSourceType(orientation);
                        loadFailed = true;
                        return;
                    } else {
                        imageView.setImageDrawable(mDrawable);
                        if (mDrawable.getIntrinsicWidth() >= mDrawable.getIntrinsicHeight()) {
                            orientation = 1;
                        } else {
                            orientation = 0;
                        }
                    }
                }

                DeviceInfo displayInfo = DeviceInfo.getInstance(context);
                try {
                    // If reading the metrics throws, the error is logged and the values stay 0, so
                    // show uses its dp fallbacks.
                    dpWidth = displayInfo.getDpWidth();
                    screenWidth = displayInfo.getScreenWidth();
                    screenHeight = displayInfo.getScreenHeight();
                } catch (Throwable t) {
                    Logger.error(t);
                }
                rootLayout = new RelativeLayout(context);
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowParams = new WindowManager.LayoutParams();

                closeButton = new ImageButton(context);
                closeButton.setImageBitmap(closeBitmap);
                closeButton.setBackgroundColor(Color.TRANSPARENT);
                closeButton.setScaleType(ScaleType.CENTER_CROP);

                int buttonSize;
                int paddingCloseButton;
                // Both branches give a 50dp button, and only the offset differs, 20dp or 15dp. The
                // negative margins push the button past the image's top-right corner by that
                // amount.
                if (dpWidth > 320) {
                    buttonSize = dpToPx(50);
                    paddingCloseButton = dpToPx(20);
                } else {
                    buttonSize = dpToPx(50);
                    paddingCloseButton = dpToPx(15);
                }
                RelativeLayout.LayoutParams mCloseParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                mCloseParams.addRule(RelativeLayout.ALIGN_TOP, 10001);
                mCloseParams.addRule(RelativeLayout.ALIGN_RIGHT, 10001);
                mCloseParams.topMargin = -paddingCloseButton;
                mCloseParams.rightMargin = -paddingCloseButton;
                closeButton.setLayoutParams(mCloseParams);
                closeButton.setOnClickListener(clickListener);

                // The window fills the screen, is transparent and dims what is behind it to 0.7.
                // Because it is not focusable, key events go to the window beneath.
                windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                windowParams.format = PixelFormat.TRANSPARENT;
                windowParams.gravity = Gravity.CENTER;
                try {
                    windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                } catch (Throwable e) {
                }
                windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                windowParams.dimAmount = 0.7f;
                // Only the image is added here; show adds the web view, the close tip and, later,
                // the close button.
                rootLayout.addView(imageView);
            } else {
                SpotManager.getInstance(context).setSourceType(orientation);
                loadFailed = true;
            }
        } catch (Exception e) {
            loadFailed = true;
            SpotManager.getInstance(context).setSourceType(orientation);
            e.printStackTrace();
        }
    }

    /**
     * Adds a full-size layer that starts hidden, with a 115x40dp CloseImageView centered in it.
     * handleTipClick makes it visible. It must run after rootLayout exists; failures are only
     * printed.
     */
    public void addCloseTip() {
        try {
            tipLayout = new RelativeLayout(context);
            int height = dpToPx(40);
            int width = dpToPx(115);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            tipLayout.setBackgroundColor(Color.parseColor(""));
            tipLayout.setVisibility(View.GONE);
            tipLayout.setLayoutParams(params);
            CloseImageView mBtnClose = new CloseImageView(context);
            mBtnClose.setId(10004);
            RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(width, height);
            closeParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mBtnClose.setOnClickListener(clickListener);
            tipLayout.addView(mBtnClose, closeParam);
            rootLayout.addView(tipLayout);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * An alternative to the overlay window. It decodes with typeSpot and reuses one
     * CustomerSpotView with id 10005 across calls. loadFailed is checked even after a successful
     * decode, so an earlier failure such as an empty config still ends in onFailed and null.
     */
    public CustomerSpotView getSpotView() {
        try {
            if (loadImage(typeSpot)) {
                if (loadFailed) {
                    Logger.debug(StringTable.loadFailedText());
                    if (listener != null)
                        listener.onFailed();

                    return null;
                } else {
                    if (spotView == null) {
                        spotView = new CustomerSpotView(context, this, listener);

                        spotView.setId(10005);
                        spotView.setOnTouchListener(touchListener);

                        spotView.setOnClickListener(spotView);
                    }

                    spotView.setImageDrawable(imageDrawable);

                    // Taking the spot view's tip layout lets handleTipClick and closeWithAnimation
                    // act on it.
                    tipLayout = spotView.getTipLayout();

                    return spotView;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void recordShow() {
        saveShowTime();

        // Type 0 marks a show.
        notifyJs(0);
    }

    /**
     * Synchronized so that only one caller can start the animation. The close button and tip are
     * hidden on every call, and a call made while closing returns true without doing anything
     * else. Without an animator (animType 0, or a null set) it dismisses at once; otherwise
     * CloseAnimationListener dismisses when the set ends or is cancelled. It returns false only
     * when something throws.
     */
    public synchronized boolean closeWithAnimation() {
        try {
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }

            if (tipLayout != null) {
                tipLayout.setVisibility(View.GONE);
            }

            if (isClosing) {
                return true;
            }

            isShowing = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                AnimatorSet closeSet = null;

                if (animType == 2) {
                    closeSet = AnimHelper.animateOut(context, imageView, animDuration);
                } else if (animType == 1) {
                    closeSet = AnimHelper.animateOutSecondary(context, imageView, animDuration);
                }

                if (closeSet == null) {
                    dismiss();
                } else {
                    isClosing = true;
                    closeSet.addListener(new CloseAnimationListener(this));
                }
            } else {
                dismiss();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public void handleTipClick() {
        try {
            // Mode 0 acts at once. Mode 1 shows the tip first when there is one. Mode 2 acts at
            // once when NetworkUtils.checkConnected returns 100, and otherwise shows the tip if
            // there is one. Any other mode does nothing.
            if (settings.clickMode == 0) {
                onAction();
            } else if (settings.clickMode == 1) {
                if (tipLayout != null) {
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    onAction();
                }
            } else if (settings.clickMode == 2) {
                if (NetworkUtils.checkConnected(context) == 100) {
                    onAction();
                } else if (tipLayout != null) {
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    onAction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onAction() {
        try {
            // The click goes to the JS bridge as type 1 before the listener is told.
            notifyJs(1);
            if (listener != null) {
                listener.onClicked();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void playShowAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (animType == 2) {
                // animType 0 leaves the image without a show animation.
                AnimHelper.animateIn(context, imageView, animDuration);
            } else if (animType == 1) {
                AnimHelper.animateInSecondary(context, imageView, animDuration);
            }
        }
    }

    /**
     * Recycling makes the bitmap unusable, so this must run only after the views showing it have
     * been removed, as dismiss does. A GIF view is also released, and the spot view's image is
     * cleared.
     */
    public void releaseImage() {
        try {
            if (imageDrawable != null) {
                Bitmap bitmap = imageDrawable.getBitmap();

                if (bitmap != null) {
                    bitmap.recycle();
                }
                imageDrawable.setCallback(null);
                imageDrawable = null;
            }

            if (settings.isGif && imageView != null && imageView instanceof GifImageView) {
                ((GifImageView) imageView).release();
                imageView.destroyDrawingCache();
            }

            if (spotView != null) {
                spotView.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One ShowTask is reused for every scheduleShow call.
     */
    private Runnable showRunnable = new ShowTask(this);

    public void scheduleShow() {
        try {
            // setupViews runs on ThreadRunner's thread, and ShowTask then hands the rest of the
            // work to the main looper.
            ThreadRunner.post(showRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSpotShown() {
        try {
            // True only when a spot view exists and reports itself as active.
            if (spotView != null && spotView.isActive()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}

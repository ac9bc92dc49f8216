/*
 * Drives the WeChat open SDK entirely through reflection, so this class loads without the SDK on
 * the classpath. Each public send method builds the matching SDK object (text, image or webpage),
 * validates it with checkArgs and passes it to sendMessage. sendMessage wraps it in a
 * WXMediaMessage and a SendMessageToWX.Req, validates that, sends it through an API object from
 * createApi and registers the owner in ShareCallbackStore under the request key. Validation
 * failures surface as IllegalArgumentException, while the caught reflection exceptions end a send
 * silently. isWeChatInstalled and isApiSupported are the checks run before sending.
 */
package com.norvivia.tools.libs.adsbase.share.wechat;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.share.ShareCallbackStore;
import com.norvivia.tools.libs.common.util.PackageUtils;
import com.norvivia.tools.libs.base.device.DeviceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WeChatApi {

    private static boolean debugFlag = false;

    private static Class apiClass;

    /**
     * The IWXAPI class is looked up once and cached; a failed lookup returns null and is tried
     * again on the next call.
     */
    private static Class loadApiClass() {
        try {
            if (null == apiClass) {
                apiClass = Class.forName("com.tencent.mm.sdk.openapi.IWXAPI");
            }
            return apiClass;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Shortcut that always passes true as the third createWXAPI argument.
     */
    private static Object createApi(final Context context,
                                    final String requestKey) {
        return createApi(context, requestKey, true);
    }

    private static Object createApi(final Context context,
                                    final String requestKey,
                                    boolean isDebug) {
        Object api = null;
        try {
            Class factoryClass = Class.forName("com.tencent.mm.sdk.openapi.WXAPIFactory");
            final Method method = factoryClass.getDeclaredMethod(
                    "createWXAPI",
                    Context.class,
                    String.class,
                    boolean.class);

            // createWXAPI is static, so the receiver given to invoke is ignored; any failure
            // leaves api null.
            api = method.invoke(
                    factoryClass,
                    context,
                    requestKey,
                    isDebug);
        } catch (Exception ignored) {
        }
        return api;
    }

    public static void sendMediaObject(Context context,
                                       String requestKey,
                                       Object owner,
                                       String link,
                                       int type) {
        // A link share goes out as a text message whose text is the link, with no title,
        // description or thumbnail.
        sendTextMessage(context, requestKey, owner, null, null, link, null, type);
    }

    private static void sendMessage(final Context context,
                                    final String requestKey,
                                    final Object owner,
                                    final String title,
                                    final String description,
                                    final Object mediaObject,
                                    final byte[] thumbData,
                                    final int type) {

        try {
            // SDK classes are resolved by name on each send, and a ClassNotFoundException ends the
            // send silently.
            final Class messageClass = Class.forName("com.tencent.mm.sdk.modelmsg.WXMediaMessage");
            final Object message = messageClass.getConstructor().newInstance();

            // mediaObject is the text, image or webpage object built by the caller, and thumbData
            // may be null.
            messageClass.getField("mediaObject").set(message, mediaObject);
            messageClass.getField("title").set(message, title);
            messageClass.getField("description").set(message, description);
            messageClass.getField("thumbData").set(message, thumbData);


            final Class requestClass = Class.forName("com.tencent.mm.sdk.modelmsg.SendMessageToWX$Req");
            final Object request = requestClass.getConstructor().newInstance();
            // requestKey becomes the transaction id and type is written to the request's scene
            // field.
            requestClass.getField("transaction").set(request, requestKey);
            requestClass.getField("message").set(request, message);
            requestClass.getField("scene").set(request, type);


            final boolean isChecked = (Boolean) requestClass.getDeclaredMethod("checkArgs").invoke(request);
            if (!isChecked) {
                // IllegalArgumentException is not among the exceptions caught here or in the
                // public send methods, so it propagates to ShareDispatcher, which then skips
                // reporting.
                throw new IllegalArgumentException("SendMessageToWx.Req param illegal!");
            }

            Class reqBaseClass = Class.forName("com.tencent.mm.sdk.modelbase.BaseReq");
            Method sendReq = loadApiClass().getDeclaredMethod("sendReq", reqBaseClass);

            // A new API object is created for each send, using the app id from DeviceInfo rather
            // than requestKey.
            Object api = createApi(context, DeviceInfo.getWeChatAppId(context));
            sendReq.invoke(api, request);

            // The owner is registered only after sendReq returns without throwing; any caught
            // failure above skips registration.
            ShareCallbackStore.register(requestKey, owner);
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {

        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Wraps text in a WXTextObject, checks it, then delegates to sendMessage; the bytes argument
     * becomes the message thumbnail.
     */
    @Deprecated
    public static void sendTextMessage(final Context context,
                                       final String requestKey,
                                       final Object owner,
                                       final String title,
                                       final String description,
                                       final String text,
                                       final byte[] bytes,
                                       final int type) {
        try {
            final Class reqClass = Class.forName("com.tencent.mm.sdk.modelmsg.WXTextObject");
            final Object msgObject = reqClass.getConstructor().newInstance();

            reqClass.getField("text").set(msgObject, text);

            final boolean isChecked = (Boolean) reqClass.getDeclaredMethod("checkArgs").invoke(msgObject);
            if (!isChecked) {
                throw new IllegalArgumentException("text param illegal!");
            }

            sendMessage(context,
                    requestKey,
                    owner,
                    title,
                    description,
                    msgObject,
                    bytes,
                    type);
        } catch (ClassNotFoundException e) {

        } catch (InstantiationException e) {

        } catch (InvocationTargetException e) {

        } catch (NoSuchMethodException e) {

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
    }

    /**
     * Only one image source is set, in the order imageUrl, then imageData, then imagePath; with
     * all three null, the object reaches checkArgs unset. bytes is the thumbnail, not the image.
     */
    public static void sendImageMessage(final Context context,
                                        final String requestKey,
                                        final Object owner,
                                        final String title,
                                        final String description,
                                        final String imageUrl,
                                        final byte[] imageData,
                                        final String imagePath,
                                        final byte[] bytes,
                                        final int type) {
        try {
            final Class reqClass = Class.forName("com.tencent.mm.sdk.modelmsg.WXImageObject");
            final Object msgObject = reqClass.getConstructor().newInstance();

            if (null != imageUrl) {
                reqClass.getField("imageUrl").set(msgObject, imageUrl);
            } else if (null != imageData) {
                reqClass.getField("imageData").set(msgObject, imageData);
            } else if (null != imagePath) {
                reqClass.getField("imagePath").set(msgObject, imagePath);
            }

            final boolean isChecked = (Boolean) reqClass.getDeclaredMethod("checkArgs").invoke(msgObject);
            if (!isChecked) {
                throw new IllegalArgumentException("image param illegal!");
            }

            sendMessage(context,
                    requestKey,
                    owner,
                    title,
                    description,
                    msgObject,
                    bytes,
                    type);
        } catch (ClassNotFoundException e) {

        } catch (InstantiationException e) {

        } catch (InvocationTargetException e) {

        } catch (NoSuchMethodException e) {

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
    }

    public static boolean isWeChatInstalled(Context context) {
        // Checks only that the WeChat package is installed and says nothing about its API level.
        return PackageUtils.isInstalled( context, "com.tencent.mm");
    }

    /**
     * Same flow as the other senders, using a WXWebpageObject whose webpageUrl is url; a checkArgs
     * rejection throws IllegalArgumentException to the caller.
     */
    public static void sendWebpageMessage(final Context context,
                                          final String requestKey,
                                          final Object owner,
                                          final String title,
                                          final String description,
                                          final String url,
                                          final byte[] bytes,
                                          final int type) {
        try {
            final Class reqClass = Class.forName("com.tencent.mm.sdk.modelmsg.WXWebpageObject");
            final Object msgObject = reqClass.getConstructor().newInstance();

            reqClass.getField("webpageUrl").set(msgObject, url);

            final boolean isChecked = (Boolean) reqClass.getDeclaredMethod("checkArgs").invoke(msgObject);
            if (!isChecked) {
                throw new IllegalArgumentException("webpageUrl param illegal!");
            }

            sendMessage(context,
                    requestKey,
                    owner,
                    title,
                    description,
                    msgObject,
                    bytes,
                    type);
        } catch (ClassNotFoundException e) {

        } catch (InstantiationException e) {

        } catch (InvocationTargetException e) {

        } catch (NoSuchMethodException e) {

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
    }

    /**
     * Any failure, including a missing SDK, a null API object or a non-numeric result, returns
     * false, so an unknown level counts as unsupported.
     */
    public static boolean isApiSupported(Context context) {
        try {
            int TIMELINE_SUPPORTED_VERSION = 553779201;

            Object api = createApi(context, DeviceInfo.getWeChatAppId(context));
            Method m = loadApiClass().getMethod("getWXAppSupportAPI");
            // The reported level goes through String.valueOf and parseInt before it is compared
            // with the threshold, so a non-integer result lands in the catch.
            String version = String.valueOf(m.invoke(api));
            return Integer.parseInt(version) >= TIMELINE_SUPPORTED_VERSION;
        } catch (Exception ignored) {
        }
        return false;
    }
}

package com.norvivia.tools.libs.adsbase.service.delivery.job;

import android.content.Context;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

import java.io.Serializable;

/**
 * A job handed to AdService in an Intent, under EXTRA_KEY; the service runs it on its own thread.
 */
public abstract class AdTask implements Serializable {
    public static final String EXTRA_KEY = Base64Encoder.decode("");

    public abstract void execute(Context context);
}

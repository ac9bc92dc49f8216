/*
 * An HTTP name-value header whose behaviour comes wholly from Apache's BasicHeader.
 */
package com.norvivia.tools.libs.adsbase.network.request;

import org.apache.http.message.BasicHeader;

class RequestHeader extends BasicHeader {
    RequestHeader(String name, String value) {
        super(name, value);
    }
}

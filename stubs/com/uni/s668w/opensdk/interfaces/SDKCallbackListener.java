/*
 * Stand-in for the publisher SDK's callback listener, written from its callers: it is the
 * framework's ISdkCallbackListener under the SDK's name.
 */
package com.uni.s668w.opensdk.interfaces;

import com.norbenix.sdkframework.interf.ISdkCallbackListener;

public interface SDKCallbackListener extends ISdkCallbackListener {
}

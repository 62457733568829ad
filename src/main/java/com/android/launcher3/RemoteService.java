/*
 * Marker for binder-backed service interfaces; it adds no members to IInterface.
 */
package com.android.launcher3;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}

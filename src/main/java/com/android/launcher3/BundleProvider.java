/*
 * getBundle never returns a Bundle; it always throws a NullPointerException.
 */
package com.android.launcher3;

import android.os.Bundle;

public class BundleProvider {
    public Bundle getBundle() {
        throw null;
    }
}

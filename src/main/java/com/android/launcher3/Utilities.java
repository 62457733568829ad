package com.android.launcher3;

/**
 * Small value helpers: range clamping, array lookup, and for toString the class-name/address pair
 * and appending several parts.
 */
public final class Utilities {

    private Utilities() {
    }

    public static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /** The index of s in a, or -1 when absent. */
    public static int indexOf(String[] a, String s) {
        for (int i = 0; i < a.length; i++) {
            if (a[i].equals(s)) {
                return i;
            }
        }
        return -1;
    }

    public static String simpleClassName(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName();
    }

    public static String hexAddress(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }
}

/*
 * Small string helpers, among them one that builds the placeholder list of an SQL IN clause.
 */
package com.elsavia.sdk.lib_common.utils.string;

public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /** Appends count SQL placeholders separated by commas: "?,?,?". */
    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append('?');
            // No comma follows the last mark: count 3 gives "?,?,?", and a count of zero or less
            // appends nothing.
            if (i < count - 1) {
                builder.append(',');
            }
        }
    }
}

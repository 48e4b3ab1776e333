/*
 * Turns a byte count into a size string by dividing by 1024 once per unit step.
 */
package com.dorvino.portablewifimobilehotspot;

import java.util.Locale;

/**
 * Formats a byte count as a readable size in base 1024: "512 B", "1.5 KB", "5.0 MB".
 */
public class ByteCountFormatter {

    public static String format(long bytes) {
        double size = bytes;
        int unit = 0;
        while (size >= 1024) {
            size /= 1024;
            unit++;
        }
        // Counts under 1024, including negative ones, skip the loop and print as whole bytes, for
        // example "-1 B".
        if (unit == 0) {
            return bytes + " B";
        }
        return String.format(Locale.US, "%.1f %cB", size, "KMGTPE".charAt(unit - 1));
    }
}

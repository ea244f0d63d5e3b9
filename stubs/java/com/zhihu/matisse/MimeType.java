// Stand-in for the Matisse image picker library: the image kinds the picker lists, by file extension
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    boolean accepts(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        for (String ext : extensions) if (name.endsWith("." + ext)) return true;
        return false;
    }
}

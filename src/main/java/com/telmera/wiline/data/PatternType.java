/*
 * Enumerates four background patterns, each pairing a code string with a title string resource, a
 * drawable resource and an SVG name; fromCode turns a stored code back into its constant and the
 * getters expose the other values.
 */
package com.telmera.wiline.data;

import com.telmera.wiline2.R;

public enum PatternType {
    PATTERN1("0", R.string.theme_geometric, R.drawable.pattern1, "ic_pattern_1_svg"),
    PATTERN2("1", R.string.theme_wave, R.drawable.pattern2, "ic_pattern_2_svg"),
    PATTERN3("2", R.string.theme_cross, R.drawable.pattern3, "ic_pattern_3_svg"),
    PATTERN4("3", R.string.theme_constellation, R.drawable.pattern4, "ic_pattern_4_svg");

    private final String code;
    private final int titleRes;
    private final int drawableRes;
    private final String svgName;

    PatternType(String code, int titleRes, int drawableRes, String svgName) {
        this.code = code;
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.svgName = svgName;
    }

    /**
     * Scans the constants in declaration order and compares codes ignoring case, so "2" yields
     * PATTERN3, while an unknown code or null matches nothing and returns null instead of
     * throwing.
     */
    public static PatternType fromCode(String code) {
        for (PatternType type : values()) {
            if (type.getCode().equalsIgnoreCase(code)) return type;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getSvgName() {
        return svgName;
    }
}

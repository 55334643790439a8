/*
 * Models the settings of a WebVTT cue: region, writing direction, line, position, size and
 * alignment. Each enum pairs its constants with int codes and maps a code back through fromValue.
 * In every enum INVALID (-1) marks an unset or unknown value. WebVttAutoValue pairs a number with
 * the unit it is measured in.
 */
package com.renvovan.player.utils.webVtt;

public class VttCueSetting {
    /**
     * The constructor leaves this alone, so it stays false until a caller marks the cue as having
     * settings.
     */
    public boolean hasSettings = false;
    public String region;
    // 定义垂直的Cue的文本流方向
    public WebVttVertical vertical;
    // Cue在视频区域中的位置的垂直轴
    public WebVttAutoValue line;
    public WebVttAlign lineAlign;
    public WebVttAutoValue position;
    public WebVttAlign positionAlign;
    // 规定Cue的宽度。EG 40%、50% 等
    public WebVttAutoValue size;
    public WebVttAlign align;
    public boolean snapToLines;

    /**
     * Every object field gets a non-null default, so readers and toString need no null checks; the
     * three WebVttAutoValue fields are separate instances, so changing one leaves the others
     * untouched.
     */
    public VttCueSetting() {
        region = "";
        vertical = WebVttVertical.INVALID;
        line = new WebVttAutoValue();
        lineAlign = WebVttAlign.INVALID;
        position = new WebVttAutoValue();
        positionAlign = WebVttAlign.INVALID;
        size = new WebVttAutoValue();
        align = WebVttAlign.INVALID;
        snapToLines = false;
    }

    public enum WebVttVertical {
        INVALID(-1), RL(0), LR(1);

        private final int value;

        WebVttVertical(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over values(); a code with no constant, for example 5, returns INVALID
         * instead of throwing, as does -1 itself.
         */
        public static WebVttVertical fromValue(int value) {
            for (WebVttVertical enumValue : WebVttVertical.values()) {
                if (enumValue.getValue() == value) {
                    return enumValue;
                }
            }
            return WebVttVertical.INVALID;
        }
    }

    public enum WebVttValueType {
        /**
         * PERCENTAGE, PX and LINE_NUMBER tell how a WebVttAutoValue's number is to be read;
         * INVALID marks a value that was never given.
         */
        INVALID(-1), PERCENTAGE(0), PX(1), LINE_NUMBER(2);

        private final int value;

        WebVttValueType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WebVttValueType fromValue(int value) {
            for (WebVttValueType enumValue : WebVttValueType.values()) {
                if (enumValue.getValue() == value) {
                    return enumValue;
                }
            }
            return WebVttValueType.INVALID;
        }
    }

    /**
     * A number plus its unit, such as 40 with PERCENTAGE for a 40% size; the default of 0 with
     * INVALID means no value was given.
     */
    public static class WebVttAutoValue {
        private float value = 0;
        private WebVttValueType type = WebVttValueType.INVALID;

        public WebVttAutoValue() {
            value = 0;
            type = WebVttValueType.INVALID;
        }

        public WebVttAutoValue(float value, WebVttValueType type) {
            this.value = value;
            this.type = type;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setType(WebVttValueType type) {
            this.type = type;
        }

        public float getValue() {
            return value;
        }

        public WebVttValueType getType() {
            return type;
        }

        @Override
        public String toString() {
            // Prints the number and then the unit, so a 40% size shows as "40.0 PERCENTAGE".
            return value + " " + type;
        }
    }

    public enum WebVttAlign {
        /**
         * Codes 0 to 6 map to AUTO through TO_CENTER; fromValue(3) gives RIGHT and fromValue(7)
         * gives INVALID.
         */
        INVALID(-1), AUTO(0), LEFT(1), CENTER(2), RIGHT(3), START(4), END(5), TO_CENTER(6);

        private final int value;

        WebVttAlign(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WebVttAlign fromValue(int value) {
            for (WebVttAlign enumValue : WebVttAlign.values()) {
                if (enumValue.getValue() == value) {
                    return enumValue;
                }
            }
            return WebVttAlign.INVALID;
        }
    }

    /**
     * Font style and font weight use the same code scheme: 0 is the normal value, 1 the emphasised
     * one, and -1 or any unknown code is INVALID.
     */
    public enum WebVttCssFontStyle {
        INVALID(-1), NORMAL(0), ITALIC(1);

        private final int value;

        WebVttCssFontStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WebVttCssFontStyle fromValue(int value) {
            for (WebVttCssFontStyle enumValue : WebVttCssFontStyle.values()) {
                if (enumValue.getValue() == value) {
                    return enumValue;
                }
            }
            return WebVttCssFontStyle.INVALID;
        }
    }

    public enum WebVttCssFontWeight {
        INVALID(-1), NORMAL(0), BOLD(1);

        private final int value;

        WebVttCssFontWeight(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WebVttCssFontWeight fromValue(int value) {
            for (WebVttCssFontWeight enumValue : WebVttCssFontWeight.values()) {
                if (enumValue.getValue() == value) {
                    return enumValue;
                }
            }
            return WebVttCssFontWeight.INVALID;
        }
    }

    @Override
    public String toString() {
        // line, position and size print through WebVttAutoValue.toString, giving for example
        // size=40.0 PERCENTAGE.
        return "CueSetting{" +
                "hasSettings=" + hasSettings +
                ", region='" + region + '\'' +
                ", vertical=" + vertical +
                ", line=" + line +
                ", lineAlign=" + lineAlign +
                ", position=" + position +
                ", positionAlign=" + positionAlign +
                ", size=" + size +
                ", align=" + align +
                ", snapToLines=" + snapToLines +
                '}';
    }
}

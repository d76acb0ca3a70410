package com.lr.nativeui;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int arrowDrawable = 0x7f020029;
        public static final int arrowTint = 0x7f02002c;
        public static final int backgroundSelector = 0x7f020034;
        public static final int dropDownListPaddingBottom = 0x7f02006e;
        public static final int entries = 0x7f020075;
        public static final int hideArrow = 0x7f020086;
        public static final int popupTextAlignment = 0x7f0200ba;
        public static final int textTint = 0x7f0200ee;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 0x7f04001e;
        public static final int light_gray = 0x7f040031;
        public static final int purple_200 = 0x7f040048;
        public static final int purple_500 = 0x7f040049;
        public static final int purple_700 = 0x7f04004a;
        public static final int teal_200 = 0x7f040057;
        public static final int teal_700 = 0x7f040058;
        public static final int white = 0x7f04005b;

        private color() {
        }
    }

    public static final class dimen {
        public static final int one_and_a_half_grid_unit = 0x7f05006a;
        public static final int three_grid_unit = 0x7f05006b;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow = 0x7f060054;
        public static final int checkbox_off = 0x7f060055;
        public static final int checkbox_on = 0x7f060056;
        public static final int native_button = 0x7f060057;
        public static final int native_checkbox = 0x7f060058;
        public static final int native_checkbox_button = 0x7f060059;
        public static final int native_cursor = 0x7f06005a;
        public static final int native_input = 0x7f06005b;
        public static final int native_layout = 0x7f06005c;
        public static final int native_linearlayout = 0x7f06005d;
        public static final int native_progressbar = 0x7f06005e;
        public static final int native_radio = 0x7f06005f;
        public static final int native_radiobutton = 0x7f060060;
        public static final int native_spinner = 0x7f060061;
        public static final int native_spinner_costom_item = 0x7f060062;
        public static final int native_spinner_item = 0x7f060063;
        public static final int native_textview = 0x7f060064;
        public static final int radio_off = 0x7f060071;
        public static final int radio_on = 0x7f060072;
        public static final int shape = 0x7f060073;

        private drawable() {
        }
    }

    public static final class id {
        public static final int NativeUI_tag_id = 0x7f070004;
        public static final int center = 0x7f070023;
        public static final int content = 0x7f07002b;
        public static final int end = 0x7f070033;
        public static final int native_button = 0x7f07004b;
        public static final int start = 0x7f070071;

        private id() {
        }
    }

    public static final class layout {
        public static final int debug = 0x7f09001c;
        public static final int native_button = 0x7f09001d;
        public static final int native_input = 0x7f09001e;
        public static final int native_linearlayout = 0x7f09001f;
        public static final int native_progressbar = 0x7f090020;
        public static final int native_radiobutton = 0x7f090021;
        public static final int native_radiogroup = 0x7f090022;
        public static final int native_scrollview = 0x7f090023;
        public static final int native_spinner = 0x7f090024;
        public static final int native_spinner_costom_item = 0x7f090025;
        public static final int native_textview = 0x7f090026;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int clear = 0x7f0a0000;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0b0027;
        public static final int fuck = 0x7f0b0028;

        private string() {
        }
    }

    public static final class styleable {
        public static final int NiceSpinner_arrowDrawable = 0;
        public static final int NiceSpinner_arrowTint = 1;
        public static final int NiceSpinner_backgroundSelector = 2;
        public static final int NiceSpinner_dropDownListPaddingBottom = 3;
        public static final int NiceSpinner_entries = 4;
        public static final int NiceSpinner_hideArrow = 5;
        public static final int NiceSpinner_popupTextAlignment = 6;
        public static final int NiceSpinner_textTint = 7;
        public static final int[] NiceSpinner = {
                0x7f020029, 0x7f02002c, 0x7f020034, 0x7f02006e,
                0x7f020075, 0x7f020086, 0x7f0200ba, 0x7f0200ee
        };

        private styleable() {
        }
    }
}

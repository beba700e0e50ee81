package com.ht.baseads;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f0500c8;
        public static final int purple_500 = 0x7f0500c9;
        public static final int purple_700 = 0x7f0500ca;
        public static final int teal_200 = 0x7f0500d8;
        public static final int teal_700 = 0x7f0500d9;
        public static final int white = 0x7f0500de;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f070073;
        public static final int ic_launcher_foreground = 0x7f070074;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0f001d;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_BaseAds = 0x7f10019d;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;

        private xml() {
        }
    }
}

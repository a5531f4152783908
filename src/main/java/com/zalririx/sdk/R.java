package com.zalririx.sdk;

public final class R {
    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int zalririx_sdk_notification_message = 2131887252;

        public static final int zalririx_sdk_notification_title = 2131887253;

        public static final int zalririx_sdk_auto_checkout_msg = 2131887250;

        public static final int zalririx_sdk_auto_checkout_warning_msg = 2131887251;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int zalririx_sdk_ic_notification = 2131231222;

    }
}

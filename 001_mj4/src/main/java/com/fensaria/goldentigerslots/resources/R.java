package com.fensaria.goldentigerslots.resources;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_alpha_launcher = 2131231001;
        public static final int ic_launcher = 2131231002;
        public static final int ic_launcher_background = 2131231003;
        public static final int ic_launcher_foreground = 2131231004;
        public static final int ic_launcher_round = 2131231005;
        public static final int windows_x_01 = 2131231215;

        private drawable() {}
    }

    public static final class id {
        public static final int BtnClose = 2131361793;
        public static final int RelativeLayout1 = 2131361800;
        public static final int UnityView1 = 2131361807;
        public static final int WebLayout1 = 2131361808;
        public static final int button1 = 2131361977;
        public static final int button2 = 2131361978;
        public static final int textView = 2131362252;
        public static final int webView = 2131362281;
        public static final int webView1 = 2131362282;

        private id() {}
    }

    public static final class layout {
        public static final int ark_layout_main = 2131558442;
        public static final int main = 2131558454;
        public static final int webview_style0 = 2131558496;
        public static final int webview_style1 = 2131558497;
        public static final int webview_stylex = 2131558498;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131886179;
        public static final int chartboost_unity_app_id = 2131886191;
        public static final int chartboost_unity_app_signature = 2131886192;
        public static final int chartboost_unity_impressions_use_activities = 2131886193;
        public static final int gh_setting_btn = 2131886269;
        public static final int gh_setting_intro = 2131886270;

        private string() {}
    }

    public static final class xml {
        public static final int merged_backup_rule = 2132082694;
        public static final int network_security_config = 2132082695;

        private xml() {}
    }
}

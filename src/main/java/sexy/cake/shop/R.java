package sexy.cake.shop;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int edt_bg_v2=0x7f020000;
        public static final int error_tone=0x7f020001;
        public static final int ic_action_search=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int icon72x72=0x7f020004;
        public static final int loading_bg=0x7f020005;
        public static final int music_bg=0x7f020006;
        public static final int points_scored=0x7f020007;
        public static final int power=0x7f020008;
        public static final int throw_cake=0x7f020009;
    }
    public static final class id {
        public static final int ads=0x7f070001;
        public static final int done=0x7f070003;
        public static final int game=0x7f070000;
        public static final int menu_settings=0x7f070005;
        public static final int title=0x7f070002;
        public static final int txt=0x7f070004;
    }
    public static final class layout {
        public static final int activity_banh_trung_thu=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int input_text=0x7f030002;
    }
    public static final class menu {
        public static final int activity_banh_trung_thu=0x7f060000;
        public static final int activity_main=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int title_activity_banh_trung_thu=0x7f040003;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}

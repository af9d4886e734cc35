package com.dorsavia.tankgamefree;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_small=0x7f020001;
        public static final int cloak=0x7f020002;
        public static final int control=0x7f020003;
        public static final int exploding_bullet=0x7f020004;
        public static final int font=0x7f020005;
        public static final int ground=0x7f020006;
        public static final int gunsight=0x7f020007;
        public static final int homingmissile=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int instructions=0x7f02000a;
        public static final int noise=0x7f02000b;
        public static final int normal_target=0x7f02000c;
        public static final int pause=0x7f02000d;
        public static final int power_meter=0x7f02000e;
        public static final int power_up=0x7f02000f;
        public static final int rapid_fire=0x7f020010;
        public static final int scanner=0x7f020011;
        public static final int scanner_ping=0x7f020012;
        public static final int shield=0x7f020013;
        public static final int virtual_joystick=0x7f020014;
    }
    public static final class id {
        public static final int adView=0x7f060001;
        public static final int gameView=0x7f060000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_main_free=0x7f030001;
    }
    public static final class raw {
        public static final int chopper=0x7f040000;
        public static final int click=0x7f040001;
        public static final int cloak=0x7f040002;
        public static final int engine5=0x7f040003;
        public static final int explosion=0x7f040004;
        public static final int gun_cock=0x7f040005;
        public static final int impact=0x7f040006;
        public static final int machine_gun=0x7f040007;
        public static final int power_up=0x7f040008;
        public static final int richochet=0x7f040009;
        public static final int scrape=0x7f04000a;
        public static final int shield=0x7f04000b;
        public static final int shot=0x7f04000c;
    }
    public static final class string {
        public static final int gl2jni_activity=0x7f050000;
        public static final int gl2jni_activity_free=0x7f050001;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}

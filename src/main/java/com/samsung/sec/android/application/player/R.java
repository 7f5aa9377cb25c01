package com.samsung.sec.android.application.player;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int Button03=0x7f05000a;
        public static final int EditText01=0x7f050009;
        public static final int LinearLayout02=0x7f050008;
        public static final int date=0x7f050004;
        public static final int format=0x7f050002;
        public static final int icon=0x7f050000;
        public static final int layout_PlayerView=0x7f050005;
        public static final int name=0x7f050001;
        public static final int size=0x7f050003;
        public static final int view_height=0x7f050007;
        public static final int view_width=0x7f050006;
    }
    public static final class layout {
        public static final int file_info=0x7f030000;
        public static final int graphicfilelist=0x7f030001;
        public static final int main=0x7f030002;
        public static final int playerview=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int back_button=0x7f040009;
        public static final int exit=0x7f040010;
        public static final int file_format=0x7f04000b;
        public static final int file_modify_date=0x7f04000d;
        public static final int file_name=0x7f04000a;
        public static final int file_not_supported=0x7f04000f;
        public static final int file_size=0x7f04000c;
        public static final int height=0x7f040007;
        public static final int height_value=0x7f040008;
        public static final int hello=0x7f040000;
        public static final int menu_detail=0x7f040014;
        public static final int menu_pause=0x7f040015;
        public static final int menu_play=0x7f040013;
        public static final int next_button=0x7f040004;
        public static final int no=0x7f040017;
        public static final int ok=0x7f04000e;
        public static final int pausing=0x7f040012;
        public static final int playing=0x7f040011;
        public static final int prev_button=0x7f040002;
        public static final int resume_pause_button=0x7f040003;
        public static final int warning_msg=0x7f040019;
        public static final int warning_msg2=0x7f04001a;
        public static final int warning_title=0x7f040018;
        public static final int width=0x7f040005;
        public static final int width_value=0x7f040006;
        public static final int yes=0x7f040016;
    }
}

package com.telnoto;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int MileMarkerDimen=0x7f040000;
        public static final int MileText=0x7f040001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int delete=0x7f020001;
        public static final int frostbutton=0x7f020002;
        public static final int holodark_1=0x7f020003;
        public static final int holodark_2=0x7f020004;
        public static final int holodark_3=0x7f020005;
        public static final int holodark_4=0x7f020006;
        public static final int holodark_5=0x7f020007;
        public static final int holodark_6=0x7f020008;
        public static final int holodark_7=0x7f020009;
        public static final int holodark_8=0x7f02000a;
        public static final int holodark_9=0x7f02000b;
        public static final int holodark_delete=0x7f02000c;
        public static final int holodark_search=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int splashscreen=0x7f02000f;
        public static final int splashscreentrans=0x7f020010;
    }
    public static final class id {
        public static final int Frame=0x7f08003b;
        public static final int RelativeLayout1=0x7f08002c;
        public static final int TextView01=0x7f080026;
        public static final int TextView02=0x7f08001f;
        public static final int TextView03=0x7f080023;
        public static final int btn0=0x7f080036;
        public static final int btn1=0x7f080038;
        public static final int btn2=0x7f08002e;
        public static final int btn3=0x7f08002d;
        public static final int btn4=0x7f080030;
        public static final int btn5=0x7f08002f;
        public static final int btn6=0x7f080031;
        public static final int btn7=0x7f080032;
        public static final int btn8=0x7f080033;
        public static final int btn9=0x7f080034;
        public static final int btnDelete=0x7f080037;
        public static final int btnSearch=0x7f080035;
        public static final int degree_sym=0x7f080005;
        public static final int description=0x7f080024;
        public static final int disclaimer=0x7f08002a;
        public static final int error_description=0x7f080001;
        public static final int error_fragment=0x7f080000;
        public static final int forecast_fragment=0x7f080003;
        public static final int fragment_container=0x7f08002b;
        public static final int high_temp=0x7f08000a;
        public static final int high_text=0x7f080007;
        public static final int humidity=0x7f08000d;
        public static final int humidity_text=0x7f08000e;
        public static final int lapse_high=0x7f080029;
        public static final int lapse_high_text=0x7f080028;
        public static final int lapse_low=0x7f080027;
        public static final int lapse_low_text=0x7f080025;
        public static final int lapse_rate=0x7f08001d;
        public static final int lapse_wind_chill_text=0x7f080021;
        public static final int lapse_windchill=0x7f080020;
        public static final int lapse_windspeed_text=0x7f080022;
        public static final int loadBar=0x7f08003c;
        public static final int low_temp=0x7f080009;
        public static final int low_text=0x7f080008;
        public static final int lvShelters=0x7f08003a;
        public static final int lvStates=0x7f08003d;
        public static final int menuitem_about=0x7f080042;
        public static final int menuitem_add=0x7f08003f;
        public static final int menuitem_feedback=0x7f080041;
        public static final int menuitem_quit=0x7f080043;
        public static final int menuitem_search=0x7f08003e;
        public static final int menuitem_share=0x7f080040;
        public static final int scroll_view=0x7f080002;
        public static final int shelter_name=0x7f080004;
        public static final int speed=0x7f080018;
        public static final int speed_text=0x7f080017;
        public static final int sunrise=0x7f08000f;
        public static final int sunrise_text=0x7f080010;
        public static final int sunset=0x7f080012;
        public static final int sunset_text=0x7f080011;
        public static final int temperature=0x7f080006;
        public static final int textView1=0x7f08001c;
        public static final int textView2=0x7f08001b;
        public static final int tom_desc=0x7f080019;
        public static final int tom_high=0x7f080016;
        public static final int tom_high_text=0x7f080015;
        public static final int tom_low=0x7f080013;
        public static final int tom_low_text=0x7f080014;
        public static final int tomorrow=0x7f08001a;
        public static final int tvMileage=0x7f080039;
        public static final int unadjusted=0x7f08001e;
        public static final int windChillDegrees=0x7f08000b;
        public static final int windchill_text=0x7f08000c;
    }
    public static final class layout {
        public static final int error_fragment=0x7f030000;
        public static final int forecast_fragment=0x7f030001;
        public static final int forecast_fragment_postcolor=0x7f030002;
        public static final int forecast_fragment_prelapse=0x7f030003;
        public static final int main=0x7f030004;
        public static final int search_fragment=0x7f030005;
        public static final int search_fragment_transparent=0x7f030006;
        public static final int shelters_fragment=0x7f030007;
        public static final int splash_screen=0x7f030008;
        public static final int states_fragment=0x7f030009;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int MileMarker=0x7f050008;
        public static final int One=0x7f05000a;
        public static final int app_name=0x7f050001;
        public static final int defaultMileMarker=0x7f050009;
        public static final int eight=0x7f050011;
        public static final int five=0x7f05000e;
        public static final int four=0x7f05000d;
        public static final int hello=0x7f050000;
        public static final int menu_about=0x7f050006;
        public static final int menu_add=0x7f050003;
        public static final int menu_feedback=0x7f050005;
        public static final int menu_quit=0x7f050004;
        public static final int menu_search=0x7f050002;
        public static final int menu_share=0x7f050007;
        public static final int nine=0x7f050012;
        public static final int seven=0x7f050010;
        public static final int six=0x7f05000f;
        public static final int three=0x7f05000c;
        public static final int two=0x7f05000b;
        public static final int zero=0x7f050013;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int CustomTheme=0x7f060002;
    }
}

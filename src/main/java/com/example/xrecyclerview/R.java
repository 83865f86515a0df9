package com.example.xrecyclerview;

public final class R {

    public static final class attr {
        public static final int indicator = 2130771972;
        public static final int indicator_color = 2130771973;
        public static final int layoutManager = 2130772305;
        public static final int reverseLayout = 2130772307;
        public static final int spanCount = 2130772306;
        public static final int stackFromEnd = 2130772308;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837895;
        public static final int ic_loading_rotate = 2130837896;
        public static final int ic_pulltorefresh_arrow = 2130837899;
        public static final int iconfont_downgrey = 2130837907;
        public static final int loading_01 = 2130837942;
        public static final int loading_02 = 2130837943;
        public static final int loading_03 = 2130837944;
        public static final int loading_04 = 2130837945;
        public static final int loading_05 = 2130837946;
        public static final int loading_06 = 2130837947;
        public static final int loading_07 = 2130837948;
        public static final int loading_08 = 2130837949;
        public static final int loading_09 = 2130837950;
        public static final int loading_10 = 2130837951;
        public static final int loading_11 = 2130837952;
        public static final int loading_12 = 2130837953;
        public static final int loading_progress_01 = 2130837955;
        public static final int loading_progress_02 = 2130837956;
        public static final int loading_progress_03 = 2130837957;
        public static final int loading_progress_04 = 2130837958;
        public static final int loading_progress_05 = 2130837959;
        public static final int loading_progress_06 = 2130837960;
        public static final int loading_progress_07 = 2130837961;
        public static final int loading_progress_08 = 2130837962;
        public static final int loading_progress_09 = 2130837963;
        public static final int loading_progress_10 = 2130837964;
        public static final int loading_progress_11 = 2130837965;
        public static final int loading_progress_12 = 2130837966;
        public static final int progressbar = 2130838043;
        public static final int progressloading = 2130838044;
    }

    public static final class string {
        public static final int app_name = 2131099995;
        public static final int listview_header_hint_normal;
        public static final int listview_header_hint_release;
        public static final int listview_header_last_time = 2131100090;
        public static final int listview_loading;
        public static final int nomore_loading;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131100135;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131100136;
        public static final int pull_to_refresh_from_bottom_release_label = 2131100137;
        public static final int pull_to_refresh_pull_label = 2131100138;
        public static final int pull_to_refresh_refreshing_label = 2131100139;
        public static final int pull_to_refresh_release_label = 2131100140;
        public static final int refresh_done;
        public static final int refreshing;

        static {
            listview_header_hint_normal = 2131100088;
            listview_header_hint_release = 2131100089;
            listview_loading = 2131100091;
            nomore_loading = 2131100109;
            refresh_done = 2131100146;
            refreshing = 2131100147;
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165355;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165356;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165357;
        public static final int textandiconmargin;

        static {
            textandiconmargin = 2131165402;
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230733;
        public static final int AppTheme = 2131230759;
        public static final int NoTransAppTheme_ = 2131230971;
    }

    public static final class styleable {
        public static final int AVLoadingIndicatorView_indicator = 0;
        public static final int AVLoadingIndicatorView_indicator_color = 1;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] AVLoadingIndicatorView = {2130771972, 2130771973};
        public static final int[] RecyclerView = {16842948, 16842993, 2130772305, 2130772306, 2130772307, 2130772308};
    }

    public static final class id {
        public static final int BallBeat = 2131558415;
        public static final int BallClipRotate = 2131558416;
        public static final int BallClipRotateMultiple = 2131558417;
        public static final int BallClipRotatePulse = 2131558418;
        public static final int BallGridBeat = 2131558419;
        public static final int BallGridPulse = 2131558420;
        public static final int BallPulse = 2131558421;
        public static final int BallPulseRise = 2131558422;
        public static final int BallPulseSync = 2131558423;
        public static final int BallRotate = 2131558424;
        public static final int BallScale = 2131558425;
        public static final int BallScaleMultiple = 2131558426;
        public static final int BallScaleRipple = 2131558427;
        public static final int BallScaleRippleMultiple = 2131558428;
        public static final int BallSpinFadeLoader = 2131558429;
        public static final int BallTrianglePath = 2131558430;
        public static final int BallZigZag = 2131558431;
        public static final int BallZigZagDeflect = 2131558432;
        public static final int CubeTransition = 2131558433;
        public static final int LineScale = 2131558434;
        public static final int LineScaleParty = 2131558435;
        public static final int LineScalePulseOut = 2131558436;
        public static final int LineScalePulseOutRapid = 2131558437;
        public static final int LineSpinFadeLoader = 2131558438;
        public static final int Pacman = 2131558439;
        public static final int SemiCircleSpin = 2131558440;
        public static final int SquareSpin = 2131558441;
        public static final int TriangleSkewSpin = 2131558442;
        public static final int head_arrowImageView = 2131559775;
        public static final int head_contentLayout = 2131559774;
        public static final int head_lastUpdatedTextView = 2131559778;
        public static final int head_progressBar = 2131559776;
        public static final int head_tipsTextView = 2131559777;
        public static final int item_touch_helper_previous_elevation = 2131558409;
        public static final int last_refresh_time;
        public static final int listview_header_arrow;
        public static final int listview_header_content = 2131559716;
        public static final int listview_header_progressbar;
        public static final int listview_header_text = 2131559717;
        public static final int recyclerview = 2131558648;
        public static final int refresh_status_textview;
        public static final int text = 2131559247;

        static {
            refresh_status_textview = 2131559718;
            last_refresh_time = 2131559719;
            listview_header_arrow = 2131559720;
            listview_header_progressbar = 2131559721;
        }
    }

    public static final class layout {
        public static final int activity_recyclerview = 2130968728;
        public static final int item = 2130969026;
        public static final int listview_header;
        public static final int pull_to_refresh_head = 2130969141;
        public static final int recyclerview_header = 2130969143;
        public static final int recyclerview_header1 = 2130969144;

        static {
            listview_header = 2130969120;
        }
    }
}

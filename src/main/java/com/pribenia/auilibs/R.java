package com.pribenia.auilibs;

public final class R {
	public static final class attr {
		public final static int behindOffset = 0x7f01001c;
		public final static int behindScrollScale = 0x7f01001e;
		public final static int behindWidth = 0x7f01001d;
		public final static int fadeDegree = 0x7f010024;
		public final static int fadeEnabled = 0x7f010023;
		public final static int mode = 0x7f010019;
		public final static int numColumns = 0x7f01003c;
		public final static int pullDrawable = 0x7f010003;
		public final static int selectorDrawable = 0x7f010026;
		public final static int selectorEnabled = 0x7f010025;
		public final static int shadowDrawable = 0x7f010021;
		public final static int shadowWidth = 0x7f010022;
		public final static int src = 0x7f010004;
		public final static int touchModeAbove = 0x7f01001f;
		public final static int touchModeBehind = 0x7f010020;
		public final static int verticalSpacing = 0x7f01003d;
		public final static int viewAbove = 0x7f01001a;
		public final static int viewBehind = 0x7f01001b;
		public final static int horizontalSpacing = 0X7f01003e;
	}

	public static final class styleable {
		public final static int[] SlidingMenu = { R.attr.mode, R.attr.viewAbove, R.attr.viewBehind,
				R.attr.behindOffset, R.attr.behindWidth, R.attr.behindScrollScale, R.attr.touchModeAbove,
				R.attr.touchModeBehind, R.attr.shadowDrawable, R.attr.shadowWidth, R.attr.fadeEnabled,
				R.attr.fadeDegree, R.attr.selectorEnabled, R.attr.selectorDrawable };
		public final static int SlidingMenu_mode = 0;
		public final static int SlidingMenu_viewAbove = 1;
		public final static int SlidingMenu_viewBehind = 2;
		public final static int SlidingMenu_behindOffset = 3;
		public final static int SlidingMenu_behindWidth = 4;
		public final static int SlidingMenu_behindScrollScale = 5;
		public final static int SlidingMenu_touchModeAbove = 6;
		public final static int SlidingMenu_touchModeBehind = 7;
		public final static int SlidingMenu_shadowDrawable = 8;
		public final static int SlidingMenu_shadowWidth = 9;
		public final static int SlidingMenu_fadeEnabled = 10;
		public final static int SlidingMenu_fadeDegree = 11;
		public final static int SlidingMenu_selectorEnabled = 12;
		public final static int SlidingMenu_selectorDrawable = 13;
		public final static int[] WaterView = { R.attr.numColumns, R.attr.verticalSpacing, R.attr.horizontalSpacing };
		public final static int WaterView_numColumns = 0;
		public final static int WaterView_verticalSpacing = 1;
		public final static int WaterView_horizontalSpacing = 2;
	}

	public static final class string {
		public final static int app_name = 0x7f0b0091;
		public final static int autorefreshlistview_footer_hint_normal = 0x7f0b00ac;
		public final static int autorefreshlistview_footer_hint_ready = 0x7f0b00ad;
		public final static int autorefreshlistview_header_hint_loading = 0x7f0b00ae;
		public final static int autorefreshlistview_header_hint_normal = 0x7f0b00af;
		public final static int autorefreshlistview_header_hint_ready = 0x7f0b00b0;
		public final static int cancel = 0x7f0b00c7;
		public final static int ok = 0x7f0b0201;
		public final static int pinter_load_more = 0x7f0b021b;
		public final static int pinter_load_ready = 0x7f0b021c;
		public final static int pinter_loading = 0x7f0b021d;
		public final static int pinter_pull_load = 0x7f0b021e;
		public final static int pinter_pull_ready = 0x7f0b021f;
		public final static int pinter_refresh_time = 0x7f0b0220;

	}

	public static final class style {
		public final static int AppBaseTheme = 0x7f070000;
		public final static int AppTheme = 0x7f07000f;
		public final static int Theme_dialog = 0x7f07001e;
		public final static int pull_style = 0x7f07004b;
	}

	public static final class layout {
		public final static int autorefreshview_footer = 0x7f03004d;
		public final static int autorefreshview_header = 0x7f03004e;
		public final static int dialog_update = 0x7f03009b;
		public final static int dynamicradiobuttons = 0x7f0300a6;
		public final static int hspv_four_pic_line = 0x7f0300d8;
		public final static int hspv_four_pic_node = 0x7f0300d9;
		public final static int hspv_four_pic_node_cover = 0x7f0300da;
		public final static int hspv_root = 0x7f0300db;
		public final static int layout_icon = 0x7f030167;
		public final static int menu_sub_item = 0x7f03017a;
		public final static int pinterest_footer = 0x7f03019a;
		public final static int pinterset_header = 0x7f03019b;
		public final static int slidingmenumain = 0x7f0301d2;

	}

	public static final class dimen {
		public final static int address_text_size = 0x7f060013;
		public final static int dialog_bottom_margin = 0x7f06001c;
		public final static int dialog_btn_close_right_margin = 0x7f06001d;
		public final static int dialog_btn_close_top_margin = 0x7f06001e;
		public final static int dialog_left_margin = 0x7f06001f;
		public final static int dialog_min_width_major = 0x7f060020;
		public final static int dialog_right_margin = 0x7f060021;
		public final static int dialog_title_height = 0x7f060022;
		public final static int dialog_top_margin = 0x7f060023;
		public final static int edit_text_search_for_voice = 0x7f060024;
		public final static int et_middle_minheight = 0x7f060025;
		public final static int et_middle_padding = 0x7f060026;
		public final static int et_middle_textsize_middle = 0x7f060027;
		public final static int header_size = 0x7f06002a;
		public final static int indentation = 0x7f06002f;
		public final static int normal_margin = 0x7f06004b;
		public final static int text_size_16 = 0x7f060067;
		public final static int text_size_18 = 0x7f060068;
		public final static int text_size_large = 0x7f060070;
		public final static int text_size_micro = 0x7f060071;
		public final static int text_size_nomal = 0x7f060073;
		public final static int text_size_small = 0x7f060074;
		public final static int textsize_title = 0x7f060076;
		public final static int title_text_size = 0x7f060077;
		public final static int vcard_detail_consum = 0x7f060078;
		public final static int wt_margin = 0x7f060079;
	}

	public static final class drawable {
		public final static int dialog_cancle = 0x7f020176;
		public final static int dialog_cancle_normal_shape = 0x7f020177;
		public final static int dialog_cancle_normal_single_shape = 0x7f020178;
		public final static int dialog_cancle_sel_shape = 0x7f020179;
		public final static int dialog_cancle_sel_single_shape = 0x7f02017a;
		public final static int dialog_cancle_single = 0x7f02017b;
		public final static int dialog_content_bg_shape = 0x7f02017d;
		public final static int dialog_input_bg = 0x7f02017f;
		public final static int dialog_ok = 0x7f020181;
		public final static int dialog_ok_nor_shape = 0x7f020182;
		public final static int dialog_ok_nor_single_shape = 0x7f020183;
		public final static int dialog_ok_sel_shape = 0x7f020184;
		public final static int dialog_ok_sel_single_shape = 0x7f020185;
		public final static int dialog_ok_single = 0x7f020186;
		public final static int dialog_title_bg_shape = 0x7f020189;
		public final static int hspv_four_pic_cover = 0x7f0201e3;
		public final static int hspv_four_pic_node_bg = 0x7f0201e4;
		public final static int ic_line = 0x7f0201ec;
		public final static int ic_menu_group_bg = 0x7f0201ed;
		public final static int ic_menu_noclick = 0x7f0201ee;
		public final static int ic_menu_normal = 0x7f0201ef;
		public final static int ic_menu_press = 0x7f0201f0;

		public final static int ic_mystore_goods = 0x7f0201f1;

		public final static int menu_sub_bg = 0x7f020247;
		public final static int pinter_pull = 0x7f02029c;
		public final static int round_corner_filter_cover_nomarl = 0x7f0202d7;
		public final static int round_corner_vipavatar_press = 0x7f0202d8;
	}

	public static final class color {
		public final static int black = 0x7f09000e;
		public final static int dialog_bg = 0x7f090041;
		public final static int dialog_cancle_normal = 0x7f090043;
		public final static int dialog_cancle_sel = 0x7f090044;
		public final static int dialog_ok_nor = 0x7f090046;
		public final static int dialog_ok_sel = 0x7f090047;
		public final static int dialog_title = 0x7f090048;
		public final static int dialog_title_bg = 0x7f090049;
		public final static int sku_img_stroke = 0x7f090091;
		public final static int transparent = 0x7f0900aa;
		public final static int white = 0x7f0900b9;
	}

	public static final class id {
		public static final int fullscreen = 0x7f0a001f;
		public static final int margin = 0x7f0a0020;
		public static final int slidingmenumain = 0x7f0a09b1;
		public static final int left = 0x7f0a001a;
		public static final int userphoto_avatar_item_iv_cover = 0x7f0a054e;
		public static final int hspv_scrollviewpager = 0x7f0a0550;

		public static final int right = 0x7f0a001c;
		public static final int userphoto_layout_root = 0x7f0a054f;
		public static final int userphoto_avatar_layout_page_line1 = 0x7f0a0542;
		public static final int userphoto_avatar_layout_page_line2 = 0x7f0a0547;
		public static final int userphoto_avatar_layout_photo_block1 = 0x7f0a0543;
		public static final int userphoto_avatar_layout_photo_block2 = 0x7f0a0544;
		public static final int userphoto_avatar_layout_photo_block3 = 0x7f0a0545;
		public static final int userphoto_avatar_layout_photo_block4 = 0x7f0a0546;
		public static final int userphoto_avatar_layout_photo_block5 = 0x7f0a0548;
		public static final int userphoto_avatar_layout_photo_block6 = 0x7f0a0549;
		public static final int userphoto_avatar_layout_photo_block7 = 0x7f0a054a;
		public static final int userphoto_avatar_layout_photo_block8 = 0x7f0a054b;
		public static final int userphoto_avatar_item_layout_root = 0x7f0a054c;
		public static final int userphoto_avatar_item_riv_avatar = 0x7f0a054d;
		public static final int child_iv = 0x7f0a0848;
		public static final int selected_view = 0x7f0a000d;
		public static final int autorefreshlistview_footer_content = 0x7f0a0286;
		public static final int autorefreshlistview_header_hint_textview = 0x7f0a028b;
		public static final int autorefreshlistview_footer_progressbar = 0x7f0a0287;
		public static final int autorefreshlistview_header_content = 0x7f0a0289;
		public static final int autorefreshlistview_footer_hint_textview = 0x7f0a0288;
		public static final int autorefreshlistview_header_progressbar = 0x7f0a028e;
		public static final int autorefreshlistview_header_arrow = 0x7f0a028d;
		public static final int xlistview_header_text = 0x7f0a028a;
		public static final int auotorefreshlistview_header_time = 0x7f0a028c;

		public static final int dynamic_radiogroup = 0x7f0a041f;

		public static final int img_user = 0x7f0a0824;
		public static final int xlistview_footer_progressbar = 0x7f0a091e;
		public static final int xlistview_footer_hint_textview = 0x7f0a091f;
		public static final int pinterest_text = 0x7f0a0920;
		public static final int pinterest_hint = 0x7f0a0921;

		public static final int xlistview_header_time = 0x7f0a0922;

		public static final int pinterest_arrow = 0x7f0a0923;
		public static final int pinterest_progressbar = 0x7f0a0924;
	}
}

package com.download.videoplayerlib;

public final class R {
    public static final class id {
        public static final int back=0x7f0a09d4;
        public static final int bottom_control=0x7f0a09ce;
        public static final int bottom_progressbar=0x7f0a09db;
        public static final int cover=0x7f0a09cc;
        public static final int current=0x7f0a09d0;
        public static final int download_btn=0x7f0a09da;
        public static final int download_img=0x7f0a09d8;
        public static final int fullscreen=0x7f0a001f;
        public static final int jcvideoplayer=0x7f0a0132;
        public static final int loading=0x7f0a09d7;
        public static final int note_img=0x7f0a09d6;
		public static final int note_text =0x7f0a09d9;
        public static final int parentview=0x7f0a09ca;
        public static final int progress=0x7f0a09d1;
        public static final int start=0x7f0a09cf;
        public static final int surfaceView=0x7f0a09cb;
        public static final int thumb=0x7f0a09cd;
        public static final int title=0x7f0a09d5;
        public static final int title_container=0x7f0a09d3;
        public static final int total=0x7f0a09d2;
		public static final int video_advertisment_img = 0x7f0a09dc;
    }
	  public static final class layout{
    	public static final int activity_fullscreen                 =0x7f03001a;
        public static final int video_control_view                  =0x7f0301da;
    }
    public static final class string {
        public static final int app_name                            =0x7f0b0091;
    }
    public static final class drawable {
        public static final int enlarge_video_nor                  =0x7f02019a;
        public static final int seek_thumb                         =0x7f0202e4;
        public static final int seek_progress                      =0x7f0202e3;
        public static final int ic_back_white                      =0x7f0201e5;
        public static final int shrink_video_selector              =0x7f02031c;
        public static final int shrink_video_sel                   =0x7f02031b;
        public static final int shrink_video_nor                   =0x7f02031a;
        public static final int enlarge_video_selector             =0x7f02019c;
        public static final int enlarge_video_sel                  =0x7f02019b;
        public static final int shape_stroke_white                 =0x7f0202fc;
        public static final int play_error_nor                     =0x7f02029d;
        public static final int play_error_sel                     =0x7f02029e;
        public static final int click_video_download_selector      =0x7f02010b;
        public static final int bottom_control_gradient_bg         =0x7f02007a;
        public static final int download_img_sel                   =0x7f020191;
        public static final int download_img_nor                   =0x7f020190;
        public static final int click_video_error_selector         =0x7f02010c;
        public static final int video_loading                      =0x7f0203ba;
        public static final int video_loading_icon                 =0x7f0203bb;
        public static final int video_progress                     =0x7f0203bc;
        public static final int play_pause_sel                     =0x7f0202a0;
        public static final int play_pause_nor                     =0x7f02029f;
        public static final int play_video_sel                     =0x7f0202a2;
        public static final int play_video_nor                     =0x7f0202a1;
        public static final int click_video_play_selector          =0x7f02010e;
        public static final int tip_img_selector                   =0x7f02035f;
        public static final int click_video_pause_selector         =0x7f02010d;
        public static final int title_gradient_bg                  =0x7f020361;
        public static final int seek_thumb_normal                  =0x7f0202e5;
        public static final int seek_thumb_press                   =0x7f0202e6;
        public static final int tip_img_nor                        =0x7f02035d;
        public static final int tip_img_sel                        =0x7f02035e;
		public static final int train_catalog_hot_recomment_default_img=0x7f020372;
		
    }
}

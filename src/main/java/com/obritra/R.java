package com.obritra;

/**
 * Standard R file rewriting, get resources id
 *
 */
public final class R {
	public static final class string {
		public static final int app_name = 0x7f0b0091;
		public static final int cancel = 0x7f0b00c7;
		public static final int ok = 0x7f0b0201;
	}
	
	public static final class anim {
		public static final int hyperspace_jump = 0x7f04000e;
	}
	
	public static final class raw {
		public static final int shake_match = 0x7f050002;
		
		public static final int shake_sound_male = 0x7f050003;
	}
	
	public static final class style {
		public final static int AppBaseTheme = 0x7f070000;

		public final static int AppTheme = 0x7f07000f;

		public final static int MyDialogTheme = 0x7f07001a;
	}
}

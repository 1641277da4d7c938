package com.priveno.materialwidget;

public final class R {
	public static final class attr {
		public final static int maskColor = 0x7f010005;
	}

	public static final class styleable {
		public final static int[] MaterialTextView = { R.attr.maskColor };
		public final static int MaterialTextView_maskColor = 0;
	}
}

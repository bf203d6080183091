package com.uc.channelsdk.adhost;

public final class R {

	private R() {
	}

	public static final class string {
		public static final int adhost_res = 0x7f110035;
		private string() {
		}
	}
}

package com.telrilin.nno.resources;

public final class R {
	private R() {
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int ic_launcher = 0x7f0d0000;
		public static final int ic_launcher_foreground = 0x7f0d0001;
		public static final int ic_launcher_round = 0x7f0d0002;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int ic_launcher_background = 0x7f0800d2;
		public static final int ic_launcher_foreground = 0x7f0800d3;
	}

	public static final class color {
		private color() {
		}

		public static final int ic_launcher_background = 0x7f06008a;
	}
}

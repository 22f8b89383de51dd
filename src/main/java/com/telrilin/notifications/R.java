package com.telrilin.notifications;

public final class R {
	private R() {
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int FontFamilyFont_android_font = 0x00000000;
		public static final int FontFamilyFont_android_fontWeight = 0x00000001;
		public static final int FontFamilyFont_android_fontStyle = 0x00000002;
		public static final int FontFamilyFont_font = 0x00000003;
		public static final int FontFamilyFont_fontStyle = 0x00000004;
		public static final int FontFamilyFont_fontWeight = 0x00000005;
		public static final int[] FontFamily = {0x7f0400ad, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2};
		public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x7f0400ab, 0x7f0400b3, 0x7f0400b4};
		public static final int FontFamily_fontProviderAuthority = 0x00000000;
		public static final int FontFamily_fontProviderCerts = 0x00000001;
		public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
		public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
		public static final int FontFamily_fontProviderPackage = 0x00000004;
		public static final int FontFamily_fontProviderQuery = 0x00000005;
	}

	public static final class style {
		private style() {
		}

		public static final int AppBaseTheme = 0x7f110006;
		public static final int NotificationText = 0x7f1100dc;
		public static final int NotificationTitle = 0x7f1100df;
		public static final int TextAppearance_Compat_Notification = 0x7f11012c;
		public static final int TextAppearance_Compat_Notification_Info = 0x7f11012d;
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f11012e;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11012f;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f110130;
		public static final int TextAppearance_Compat_Notification_Media = 0x7f110131;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f110132;
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f110133;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f110134;
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f110135;
		public static final int Widget_Compat_NotificationActionContainer = 0x7f1101ae;
		public static final int Widget_Compat_NotificationActionText = 0x7f1101af;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 0x7f100020;
		public static final int status_bar_notification_info_overflow = 0x7f1002c2;
	}

	public static final class layout {
		private layout() {
		}

		public static final int notification_action = 0x7f0b0165;
		public static final int notification_action_tombstone = 0x7f0b0166;
		public static final int notification_layout = 0x7f0b0167;
		public static final int notification_media_action = 0x7f0b0168;
		public static final int notification_media_cancel_action = 0x7f0b0169;
		public static final int notification_template_big_media = 0x7f0b016a;
		public static final int notification_template_big_media_custom = 0x7f0b016b;
		public static final int notification_template_big_media_narrow = 0x7f0b016c;
		public static final int notification_template_big_media_narrow_custom = 0x7f0b016d;
		public static final int notification_template_custom_big = 0x7f0b016e;
		public static final int notification_template_icon_group = 0x7f0b016f;
		public static final int notification_template_lines_media = 0x7f0b0170;
		public static final int notification_template_media = 0x7f0b0171;
		public static final int notification_template_media_custom = 0x7f0b0172;
		public static final int notification_template_part_chronometer = 0x7f0b0173;
		public static final int notification_template_part_time = 0x7f0b0174;
	}

	public static final class integer {
		private integer() {
		}

		public static final int cancel_button_image_alpha = 0x7f0a0004;
		public static final int status_bar_notification_info_maxnum = 0x7f0a0026;
	}

	public static final class id {
		private id() {
		}

		public static final int action0 = 0x7f090006;
		public static final int action_container = 0x7f090012;
		public static final int action_divider = 0x7f090014;
		public static final int action_image = 0x7f090015;
		public static final int action_text = 0x7f09001b;
		public static final int actions = 0x7f09001c;
		public static final int async = 0x7f090038;
		public static final int blocking = 0x7f090042;
		public static final int cancel_action = 0x7f090055;
		public static final int chronometer = 0x7f09005c;
		public static final int end_padder = 0x7f090091;
		public static final int forever = 0x7f0900a4;
		public static final int icon = 0x7f0900d5;
		public static final int icon_group = 0x7f0900d7;
		public static final int info = 0x7f0900de;
		public static final int italic = 0x7f0900e2;
		public static final int line1 = 0x7f090215;
		public static final int line3 = 0x7f090216;
		public static final int media_actions = 0x7f090220;
		public static final int normal = 0x7f090230;
		public static final int notification_background = 0x7f090232;
		public static final int notification_layout_image = 0x7f090233;
		public static final int notification_layout_text = 0x7f090234;
		public static final int notification_layout_title = 0x7f090235;
		public static final int notification_main_column = 0x7f090236;
		public static final int notification_main_column_container = 0x7f090237;
		public static final int right_icon = 0x7f090267;
		public static final int right_side = 0x7f090268;
		public static final int status_bar_latest_event_content = 0x7f0902a5;
		public static final int tag_transition_group = 0x7f0902ad;
		public static final int text = 0x7f0902ae;
		public static final int text2 = 0x7f0902af;
		public static final int time = 0x7f0902b9;
		public static final int title = 0x7f0902bb;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int notification_action_background = 0x7f08020c;
		public static final int notification_bg = 0x7f08020d;
		public static final int notification_bg_low = 0x7f08020e;
		public static final int notification_bg_low_normal = 0x7f08020f;
		public static final int notification_bg_low_pressed = 0x7f080210;
		public static final int notification_bg_normal = 0x7f080211;
		public static final int notification_bg_normal_pressed = 0x7f080212;
		public static final int notification_icon_background = 0x7f080213;
		public static final int notification_template_icon_bg = 0x7f080214;
		public static final int notification_template_icon_low_bg = 0x7f080215;
		public static final int notification_tile_bg = 0x7f080216;
		public static final int notify_panel_notification_icon_bg = 0x7f080217;
		public static final int small_icon = 0x7f080218;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int compat_button_inset_horizontal_material = 0x7f070064;
		public static final int compat_button_inset_vertical_material = 0x7f070065;
		public static final int compat_button_padding_horizontal_material = 0x7f070066;
		public static final int compat_button_padding_vertical_material = 0x7f070067;
		public static final int compat_control_corner_material = 0x7f070068;
		public static final int notification_action_icon_size = 0x7f07011e;
		public static final int notification_action_text_size = 0x7f07011f;
		public static final int notification_big_circle_margin = 0x7f070120;
		public static final int notification_content_margin_start = 0x7f070121;
		public static final int notification_large_icon_height = 0x7f070122;
		public static final int notification_large_icon_width = 0x7f070123;
		public static final int notification_main_column_padding_top = 0x7f070124;
		public static final int notification_media_narrow_margin = 0x7f070125;
		public static final int notification_right_icon_size = 0x7f070126;
		public static final int notification_right_side_padding_top = 0x7f070127;
		public static final int notification_small_icon_background_padding = 0x7f070128;
		public static final int notification_small_icon_size_as_large = 0x7f070129;
		public static final int notification_subtext_size = 0x7f07012a;
		public static final int notification_top_pad = 0x7f07012b;
		public static final int notification_top_pad_large_text = 0x7f07012c;
	}

	public static final class color {
		private color() {
		}

		public static final int notification_action_color_filter = 0x7f0600cc;
		public static final int notification_icon_bg_color = 0x7f0600cd;
		public static final int notification_material_background_media_default_color = 0x7f0600ce;
		public static final int primary_text_default_material_dark = 0x7f0600d3;
		public static final int ripple_material_light = 0x7f0600d8;
		public static final int secondary_text_default_material_dark = 0x7f0600d9;
		public static final int secondary_text_default_material_light = 0x7f0600da;
	}

	public static final class bool {
		private bool() {
		}

		public static final int abc_action_bar_embed_tabs = 0x7f050000;
	}

	public static final class attr {
		private attr() {
		}

		public static final int font = 0x7f0400ab;
		public static final int fontProviderAuthority = 0x7f0400ad;
		public static final int fontProviderCerts = 0x7f0400ae;
		public static final int fontProviderFetchStrategy = 0x7f0400af;
		public static final int fontProviderFetchTimeout = 0x7f0400b0;
		public static final int fontProviderPackage = 0x7f0400b1;
		public static final int fontProviderQuery = 0x7f0400b2;
		public static final int fontStyle = 0x7f0400b3;
		public static final int fontWeight = 0x7f0400b4;
	}
}

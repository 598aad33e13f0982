/*
 * Holds Android resource identifiers as integer constants, with one nested class per resource
 * type: attributes, dimensions, colors, drawables, view ids, integers, layouts, strings, styles
 * and styleable indices. Every field is a static final int set to a literal, so Java treats each
 * one as a compile-time constant. Such a constant can appear in annotation arguments and switch
 * case labels, and its value is copied into every class that reads it when that class is compiled.
 * There are no methods and no mutable state, so nothing depends on call order. The androidx
 * annotation on each field lets lint report a constant of one resource type passed where another
 * type is expected; the annotations do nothing at runtime.
 */
package com.github.zaldavex.kchartlib;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Values follow the packed Android resource ID layout: the top byte is 0x7f for the app package,
 * the next byte is the type and the low 16 bits are the entry. In each nested class all values
 * share one type byte, and entries run from 0x0001 upward in name order with no gaps. Because
 * readers inline these literals, changing a value here without recompiling those readers leaves
 * them holding the old number.
 */
public final class R2 {

  /**
   * Attribute IDs, type byte 0x04, 45 entries from alpha at 0x7f040001 to ttcIndex at 0x7f04002d.
   * Names sort by character, case-sensitively, so the fontProvider names fall between font and
   * fontStyle, and ttcIndex follows every kc_ name. Adding an attribute whose name sorts before an
   * existing one moves that one's value up by one.
   */
  public static final class attr {
    /**
     * alpha is the attribute that ColorStateListItem_alpha in styleable refers to. It takes entry
     * 0x0001 because it sorts first.
     */
    @AttrRes
    public static final int alpha = 0x7f040001;

    @AttrRes
    public static final int font = 0x7f040002;

    /**
     * fontProviderAuthority through fontProviderQuery take entries 0x03 to 0x08. The FontFamily
     * indices 0 to 5 list them in the same order, so each FontFamily index is its attribute entry
     * minus 3. For example, fontProviderQuery is 0x08 - 3 = 5.
     */
    @AttrRes
    public static final int fontProviderAuthority = 0x7f040003;

    @AttrRes
    public static final int fontProviderCerts = 0x7f040004;

    @AttrRes
    public static final int fontProviderFetchStrategy = 0x7f040005;

    @AttrRes
    public static final int fontProviderFetchTimeout = 0x7f040006;

    @AttrRes
    public static final int fontProviderPackage = 0x7f040007;

    @AttrRes
    public static final int fontProviderQuery = 0x7f040008;

    @AttrRes
    public static final int fontStyle = 0x7f040009;

    @AttrRes
    public static final int fontVariationSettings = 0x7f04000a;

    @AttrRes
    public static final int fontWeight = 0x7f04000b;

    /**
     * The kc_ attributes fill entries 0x0c through 0x2c, which is 33 entries and matches the 33
     * BramerelKChartView indices 0 to 32 in styleable. Order is by character, not by number, so
     * kc_ma20_color (0x1a) comes before kc_ma5_color (0x1b) because '2' sorts before '5'.
     * kc_macd_color (0x1c) follows kc_ma5_color because '5' sorts before 'c'.
     */
    @AttrRes
    public static final int kc_background_color = 0x7f04000c;

    @AttrRes
    public static final int kc_candle_line_width = 0x7f04000d;

    @AttrRes
    public static final int kc_candle_solid = 0x7f04000e;

    @AttrRes
    public static final int kc_candle_width = 0x7f04000f;

    @AttrRes
    public static final int kc_d_color = 0x7f040010;

    @AttrRes
    public static final int kc_dea_color = 0x7f040011;

    @AttrRes
    public static final int kc_dif_color = 0x7f040012;

    @AttrRes
    public static final int kc_dn_color = 0x7f040013;

    @AttrRes
    public static final int kc_grid_line_color = 0x7f040014;

    @AttrRes
    public static final int kc_grid_line_width = 0x7f040015;

    @AttrRes
    public static final int kc_j_color = 0x7f040016;

    @AttrRes
    public static final int kc_k_color = 0x7f040017;

    @AttrRes
    public static final int kc_line_width = 0x7f040018;

    @AttrRes
    public static final int kc_ma10_color = 0x7f040019;

    @AttrRes
    public static final int kc_ma20_color = 0x7f04001a;

    @AttrRes
    public static final int kc_ma5_color = 0x7f04001b;

    @AttrRes
    public static final int kc_macd_color = 0x7f04001c;

    @AttrRes
    public static final int kc_macd_width = 0x7f04001d;

    @AttrRes
    public static final int kc_mb_color = 0x7f04001e;

    @AttrRes
    public static final int kc_point_width = 0x7f04001f;

    @AttrRes
    public static final int kc_ris3_color = 0x7f040020;

    @AttrRes
    public static final int kc_rsi1_color = 0x7f040021;

    @AttrRes
    public static final int kc_rsi2_color = 0x7f040022;

    /**
     * kc_selected_line_color and kc_selected_line_width (0x23, 0x24) come before the kc_selector_
     * pair (0x25, 0x26) because "selecte" sorts before "selecto". Swapping either pair's names
     * would swap their values and their styleable indices.
     */
    @AttrRes
    public static final int kc_selected_line_color = 0x7f040023;

    @AttrRes
    public static final int kc_selected_line_width = 0x7f040024;

    @AttrRes
    public static final int kc_selector_background_color = 0x7f040025;

    @AttrRes
    public static final int kc_selector_text_size = 0x7f040026;

    @AttrRes
    public static final int kc_tab_background_color = 0x7f040027;

    @AttrRes
    public static final int kc_tab_indicator_color = 0x7f040028;

    @AttrRes
    public static final int kc_tab_text_color = 0x7f040029;

    @AttrRes
    public static final int kc_text_color = 0x7f04002a;

    @AttrRes
    public static final int kc_text_size = 0x7f04002b;

    @AttrRes
    public static final int kc_up_color = 0x7f04002c;

    @AttrRes
    public static final int ttcIndex = 0x7f04002d;
  }

  /**
   * Dimension IDs, type byte 0x07, entries 0x01 to 0x1f. The chart_ group fills 0x01 to 0x09,
   * compat_ fills 0x0a to 0x10 and notification_ fills 0x11 to 0x1f, each in name order.
   */
  public static final class dimen {
    @DimenRes
    public static final int chart_bottom_padding = 0x7f070001;

    @DimenRes
    public static final int chart_candle_line_width = 0x7f070002;

    @DimenRes
    public static final int chart_candle_width = 0x7f070003;

    @DimenRes
    public static final int chart_grid_line_width = 0x7f070004;

    @DimenRes
    public static final int chart_line_width = 0x7f070005;

    @DimenRes
    public static final int chart_point_width = 0x7f070006;

    @DimenRes
    public static final int chart_selector_text_size = 0x7f070007;

    @DimenRes
    public static final int chart_text_size = 0x7f070008;

    @DimenRes
    public static final int chart_top_padding = 0x7f070009;

    /**
     * The compat_ dimensions take seven entries, 0x0a to 0x10. Adding a chart_ dimension would
     * push every one of them, and every notification_ dimension, up by one.
     */
    @DimenRes
    public static final int compat_button_inset_horizontal_material = 0x7f07000a;

    @DimenRes
    public static final int compat_button_inset_vertical_material = 0x7f07000b;

    @DimenRes
    public static final int compat_button_padding_horizontal_material = 0x7f07000c;

    @DimenRes
    public static final int compat_button_padding_vertical_material = 0x7f07000d;

    @DimenRes
    public static final int compat_control_corner_material = 0x7f07000e;

    @DimenRes
    public static final int compat_notification_large_icon_max_height = 0x7f07000f;

    @DimenRes
    public static final int compat_notification_large_icon_max_width = 0x7f070010;

    @DimenRes
    public static final int notification_action_icon_size = 0x7f070011;

    @DimenRes
    public static final int notification_action_text_size = 0x7f070012;

    @DimenRes
    public static final int notification_big_circle_margin = 0x7f070013;

    @DimenRes
    public static final int notification_content_margin_start = 0x7f070014;

    @DimenRes
    public static final int notification_large_icon_height = 0x7f070015;

    @DimenRes
    public static final int notification_large_icon_width = 0x7f070016;

    @DimenRes
    public static final int notification_main_column_padding_top = 0x7f070017;

    @DimenRes
    public static final int notification_media_narrow_margin = 0x7f070018;

    @DimenRes
    public static final int notification_right_icon_size = 0x7f070019;

    @DimenRes
    public static final int notification_right_side_padding_top = 0x7f07001a;

    @DimenRes
    public static final int notification_small_icon_background_padding = 0x7f07001b;

    @DimenRes
    public static final int notification_small_icon_size_as_large = 0x7f07001c;

    @DimenRes
    public static final int notification_subtext_size = 0x7f07001d;

    @DimenRes
    public static final int notification_top_pad = 0x7f07001e;

    @DimenRes
    public static final int notification_top_pad_large_text = 0x7f07001f;
  }

  /**
   * Color IDs, type byte 0x06, twenty entries. colorAccent (0x0d) follows chart_white (0x0c)
   * because the second characters compare 'h' before 'o'. tab_text_color_selector is last by name,
   * at 0x14.
   */
  public static final class color {
    @ColorRes
    public static final int chart_background = 0x7f060001;

    @ColorRes
    public static final int chart_green = 0x7f060002;

    @ColorRes
    public static final int chart_grid_line = 0x7f060003;

    @ColorRes
    public static final int chart_ma10 = 0x7f060004;

    @ColorRes
    public static final int chart_ma20 = 0x7f060005;

    @ColorRes
    public static final int chart_ma5 = 0x7f060006;

    @ColorRes
    public static final int chart_red = 0x7f060007;

    @ColorRes
    public static final int chart_selector = 0x7f060008;

    @ColorRes
    public static final int chart_tab_background = 0x7f060009;

    @ColorRes
    public static final int chart_tab_indicator = 0x7f06000a;

    @ColorRes
    public static final int chart_text = 0x7f06000b;

    @ColorRes
    public static final int chart_white = 0x7f06000c;

    /**
     * colorAccent, colorPrimary and colorPrimaryDark take 0x0d to 0x0f. colorPrimary precedes
     * colorPrimaryDark because a name that is a prefix of another sorts first.
     */
    @ColorRes
    public static final int colorAccent = 0x7f06000d;

    @ColorRes
    public static final int colorPrimary = 0x7f06000e;

    @ColorRes
    public static final int colorPrimaryDark = 0x7f06000f;

    @ColorRes
    public static final int notification_action_color_filter = 0x7f060010;

    @ColorRes
    public static final int notification_icon_bg_color = 0x7f060011;

    @ColorRes
    public static final int ripple_material_light = 0x7f060012;

    @ColorRes
    public static final int secondary_text_default_material_light = 0x7f060013;

    @ColorRes
    public static final int tab_text_color_selector = 0x7f060014;
  }

  /**
   * Drawable IDs, type byte 0x08, twelve entries from 0x01 to 0x0c. Every name starts with
   * notification or notify, and notify_panel_notification_icon_bg is last because "notify" sorts
   * after "notification".
   */
  public static final class drawable {
    @DrawableRes
    public static final int notification_action_background = 0x7f080001;

    @DrawableRes
    public static final int notification_bg = 0x7f080002;

    @DrawableRes
    public static final int notification_bg_low = 0x7f080003;

    @DrawableRes
    public static final int notification_bg_low_normal = 0x7f080004;

    @DrawableRes
    public static final int notification_bg_low_pressed = 0x7f080005;

    @DrawableRes
    public static final int notification_bg_normal = 0x7f080006;

    @DrawableRes
    public static final int notification_bg_normal_pressed = 0x7f080007;

    @DrawableRes
    public static final int notification_icon_background = 0x7f080008;

    @DrawableRes
    public static final int notification_template_icon_bg = 0x7f080009;

    @DrawableRes
    public static final int notification_template_icon_low_bg = 0x7f08000a;

    @DrawableRes
    public static final int notification_tile_bg = 0x7f08000b;

    @DrawableRes
    public static final int notify_panel_notification_icon_bg = 0x7f08000c;
  }

  /**
   * View ID values, type byte 0x0b, 32 entries. Because they are compile-time constants, they can
   * serve as case labels when switching on a view's id. actions (0x05) follows action_text (0x04)
   * because '_' sorts before 's', and tv_fullScreen is last at 0x20.
   */
  public static final class id {
    @IdRes
    public static final int action_container = 0x7f0b0001;

    @IdRes
    public static final int action_divider = 0x7f0b0002;

    @IdRes
    public static final int action_image = 0x7f0b0003;

    @IdRes
    public static final int action_text = 0x7f0b0004;

    @IdRes
    public static final int actions = 0x7f0b0005;

    @IdRes
    public static final int async = 0x7f0b0006;

    @IdRes
    public static final int blocking = 0x7f0b0007;

    @IdRes
    public static final int chronometer = 0x7f0b0008;

    @IdRes
    public static final int forever = 0x7f0b0009;

    @IdRes
    public static final int icon = 0x7f0b000a;

    @IdRes
    public static final int icon_group = 0x7f0b000b;

    @IdRes
    public static final int indicator = 0x7f0b000c;

    @IdRes
    public static final int info = 0x7f0b000d;

    @IdRes
    public static final int italic = 0x7f0b000e;

    @IdRes
    public static final int line1 = 0x7f0b000f;

    @IdRes
    public static final int line3 = 0x7f0b0010;

    @IdRes
    public static final int ll_container = 0x7f0b0011;

    @IdRes
    public static final int normal = 0x7f0b0012;

    @IdRes
    public static final int notification_background = 0x7f0b0013;

    @IdRes
    public static final int notification_main_column = 0x7f0b0014;

    @IdRes
    public static final int notification_main_column_container = 0x7f0b0015;

    @IdRes
    public static final int right_icon = 0x7f0b0016;

    @IdRes
    public static final int right_side = 0x7f0b0017;

    @IdRes
    public static final int tab_text = 0x7f0b0018;

    @IdRes
    public static final int tag_transition_group = 0x7f0b0019;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 0x7f0b001a;

    @IdRes
    public static final int tag_unhandled_key_listeners = 0x7f0b001b;

    @IdRes
    public static final int text = 0x7f0b001c;

    @IdRes
    public static final int text2 = 0x7f0b001d;

    @IdRes
    public static final int time = 0x7f0b001e;

    @IdRes
    public static final int title = 0x7f0b001f;

    @IdRes
    public static final int tv_fullScreen = 0x7f0b0020;
  }

  /**
   * A single integer resource: type byte 0x0c, entry 0x0001.
   */
  public static final class integer {
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 0x7f0c0001;
  }

  /**
   * Layout IDs, type byte 0x0e, eight entries. item_tab and layout_tab take 0x01 and 0x02, ahead
   * of the six notification_ layouts.
   */
  public static final class layout {
    @LayoutRes
    public static final int item_tab = 0x7f0e0001;

    @LayoutRes
    public static final int layout_tab = 0x7f0e0002;

    @LayoutRes
    public static final int notification_action = 0x7f0e0003;

    @LayoutRes
    public static final int notification_action_tombstone = 0x7f0e0004;

    @LayoutRes
    public static final int notification_template_custom_big = 0x7f0e0005;

    @LayoutRes
    public static final int notification_template_icon_group = 0x7f0e0006;

    @LayoutRes
    public static final int notification_template_part_chronometer = 0x7f0e0007;

    @LayoutRes
    public static final int notification_template_part_time = 0x7f0e0008;
  }

  /**
   * String IDs, type byte 0x14. app_name takes 0x0001 and status_bar_notification_info_overflow
   * takes 0x0002.
   */
  public static final class string {
    @StringRes
    public static final int app_name = 0x7f140001;

    @StringRes
    public static final int status_bar_notification_info_overflow = 0x7f140002;
  }

  /**
   * Style IDs, type byte 0x15, seven entries. The five TextAppearance_ names come before the two
   * Widget_ names because 'T' sorts before 'W'.
   */
  public static final class style {
    @StyleRes
    public static final int TextAppearance_Compat_Notification = 0x7f150001;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Info = 0x7f150002;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f150003;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Time = 0x7f150004;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Title = 0x7f150005;

    @StyleRes
    public static final int Widget_Compat_NotificationActionContainer = 0x7f150006;

    @StyleRes
    public static final int Widget_Compat_NotificationActionText = 0x7f150007;
  }

  /**
   * Styleable values are not resource IDs but zero-based positions in an attribute array. Each
   * group, named by the text before its last attribute part, restarts at 0 and counts up with no
   * gaps. A value means something only against the array of the same group: for example, index 32
   * from BramerelKChartView points outside the three-entry ColorStateListItem group.
   */
  public static final class styleable {
    /**
     * The BramerelKChartView indices follow the order of the kc_ attributes in the attr class, so
     * each index equals the attr entry minus 0x0c. For example, kc_up_color is 0x7f04002c, which
     * gives 0x2c - 0x0c = 32. Inserting or removing one kc_ attribute shifts every later index.
     */
    @StyleableRes
    public static final int BramerelKChartView_kc_background_color = 0;

    @StyleableRes
    public static final int BramerelKChartView_kc_candle_line_width = 1;

    @StyleableRes
    public static final int BramerelKChartView_kc_candle_solid = 2;

    @StyleableRes
    public static final int BramerelKChartView_kc_candle_width = 3;

    @StyleableRes
    public static final int BramerelKChartView_kc_d_color = 4;

    @StyleableRes
    public static final int BramerelKChartView_kc_dea_color = 5;

    @StyleableRes
    public static final int BramerelKChartView_kc_dif_color = 6;

    @StyleableRes
    public static final int BramerelKChartView_kc_dn_color = 7;

    @StyleableRes
    public static final int BramerelKChartView_kc_grid_line_color = 8;

    @StyleableRes
    public static final int BramerelKChartView_kc_grid_line_width = 9;

    @StyleableRes
    public static final int BramerelKChartView_kc_j_color = 10;

    @StyleableRes
    public static final int BramerelKChartView_kc_k_color = 11;

    @StyleableRes
    public static final int BramerelKChartView_kc_line_width = 12;

    @StyleableRes
    public static final int BramerelKChartView_kc_ma10_color = 13;

    @StyleableRes
    public static final int BramerelKChartView_kc_ma20_color = 14;

    @StyleableRes
    public static final int BramerelKChartView_kc_ma5_color = 15;

    @StyleableRes
    public static final int BramerelKChartView_kc_macd_color = 16;

    @StyleableRes
    public static final int BramerelKChartView_kc_macd_width = 17;

    @StyleableRes
    public static final int BramerelKChartView_kc_mb_color = 18;

    @StyleableRes
    public static final int BramerelKChartView_kc_point_width = 19;

    @StyleableRes
    public static final int BramerelKChartView_kc_ris3_color = 20;

    @StyleableRes
    public static final int BramerelKChartView_kc_rsi1_color = 21;

    @StyleableRes
    public static final int BramerelKChartView_kc_rsi2_color = 22;

    @StyleableRes
    public static final int BramerelKChartView_kc_selected_line_color = 23;

    @StyleableRes
    public static final int BramerelKChartView_kc_selected_line_width = 24;

    @StyleableRes
    public static final int BramerelKChartView_kc_selector_background_color = 25;

    @StyleableRes
    public static final int BramerelKChartView_kc_selector_text_size = 26;

    @StyleableRes
    public static final int BramerelKChartView_kc_tab_background_color = 27;

    @StyleableRes
    public static final int BramerelKChartView_kc_tab_indicator_color = 28;

    @StyleableRes
    public static final int BramerelKChartView_kc_tab_text_color = 29;

    @StyleableRes
    public static final int BramerelKChartView_kc_text_color = 30;

    @StyleableRes
    public static final int BramerelKChartView_kc_text_size = 31;

    /**
     * kc_up_color is the highest BramerelKChartView index. An array built from all 33 kc_
     * attributes must hold 33 elements for index 32 to be in range.
     */
    @StyleableRes
    public static final int BramerelKChartView_kc_up_color = 32;

    /**
     * ColorStateListItem has three indices. alpha, which names the attr entry 0x7f040001, is at 0,
     * and the two platform attributes with the android_ prefix are at 1 and 2. Platform attributes
     * have no entries in the attr class here.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 0;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 1;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 2;

    /**
     * FontFamilyFont lists five platform attributes at 0 to 4 and then the five same-named
     * attributes from the attr class at 5 to 9. Each setting therefore has two indices, one for
     * each form: for example fontWeight is 3 in its platform form and 8 in its attr form
     * (0x7f04000b).
     */
    @StyleableRes
    public static final int FontFamilyFont_android_font = 0;

    @StyleableRes
    public static final int FontFamilyFont_android_fontStyle = 1;

    @StyleableRes
    public static final int FontFamilyFont_android_fontVariationSettings = 2;

    @StyleableRes
    public static final int FontFamilyFont_android_fontWeight = 3;

    @StyleableRes
    public static final int FontFamilyFont_android_ttcIndex = 4;

    @StyleableRes
    public static final int FontFamilyFont_font = 5;

    @StyleableRes
    public static final int FontFamilyFont_fontStyle = 6;

    @StyleableRes
    public static final int FontFamilyFont_fontVariationSettings = 7;

    @StyleableRes
    public static final int FontFamilyFont_fontWeight = 8;

    @StyleableRes
    public static final int FontFamilyFont_ttcIndex = 9;

    /**
     * FontFamily indices 0 to 5 name only attributes in this class's attr section, so this group
     * has no platform counterparts. Inserting a fontProvider attribute shifts both these indices
     * and the attr entries after it.
     */
    @StyleableRes
    public static final int FontFamily_fontProviderAuthority = 0;

    @StyleableRes
    public static final int FontFamily_fontProviderCerts = 1;

    @StyleableRes
    public static final int FontFamily_fontProviderFetchStrategy = 2;

    @StyleableRes
    public static final int FontFamily_fontProviderFetchTimeout = 3;

    @StyleableRes
    public static final int FontFamily_fontProviderPackage = 4;

    @StyleableRes
    public static final int FontFamily_fontProviderQuery = 5;

    /**
     * GradientColorItem holds two platform attributes: color at 0 and offset at 1.
     */
    @StyleableRes
    public static final int GradientColorItem_android_color = 0;

    @StyleableRes
    public static final int GradientColorItem_android_offset = 1;

    /**
     * GradientColor has twelve platform-attribute indices, 0 to 11, in name order. None of them
     * has a counterpart in the attr class, so centerColor is 0 and type, last by name, is 11.
     */
    @StyleableRes
    public static final int GradientColor_android_centerColor = 0;

    @StyleableRes
    public static final int GradientColor_android_centerX = 1;

    @StyleableRes
    public static final int GradientColor_android_centerY = 2;

    @StyleableRes
    public static final int GradientColor_android_endColor = 3;

    @StyleableRes
    public static final int GradientColor_android_endX = 4;

    @StyleableRes
    public static final int GradientColor_android_endY = 5;

    @StyleableRes
    public static final int GradientColor_android_gradientRadius = 6;

    @StyleableRes
    public static final int GradientColor_android_startColor = 7;

    @StyleableRes
    public static final int GradientColor_android_startX = 8;

    @StyleableRes
    public static final int GradientColor_android_startY = 9;

    @StyleableRes
    public static final int GradientColor_android_tileMode = 10;

    @StyleableRes
    public static final int GradientColor_android_type = 11;
  }
}

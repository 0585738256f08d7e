/*
 * Declares a flat table of named int constants, one per identifier, so code can refer to a name
 * instead of a raw number. The values form one gapless run from 2131230720 to 2131231051, rising
 * by one per declaration in the order the names are listed, so all 332 constants are distinct.
 * Names appear in character-code order, which puts upper-case names first and sorts numeric
 * suffixes as text rather than as numbers. There are no methods, no mutable state and no required
 * call order; callers only read the constants.
 */
package app.resources;

/**
 * The class is final and holds only static constants, so there is no instance state to manage.
 * Each field is a static final int set from a literal, which makes it a compile-time constant: the
 * Java compiler copies the number straight into any class that uses it. If a value here changes,
 * every class that reads it must be recompiled, or it keeps the old number. Being constants, the
 * fields can also serve as case labels in a switch. Because no two values are equal, putting any
 * of them together in one switch causes no duplicate-label error.
 */
public final class ResourceIds
{
  /**
   * The upper-case names come first because the list follows character codes, where every capital
   * letter sorts before every lower-case letter. For example, ALT precedes AlphaSlideBar because
   * 'L' (76) is lower than 'l' (108). That is why ALT gets the first value, 2131230720, and
   * AlphaSlideBar gets 2131230721.
   */
  public static final int ALT = 2131230720;
  public static final int AlphaSlideBar = 2131230721;
  public static final int BrightnessSlideBar = 2131230722;
  public static final int CTRL = 2131230723;
  /**
   * ColorPickerView and colorPickerView, declared further down with 2131230806, differ only in the
   * case of their first letter. Java treats them as two separate fields with different values.
   * Using one where the other was meant still compiles, so only the exact spelling tells them
   * apart.
   */
  public static final int ColorPickerView = 2131230724;
  public static final int FUNCTION = 2131230725;
  public static final int META = 2131230726;
  public static final int SHIFT = 2131230727;
  public static final int SYM = 2131230728;
  public static final int accessibility_action_clickable_span = 2131230729;
  /**
   * This run sorts its numeric suffixes as text, so _1 is followed by _10 through _19 before _2
   * appears. A value therefore cannot be worked out by adding the suffix to the value of _0. Take
   * accessibility_custom_action_0 = 2131230730. Adding 2 gives 2131230732, but that number belongs
   * to _10. The real value of _2, 2131230742, sits eleven places further on.
   */
  public static final int accessibility_custom_action_0 = 2131230730;
  public static final int accessibility_custom_action_1 = 2131230731;
  public static final int accessibility_custom_action_10 = 2131230732;
  public static final int accessibility_custom_action_11 = 2131230733;
  public static final int accessibility_custom_action_12 = 2131230734;
  public static final int accessibility_custom_action_13 = 2131230735;
  public static final int accessibility_custom_action_14 = 2131230736;
  public static final int accessibility_custom_action_15 = 2131230737;
  public static final int accessibility_custom_action_16 = 2131230738;
  public static final int accessibility_custom_action_17 = 2131230739;
  public static final int accessibility_custom_action_18 = 2131230740;
  public static final int accessibility_custom_action_19 = 2131230741;
  /**
   * Here the text ordering becomes visible: _2 comes after _19 and before _20. Its value,
   * 2131230742, is one more than _19 (2131230741) and one less than _20 (2131230743).
   */
  public static final int accessibility_custom_action_2 = 2131230742;
  public static final int accessibility_custom_action_20 = 2131230743;
  public static final int accessibility_custom_action_21 = 2131230744;
  public static final int accessibility_custom_action_22 = 2131230745;
  public static final int accessibility_custom_action_23 = 2131230746;
  public static final int accessibility_custom_action_24 = 2131230747;
  public static final int accessibility_custom_action_25 = 2131230748;
  public static final int accessibility_custom_action_26 = 2131230749;
  public static final int accessibility_custom_action_27 = 2131230750;
  public static final int accessibility_custom_action_28 = 2131230751;
  public static final int accessibility_custom_action_29 = 2131230752;
  public static final int accessibility_custom_action_3 = 2131230753;
  public static final int accessibility_custom_action_30 = 2131230754;
  public static final int accessibility_custom_action_31 = 2131230755;
  public static final int accessibility_custom_action_4 = 2131230756;
  public static final int accessibility_custom_action_5 = 2131230757;
  public static final int accessibility_custom_action_6 = 2131230758;
  public static final int accessibility_custom_action_7 = 2131230759;
  public static final int accessibility_custom_action_8 = 2131230760;
  public static final int accessibility_custom_action_9 = 2131230761;
  /**
   * The numbers carry no meaning of their own beyond their position. Each one is simply the
   * previous value plus one, in listing order. Suppose a new name were placed at its sorted
   * position and the run kept gapless. Every constant after that position would then move up by
   * one. Any number stored outside compiled code, rather than looked up by name, would then point
   * at a different constant.
   */
  public static final int action_bar = 2131230762;
  public static final int action_bar_activity_content = 2131230763;
  public static final int action_bar_container = 2131230764;
  public static final int action_bar_root = 2131230765;
  public static final int action_bar_spinner = 2131230766;
  public static final int action_bar_subtitle = 2131230767;
  public static final int action_bar_title = 2131230768;
  public static final int action_container = 2131230769;
  public static final int action_context_bar = 2131230770;
  public static final int action_divider = 2131230771;
  public static final int action_image = 2131230772;
  public static final int action_menu_divider = 2131230773;
  public static final int action_menu_presenter = 2131230774;
  public static final int action_mode_bar = 2131230775;
  public static final int action_mode_bar_stub = 2131230776;
  public static final int action_mode_close_button = 2131230777;
  public static final int action_text = 2131230778;
  public static final int actions = 2131230779;
  public static final int activity_chooser_view_content = 2131230780;
  public static final int ad_view = 2131230781;
  public static final int add = 2131230782;
  public static final int adjust_height = 2131230783;
  public static final int adjust_width = 2131230784;
  public static final int alertTitle = 2131230785;
  public static final int all = 2131230786;
  /**
   * alphaSlideBarFrame is a separate constant from AlphaSlideBar (2131230721). It is not an alias,
   * and the two values are far apart because upper-case and lower-case names sort into different
   * parts of the list.
   */
  public static final int alphaSlideBarFrame = 2131230787;
  public static final int always = 2131230788;
  public static final int async = 2131230789;
  public static final int auto = 2131230790;
  public static final int beginning = 2131230791;
  public static final int blocking = 2131230792;
  public static final int bottom = 2131230793;
  /**
   * brightnessSlide, BrightnessSlideBar (2131230722) and brightnessSlideBarFrame on the next line
   * are three distinct values. Their names overlap, but only the exact spelling, including case,
   * selects one.
   */
  public static final int brightnessSlide = 2131230794;
  public static final int brightnessSlideBarFrame = 2131230795;
  public static final int buttonPanel = 2131230796;
  public static final int center = 2131230797;
  public static final int center_horizontal = 2131230798;
  public static final int center_vertical = 2131230799;
  public static final int checkbox = 2131230800;
  public static final int checked = 2131230801;
  public static final int chronometer = 2131230802;
  public static final int clip_horizontal = 2131230803;
  public static final int clip_vertical = 2131230804;
  public static final int collapseActionView = 2131230805;
  public static final int colorPickerView = 2131230806;
  public static final int colorPickerViewFrame = 2131230807;
  public static final int content = 2131230808;
  public static final int contentPanel = 2131230809;
  public static final int custom = 2131230810;
  public static final int customPanel = 2131230811;
  public static final int dark = 2131230812;
  public static final int decor_content_parent = 2131230813;
  public static final int default_activity_button = 2131230814;
  public static final int dialog_button = 2131230815;
  public static final int disableHome = 2131230816;
  public static final int drag_item_recycler_view = 2131230817;
  public static final int edit_query = 2131230818;
  public static final int end = 2131230819;
  /**
   * Names that share a prefix sit together only because of the alphabetical order. No grouping or
   * type is declared, so the et_ block is just a consecutive run from 2131230820 to 2131230831.
   */
  public static final int et_code = 2131230820;
  public static final int et_description = 2131230821;
  public static final int et_email = 2131230822;
  public static final int et_end_add_hour = 2131230823;
  public static final int et_end_add_minute = 2131230824;
  public static final int et_event_title = 2131230825;
  public static final int et_location = 2131230826;
  public static final int et_min = 2131230827;
  public static final int et_start_add_hour = 2131230828;
  public static final int et_start_add_minute = 2131230829;
  public static final int et_template_name = 2131230830;
  public static final int et_title = 2131230831;
  public static final int expand_activities_button = 2131230832;
  public static final int expanded_menu = 2131230833;
  public static final int fill = 2131230834;
  public static final int fill_horizontal = 2131230835;
  public static final int fill_vertical = 2131230836;
  public static final int fl_fragment = 2131230837;
  public static final int forever = 2131230838;
  public static final int fragment_location = 2131230839;
  public static final int group_divider = 2131230840;
  public static final int home = 2131230841;
  public static final int homeAsUp = 2131230842;
  public static final int hybrid = 2131230843;
  public static final int icon = 2131230844;
  public static final int icon_group = 2131230845;
  public static final int icon_only = 2131230846;
  public static final int ifRoom = 2131230847;
  public static final int image = 2131230848;
  public static final int img_handler = 2131230849;
  public static final int info = 2131230850;
  public static final int italic = 2131230851;
  public static final int item_touch_helper_previous_elevation = 2131230852;
  public static final int iv_add = 2131230853;
  public static final int iv_back = 2131230854;
  public static final int iv_delete = 2131230855;
  /**
   * The _add and _de names come in adjacent pairs because "add" sorts before "de". For example,
   * iv_end_date_day_add is 2131230856 and iv_end_date_day_de is 2131230857. The pairing exists
   * only in the names; nothing here links the two values.
   */
  public static final int iv_end_date_day_add = 2131230856;
  public static final int iv_end_date_day_de = 2131230857;
  public static final int iv_end_date_month_add = 2131230858;
  public static final int iv_end_date_month_de = 2131230859;
  public static final int iv_end_date_year_add = 2131230860;
  public static final int iv_end_date_year_de = 2131230861;
  public static final int iv_end_delay = 2131230862;
  public static final int iv_end_time_hour_add = 2131230863;
  public static final int iv_end_time_hour_de = 2131230864;
  public static final int iv_end_time_minute_add = 2131230865;
  public static final int iv_end_time_minute_de = 2131230866;
  public static final int iv_loading = 2131230867;
  public static final int iv_location_search = 2131230868;
  public static final int iv_more = 2131230869;
  public static final int iv_refresh = 2131230870;
  public static final int iv_save = 2131230871;
  public static final int iv_setting = 2131230872;
  public static final int iv_start_date_day_add = 2131230873;
  public static final int iv_start_date_day_de = 2131230874;
  public static final int iv_start_date_month_add = 2131230875;
  public static final int iv_start_date_month_de = 2131230876;
  public static final int iv_start_date_year_add = 2131230877;
  public static final int iv_start_date_year_de = 2131230878;
  /**
   * iv_start_delay falls between the date entries and the time entries because "delay" sorts after
   * "date" and before "time". The same holds for iv_end_delay, which holds 2131230862.
   */
  public static final int iv_start_delay = 2131230879;
  public static final int iv_start_time_hour_add = 2131230880;
  public static final int iv_start_time_hour_de = 2131230881;
  public static final int iv_start_time_minute_add = 2131230882;
  public static final int iv_start_time_minute_de = 2131230883;
  public static final int last = 2131230884;
  public static final int left = 2131230885;
  public static final int light = 2131230886;
  public static final int line1 = 2131230887;
  public static final int line3 = 2131230888;
  public static final int linearLayout = 2131230889;
  public static final int listMode = 2131230890;
  public static final int list_item = 2131230891;
  public static final int ll_add = 2131230892;
  public static final int ll_body = 2131230893;
  public static final int ll_end_time = 2131230894;
  public static final int ll_loading = 2131230895;
  public static final int ll_start_time = 2131230896;
  public static final int lv_account = 2131230897;
  public static final int lv_active = 2131230898;
  public static final int lv_event = 2131230899;
  public static final int lv_inactive = 2131230900;
  public static final int message = 2131230901;
  public static final int middle = 2131230902;
  public static final int multiply = 2131230903;
  public static final int never = 2131230904;
  public static final int none = 2131230905;
  public static final int normal = 2131230906;
  public static final int notification_background = 2131230907;
  public static final int notification_main_column = 2131230908;
  public static final int notification_main_column_container = 2131230909;
  public static final int off = 2131230910;
  public static final int on = 2131230911;
  public static final int parentPanel = 2131230912;
  /**
   * The places_autocomplete_ names form one unbroken block of 25 constants, holding 2131230913
   * through 2131230937. As with every other prefix here, the block is contiguous only because the
   * names sort together.
   */
  public static final int places_autocomplete_action_bar = 2131230913;
  public static final int places_autocomplete_back_button = 2131230914;
  public static final int places_autocomplete_clear_button = 2131230915;
  public static final int places_autocomplete_content = 2131230916;
  public static final int places_autocomplete_edit_text = 2131230917;
  public static final int places_autocomplete_error = 2131230918;
  public static final int places_autocomplete_error_message = 2131230919;
  public static final int places_autocomplete_error_progress = 2131230920;
  public static final int places_autocomplete_list = 2131230921;
  public static final int places_autocomplete_overlay_content = 2131230922;
  public static final int places_autocomplete_overlay_root = 2131230923;
  public static final int places_autocomplete_powered_by_google = 2131230924;
  public static final int places_autocomplete_powered_by_google_separator = 2131230925;
  public static final int places_autocomplete_prediction_primary_text = 2131230926;
  public static final int places_autocomplete_prediction_secondary_text = 2131230927;
  public static final int places_autocomplete_progress = 2131230928;
  public static final int places_autocomplete_sad_cloud = 2131230929;
  public static final int places_autocomplete_search_bar = 2131230930;
  public static final int places_autocomplete_search_bar_container = 2131230931;
  public static final int places_autocomplete_search_bar_separator = 2131230932;
  public static final int places_autocomplete_search_button = 2131230933;
  public static final int places_autocomplete_search_input = 2131230934;
  public static final int places_autocomplete_separator = 2131230935;
  public static final int places_autocomplete_try_again = 2131230936;
  public static final int places_autocomplete_try_again_progress = 2131230937;
  public static final int progress_circular = 2131230938;
  public static final int progress_horizontal = 2131230939;
  public static final int radio = 2131230940;
  public static final int right = 2131230941;
  public static final int right_icon = 2131230942;
  public static final int right_side = 2131230943;
  public static final int satellite = 2131230944;
  public static final int screen = 2131230945;
  public static final int scrollIndicatorDown = 2131230946;
  public static final int scrollIndicatorUp = 2131230947;
  public static final int scrollView = 2131230948;
  public static final int search_badge = 2131230949;
  public static final int search_bar = 2131230950;
  public static final int search_button = 2131230951;
  public static final int search_close_btn = 2131230952;
  public static final int search_edit_frame = 2131230953;
  public static final int search_go_btn = 2131230954;
  public static final int search_mag_icon = 2131230955;
  public static final int search_plate = 2131230956;
  public static final int search_src_text = 2131230957;
  public static final int search_voice_btn = 2131230958;
  public static final int select_dialog_listview = 2131230959;
  public static final int shortcut = 2131230960;
  public static final int showCustom = 2131230961;
  public static final int showHome = 2131230962;
  public static final int showTitle = 2131230963;
  public static final int spacer = 2131230964;
  /**
   * spin_end_delay sorts ahead of spin_start_delay because "end" comes before "start". So the end
   * entry gets the lower value, 2131230965, and the start entry gets 2131230966. This is the
   * opposite of the order a reader might expect from the names.
   */
  public static final int spin_end_delay = 2131230965;
  public static final int spin_start_delay = 2131230966;
  public static final int split_action_bar = 2131230967;
  public static final int src_atop = 2131230968;
  public static final int src_in = 2131230969;
  public static final int src_over = 2131230970;
  public static final int standard = 2131230971;
  public static final int start = 2131230972;
  public static final int submenuarrow = 2131230973;
  public static final int submit_area = 2131230974;
  public static final int sv_main = 2131230975;
  public static final int switch_all_day = 2131230976;
  public static final int tabMode = 2131230977;
  /**
   * The eight tag_ constants run from 2131230978 to 2131230985. Like every field here, they are
   * plain ints with no link between them beyond their shared prefix.
   */
  public static final int tag_accessibility_actions = 2131230978;
  public static final int tag_accessibility_clickable_spans = 2131230979;
  public static final int tag_accessibility_heading = 2131230980;
  public static final int tag_accessibility_pane_title = 2131230981;
  public static final int tag_screen_reader_focusable = 2131230982;
  public static final int tag_transition_group = 2131230983;
  public static final int tag_unhandled_key_event_manager = 2131230984;
  public static final int tag_unhandled_key_listeners = 2131230985;
  public static final int terrain = 2131230986;
  public static final int text = 2131230987;
  public static final int text2 = 2131230988;
  public static final int textSpacerNoButtons = 2131230989;
  public static final int textSpacerNoTitle = 2131230990;
  public static final int time = 2131230991;
  public static final int title = 2131230992;
  public static final int titleDividerNoCustom = 2131230993;
  public static final int title_template = 2131230994;
  public static final int top = 2131230995;
  public static final int topPanel = 2131230996;
  /**
   * The tv_ block is the longest run sharing a prefix. It holds 45 consecutive values, from
   * 2131230997 for tv_account up to 2131231041 for tv_yes.
   */
  public static final int tv_account = 2131230997;
  public static final int tv_cancel = 2131230998;
  public static final int tv_code = 2131230999;
  public static final int tv_contact = 2131231000;
  public static final int tv_content = 2131231001;
  public static final int tv_copy = 2131231002;
  public static final int tv_date = 2131231003;
  public static final int tv_display = 2131231004;
  public static final int tv_edit = 2131231005;
  public static final int tv_edit_template = 2131231006;
  public static final int tv_end_create = 2131231007;
  public static final int tv_end_custom = 2131231008;
  public static final int tv_end_date_day = 2131231009;
  public static final int tv_end_date_month = 2131231010;
  public static final int tv_end_date_year = 2131231011;
  public static final int tv_end_now = 2131231012;
  public static final int tv_end_round = 2131231013;
  public static final int tv_end_time_hour = 2131231014;
  public static final int tv_end_time_minute = 2131231015;
  public static final int tv_event_name = 2131231016;
  public static final int tv_lost_code = 2131231017;
  public static final int tv_lv_account_empty = 2131231018;
  /**
   * The tv_min_ suffixes also sort as text, giving the order 10, 15, 30, 5. tv_min_5 therefore
   * holds the highest of the four values, 2131231022, even though its suffix is the smallest. The
   * values carry no information about the suffix numbers.
   */
  public static final int tv_min_10 = 2131231019;
  public static final int tv_min_15 = 2131231020;
  public static final int tv_min_30 = 2131231021;
  public static final int tv_min_5 = 2131231022;
  public static final int tv_name = 2131231023;
  public static final int tv_no = 2131231024;
  public static final int tv_ok = 2131231025;
  public static final int tv_permission = 2131231026;
  public static final int tv_privacy_policy = 2131231027;
  public static final int tv_start_create = 2131231028;
  public static final int tv_start_custom = 2131231029;
  public static final int tv_start_date_day = 2131231030;
  public static final int tv_start_date_month = 2131231031;
  public static final int tv_start_date_year = 2131231032;
  public static final int tv_start_now = 2131231033;
  public static final int tv_start_round = 2131231034;
  public static final int tv_start_time_hour = 2131231035;
  public static final int tv_start_time_minute = 2131231036;
  public static final int tv_template_name = 2131231037;
  public static final int tv_title = 2131231038;
  public static final int tv_upgrade = 2131231039;
  public static final int tv_version = 2131231040;
  public static final int tv_yes = 2131231041;
  public static final int unchecked = 2131231042;
  public static final int uniform = 2131231043;
  public static final int up = 2131231044;
  public static final int useLogo = 2131231045;
  public static final int view_color = 2131231046;
  public static final int view_header = 2131231047;
  public static final int view_permission = 2131231048;
  public static final int wide = 2131231049;
  public static final int withText = 2131231050;
  /**
   * This is the last and highest value, 2131231051, exactly 331 above the first, which confirms
   * one value per declaration with no gaps. Every value here is positive and far below
   * Integer.MAX_VALUE (2147483647). The run can therefore grow without overflowing an int.
   */
  public static final int wrap_content = 2131231051;
}

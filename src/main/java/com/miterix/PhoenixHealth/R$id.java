/*
 * Declares the integer constants that name every view id in the app package, one public static
 * final int per name. Nothing here runs at start-up or keeps state: other code reads a constant to
 * find or tag a view, or as a case label. Every value has the high half 0x7f0a, and the low half
 * counts up by exactly one from 0x0000 to 0x052f. That gives 1328 distinct ids, handed out in the
 * sorted order of the names. Because each field is a compile-time constant, Java copies the number
 * into every class that uses it, so a changed value only reaches those classes once they are
 * rebuilt.
 */
package com.miterix.PhoenixHealth;

/**
 * Holds constants only: final stops subclassing and the private constructor at the end stops
 * instances, so every use goes through R$id.name. All values lie between 2131361792 (0x7f0a0000)
 * and 2131363119 (0x7f0a052f), well inside the positive int range, so no sign or overflow issue
 * appears when comparing them. For any field, (value >>> 16) == 0x7f0a and (value & 0xffff) is its
 * position in the sorted list, for example 0x04ea for version_text.
 */
public final class R$id {
  /**
   * First entry, low half 0x0000. Names are ordered by character code, so every name beginning
   * with an uppercase letter comes before every name beginning with a lowercase one. That is why
   * this block of capitalised names runs from here to TOP_START before about_corner appears.
   */
  public static final int ALT = 0x7f0a0000;

  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * The four BaseQuickAdapter_ names take 0x0003 through 0x0006 and fall between BOTTOM_START and
   * CTRL. Comparing "BOTTOM_START" with "BaseQuickAdapter" at the second character gives 'O'
   * (0x4f) against 'a' (0x61), so BOTTOM_START comes first. CTRL then follows because 'C' sorts
   * after 'B'.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  /**
   * CTRL (0x0007) is placed by its first letter alone, so it follows the whole B group however
   * long those names are.
   */
  public static final int CTRL = 0x7f0a0007;

  public static final int FUNCTION = 0x7f0a0008;

  /**
   * Digits sort before letters: at the sixth character '2' (0x32) beats 'F' (0x46). So
   * First2Fragment, First3Fragment and First4Fragment get 0x0009 to 0x000b, and the shorter
   * FirstFragment comes after them at 0x000c.
   */
  public static final int First2Fragment = 0x7f0a0009;

  public static final int First3Fragment = 0x7f0a000a;

  public static final int First4Fragment = 0x7f0a000b;

  /**
   * FirstFragment is 0x000c, not the lowest of the four First names, because of the
   * digit-before-letter order above. Code must not assume the unnumbered name comes first.
   */
  public static final int FirstFragment = 0x7f0a000c;

  /**
   * META (0x000d) follows FirstFragment because 'M' sorts after 'F'. The uppercase-only names and
   * the mixed-case Second names interleave purely by character code.
   */
  public static final int META = 0x7f0a000d;

  public static final int NO_DEBUG = 0x7f0a000e;

  public static final int ORIENTATION_HORIZONTAL = 0x7f0a000f;

  public static final int ORIENTATION_VERTICAL = 0x7f0a0010;

  public static final int SHIFT = 0x7f0a0011;

  public static final int SHOW_ALL = 0x7f0a0012;

  public static final int SHOW_PATH = 0x7f0a0013;

  public static final int SHOW_PROGRESS = 0x7f0a0014;

  /**
   * SYM (0x0015) comes before Second2Fragment (0x0016): after the shared 'S', 'Y' (0x59) sorts
   * before 'e' (0x65). So all-caps and mixed-case names with the same first letter are not kept in
   * separate runs.
   */
  public static final int SYM = 0x7f0a0015;

  /**
   * As with the First names, the numbered Second names take 0x0016 to 0x0018 and SecondFragment
   * follows at 0x0019.
   */
  public static final int Second2Fragment = 0x7f0a0016;

  public static final int Second3Fragment = 0x7f0a0017;

  public static final int Second4Fragment = 0x7f0a0018;

  public static final int SecondFragment = 0x7f0a0019;

  /**
   * TOP_END and TOP_START (0x001a, 0x001b) follow SecondFragment because 'T' sorts after 'S'. They
   * are the last names that begin with an uppercase letter.
   */
  public static final int TOP_END = 0x7f0a001a;

  public static final int TOP_START = 0x7f0a001b;

  /**
   * about_corner (0x001c) is the first name beginning with a lowercase letter, directly after
   * TOP_START. From here on the order is ordinary lowercase character-code order, with '_' (0x5f)
   * sorting after uppercase letters and before lowercase ones.
   */
  public static final int about_corner = 0x7f0a001c;

  public static final int about_item_img = 0x7f0a001d;

  public static final int about_item_name = 0x7f0a001e;

  public static final int accelerate = 0x7f0a001f;

  /**
   * accessibility_action_clickable_span (0x0020) comes before all accessibility_custom_action_
   * names because "action" and "custom" differ first at 'a' against 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0020;

  /**
   * The 32 accessibility_custom_action_ names, suffixes 0 to 31, fill 0x0021 through 0x0040. Their
   * suffixes are compared as text, not as numbers, so the ids do not follow the numeric value of
   * the suffix.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0021;

  /**
   * Suffix 1 is 0x0022, and the very next id, 0x0023, belongs to suffix 10, not suffix 2.
   */
  public static final int accessibility_custom_action_1 = 0x7f0a0022;

  /**
   * Suffix 10 (0x0023) sorts right after suffix 1 because "10" starts with '1'. Suffixes 10
   * through 19 then take 0x0023 to 0x002c.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0023;

  public static final int accessibility_custom_action_11 = 0x7f0a0024;

  public static final int accessibility_custom_action_12 = 0x7f0a0025;

  public static final int accessibility_custom_action_13 = 0x7f0a0026;

  public static final int accessibility_custom_action_14 = 0x7f0a0027;

  public static final int accessibility_custom_action_15 = 0x7f0a0028;

  public static final int accessibility_custom_action_16 = 0x7f0a0029;

  public static final int accessibility_custom_action_17 = 0x7f0a002a;

  public static final int accessibility_custom_action_18 = 0x7f0a002b;

  public static final int accessibility_custom_action_19 = 0x7f0a002c;

  /**
   * Suffix 2 only arrives at 0x002d, after all of 10 to 19. So computing an id as
   * accessibility_custom_action_0 + n gives the wrong field for n = 2, because 0x0021 + 2 = 0x0023
   * is suffix 10.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a002d;

  /**
   * Suffixes 20 to 29 run 0x002e to 0x0037 right after suffix 2, the same text ordering that put
   * 10 to 19 after 1.
   */
  public static final int accessibility_custom_action_20 = 0x7f0a002e;

  public static final int accessibility_custom_action_21 = 0x7f0a002f;

  public static final int accessibility_custom_action_22 = 0x7f0a0030;

  public static final int accessibility_custom_action_23 = 0x7f0a0031;

  public static final int accessibility_custom_action_24 = 0x7f0a0032;

  public static final int accessibility_custom_action_25 = 0x7f0a0033;

  public static final int accessibility_custom_action_26 = 0x7f0a0034;

  public static final int accessibility_custom_action_27 = 0x7f0a0035;

  public static final int accessibility_custom_action_28 = 0x7f0a0036;

  public static final int accessibility_custom_action_29 = 0x7f0a0037;

  /**
   * Suffix 3 is 0x0038, followed by 30 and 31 at 0x0039 and 0x003a. The single digits 4 to 9 then
   * take the remaining slots up to 0x0040.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0038;

  public static final int accessibility_custom_action_30 = 0x7f0a0039;

  public static final int accessibility_custom_action_31 = 0x7f0a003a;

  public static final int accessibility_custom_action_4 = 0x7f0a003b;

  public static final int accessibility_custom_action_5 = 0x7f0a003c;

  public static final int accessibility_custom_action_6 = 0x7f0a003d;

  public static final int accessibility_custom_action_7 = 0x7f0a003e;

  public static final int accessibility_custom_action_8 = 0x7f0a003f;

  /**
   * Suffix 9 is last of the group at 0x0040. With 32 names in 0x0021..0x0040, the group ends 31
   * slots after suffix 0.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0040;

  /**
   * accordion (0x0041) follows the accessibility names: at the fourth character 'o' sorts after
   * 'e'.
   */
  public static final int accordion = 0x7f0a0041;

  /**
   * action0 (0x0042) precedes actionDown because '0' (0x30) sorts before 'D' (0x44). actionDown
   * then precedes actionDownUp because a name that is a prefix of another comes first.
   */
  public static final int action0 = 0x7f0a0042;

  public static final int actionDown = 0x7f0a0043;

  public static final int actionDownUp = 0x7f0a0044;

  public static final int actionUp = 0x7f0a0045;

  /**
   * Eight action_ names connect the First and Second names in both directions. The four
   * First-to-Second ones take 0x0046 to 0x0049, ordered by digit before the unnumbered
   * FirstFragment.
   */
  public static final int action_First2Fragment_to_Second2Fragment = 0x7f0a0046;

  public static final int action_First3Fragment_to_Second3Fragment = 0x7f0a0047;

  public static final int action_First4Fragment_to_Second4Fragment = 0x7f0a0048;

  public static final int action_FirstFragment_to_SecondFragment = 0x7f0a0049;

  /**
   * The reverse Second-to-First names take 0x004a to 0x004d. They come after all four forward ones
   * because "Second" sorts after "First", not beside their forward partners.
   */
  public static final int action_Second2Fragment_to_First2Fragment = 0x7f0a004a;

  public static final int action_Second3Fragment_to_First3Fragment = 0x7f0a004b;

  public static final int action_Second4Fragment_to_First4Fragment = 0x7f0a004c;

  public static final int action_SecondFragment_to_FirstFragment = 0x7f0a004d;

  /**
   * action_bar (0x004e) follows every action_First and action_Second name because lowercase 'b'
   * (0x62) sorts after uppercase 'S' (0x53).
   */
  public static final int action_bar = 0x7f0a004e;

  public static final int action_bar_activity_content = 0x7f0a004f;

  public static final int action_bar_container = 0x7f0a0050;

  public static final int action_bar_root = 0x7f0a0051;

  public static final int action_bar_spinner = 0x7f0a0052;

  public static final int action_bar_subtitle = 0x7f0a0053;

  public static final int action_bar_title = 0x7f0a0054;

  public static final int action_container = 0x7f0a0055;

  public static final int action_context_bar = 0x7f0a0056;

  public static final int action_divider = 0x7f0a0057;

  public static final int action_image = 0x7f0a0058;

  public static final int action_menu_divider = 0x7f0a0059;

  public static final int action_menu_presenter = 0x7f0a005a;

  public static final int action_mode_bar = 0x7f0a005b;

  public static final int action_mode_bar_stub = 0x7f0a005c;

  public static final int action_mode_close_button = 0x7f0a005d;

  public static final int action_text = 0x7f0a005e;

  /**
   * actions (0x005f) follows action_text (0x005e): at the seventh character '_' (0x5f) sorts
   * before 's' (0x73), so every action_ name precedes actions.
   */
  public static final int actions = 0x7f0a005f;

  public static final int activity_chooser_view_content = 0x7f0a0060;

  public static final int ad_bg = 0x7f0a0061;

  public static final int ad_close = 0x7f0a0062;

  public static final int ad_open = 0x7f0a0063;

  public static final int ad_tips = 0x7f0a0064;

  public static final int ad_title = 0x7f0a0065;

  public static final int ad_view = 0x7f0a0066;

  public static final int add = 0x7f0a0067;

  public static final int addPic_view = 0x7f0a0068;

  public static final int add_album = 0x7f0a0069;

  public static final int add_camera = 0x7f0a006a;

  public static final int adjust_height = 0x7f0a006b;

  public static final int adjust_width = 0x7f0a006c;

  /**
   * age_1 to age_8 run consecutively from 0x006d to 0x0074. No suffix here has two digits, so the
   * text ordering that broke the accessibility group does not split this run.
   */
  public static final int age_1 = 0x7f0a006d;

  public static final int age_2 = 0x7f0a006e;

  public static final int age_3 = 0x7f0a006f;

  public static final int age_4 = 0x7f0a0070;

  public static final int age_5 = 0x7f0a0071;

  public static final int age_6 = 0x7f0a0072;

  public static final int age_7 = 0x7f0a0073;

  /**
   * age_8 (0x0074) closes the age group, and agree follows at 0x0075. An id above 0x0074 is
   * therefore no longer an age_ name.
   */
  public static final int age_8 = 0x7f0a0074;

  public static final int agree = 0x7f0a0075;

  public static final int agree_button = 0x7f0a0076;

  public static final int agree_text = 0x7f0a0077;

  public static final int agreement_webview = 0x7f0a0078;

  public static final int alertTitle = 0x7f0a0079;

  public static final int ali_title = 0x7f0a007a;

  public static final int aligned = 0x7f0a007b;

  public static final int all = 0x7f0a007c;

  public static final int allStates = 0x7f0a007d;

  public static final int alpha = 0x7f0a007e;

  public static final int always = 0x7f0a007f;

  public static final int animateToEnd = 0x7f0a0080;

  public static final int animateToStart = 0x7f0a0081;

  public static final int antiClockwise = 0x7f0a0082;

  public static final int anticipate = 0x7f0a0083;

  public static final int appbar_layout = 0x7f0a0084;

  public static final int article_img = 0x7f0a0085;

  public static final int article_recylerView = 0x7f0a0086;

  public static final int article_swipe_refresh_layout = 0x7f0a0087;

  public static final int article_tips = 0x7f0a0088;

  public static final int article_title = 0x7f0a0089;

  public static final int asConfigured = 0x7f0a008a;

  public static final int async = 0x7f0a008b;

  public static final int audio_bg = 0x7f0a008c;

  public static final int audio_bottom_seek_progress = 0x7f0a008d;

  public static final int audio_current = 0x7f0a008e;

  public static final int audio_img = 0x7f0a008f;

  public static final int audio_layout_bottom = 0x7f0a0090;

  public static final int audio_nex = 0x7f0a0091;

  public static final int audio_player = 0x7f0a0092;

  public static final int audio_pre = 0x7f0a0093;

  public static final int audio_start = 0x7f0a0094;

  public static final int audio_start_layout = 0x7f0a0095;

  public static final int audio_title = 0x7f0a0096;

  public static final int audio_total = 0x7f0a0097;

  public static final int author_recyler = 0x7f0a0098;

  public static final int author_view = 0x7f0a0099;

  public static final int auto = 0x7f0a009a;

  public static final int autoComplete = 0x7f0a009b;

  public static final int autoCompleteToEnd = 0x7f0a009c;

  public static final int autoCompleteToStart = 0x7f0a009d;

  /**
   * back (0x009e) precedes back_btn, back_course, back_course_title and back_tiny, because a
   * prefix sorts before every longer name that extends it.
   */
  public static final int back = 0x7f0a009e;

  public static final int back_btn = 0x7f0a009f;

  public static final int back_course = 0x7f0a00a0;

  public static final int back_course_title = 0x7f0a00a1;

  public static final int back_tiny = 0x7f0a00a2;

  public static final int banner_indicatorId = 0x7f0a00a3;

  public static final int banner_item = 0x7f0a00a4;

  public static final int barrier = 0x7f0a00a5;

  public static final int baseline = 0x7f0a00a6;

  public static final int battery_level = 0x7f0a00a7;

  public static final int battery_time_layout = 0x7f0a00a8;

  public static final int beginOnFirstDraw = 0x7f0a00a9;

  public static final int beginning = 0x7f0a00aa;

  public static final int beian_1 = 0x7f0a00ab;

  public static final int bestChoice = 0x7f0a00ac;

  public static final int blocking = 0x7f0a00ad;

  public static final int bottom = 0x7f0a00ae;

  /**
   * bottomLine (0x00af) and bottom_line (0x00b3) are separate ids that differ only in case and
   * underscore. Looking a view up with one will not find a view tagged with the other.
   */
  public static final int bottomLine = 0x7f0a00af;

  public static final int bottom_button = 0x7f0a00b0;

  public static final int bottom_content = 0x7f0a00b1;

  public static final int bottom_input = 0x7f0a00b2;

  public static final int bottom_line = 0x7f0a00b3;

  public static final int bottom_progress = 0x7f0a00b4;

  public static final int bottom_seek_progress = 0x7f0a00b5;

  public static final int bottom_text = 0x7f0a00b6;

  public static final int bottom_view = 0x7f0a00b7;

  public static final int bounce = 0x7f0a00b8;

  public static final int bounceBoth = 0x7f0a00b9;

  public static final int bounceEnd = 0x7f0a00ba;

  public static final int bounceStart = 0x7f0a00bb;

  public static final int brightness_progressbar = 0x7f0a00bc;

  /**
   * btnCheck and btnOk (0x00bd, 0x00be) come before btn_cancel because uppercase 'C' and 'O' sort
   * before '_'.
   */
  public static final int btnCheck = 0x7f0a00bd;

  public static final int btnOk = 0x7f0a00be;

  public static final int btn_cancel = 0x7f0a00bf;

  public static final int btn_commit = 0x7f0a00c0;

  public static final int btn_hot = 0x7f0a00c1;

  public static final int btn_open = 0x7f0a00c2;

  public static final int btn_recylerView = 0x7f0a00c3;

  public static final int btn_time = 0x7f0a00c4;

  public static final int btn_title = 0x7f0a00c5;

  public static final int btns = 0x7f0a00c6;

  public static final int buttonPanel = 0x7f0a00c7;

  /**
   * button_1 to button_4 take 0x00c8 to 0x00cb consecutively. The named button_ ids follow from
   * button_add at 0x00cc, because digits sort before letters.
   */
  public static final int button_1 = 0x7f0a00c8;

  public static final int button_2 = 0x7f0a00c9;

  public static final int button_3 = 0x7f0a00ca;

  public static final int button_4 = 0x7f0a00cb;

  public static final int button_add = 0x7f0a00cc;

  public static final int button_bind = 0x7f0a00cd;

  public static final int button_check = 0x7f0a00ce;

  public static final int button_code = 0x7f0a00cf;

  public static final int button_confirm = 0x7f0a00d0;

  public static final int button_destroy = 0x7f0a00d1;

  public static final int button_first = 0x7f0a00d2;

  public static final int button_follow = 0x7f0a00d3;

  public static final int button_get = 0x7f0a00d4;

  public static final int button_login = 0x7f0a00d5;

  public static final int button_logout = 0x7f0a00d6;

  public static final int button_open = 0x7f0a00d7;

  public static final int button_publish = 0x7f0a00d8;

  public static final int button_rate = 0x7f0a00d9;

  public static final int button_second = 0x7f0a00da;

  public static final int button_send = 0x7f0a00db;

  public static final int cache_measures = 0x7f0a00dc;

  public static final int cameraPreviewView = 0x7f0a00dd;

  public static final int cameraView = 0x7f0a00de;

  /**
   * cancelButton (0x00df), cancel_action (0x00e0) and cancel_button (0x00e1) are three distinct
   * ids. cancelButton comes first because uppercase 'B' sorts before '_'.
   */
  public static final int cancelButton = 0x7f0a00df;

  public static final int cancel_action = 0x7f0a00e0;

  public static final int cancel_button = 0x7f0a00e1;

  public static final int capture_layout = 0x7f0a00e2;

  public static final int carryVelocity = 0x7f0a00e3;

  public static final int cast_screen_view = 0x7f0a00e4;

  public static final int category_btn = 0x7f0a00e5;

  public static final int cb_original = 0x7f0a00e6;

  /**
   * center, center_horizontal and center_vertical take three consecutive ids. The short name
   * precedes its extensions.
   */
  public static final int center = 0x7f0a00e7;

  public static final int center_horizontal = 0x7f0a00e8;

  public static final int center_vertical = 0x7f0a00e9;

  public static final int chain = 0x7f0a00ea;

  public static final int chains = 0x7f0a00eb;

  public static final int change_device = 0x7f0a00ec;

  public static final int check = 0x7f0a00ed;

  public static final int check_url = 0x7f0a00ee;

  public static final int checkbox = 0x7f0a00ef;

  public static final int checked = 0x7f0a00f0;

  public static final int chip = 0x7f0a00f1;

  public static final int chip_group = 0x7f0a00f2;

  public static final int chronometer = 0x7f0a00f3;

  public static final int clarity = 0x7f0a00f4;

  public static final int clear_text = 0x7f0a00f5;

  public static final int clip_horizontal = 0x7f0a00f6;

  public static final int clip_vertical = 0x7f0a00f7;

  public static final int clockwise = 0x7f0a00f8;

  /**
   * closeBtn_custom (0x00f9) precedes close_btn (0x00fa) because 'B' sorts before '_'. As with
   * other near-duplicate pairs, the two ids are not interchangeable.
   */
  public static final int closeBtn_custom = 0x7f0a00f9;

  public static final int close_btn = 0x7f0a00fa;

  public static final int closest = 0x7f0a00fb;

  public static final int code_voice = 0x7f0a00fc;

  public static final int collapseActionView = 0x7f0a00fd;

  public static final int collect_course_recylerView = 0x7f0a00fe;

  public static final int collect_icon = 0x7f0a00ff;

  public static final int collect_info_recylerView = 0x7f0a0100;

  public static final int collect_title = 0x7f0a0101;

  public static final int collect_view = 0x7f0a0102;

  public static final int collect_viewpage = 0x7f0a0103;

  public static final int column = 0x7f0a0104;

  public static final int column_brief = 0x7f0a0105;

  public static final int column_course = 0x7f0a0106;

  public static final int column_desc = 0x7f0a0107;

  public static final int column_img = 0x7f0a0108;

  public static final int column_logo = 0x7f0a0109;

  public static final int column_play = 0x7f0a010a;

  public static final int column_recylerView = 0x7f0a010b;

  public static final int column_reverse = 0x7f0a010c;

  public static final int column_title = 0x7f0a010d;

  public static final int comic_recylerView = 0x7f0a010e;

  public static final int comic_swipe_refresh_layout = 0x7f0a010f;

  public static final int comment_content = 0x7f0a0110;

  public static final int comment_like_btn = 0x7f0a0111;

  public static final int comment_like_num = 0x7f0a0112;

  public static final int comment_text = 0x7f0a0113;

  public static final int comment_time = 0x7f0a0114;

  public static final int comment_tips = 0x7f0a0115;

  public static final int community_content_recylerView = 0x7f0a0116;

  public static final int community_list_recylerView = 0x7f0a0117;

  public static final int community_publish_recylerView = 0x7f0a0118;

  public static final int community_recylerView = 0x7f0a0119;

  public static final int compatible = 0x7f0a011a;

  public static final int confirm_button = 0x7f0a011b;

  public static final int constraint = 0x7f0a011c;

  public static final int container = 0x7f0a011d;

  public static final int container_view = 0x7f0a011e;

  public static final int content = 0x7f0a011f;

  public static final int contentPanel = 0x7f0a0120;

  public static final int content_ad = 0x7f0a0121;

  public static final int content_bg = 0x7f0a0122;

  public static final int content_bottom = 0x7f0a0123;

  public static final int content_img = 0x7f0a0124;

  public static final int content_line = 0x7f0a0125;

  public static final int content_play = 0x7f0a0126;

  public static final int content_recylerView = 0x7f0a0127;

  public static final int content_time = 0x7f0a0128;

  public static final int content_title = 0x7f0a0129;

  public static final int content_user_header = 0x7f0a012a;

  public static final int content_user_name = 0x7f0a012b;

  public static final int content_video = 0x7f0a012c;

  public static final int content_view = 0x7f0a012d;

  public static final int content_viewcount = 0x7f0a012e;

  public static final int content_wow_icon = 0x7f0a012f;

  public static final int continuousVelocity = 0x7f0a0130;

  public static final int controls_shadow = 0x7f0a0131;

  public static final int controls_wrapper = 0x7f0a0132;

  public static final int coordinator = 0x7f0a0133;

  public static final int copyright = 0x7f0a0134;

  public static final int corner = 0x7f0a0135;

  /**
   * cos (0x0136) and sin (0x0410) are ordinary view ids here, placed by alphabetical order like
   * any other name.
   */
  public static final int cos = 0x7f0a0136;

  public static final int country_code = 0x7f0a0137;

  public static final int course_audio = 0x7f0a0138;

  public static final int course_bottom = 0x7f0a0139;

  public static final int course_desc = 0x7f0a013a;

  public static final int course_doctor = 0x7f0a013b;

  public static final int course_everyday = 0x7f0a013c;

  public static final int course_hospital = 0x7f0a013d;

  public static final int course_icon = 0x7f0a013e;

  public static final int course_img = 0x7f0a013f;

  public static final int course_menu = 0x7f0a0140;

  public static final int course_name = 0x7f0a0141;

  public static final int course_price = 0x7f0a0142;

  public static final int course_recylerView = 0x7f0a0143;

  public static final int course_staus = 0x7f0a0144;

  public static final int course_studyCount = 0x7f0a0145;

  public static final int course_swipe_refresh_layout = 0x7f0a0146;

  public static final int course_tag = 0x7f0a0147;

  public static final int course_title = 0x7f0a0148;

  public static final int course_video = 0x7f0a0149;

  public static final int course_view = 0x7f0a014a;

  public static final int courser_title = 0x7f0a014b;

  public static final int cross_price = 0x7f0a014c;

  public static final int cube = 0x7f0a014d;

  public static final int current = 0x7f0a014e;

  public static final int currentState = 0x7f0a014f;

  public static final int custom = 0x7f0a0150;

  public static final int customPanel = 0x7f0a0151;

  public static final int cut = 0x7f0a0152;

  public static final int dark = 0x7f0a0153;

  public static final int darkMode_switch = 0x7f0a0154;

  public static final int darkMode_tips = 0x7f0a0155;

  public static final int date_picker_actions = 0x7f0a0156;

  public static final int decelerate = 0x7f0a0157;

  public static final int decelerateAndComplete = 0x7f0a0158;

  public static final int decor_content_parent = 0x7f0a0159;

  public static final int defaultEffect = 0x7f0a015a;

  public static final int default_activity_button = 0x7f0a015b;

  public static final int delete_btn = 0x7f0a015c;

  public static final int deltaRelative = 0x7f0a015d;

  public static final int dependency_ordering = 0x7f0a015e;

  public static final int depth = 0x7f0a015f;

  public static final int desc = 0x7f0a0160;

  public static final int desc_text = 0x7f0a0161;

  /**
   * desc_tips_1 to desc_tips_4 are consecutive from 0x0162 to 0x0165. desc_title follows because
   * 't','i','t' of "title" sorts after "tips".
   */
  public static final int desc_tips_1 = 0x7f0a0162;

  public static final int desc_tips_2 = 0x7f0a0163;

  public static final int desc_tips_3 = 0x7f0a0164;

  public static final int desc_tips_4 = 0x7f0a0165;

  public static final int desc_title = 0x7f0a0166;

  public static final int design_bottom_sheet = 0x7f0a0167;

  public static final int design_menu_item_action_area = 0x7f0a0168;

  public static final int design_menu_item_action_area_stub = 0x7f0a0169;

  public static final int design_menu_item_text = 0x7f0a016a;

  public static final int design_navigation_view = 0x7f0a016b;

  public static final int dialog_button = 0x7f0a016c;

  public static final int dimensions = 0x7f0a016d;

  public static final int direct = 0x7f0a016e;

  public static final int disableHome = 0x7f0a016f;

  public static final int disableIntraAutoTransition = 0x7f0a0170;

  public static final int disablePostScroll = 0x7f0a0171;

  public static final int disableScroll = 0x7f0a0172;

  public static final int disagree = 0x7f0a0173;

  public static final int discovery_recylerView = 0x7f0a0174;

  public static final int doctor_bg = 0x7f0a0175;

  public static final int doctor_desc = 0x7f0a0176;

  public static final int doctor_hospital = 0x7f0a0177;

  public static final int doctor_img = 0x7f0a0178;

  public static final int doctor_info_view = 0x7f0a0179;

  public static final int doctor_intro = 0x7f0a017a;

  public static final int doctor_menu_recylerView = 0x7f0a017b;

  public static final int doctor_name = 0x7f0a017c;

  public static final int doctor_recylerView = 0x7f0a017d;

  public static final int doctor_title = 0x7f0a017e;

  public static final int doctor_view = 0x7f0a017f;

  public static final int doctor_viewpage = 0x7f0a0180;

  public static final int dragAnticlockwise = 0x7f0a0181;

  public static final int dragClockwise = 0x7f0a0182;

  public static final int dragDown = 0x7f0a0183;

  public static final int dragEnd = 0x7f0a0184;

  public static final int dragLeft = 0x7f0a0185;

  public static final int dragRight = 0x7f0a0186;

  public static final int dragStart = 0x7f0a0187;

  public static final int dragUp = 0x7f0a0188;

  public static final int dropdown_menu = 0x7f0a0189;

  public static final int duration_image_tip = 0x7f0a018a;

  public static final int duration_progressbar = 0x7f0a018b;

  public static final int easeIn = 0x7f0a018c;

  public static final int easeInOut = 0x7f0a018d;

  public static final int easeOut = 0x7f0a018e;

  public static final int east = 0x7f0a018f;

  public static final int edit_query = 0x7f0a0190;

  public static final int edit_text = 0x7f0a0191;

  public static final int edit_text_id = 0x7f0a0192;

  public static final int emma_3d = 0x7f0a0193;

  public static final int emma_bg = 0x7f0a0194;

  public static final int emma_button = 0x7f0a0195;

  public static final int emma_img = 0x7f0a0196;

  public static final int emma_title = 0x7f0a0197;

  public static final int enable_service_text = 0x7f0a0198;

  public static final int end = 0x7f0a0199;

  public static final int end_padder = 0x7f0a019a;

  public static final int enterAlways = 0x7f0a019b;

  public static final int enterAlwaysCollapsed = 0x7f0a019c;

  public static final int error_view = 0x7f0a019d;

  public static final int et_search = 0x7f0a019e;

  public static final int exitUntilCollapsed = 0x7f0a019f;

  /**
   * Every exo_ name shares one contiguous run from exo_ad_overlay (0x01a0) to exo_vr (0x01ce), 47
   * ids with nothing else between them.
   */
  public static final int exo_ad_overlay = 0x7f0a01a0;

  public static final int exo_artwork = 0x7f0a01a1;

  public static final int exo_basic_controls = 0x7f0a01a2;

  public static final int exo_bottom_bar = 0x7f0a01a3;

  public static final int exo_buffering = 0x7f0a01a4;

  public static final int exo_center_view = 0x7f0a01a5;

  public static final int exo_center_view_background = 0x7f0a01a6;

  public static final int exo_check = 0x7f0a01a7;

  public static final int exo_content_frame = 0x7f0a01a8;

  public static final int exo_controller = 0x7f0a01a9;

  public static final int exo_controller_placeholder = 0x7f0a01aa;

  public static final int exo_duration = 0x7f0a01ab;

  public static final int exo_embedded_transport_controls = 0x7f0a01ac;

  public static final int exo_error_message = 0x7f0a01ad;

  public static final int exo_extra_controls = 0x7f0a01ae;

  public static final int exo_extra_controls_scroll_view = 0x7f0a01af;

  public static final int exo_ffwd = 0x7f0a01b0;

  public static final int exo_ffwd_with_amount = 0x7f0a01b1;

  public static final int exo_fullscreen = 0x7f0a01b2;

  public static final int exo_icon = 0x7f0a01b3;

  public static final int exo_main_text = 0x7f0a01b4;

  public static final int exo_minimal_controls = 0x7f0a01b5;

  public static final int exo_next = 0x7f0a01b6;

  public static final int exo_overflow_hide = 0x7f0a01b7;

  public static final int exo_overflow_show = 0x7f0a01b8;

  public static final int exo_overlay = 0x7f0a01b9;

  public static final int exo_pause = 0x7f0a01ba;

  public static final int exo_play = 0x7f0a01bb;

  public static final int exo_play_pause = 0x7f0a01bc;

  public static final int exo_position = 0x7f0a01bd;

  public static final int exo_prev = 0x7f0a01be;

  public static final int exo_progress = 0x7f0a01bf;

  public static final int exo_progress_placeholder = 0x7f0a01c0;

  public static final int exo_repeat_toggle = 0x7f0a01c1;

  public static final int exo_rew = 0x7f0a01c2;

  public static final int exo_rew_with_amount = 0x7f0a01c3;

  public static final int exo_settings = 0x7f0a01c4;

  public static final int exo_settings_listview = 0x7f0a01c5;

  public static final int exo_shuffle = 0x7f0a01c6;

  public static final int exo_shutter = 0x7f0a01c7;

  public static final int exo_sub_text = 0x7f0a01c8;

  public static final int exo_subtitle = 0x7f0a01c9;

  public static final int exo_subtitles = 0x7f0a01ca;

  public static final int exo_text = 0x7f0a01cb;

  public static final int exo_time = 0x7f0a01cc;

  public static final int exo_track_selection_view = 0x7f0a01cd;

  public static final int exo_vr = 0x7f0a01ce;

  public static final int expand_activities_button = 0x7f0a01cf;

  public static final int expanded_menu = 0x7f0a01d0;

  public static final int expert_recylerView = 0x7f0a01d1;

  public static final int fade = 0x7f0a01d2;

  public static final int feedback_recylerView = 0x7f0a01d3;

  public static final int file_list_header = 0x7f0a01d4;

  public static final int fill = 0x7f0a01d5;

  public static final int fillCenter = 0x7f0a01d6;

  public static final int fillEnd = 0x7f0a01d7;

  public static final int fillStart = 0x7f0a01d8;

  public static final int fill_horizontal = 0x7f0a01d9;

  public static final int fill_vertical = 0x7f0a01da;

  public static final int filled = 0x7f0a01db;

  public static final int filter_chip = 0x7f0a01dc;

  public static final int fire_close = 0x7f0a01dd;

  public static final int fire_webview = 0x7f0a01de;

  public static final int first_image = 0x7f0a01df;

  public static final int fit = 0x7f0a01e0;

  public static final int fitCenter = 0x7f0a01e1;

  public static final int fitEnd = 0x7f0a01e2;

  public static final int fitStart = 0x7f0a01e3;

  public static final int fitToContents = 0x7f0a01e4;

  public static final int fixed = 0x7f0a01e5;

  public static final int fixed_height = 0x7f0a01e6;

  public static final int fixed_width = 0x7f0a01e7;

  public static final int flex_end = 0x7f0a01e8;

  public static final int flex_start = 0x7f0a01e9;

  public static final int flip = 0x7f0a01ea;

  public static final int folder_list = 0x7f0a01eb;

  public static final int follow_btn = 0x7f0a01ec;

  /**
   * followers_num_1 and followers_num_2 are adjacent (0x01ed, 0x01ee), since single-digit suffixes
   * sort in numeric order.
   */
  public static final int followers_num_1 = 0x7f0a01ed;

  public static final int followers_num_2 = 0x7f0a01ee;

  public static final int forever = 0x7f0a01ef;

  public static final int fragment_container_view_tag = 0x7f0a01f0;

  public static final int frost = 0x7f0a01f1;

  public static final int fullscreen = 0x7f0a01f2;

  public static final int fullscreen_btn = 0x7f0a01f3;

  public static final int fullscreen_custom = 0x7f0a01f4;

  public static final int ghost_view = 0x7f0a01f5;

  public static final int ghost_view_holder = 0x7f0a01f6;

  public static final int gifLayout = 0x7f0a01f7;

  public static final int gift_share = 0x7f0a01f8;

  public static final int glide_custom_view_target_tag = 0x7f0a01f9;

  public static final int gone = 0x7f0a01fa;

  public static final int graph = 0x7f0a01fb;

  public static final int graph_wrap = 0x7f0a01fc;

  public static final int group_divider = 0x7f0a01fd;

  public static final int grouping = 0x7f0a01fe;

  public static final int groups = 0x7f0a01ff;

  public static final int guide_content_1 = 0x7f0a0200;

  public static final int guide_content_2 = 0x7f0a0201;

  public static final int guide_img = 0x7f0a0202;

  public static final int guide_title = 0x7f0a0203;

  public static final int guide_view = 0x7f0a0204;

  public static final int h5_view = 0x7f0a0205;

  public static final int header = 0x7f0a0206;

  public static final int headerAvatar = 0x7f0a0207;

  public static final int header_all = 0x7f0a0208;

  /**
   * header_btn1 to header_btn4 take 0x0209 to 0x020c. header_all at 0x0208 comes before them
   * because 'a' sorts before 'b'.
   */
  public static final int header_btn1 = 0x7f0a0209;

  public static final int header_btn2 = 0x7f0a020a;

  public static final int header_btn3 = 0x7f0a020b;

  public static final int header_btn4 = 0x7f0a020c;

  public static final int header_cover = 0x7f0a020d;

  public static final int header_img = 0x7f0a020e;

  public static final int header_line = 0x7f0a020f;

  public static final int header_title = 0x7f0a0210;

  public static final int header_view = 0x7f0a0211;

  public static final int height = 0x7f0a0212;

  public static final int help_tips = 0x7f0a0213;

  public static final int hide_ime_id = 0x7f0a0214;

  public static final int hideable = 0x7f0a0215;

  public static final int history_clear = 0x7f0a0216;

  public static final int history_item = 0x7f0a0217;

  public static final int history_list = 0x7f0a0218;

  public static final int history_title = 0x7f0a0219;

  public static final int home = 0x7f0a021a;

  public static final int homeAsUp = 0x7f0a021b;

  public static final int home_viewpage = 0x7f0a021c;

  public static final int honorRequest = 0x7f0a021d;

  public static final int horizontal_only = 0x7f0a021e;

  public static final int ib_delete = 0x7f0a021f;

  public static final int icon = 0x7f0a0220;

  public static final int icon_ali = 0x7f0a0221;

  public static final int icon_group = 0x7f0a0222;

  public static final int icon_h5 = 0x7f0a0223;

  public static final int icon_img = 0x7f0a0224;

  public static final int icon_only = 0x7f0a0225;

  public static final int icon_title = 0x7f0a0226;

  public static final int icon_wx = 0x7f0a0227;

  public static final int id_img = 0x7f0a0228;

  public static final int id_recycler = 0x7f0a0229;

  public static final int ifRoom = 0x7f0a022a;

  public static final int ignore = 0x7f0a022b;

  public static final int ignoreRequest = 0x7f0a022c;

  public static final int image = 0x7f0a022d;

  public static final int image_flash = 0x7f0a022e;

  public static final int image_preview = 0x7f0a022f;

  public static final int image_switch = 0x7f0a0230;

  public static final int image_view_crop = 0x7f0a0231;

  public static final int image_view_logo = 0x7f0a0232;

  public static final int image_view_state_aspect_ratio = 0x7f0a0233;

  public static final int image_view_state_rotate = 0x7f0a0234;

  public static final int image_view_state_scale = 0x7f0a0235;

  public static final int img_bg = 0x7f0a0236;

  public static final int immediateStop = 0x7f0a0237;

  public static final int included = 0x7f0a0238;

  public static final int index_view = 0x7f0a0239;

  public static final int indicator_container = 0x7f0a023a;

  public static final int info = 0x7f0a023b;

  public static final int info_content = 0x7f0a023c;

  public static final int info_corner = 0x7f0a023d;

  public static final int info_icon = 0x7f0a023e;

  public static final int info_recylerView = 0x7f0a023f;

  public static final int info_time = 0x7f0a0240;

  public static final int info_title = 0x7f0a0241;

  public static final int input_icon = 0x7f0a0242;

  public static final int input_num = 0x7f0a0243;

  public static final int input_text = 0x7f0a0244;

  public static final int input_title = 0x7f0a0245;

  public static final int input_view = 0x7f0a0246;

  public static final int intro_1 = 0x7f0a0247;

  public static final int intro_2 = 0x7f0a0248;

  public static final int intro_title = 0x7f0a0249;

  public static final int intro_view = 0x7f0a024a;

  public static final int invisible = 0x7f0a024b;

  public static final int italic = 0x7f0a024c;

  /**
   * item_1, item_2 and item_3 (0x024d to 0x024f) come before item_about because digits sort before
   * letters.
   */
  public static final int item_1 = 0x7f0a024d;

  public static final int item_2 = 0x7f0a024e;

  public static final int item_3 = 0x7f0a024f;

  public static final int item_about = 0x7f0a0250;

  public static final int item_collect = 0x7f0a0251;

  public static final int item_corner = 0x7f0a0252;

  public static final int item_course = 0x7f0a0253;

  public static final int item_darkMode = 0x7f0a0254;

  public static final int item_darkMode_img = 0x7f0a0255;

  public static final int item_darkMode_name = 0x7f0a0256;

  public static final int item_detail = 0x7f0a0257;

  public static final int item_icon = 0x7f0a0258;

  public static final int item_imageView = 0x7f0a0259;

  public static final int item_img = 0x7f0a025a;

  public static final int item_index = 0x7f0a025b;

  public static final int item_info_num = 0x7f0a025c;

  public static final int item_line = 0x7f0a025d;

  public static final int item_name = 0x7f0a025e;

  public static final int item_oldMode = 0x7f0a025f;

  /**
   * item_section (0x0260) precedes item_section2 and item_section3, following the same
   * prefix-first rule as action and actionDown.
   */
  public static final int item_section = 0x7f0a0260;

  public static final int item_section2 = 0x7f0a0261;

  public static final int item_section3 = 0x7f0a0262;

  public static final int item_time = 0x7f0a0263;

  public static final int item_title = 0x7f0a0264;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0265;

  public static final int item_type_icon = 0x7f0a0266;

  public static final int item_videoIcon = 0x7f0a0267;

  public static final int item_view = 0x7f0a0268;

  public static final int ivArrow = 0x7f0a0269;

  public static final int ivEditor = 0x7f0a026a;

  public static final int ivImage = 0x7f0a026b;

  public static final int ivPicture = 0x7f0a026c;

  public static final int ivPlay = 0x7f0a026d;

  public static final int iv_dot = 0x7f0a026e;

  public static final int iv_flag = 0x7f0a026f;

  public static final int iv_photo = 0x7f0a0270;

  public static final int iv_play = 0x7f0a0271;

  public static final int iv_video = 0x7f0a0272;

  public static final int jumpToEnd = 0x7f0a0273;

  public static final int jumpToStart = 0x7f0a0274;

  public static final int labeled = 0x7f0a0275;

  public static final int largeLabel = 0x7f0a0276;

  public static final int launch_logo = 0x7f0a0277;

  public static final int launch_text = 0x7f0a0278;

  public static final int launch_title = 0x7f0a0279;

  public static final int layout = 0x7f0a027a;

  public static final int layout_aspect_ratio = 0x7f0a027b;

  public static final int layout_bottom = 0x7f0a027c;

  public static final int layout_player_switch = 0x7f0a027d;

  public static final int layout_rotate_wheel = 0x7f0a027e;

  public static final int layout_scale_wheel = 0x7f0a027f;

  public static final int layout_top = 0x7f0a0280;

  public static final int left = 0x7f0a0281;

  public static final int left_back = 0x7f0a0282;

  public static final int left_view = 0x7f0a0283;

  public static final int legacy = 0x7f0a0284;

  public static final int light = 0x7f0a0285;

  public static final int like_ani_view = 0x7f0a0286;

  public static final int like_btn = 0x7f0a0287;

  public static final int like_icon = 0x7f0a0288;

  public static final int like_title = 0x7f0a0289;

  public static final int like_view = 0x7f0a028a;

  public static final int like_zan_bg = 0x7f0a028b;

  public static final int line = 0x7f0a028c;

  public static final int line1 = 0x7f0a028d;

  public static final int line2 = 0x7f0a028e;

  public static final int line3 = 0x7f0a028f;

  /**
   * line_view_1 to line_view_3 are consecutive (0x0290 to 0x0292) and sort after line1 to line3
   * because '_' sorts after digits.
   */
  public static final int line_view_1 = 0x7f0a0290;

  public static final int line_view_2 = 0x7f0a0291;

  public static final int line_view_3 = 0x7f0a0292;

  public static final int linear = 0x7f0a0293;

  public static final int listMode = 0x7f0a0294;

  /**
   * list_1 to list_5 take 0x0295 to 0x0299 in numeric order, then list_bg starts the named list_
   * ids.
   */
  public static final int list_1 = 0x7f0a0295;

  public static final int list_2 = 0x7f0a0296;

  public static final int list_3 = 0x7f0a0297;

  public static final int list_4 = 0x7f0a0298;

  public static final int list_5 = 0x7f0a0299;

  public static final int list_bg = 0x7f0a029a;

  public static final int list_desc = 0x7f0a029b;

  public static final int list_item = 0x7f0a029c;

  public static final int list_title = 0x7f0a029d;

  public static final int list_view_all = 0x7f0a029e;

  public static final int listen_bottom_progress = 0x7f0a029f;

  public static final int listen_bottom_seek_progress = 0x7f0a02a0;

  public static final int listen_current = 0x7f0a02a1;

  public static final int listen_layout_bottom = 0x7f0a02a2;

  public static final int listen_start = 0x7f0a02a3;

  public static final int listen_start_layout = 0x7f0a02a4;

  public static final int listen_total = 0x7f0a02a5;

  public static final int listen_video = 0x7f0a02a6;

  public static final int listen_video_img = 0x7f0a02a7;

  public static final int listen_video_title = 0x7f0a02a8;

  public static final int live_going = 0x7f0a02a9;

  public static final int live_header = 0x7f0a02aa;

  public static final int live_img = 0x7f0a02ab;

  public static final int live_logo = 0x7f0a02ac;

  public static final int live_notice = 0x7f0a02ad;

  public static final int live_notice_tips = 0x7f0a02ae;

  public static final int live_over = 0x7f0a02af;

  public static final int live_over_bg = 0x7f0a02b0;

  public static final int live_over_close = 0x7f0a02b1;

  public static final int live_pending = 0x7f0a02b2;

  public static final int live_pending_bg = 0x7f0a02b3;

  public static final int live_pending_btn = 0x7f0a02b4;

  public static final int live_pending_close = 0x7f0a02b5;

  public static final int live_pending_desc = 0x7f0a02b6;

  public static final int live_pending_share = 0x7f0a02b7;

  public static final int live_player = 0x7f0a02b8;

  public static final int live_status = 0x7f0a02b9;

  public static final int live_time_day = 0x7f0a02ba;

  public static final int live_time_hour = 0x7f0a02bb;

  public static final int live_time_minute = 0x7f0a02bc;

  public static final int live_time_second = 0x7f0a02bd;

  public static final int live_topic = 0x7f0a02be;

  public static final int live_topic_tips = 0x7f0a02bf;

  public static final int live_user = 0x7f0a02c0;

  public static final int live_wow_num = 0x7f0a02c1;

  public static final int ll_frameLayout = 0x7f0a02c2;

  public static final int load_more_load_complete_view = 0x7f0a02c3;

  public static final int load_more_load_end_view = 0x7f0a02c4;

  public static final int load_more_load_fail_view = 0x7f0a02c5;

  public static final int load_more_loading_view = 0x7f0a02c6;

  public static final int loading = 0x7f0a02c7;

  public static final int loading_progress = 0x7f0a02c8;

  public static final int loading_text = 0x7f0a02c9;

  public static final int logo_header = 0x7f0a02ca;

  public static final int logo_img = 0x7f0a02cb;

  public static final int logo_view = 0x7f0a02cc;

  public static final int longImg = 0x7f0a02cd;

  public static final int mWebview = 0x7f0a02ce;

  public static final int magic_indicator = 0x7f0a02cf;

  public static final int masked = 0x7f0a02d0;

  public static final int match_constraint = 0x7f0a02d1;

  public static final int match_parent = 0x7f0a02d2;

  public static final int media_actions = 0x7f0a02d3;

  /**
   * menu_1 to menu_3 (0x02d4 to 0x02d6) sort before menu_btn_1 to menu_btn_3 (0x02d7 to 0x02d9):
   * at the sixth character a digit beats 'b'.
   */
  public static final int menu_1 = 0x7f0a02d4;

  public static final int menu_2 = 0x7f0a02d5;

  public static final int menu_3 = 0x7f0a02d6;

  public static final int menu_btn_1 = 0x7f0a02d7;

  public static final int menu_btn_2 = 0x7f0a02d8;

  public static final int menu_btn_3 = 0x7f0a02d9;

  public static final int menu_crop = 0x7f0a02da;

  public static final int menu_icon = 0x7f0a02db;

  public static final int menu_item = 0x7f0a02dc;

  public static final int menu_loader = 0x7f0a02dd;

  public static final int menu_recylerView = 0x7f0a02de;

  public static final int menu_title = 0x7f0a02df;

  public static final int message = 0x7f0a02e0;

  public static final int middle = 0x7f0a02e1;

  public static final int mini = 0x7f0a02e2;

  public static final int mobile_navigation = 0x7f0a02e3;

  public static final int mode_desc = 0x7f0a02e4;

  public static final int mode_title = 0x7f0a02e5;

  public static final int month_grid = 0x7f0a02e6;

  public static final int month_navigation_bar = 0x7f0a02e7;

  public static final int month_navigation_fragment_toggle = 0x7f0a02e8;

  public static final int month_navigation_next = 0x7f0a02e9;

  public static final int month_navigation_previous = 0x7f0a02ea;

  public static final int month_title = 0x7f0a02eb;

  public static final int motion_base = 0x7f0a02ec;

  public static final int msg_recylerView = 0x7f0a02ed;

  public static final int msg_text = 0x7f0a02ee;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a02ef;

  public static final int mtrl_calendar_days_of_week = 0x7f0a02f0;

  public static final int mtrl_calendar_frame = 0x7f0a02f1;

  public static final int mtrl_calendar_main_pane = 0x7f0a02f2;

  public static final int mtrl_calendar_months = 0x7f0a02f3;

  public static final int mtrl_calendar_selection_frame = 0x7f0a02f4;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a02f5;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a02f6;

  public static final int mtrl_card_checked_layer_id = 0x7f0a02f7;

  public static final int mtrl_child_content_container = 0x7f0a02f8;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a02f9;

  public static final int mtrl_picker_fullscreen = 0x7f0a02fa;

  public static final int mtrl_picker_header = 0x7f0a02fb;

  public static final int mtrl_picker_header_selection_text = 0x7f0a02fc;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a02fd;

  public static final int mtrl_picker_header_toggle = 0x7f0a02fe;

  public static final int mtrl_picker_text_input_date = 0x7f0a02ff;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0300;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0301;

  public static final int mtrl_picker_title_text = 0x7f0a0302;

  public static final int multiply = 0x7f0a0303;

  public static final int musicSeekBar = 0x7f0a0304;

  public static final int music_close = 0x7f0a0305;

  public static final int music_img = 0x7f0a0306;

  public static final int music_next = 0x7f0a0307;

  public static final int music_play = 0x7f0a0308;

  public static final int music_pre = 0x7f0a0309;

  public static final int music_title = 0x7f0a030a;

  public static final int nMsgNum = 0x7f0a030b;

  public static final int nMsgView = 0x7f0a030c;

  public static final int nav_close = 0x7f0a030d;

  public static final int nav_controller_view_tag = 0x7f0a030e;

  /**
   * nav_graph (0x030f) comes before nav_graph2 through nav_graph8 (0x0310 to 0x0316) because it is
   * their common prefix. So nav_graph + 1 is nav_graph2, not some later suffix.
   */
  public static final int nav_graph = 0x7f0a030f;

  public static final int nav_graph2 = 0x7f0a0310;

  public static final int nav_graph3 = 0x7f0a0311;

  public static final int nav_graph4 = 0x7f0a0312;

  public static final int nav_graph5 = 0x7f0a0313;

  public static final int nav_graph6 = 0x7f0a0314;

  public static final int nav_graph7 = 0x7f0a0315;

  public static final int nav_graph8 = 0x7f0a0316;

  /**
   * The nav_host_fragment_ names occupy 0x0317 to 0x031d. nav_host_fragment_container sorts before
   * the content_ variants because 'o' in "container" sorts after 't'? No: "container" and
   * "content" share "cont", and 'a' sorts before 'e', so container comes first.
   */
  public static final int nav_host_fragment_container = 0x7f0a0317;

  public static final int nav_host_fragment_content_community_image = 0x7f0a0318;

  public static final int nav_host_fragment_content_doctor_column = 0x7f0a0319;

  public static final int nav_host_fragment_content_font_size_setting = 0x7f0a031a;

  public static final int nav_host_fragment_content_info_content = 0x7f0a031b;

  public static final int nav_host_fragment_content_live_detail = 0x7f0a031c;

  public static final int nav_host_fragment_content_short_video_list = 0x7f0a031d;

  public static final int nav_view = 0x7f0a031e;

  public static final int navigation_discovery = 0x7f0a031f;

  public static final int navigation_header_container = 0x7f0a0320;

  public static final int navigation_home = 0x7f0a0321;

  /**
   * navigation_user and navigation_vip follow navigation_home in plain alphabetical order,
   * independent of any screen order.
   */
  public static final int navigation_user = 0x7f0a0322;

  public static final int navigation_vip = 0x7f0a0323;

  public static final int never = 0x7f0a0324;

  public static final int neverCompleteToEnd = 0x7f0a0325;

  public static final int neverCompleteToStart = 0x7f0a0326;

  public static final int new_tips = 0x7f0a0327;

  public static final int noScroll = 0x7f0a0328;

  public static final int noState = 0x7f0a0329;

  public static final int none = 0x7f0a032a;

  public static final int normal = 0x7f0a032b;

  public static final int north = 0x7f0a032c;

  public static final int notification_background = 0x7f0a032d;

  public static final int notification_main_column = 0x7f0a032e;

  public static final int notification_main_column_container = 0x7f0a032f;

  public static final int nowrap = 0x7f0a0330;

  public static final int off = 0x7f0a0331;

  public static final int offical_view = 0x7f0a0332;

  public static final int official_click_view = 0x7f0a0333;

  public static final int official_content = 0x7f0a0334;

  public static final int official_image = 0x7f0a0335;

  public static final int official_img = 0x7f0a0336;

  public static final int official_imgView = 0x7f0a0337;

  public static final int official_play_icon = 0x7f0a0338;

  public static final int oldMode_switch = 0x7f0a0339;

  public static final int oldMode_tips = 0x7f0a033a;

  /**
   * on (0x033b) and one (0x033c) are adjacent because "on" is a prefix of "one".
   */
  public static final int on = 0x7f0a033b;

  public static final int one = 0x7f0a033c;

  public static final int openOldMode = 0x7f0a033d;

  public static final int operation_recylerView = 0x7f0a033e;

  public static final int order_img = 0x7f0a033f;

  public static final int order_num = 0x7f0a0340;

  public static final int order_price = 0x7f0a0341;

  public static final int order_recylerView = 0x7f0a0342;

  public static final int order_status = 0x7f0a0343;

  public static final int order_time = 0x7f0a0344;

  public static final int order_title = 0x7f0a0345;

  public static final int order_type = 0x7f0a0346;

  public static final int out_cast = 0x7f0a0347;

  public static final int outline = 0x7f0a0348;

  public static final int over_title = 0x7f0a0349;

  public static final int overshoot = 0x7f0a034a;

  public static final int packed = 0x7f0a034b;

  public static final int page_num = 0x7f0a034c;

  public static final int page_num_view = 0x7f0a034d;

  public static final int parallax = 0x7f0a034e;

  public static final int parent = 0x7f0a034f;

  public static final int parentPanel = 0x7f0a0350;

  public static final int parentRelative = 0x7f0a0351;

  public static final int parent_matrix = 0x7f0a0352;

  public static final int password_toggle = 0x7f0a0353;

  public static final int path = 0x7f0a0354;

  public static final int pathRelative = 0x7f0a0355;

  public static final int pay_ali = 0x7f0a0356;

  public static final int pay_title = 0x7f0a0357;

  public static final int pay_wx = 0x7f0a0358;

  public static final int peekHeight = 0x7f0a0359;

  public static final int percent = 0x7f0a035a;

  public static final int performance = 0x7f0a035b;

  public static final int phone_id = 0x7f0a035c;

  public static final int pictureLeftBack = 0x7f0a035d;

  public static final int picture_id_editor = 0x7f0a035e;

  public static final int picture_id_preview = 0x7f0a035f;

  public static final int picture_recycler = 0x7f0a0360;

  public static final int picture_right = 0x7f0a0361;

  public static final int picture_title = 0x7f0a0362;

  public static final int picture_tv_cancel = 0x7f0a0363;

  public static final int picture_tv_ok = 0x7f0a0364;

  public static final int picture_tv_photo = 0x7f0a0365;

  public static final int picture_tv_video = 0x7f0a0366;

  public static final int pin = 0x7f0a0367;

  public static final int play_btn = 0x7f0a0368;

  public static final int play_course = 0x7f0a0369;

  public static final int play_course_title = 0x7f0a036a;

  public static final int play_icon = 0x7f0a036b;

  public static final int play_progress = 0x7f0a036c;

  public static final int play_title = 0x7f0a036d;

  public static final int player_close = 0x7f0a036e;

  public static final int player_desc = 0x7f0a036f;

  public static final int player_icon = 0x7f0a0370;

  public static final int player_img = 0x7f0a0371;

  public static final int player_switch = 0x7f0a0372;

  public static final int player_title = 0x7f0a0373;

  public static final int player_view = 0x7f0a0374;

  public static final int playy_count = 0x7f0a0375;

  public static final int policy_text = 0x7f0a0376;

  public static final int pop_index = 0x7f0a0377;

  public static final int pop_num = 0x7f0a0378;

  public static final int pop_recylerView = 0x7f0a0379;

  public static final int poplist_recylerView = 0x7f0a037a;

  public static final int position = 0x7f0a037b;

  public static final int positiveButton = 0x7f0a037c;

  public static final int postLayout = 0x7f0a037d;

  public static final int poster = 0x7f0a037e;

  public static final int preview_image = 0x7f0a037f;

  public static final int preview_pager = 0x7f0a0380;

  public static final int price_course = 0x7f0a0381;

  public static final int price_cross = 0x7f0a0382;

  public static final int price_tips = 0x7f0a0383;

  public static final int pro_report = 0x7f0a0384;

  public static final int program_icon = 0x7f0a0385;

  public static final int program_img = 0x7f0a0386;

  public static final int program_recylerView = 0x7f0a0387;

  public static final int program_tips = 0x7f0a0388;

  public static final int program_title = 0x7f0a0389;

  public static final int program_video = 0x7f0a038a;

  public static final int program_view = 0x7f0a038b;

  public static final int progress_bar = 0x7f0a038c;

  public static final int progress_circular = 0x7f0a038d;

  public static final int progress_horizontal = 0x7f0a038e;

  /**
   * r_title (0x038f) is placed by its first letter like any other name. The single letter before
   * the underscore carries no meaning the code can show.
   */
  public static final int r_title = 0x7f0a038f;

  public static final int radio = 0x7f0a0390;

  public static final int rate_icon = 0x7f0a0391;

  public static final int rates_content = 0x7f0a0392;

  public static final int rates_recylerView = 0x7f0a0393;

  public static final int rates_view = 0x7f0a0394;

  public static final int ratio = 0x7f0a0395;

  public static final int recommend_ad_img = 0x7f0a0396;

  public static final int recommend_img = 0x7f0a0397;

  public static final int recommend_recylerView = 0x7f0a0398;

  public static final int recommend_topic = 0x7f0a0399;

  public static final int recommend_topic_img = 0x7f0a039a;

  public static final int recommend_topic_title = 0x7f0a039b;

  public static final int rectangles = 0x7f0a039c;

  /**
   * recyler (0x039d), recylerView_* and recylerview (0x03a6) are distinct ids. The capital V names
   * sort first because 'V' sorts before 'v', and recyler_comment and recyler_header sit between
   * them.
   */
  public static final int recyler = 0x7f0a039d;

  public static final int recylerView_about = 0x7f0a039e;

  public static final int recylerView_account = 0x7f0a039f;

  public static final int recylerView_courseContent = 0x7f0a03a0;

  public static final int recylerView_courseFile = 0x7f0a03a1;

  public static final int recylerView_setting = 0x7f0a03a2;

  public static final int recylerView_user = 0x7f0a03a3;

  public static final int recyler_comment = 0x7f0a03a4;

  public static final int recyler_header = 0x7f0a03a5;

  public static final int recylerview = 0x7f0a03a6;

  public static final int refresh_btn = 0x7f0a03a7;

  public static final int replay_text = 0x7f0a03a8;

  public static final int reply_content = 0x7f0a03a9;

  public static final int reply_img = 0x7f0a03aa;

  public static final int reply_name = 0x7f0a03ab;

  public static final int reply_view = 0x7f0a03ac;

  public static final int report_btn = 0x7f0a03ad;

  public static final int report_drawn = 0x7f0a03ae;

  public static final int report_icon = 0x7f0a03af;

  public static final int report_title = 0x7f0a03b0;

  public static final int report_view = 0x7f0a03b1;

  public static final int retry_btn = 0x7f0a03b2;

  public static final int retry_layout = 0x7f0a03b3;

  public static final int return_video = 0x7f0a03b4;

  public static final int reverseSawtooth = 0x7f0a03b5;

  public static final int right = 0x7f0a03b6;

  public static final int right_collect_icon = 0x7f0a03b7;

  public static final int right_collect_title = 0x7f0a03b8;

  public static final int right_collect_view = 0x7f0a03b9;

  public static final int right_icon = 0x7f0a03ba;

  public static final int right_like_icon = 0x7f0a03bb;

  public static final int right_like_title = 0x7f0a03bc;

  public static final int right_like_view = 0x7f0a03bd;

  public static final int right_share_icon = 0x7f0a03be;

  public static final int right_share_title = 0x7f0a03bf;

  public static final int right_share_view = 0x7f0a03c0;

  public static final int right_side = 0x7f0a03c1;

  public static final int right_view = 0x7f0a03c2;

  public static final int rlAlbum = 0x7f0a03c3;

  public static final int rlSeekBar = 0x7f0a03c4;

  public static final int rootLayout = 0x7f0a03c5;

  public static final int rootView = 0x7f0a03c6;

  public static final int rootViewBg = 0x7f0a03c7;

  public static final int rotate = 0x7f0a03c8;

  public static final int rotate_scroll_wheel = 0x7f0a03c9;

  public static final int rounded = 0x7f0a03ca;

  public static final int row = 0x7f0a03cb;

  public static final int row_reverse = 0x7f0a03cc;

  public static final int rv_country_or_region = 0x7f0a03cd;

  public static final int rv_gallery = 0x7f0a03ce;

  public static final int rv_pick = 0x7f0a03cf;

  public static final int save_btn = 0x7f0a03d0;

  public static final int save_non_transition_alpha = 0x7f0a03d1;

  public static final int save_overlay_view = 0x7f0a03d2;

  public static final int sawtooth = 0x7f0a03d3;

  public static final int scale = 0x7f0a03d4;

  public static final int scale_scroll_wheel = 0x7f0a03d5;

  public static final int score = 0x7f0a03d6;

  public static final int screen = 0x7f0a03d7;

  public static final int scroll = 0x7f0a03d8;

  public static final int scrollIndicatorDown = 0x7f0a03d9;

  public static final int scrollIndicatorUp = 0x7f0a03da;

  /**
   * scrollView (0x03db) and scroll_view (0x03dc) are separate adjacent ids that differ only by
   * case and underscore, so code must use the exact one its view was declared with.
   */
  public static final int scrollView = 0x7f0a03db;

  public static final int scroll_view = 0x7f0a03dc;

  public static final int scrollable = 0x7f0a03dd;

  public static final int search_all_course = 0x7f0a03de;

  public static final int search_all_docor = 0x7f0a03df;

  public static final int search_badge = 0x7f0a03e0;

  public static final int search_bar = 0x7f0a03e1;

  public static final int search_begin = 0x7f0a03e2;

  public static final int search_button = 0x7f0a03e3;

  public static final int search_cancel = 0x7f0a03e4;

  public static final int search_close_btn = 0x7f0a03e5;

  public static final int search_content = 0x7f0a03e6;

  public static final int search_course_view = 0x7f0a03e7;

  public static final int search_doctor_view = 0x7f0a03e8;

  public static final int search_edit_frame = 0x7f0a03e9;

  public static final int search_go_btn = 0x7f0a03ea;

  public static final int search_header = 0x7f0a03eb;

  public static final int search_history = 0x7f0a03ec;

  public static final int search_mag_icon = 0x7f0a03ed;

  public static final int search_plate = 0x7f0a03ee;

  public static final int search_recylerView = 0x7f0a03ef;

  public static final int search_src_text = 0x7f0a03f0;

  public static final int search_swipe_refresh_layout = 0x7f0a03f1;

  public static final int search_text = 0x7f0a03f2;

  public static final int search_title = 0x7f0a03f3;

  public static final int search_view = 0x7f0a03f4;

  public static final int search_viewpage = 0x7f0a03f5;

  public static final int search_voice_btn = 0x7f0a03f6;

  public static final int select_bar_layout = 0x7f0a03f7;

  public static final int select_button_ali = 0x7f0a03f8;

  public static final int select_button_wx = 0x7f0a03f9;

  public static final int select_dialog_listview = 0x7f0a03fa;

  public static final int selected = 0x7f0a03fb;

  public static final int shadow_view = 0x7f0a03fc;

  public static final int share_bg = 0x7f0a03fd;

  public static final int share_btn = 0x7f0a03fe;

  public static final int share_close = 0x7f0a03ff;

  public static final int share_friend = 0x7f0a0400;

  public static final int share_gift = 0x7f0a0401;

  public static final int share_icon = 0x7f0a0402;

  public static final int share_report = 0x7f0a0403;

  public static final int share_timeline = 0x7f0a0404;

  public static final int share_title = 0x7f0a0405;

  public static final int share_view = 0x7f0a0406;

  public static final int sharedValueSet = 0x7f0a0407;

  public static final int sharedValueUnset = 0x7f0a0408;

  /**
   * short_video (0x0409) and short_video_recylerView (0x040a) are adjacent under the prefix-first
   * rule, and shortcut follows because '_' sorts before 'c'.
   */
  public static final int short_video = 0x7f0a0409;

  public static final int short_video_recylerView = 0x7f0a040a;

  public static final int shortcut = 0x7f0a040b;

  public static final int showCustom = 0x7f0a040c;

  public static final int showHome = 0x7f0a040d;

  public static final int showTitle = 0x7f0a040e;

  public static final int side = 0x7f0a040f;

  public static final int sin = 0x7f0a0410;

  public static final int skip = 0x7f0a0411;

  public static final int skipCollapsed = 0x7f0a0412;

  public static final int skipped = 0x7f0a0413;

  public static final int slide = 0x7f0a0414;

  public static final int smallLabel = 0x7f0a0415;

  public static final int small_bottom_progress = 0x7f0a0416;

  public static final int small_player = 0x7f0a0417;

  public static final int small_player_view = 0x7f0a0418;

  public static final int small_start = 0x7f0a0419;

  public static final int small_start_layout = 0x7f0a041a;

  public static final int snackbar_action = 0x7f0a041b;

  public static final int snackbar_text = 0x7f0a041c;

  public static final int snap = 0x7f0a041d;

  public static final int snapMargins = 0x7f0a041e;

  public static final int sort_img = 0x7f0a041f;

  public static final int sort_title = 0x7f0a0420;

  public static final int south = 0x7f0a0421;

  public static final int space_around = 0x7f0a0422;

  public static final int space_between = 0x7f0a0423;

  public static final int space_evenly = 0x7f0a0424;

  public static final int spacer = 0x7f0a0425;

  public static final int special_effects_controller_view_tag = 0x7f0a0426;

  public static final int speed_title = 0x7f0a0427;

  public static final int speicial_course_recylerView = 0x7f0a0428;

  public static final int spherical_gl_surface_view = 0x7f0a0429;

  public static final int splash_img = 0x7f0a042a;

  public static final int spline = 0x7f0a042b;

  public static final int split_action_bar = 0x7f0a042c;

  public static final int spread = 0x7f0a042d;

  public static final int spread_inside = 0x7f0a042e;

  public static final int spring = 0x7f0a042f;

  public static final int square = 0x7f0a0430;

  public static final int src_atop = 0x7f0a0431;

  public static final int src_in = 0x7f0a0432;

  public static final int src_over = 0x7f0a0433;

  public static final int stack = 0x7f0a0434;

  public static final int standard = 0x7f0a0435;

  /**
   * star_1 to star_5 are consecutive at 0x0436 to 0x043a. star_btn_1 to star_btn_5 follow at
   * 0x043b to 0x043f, and star_btns closes the run at 0x0440.
   */
  public static final int star_1 = 0x7f0a0436;

  public static final int star_2 = 0x7f0a0437;

  public static final int star_3 = 0x7f0a0438;

  public static final int star_4 = 0x7f0a0439;

  public static final int star_5 = 0x7f0a043a;

  /**
   * star_btn_1 is exactly five above star_1 (0x043b - 0x0436), but only because exactly five star_
   * digit names exist. Adding another star_ name would shift every later value.
   */
  public static final int star_btn_1 = 0x7f0a043b;

  public static final int star_btn_2 = 0x7f0a043c;

  public static final int star_btn_3 = 0x7f0a043d;

  public static final int star_btn_4 = 0x7f0a043e;

  public static final int star_btn_5 = 0x7f0a043f;

  public static final int star_btns = 0x7f0a0440;

  public static final int star_desc = 0x7f0a0441;

  public static final int star_view = 0x7f0a0442;

  public static final int start = 0x7f0a0443;

  public static final int startHorizontal = 0x7f0a0444;

  public static final int startVertical = 0x7f0a0445;

  public static final int start_layout = 0x7f0a0446;

  public static final int state_aspect_ratio = 0x7f0a0447;

  public static final int state_rotate = 0x7f0a0448;

  public static final int state_scale = 0x7f0a0449;

  public static final int staticLayout = 0x7f0a044a;

  public static final int staticPostLayout = 0x7f0a044b;

  public static final int status_bar_latest_event_content = 0x7f0a044c;

  public static final int status_text = 0x7f0a044d;

  public static final int statusbarutil_fake_status_bar_view = 0x7f0a044e;

  public static final int statusbarutil_translucent_view = 0x7f0a044f;

  public static final int stop = 0x7f0a0450;

  public static final int stretch = 0x7f0a0451;

  public static final int study_desc = 0x7f0a0452;

  public static final int study_progress = 0x7f0a0453;

  public static final int submenuarrow = 0x7f0a0454;

  public static final int submit_area = 0x7f0a0455;

  public static final int supportScrollUp = 0x7f0a0456;

  public static final int surface_container = 0x7f0a0457;

  public static final int surface_view = 0x7f0a0458;

  public static final int swipe_refresh_layout = 0x7f0a0459;

  public static final int switch_desc = 0x7f0a045a;

  public static final int tabMode = 0x7f0a045b;

  public static final int tag_accessibility_actions = 0x7f0a045c;

  public static final int tag_accessibility_clickable_spans = 0x7f0a045d;

  public static final int tag_accessibility_heading = 0x7f0a045e;

  public static final int tag_accessibility_pane_title = 0x7f0a045f;

  public static final int tag_on_apply_window_listener = 0x7f0a0460;

  public static final int tag_on_receive_content_listener = 0x7f0a0461;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0462;

  public static final int tag_screen_reader_focusable = 0x7f0a0463;

  public static final int tag_state_description = 0x7f0a0464;

  public static final int tag_text = 0x7f0a0465;

  public static final int tag_transition_group = 0x7f0a0466;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0467;

  public static final int tag_unhandled_key_listeners = 0x7f0a0468;

  public static final int tag_view = 0x7f0a0469;

  public static final int tag_window_insets_animation_callback = 0x7f0a046a;

  public static final int temp_num = 0x7f0a046b;

  public static final int temp_view = 0x7f0a046c;

  public static final int test_checkbox_android_button_tint = 0x7f0a046d;

  public static final int test_checkbox_app_button_tint = 0x7f0a046e;

  public static final int text = 0x7f0a046f;

  public static final int text2 = 0x7f0a0470;

  public static final int textEnd = 0x7f0a0471;

  public static final int textSpacerNoButtons = 0x7f0a0472;

  public static final int textSpacerNoTitle = 0x7f0a0473;

  public static final int textStart = 0x7f0a0474;

  public static final int textTextView = 0x7f0a0475;

  public static final int textTextViewTitle = 0x7f0a0476;

  public static final int text_code = 0x7f0a0477;

  public static final int text_content = 0x7f0a0478;

  public static final int text_input_end_icon = 0x7f0a0479;

  public static final int text_input_start_icon = 0x7f0a047a;

  public static final int text_num = 0x7f0a047b;

  public static final int text_phone = 0x7f0a047c;

  public static final int text_user = 0x7f0a047d;

  public static final int text_view_crop = 0x7f0a047e;

  public static final int text_view_rotate = 0x7f0a047f;

  public static final int text_view_scale = 0x7f0a0480;

  public static final int textinput_counter = 0x7f0a0481;

  public static final int textinput_error = 0x7f0a0482;

  public static final int textinput_helper_text = 0x7f0a0483;

  public static final int texture_view = 0x7f0a0484;

  /**
   * textview_first and textview_second (0x0485, 0x0486) are distinct from textTextView and
   * textTextViewTitle, which sort earlier because uppercase 'T' sorts before 'v'.
   */
  public static final int textview_first = 0x7f0a0485;

  public static final int textview_second = 0x7f0a0486;

  public static final int time = 0x7f0a0487;

  public static final int tips = 0x7f0a0488;

  public static final int tipsTitle = 0x7f0a0489;

  public static final int tipsView = 0x7f0a048a;

  public static final int tips_desc = 0x7f0a048b;

  public static final int tips_icon = 0x7f0a048c;

  public static final int tips_title = 0x7f0a048d;

  public static final int title = 0x7f0a048e;

  public static final int titleBar = 0x7f0a048f;

  public static final int titleDividerNoCustom = 0x7f0a0490;

  public static final int titleView = 0x7f0a0491;

  /**
   * title_1 and title_2 (0x0492, 0x0493) come after titleBar, titleDividerNoCustom and titleView
   * because uppercase letters sort before '_'.
   */
  public static final int title_1 = 0x7f0a0492;

  public static final int title_2 = 0x7f0a0493;

  public static final int title_container = 0x7f0a0494;

  public static final int title_img = 0x7f0a0495;

  public static final int title_template = 0x7f0a0496;

  public static final int title_text = 0x7f0a0497;

  public static final int title_txt = 0x7f0a0498;

  public static final int toggle = 0x7f0a0499;

  public static final int toolbar = 0x7f0a049a;

  public static final int toolbar_title = 0x7f0a049b;

  public static final int top = 0x7f0a049c;

  public static final int topPanel = 0x7f0a049d;

  public static final int top_line = 0x7f0a049e;

  public static final int top_menu_view = 0x7f0a049f;

  public static final int top_search = 0x7f0a04a0;

  public static final int top_shape = 0x7f0a04a1;

  public static final int topic_desc = 0x7f0a04a2;

  public static final int topic_f = 0x7f0a04a3;

  public static final int topic_icon = 0x7f0a04a4;

  public static final int topic_img = 0x7f0a04a5;

  public static final int topic_title = 0x7f0a04a6;

  public static final int topic_viewcount = 0x7f0a04a7;

  public static final int total = 0x7f0a04a8;

  public static final int touch_outside = 0x7f0a04a9;

  public static final int transitionToEnd = 0x7f0a04aa;

  public static final int transitionToStart = 0x7f0a04ab;

  public static final int transition_current_scene = 0x7f0a04ac;

  public static final int transition_layout_save = 0x7f0a04ad;

  public static final int transition_position = 0x7f0a04ae;

  public static final int transition_scene_layoutid_cache = 0x7f0a04af;

  public static final int transition_transform = 0x7f0a04b0;

  public static final int triangle = 0x7f0a04b1;

  public static final int tvCamera = 0x7f0a04b2;

  public static final int tvCheck = 0x7f0a04b3;

  public static final int tvTitle = 0x7f0a04b4;

  public static final int tv_PlayPause = 0x7f0a04b5;

  public static final int tv_Quit = 0x7f0a04b6;

  public static final int tv_Stop = 0x7f0a04b7;

  public static final int tv_brightness = 0x7f0a04b8;

  public static final int tv_cancel = 0x7f0a04b9;

  public static final int tv_code = 0x7f0a04ba;

  public static final int tv_confirm = 0x7f0a04bb;

  public static final int tv_content = 0x7f0a04bc;

  public static final int tv_current = 0x7f0a04bd;

  public static final int tv_duration = 0x7f0a04be;

  public static final int tv_empty = 0x7f0a04bf;

  public static final int tv_folder_name = 0x7f0a04c0;

  public static final int tv_gif = 0x7f0a04c1;

  public static final int tv_go_set = 0x7f0a04c2;

  public static final int tv_image_mime_type = 0x7f0a04c3;

  public static final int tv_letter = 0x7f0a04c4;

  public static final int tv_long_chart = 0x7f0a04c5;

  public static final int tv_media_num = 0x7f0a04c6;

  public static final int tv_musicStatus = 0x7f0a04c7;

  public static final int tv_musicTime = 0x7f0a04c8;

  public static final int tv_musicTotal = 0x7f0a04c9;

  public static final int tv_name = 0x7f0a04ca;

  public static final int tv_prompt = 0x7f0a04cb;

  public static final int tv_selected = 0x7f0a04cc;

  public static final int tv_sign = 0x7f0a04cd;

  public static final int tv_toast_message = 0x7f0a04ce;

  public static final int tv_volume = 0x7f0a04cf;

  public static final int ucrop = 0x7f0a04d0;

  public static final int ucrop_frame = 0x7f0a04d1;

  public static final int ucrop_photobox = 0x7f0a04d2;

  public static final int unchecked = 0x7f0a04d3;

  public static final int uniform = 0x7f0a04d4;

  public static final int unlabeled = 0x7f0a04d5;

  public static final int up = 0x7f0a04d6;

  public static final int useLogo = 0x7f0a04d7;

  /**
   * user_age_1 to user_age_3 (0x04d8 to 0x04da) are a separate run from age_1 to age_8. Their
   * values do not line up with the age_ group.
   */
  public static final int user_age_1 = 0x7f0a04d8;

  public static final int user_age_2 = 0x7f0a04d9;

  public static final int user_age_3 = 0x7f0a04da;

  public static final int user_content = 0x7f0a04db;

  public static final int user_delete = 0x7f0a04dc;

  public static final int user_female = 0x7f0a04dd;

  public static final int user_header = 0x7f0a04de;

  public static final int user_headerImg = 0x7f0a04df;

  public static final int user_image = 0x7f0a04e0;

  public static final int user_img = 0x7f0a04e1;

  public static final int user_imgView = 0x7f0a04e2;

  public static final int user_male = 0x7f0a04e3;

  public static final int user_name = 0x7f0a04e4;

  public static final int user_phone = 0x7f0a04e5;

  public static final int user_play_icon = 0x7f0a04e6;

  public static final int user_sex = 0x7f0a04e7;

  public static final int user_tips = 0x7f0a04e8;

  public static final int user_view = 0x7f0a04e9;

  public static final int version_text = 0x7f0a04ea;

  public static final int version_title = 0x7f0a04eb;

  public static final int vertical_only = 0x7f0a04ec;

  public static final int video_current_time = 0x7f0a04ed;

  public static final int video_decoder_gl_surface_view = 0x7f0a04ee;

  public static final int video_icon = 0x7f0a04ef;

  public static final int video_img = 0x7f0a04f0;

  public static final int video_item = 0x7f0a04f1;

  public static final int video_line = 0x7f0a04f2;

  public static final int video_play_preview = 0x7f0a04f3;

  public static final int video_player = 0x7f0a04f4;

  public static final int video_quality_wrapper_area = 0x7f0a04f5;

  public static final int video_short_recylerView = 0x7f0a04f6;

  public static final int video_title = 0x7f0a04f7;

  public static final int video_view = 0x7f0a04f8;

  public static final int viewBorder = 0x7f0a04f9;

  public static final int viewClickMask = 0x7f0a04fa;

  public static final int viewCount = 0x7f0a04fb;

  public static final int viewCount_total = 0x7f0a04fc;

  public static final int view_all = 0x7f0a04fd;

  public static final int view_bg = 0x7f0a04fe;

  public static final int view_count = 0x7f0a04ff;

  public static final int view_count_tag = 0x7f0a0500;

  public static final int view_index_tag = 0x7f0a0501;

  public static final int view_offset_helper = 0x7f0a0502;

  public static final int view_overlay = 0x7f0a0503;

  public static final int view_tag = 0x7f0a0504;

  public static final int view_transition = 0x7f0a0505;

  /**
   * The four view_tree_ names take 0x0506 to 0x0509 together. Like every entry, each is a single
   * int that code can use as a view tag key.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a0506;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0507;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0508;

  public static final int view_tree_view_model_store_owner = 0x7f0a0509;

  public static final int viewcount_icon = 0x7f0a050a;

  public static final int viewpager = 0x7f0a050b;

  public static final int visible = 0x7f0a050c;

  public static final int visible_removing_fragment_view_tag = 0x7f0a050d;

  public static final int vlog_recylerView = 0x7f0a050e;

  public static final int volume_image_tip = 0x7f0a050f;

  public static final int volume_progressbar = 0x7f0a0510;

  public static final int web_title = 0x7f0a0511;

  public static final int webview = 0x7f0a0512;

  public static final int webview_back = 0x7f0a0513;

  public static final int webview_content = 0x7f0a0514;

  public static final int webview_forward = 0x7f0a0515;

  public static final int webview_h5 = 0x7f0a0516;

  public static final int webview_intro = 0x7f0a0517;

  public static final int webview_note = 0x7f0a0518;

  public static final int webview_program = 0x7f0a0519;

  public static final int west = 0x7f0a051a;

  public static final int when_playing = 0x7f0a051b;

  public static final int wide = 0x7f0a051c;

  public static final int width = 0x7f0a051d;

  public static final int withText = 0x7f0a051e;

  public static final int wow_view = 0x7f0a051f;

  public static final int wrap = 0x7f0a0520;

  public static final int wrap_content = 0x7f0a0521;

  public static final int wrap_content_constrained = 0x7f0a0522;

  public static final int wrap_reverse = 0x7f0a0523;

  public static final int wrapper_controls = 0x7f0a0524;

  public static final int wrapper_reset_rotate = 0x7f0a0525;

  public static final int wrapper_rotate_by_angle = 0x7f0a0526;

  public static final int wrapper_states = 0x7f0a0527;

  public static final int wx_login = 0x7f0a0528;

  public static final int wx_title = 0x7f0a0529;

  public static final int x_left = 0x7f0a052a;

  public static final int x_right = 0x7f0a052b;

  public static final int zoom = 0x7f0a052c;

  public static final int zoomCenter = 0x7f0a052d;

  public static final int zoomFade = 0x7f0a052e;

  /**
   * zoomStack (0x052f) is the highest value. Its low half 0x052f = 1327 equals the entry count
   * minus one, which confirms the run from 0x0000 has no gaps.
   */
  public static final int zoomStack = 0x7f0a052f;

  /**
   * The private, empty constructor means the class can never be instantiated, even from the same
   * package. Only its static constants are ever used.
   */
  private R$id() {}
}

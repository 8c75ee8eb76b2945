package com.belrenor.sdk;

/**
 * 本类包含 SDM SDK 相关的所有 xml 资源返回给开发者
 */
public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int sdm_confirm_dialog_give_up = 2131689643;
        public static final int sdm_confirm_dialog_download_now = 2131689642;
        public static final int sdm_confirm_dialog_application_permission = 2131689641;
        public static final int sdm_confirm_dialog_application_desc = 2131689640;
        public static final int sdm_confirm_dialog_publisher = 2131689646;
        public static final int sdm_confirm_dialog_version = 2131689647;
        public static final int sdm_confirm_dialog_privacy_agreement = 2131689645;
        public static final int sdm_confirm_dialog_install_give_up = 2131689644;

        public static final int sdm_btn_open = 2131689638;
        public static final int sdm_btn_install = 2131689636;
        public static final int sdm_btn_open_tip = 2131689639;
        public static final int sdm_btn_install_tip = 2131689637;
        public static final int sdm_btn_cancel = 2131689635;
        public static final int sdm_location_ask_title = 2131689653;
        public static final int sdm_location_allow = 2131689652;
        public static final int sdm_location_deny = 2131689654;

        public static final int sdm_sample_dialog_download_app = 2131689773;
        public static final int sdm_sample_dialog_install_app = 2131689775;
        public static final int sdm_sample_dialog_confirm = 2131689772;
        public static final int sdm_sample_dialog_give_up = 2131689774;

        public static final int sdm_notification_waiting_for_download = 2131689770;
        public static final int sdm_notification_waiting_for_download_or_pause = 2131689771;
        public static final int sdm_notification_click_to_install = 2131689764;
        public static final int sdm_notification_click_to_retry = 2131689766;
        public static final int sdm_notification_click_to_open = 2131689765;
        public static final int sdm_notification_continue_to_download = 2131689767;
        public static final int sdm_notification_in_download_or_pause = 2131689769;
        public static final int sdm_notification_in_download = 2131689768;

        public static final int sdm_cta_download_installed = 2131689649;
        public static final int sdm_cta_download_finished = 2131689648;
        public static final int sdm_cta_downloading = 2131689651;
        public static final int sdm_cta_download_paused = 2131689650;

        public static final int sdm_basead_ad_text = 2131689632;
        public static final int sdm_basead_click_empty = 2131689633;
        public static final int sdm_basead_click_fail = 2131689634;

        public static final int sdm_web_download_file_confirm_title = 2131689778;
        public static final int sdm_web_download_file_confirm = 2131689777;
        public static final int sdm_web_download_file_cancel = 2131689776;

        public static final int sdm_myoffer_intercept_web_file_download = 2131689718;
        public static final int sdm_myoffer_panel_disclaimer = 2131689721;
        public static final int sdm_myoffer_panel_privacy = 2131689724;
        public static final int sdm_myoffer_panel_permission = 2131689723;
        public static final int sdm_myoffer_panel_version = 2131689725;
        public static final int sdm_myoffer_panel_funtion = 2131689722;
        public static final int sdm_myoffer_reward_tips = 2131689736;
        public static final int sdm_myoffer_reward_tips_rewarded = 2131689737;
        public static final int sdm_myoffer_reward_exit_confirm_msg = 2131689734;
        public static final int sdm_myoffer_reward_exit_confirm_continue = 2131689732;
        public static final int sdm_myoffer_reward_exit_confirm_give_up = 2131689733;
        public static final int sdm_myoffer_reward_exit_tips_msg = 2131689735;
        public static final int sdm_myoffer_cta_learn_more = 2131689663;
        public static final int sdm_myoffer_cta_install_now = 2131689662;
        public static final int sdm_myoffer_video_paly_fail_tips = 2131689762;
        public static final int sdm_myoffer_next_step = 2131689720;
        public static final int sdm_myoffer_tap_for_detail = 2131689760;
        public static final int sdm_myoffer_tap_for_detail2 = 2131689761;

        public static final int sdm_myoffer_shake_title = 2131689747;
        public static final int sdm_myoffer_shake_desc = 2131689742;
        public static final int sdm_myoffer_shake_full_title = 2131689743;
        public static final int sdm_myoffer_shake_full_title_download_type = 2131689744;
        public static final int sdm_myoffer_shake_simple_title = 2131689745;
        public static final int sdm_myoffer_shake_simple_title2 = 2131689746;
        public static final int sdm_myoffer_splash_skip_text = 2131689756;

        public static final int sdm_myoffer_red_packet_cta_text = 2131689727;
        public static final int sdm_myoffer_red_packet_currency = 2131689728;
        public static final int sdm_myoffer_minor_cta_text = 2131689719;
        public static final int sdm_myoffer_confirm_msg = 2131689658;
        public static final int sdm_myoffer_continue = 2131689659;
        public static final int sdm_myoffer_give_up = 2131689704;
        public static final int sdm_myoffer_special_note_cancel = 2131689749;
        public static final int sdm_myoffer_special_note_delay_click = 2131689750;
        public static final int sdm_myoffer_special_note_delay_click_simple = 2131689751;
        public static final int sdm_myoffer_count_down_to_rewarded = 2131689661;
        public static final int sdm_myoffer_count_down_finish_rewarded = 2131689660;
        public static final int sdm_myoffer_slide_hint = 2131689748;

        public static final int sdm_myoffer_g2c_hint_text = 2131689683;
        public static final int sdm_myoffer_g2c_slide_to_click = 2131689702;
        public static final int sdm_myoffer_g2c_slide_to_click2 = 2131689703;
        public static final int sdm_myoffer_g2c_seek_to_click = 2131689701;
        public static final int sdm_myoffer_g2c_fuu_ori_hint = 2131689681;
        public static final int sdm_myoffer_g2c_fuu_ori_hint_small = 2131689682;
        public static final int sdm_myoffer_g2c_inner_ct_cta = 2131689684;
        public static final int sdm_myoffer_g2c_inner_ct_title = 2131689689;
        public static final int sdm_myoffer_g2c_inner_ct_subtitle = 2131689686;
        public static final int sdm_myoffer_g2c_inner_ct_hint = 2131689685;
        public static final int sdm_myoffer_g2c_lucky_bag_title = 2131689694;
        public static final int sdm_myoffer_g2c_lucky_bag_subtitle = 2131689693;
        public static final int sdm_myoffer_g2c_chop_once_title = 2131689680;
        public static final int sdm_myoffer_g2c_chop_once_subtitle = 2131689679;
        public static final int sdm_myoffer_g2c_puzzle_v2_title = 2131689697;
        public static final int sdm_myoffer_g2c_puzzle_v2_subtitle = 2131689696;
        public static final int sdm_myoffer_g2c_puzzle_v2_hint = 2131689695;
        public static final int sdm_myoffer_g2c_jump_confirm_ignore = 2131689692;
        public static final int sdm_myoffer_g2c_jump_confirm_hint_text1 = 2131689690;
        public static final int sdm_myoffer_g2c_jump_confirm_hint_text2 = 2131689691;
        public static final int sdm_myoffer_g2c_question_dialog_default_answer = 2131689698;
        public static final int sdm_myoffer_g2c_question_dialog_title = 2131689700;
        public static final int sdm_myoffer_g2c_question_dialog_hint = 2131689699;

        public static final int sdm_myoffer_inctask_qa_title = 2131689715;
        public static final int sdm_myoffer_inctask_qa_subtitle = 2131689714;

        public static final int sdm_myoffer_inctask_cts_title = 2131689712;
        public static final int sdm_myoffer_inctask_cts_subtitle = 2131689710;
        public static final int sdm_myoffer_inctask_cts_hint = 2131689708;
        public static final int sdm_myoffer_inctask_cts_hint2 = 2131689709;
        public static final int sdm_myoffer_inctask_cts_time = 2131689711;
        public static final int sdm_myoffer_inctask_cts_cta_text = 2131689707;
        public static final int sdm_myoffer_inctask_cts_completed_cta = 2131689706;
        public static final int sdm_myoffer_inctask_cts_completed = 2131689705;

        public static final int sdm_myoffer_sub_close_default_text = 2131689758;
        public static final int sdm_myoffer_sub_close_default_title = 2131689759;
        public static final int sdm_myoffer_sub_close_default_skip_text = 2131689757;

        public static final int sdm_myoffer_splash_bottom_hint = 2131689754;
        public static final int sdm_myoffer_splash_bottom_hint2 = 2131689755;
        public static final int sdm_myoffer_splash_asseblem_card_title = 2131689753;
        public static final int sdm_myoffer_splash_asseblem_card_cta_text = 2131689752;

        public static final int sdm_myoffer_g2c_inner_ct_tile_start = 2131689688;
        public static final int sdm_myoffer_g2c_inner_ct_tile_end = 2131689687;

        public static final int sdm_myoffer_inctask_qa_toast_right = 2131689716;
        public static final int sdm_myoffer_inctask_qa_toast_wrong = 2131689717;
        public static final int sdm_myoffer_inctask_qa_default_wrong = 2131689713;

        public static final int sdm_myoffer_feedback_report = 2131689672;
        public static final int sdm_myoffer_feedback_vulgar_porn = 2131689678;
        public static final int sdm_myoffer_feedback_plagiarism = 2131689671;
        public static final int sdm_myoffer_feedback_black_white_screen = 2131689665;
        public static final int sdm_myoffer_feedback_can_not_close = 2131689666;
        public static final int sdm_myoffer_feedback_not_interesting = 2131689670;
        public static final int sdm_myoffer_feedback_induce_click = 2131689669;
        public static final int sdm_myoffer_feedback_fraud_ads = 2131689667;
        public static final int sdm_myoffer_feedback_violation_of_laws = 2131689677;
        public static final int sdm_myoffer_feedback_abnormal = 2131689664;
        public static final int sdm_myoffer_feedback_video_freeze = 2131689676;
        public static final int sdm_myoffer_feedback_suggestion = 2131689674;
        public static final int sdm_myoffer_feedback_submit = 2131689673;
        public static final int sdm_myoffer_feedback_hint = 2131689668;
        public static final int sdm_myoffer_feedback_text = 2131689675;

        public static final int sdm_myoffer_webview_reload = 2131689763;

        public static final int sdm_myoffer_anim_reward_exit_confirm_msg = 2131689656;
        public static final int sdm_myoffer_anim_reward_exit_confirm_continue = 2131689655;
        public static final int sdm_web_load_fail_hint = 2131689782;
        public static final int sdm_web_load_fail_refresh = 2131689783;

        public static final int sdm_web_land_page_dialog_title = 2131689780;
        public static final int sdm_web_land_page_dialog_yes = 2131689781;
        public static final int sdm_web_land_page_dialog_stay = 2131689779;
        public static final int sdm_myoffer_click_no_response = 2131689657;

        public static final int sdm_myoffer_red_packet_hint_linkother_text = 2131689730;
        public static final int sdm_myoffer_red_packet_hint_link4_text = 2131689729;
        public static final int sdm_myoffer_red_packet_title_text = 2131689731;
        public static final int sdm_myoffer_red_packet_bless_text = 2131689726;


        public static final int sdm_myoffer_second_endcard_title = 2131689741;
        public static final int sdm_myoffer_rp_second_hint_linkother_text = 2131689740;
        public static final int sdm_myoffer_rp_second_hint_link4_text = 2131689739;
        public static final int sdm_myoffer_rp_second_endcard_title = 2131689738;
    }

    public static final class layout {
        private layout() {
        }

        public static final int sdm_confirm = 2131493164;
        public static final int sdm_myoffer_confirm_dialog = 2131493179;

        public static final int sdm_myoffer_simple_media_ad_view = 2131493255;
        public static final int sdm_base_myoffer_media_ad_view = 2131493163;
        public static final int sdm_myoffer_media_ad_view = 2131493227;
        public static final int sdm_myoffer_simple_player_media_ad_view = 2131493257;
        public static final int sdm_myoffer_simple_player_banner_media_ad_view = 2131493256;
        public static final int sdm_myoffer_simple_player_no_g2c_media_ad_view = 2131493258;

        public static final int sdm_myoffer_panel_view_horizontal = 2131493238;
        public static final int sdm_myoffer_panel_view_horizontal_without_icon = 2131493239;
        public static final int sdm_myoffer_panel_view_bottom_banner = 2131493229;
        public static final int sdm_myoffer_panel_view_bottom_banner_without_icon = 2131493230;
        public static final int sdm_myoffer_panel_view_vertical = 2131493241;
        public static final int sdm_myoffer_panel_view_vertical_without_icon = 2131493242;
        public static final int sdm_myoffer_panel_view_empty_info = 2131493231;
        public static final int sdm_myoffer_panel_view_full_screen_empty_info = 2131493237;
        public static final int sdm_myoffer_panel_view_endcard_horizontal_portrait = 2131493232;
        public static final int sdm_myoffer_panel_view_endcard_vertical_portrait = 2131493236;
        public static final int sdm_myoffer_panel_view_endcard_landscape = 2131493233;
        public static final int sdm_myoffer_panel_view_endcard_portrait_without_icon = 2131493235;
        public static final int sdm_myoffer_panel_view_endcard_landscape_without_icon = 2131493234;
        public static final int sdm_myoffer_panel_view_letter = 2131493240;

        public static final int sdm_myoffer_simple_guide_to_click = 2131493252;
        public static final int sdm_myoffer_simple_guide_to_click_cta = 2131493253;
        public static final int sdm_myoffer_simple_guide_to_click_s = 2131493254;

        public static final int sdm_myoffer_shake_text_hint = 2131493248;
        public static final int sdm_myoffer_shake_text_hint_splash = 2131493249;
        public static final int sdm_myoffer_shake_text_hint_white = 2131493251;
        public static final int sdm_myoffer_shake_text_hint_splash_bottom = 2131493250;

        public static final int sdm_myoffer_h5_template_splash = 2131493205;
        public static final int sdm_myoffer_h5_template_half_screen = 2131493204;
        public static final int sdm_myoffer_splash_shake_button = 2131493269;
        public static final int sdm_myoffer_splash_shake_hint_text = 2131493270;

        public static final int sdm_myoffer_banner_ad_layout_320x50 = 2131493166;
        public static final int sdm_myoffer_banner_ad_layout_320x90 = 2131493167;
        public static final int sdm_myoffer_banner_ad_layout_300x250 = 2131493165;
        public static final int sdm_myoffer_banner_ad_layout_728x90 = 2131493168;
        public static final int sdm_myoffer_banner_ad_layout_template = 2131493171;
        public static final int sdm_myoffer_banner_ad_layout_pure_picture = 2131493170;
        public static final int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 2131493169;

        public static final int sdm_myoffer_banner_native_ad_layout_320x50 = 2131493173;
        public static final int sdm_myoffer_banner_native_ad_layout_320x90 = 2131493174;
        public static final int sdm_myoffer_banner_native_ad_layout_300x250 = 2131493172;
        public static final int sdm_myoffer_banner_native_ad_layout_728x90 = 2131493175;
        public static final int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131493176;

        public static final int sdm_myoffer_inctask_qa = 2131493223;
        public static final int sdm_myoffer_inctask_count_down_skip = 2131493222;

        public static final int sdm_myoffer_cta_button_layout = 2131493180;
        public static final int sdm_myoffer_close_cta_button_layout = 2131493177;
        public static final int sdm_myoffer_large_cta_button_layout = 2131493224;
        public static final int sdm_myoffer_letter_top_layout = 2131493226;

        public static final int sdm_myoffer_thirdparty_full_screen = 2131493276;
        public static final int sdm_myoffer_full_screen = 2131493187;
        public static final int sdm_myoffer_full_screen_top_panel = 2131493188;
        public static final int sdm_myoffer_close_header_view = 2131493178;
        public static final int sdm_myoffer_include_video_play_fail = 2131493221;
        public static final int sdm_myoffer_include_banner_video_play_fail = 2131493215;


        public static final int sdm_myoffer_letter_full_screen = 2131493225;
        public static final int sdm_myoffer_half_screen_horizontal = 2131493207;
        public static final int sdm_myoffer_half_screen_vertical = 2131493209;
        public static final int sdm_myoffer_half_screen_letter_vertical = 2131493208;
        public static final int sdm_myoffer_half_screen_empty_info = 2131493206;

        public static final int sdm_myoffer_feedback = 2131493184;
        public static final int sdm_myoffer_feedback_land = 2131493186;


        public static final int sdm_myoffer_include_4_element = 2131493210;
        public static final int sdm_myoffer_include_4_element_withbg = 2131493214;
        public static final int sdm_myoffer_include_invalid_button = 2131493218;


        public static final int sdm_myoffer_splash_endcard = 2131493268;

        public static final int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 2131493261;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 2131493262;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 2131493263;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 2131493264;
        public static final int sdm_myoffer_splash_ad_layout_single_land = 2131493266;
        public static final int sdm_myoffer_splash_ad_layout_single_port = 2131493267;
        public static final int sdm_myoffer_splash_ad_layout_single_bottom_slide = 2131493265;
        public static final int sdm_myoffer_include_splash_ad_layout_ad_label = 2131493219;
        public static final int sdm_myoffer_include_splash_ad_layout_skip_area = 2131493220;

        public static final int sdm_myoffer_scale_first = 2131493243;
        public static final int sdm_myoffer_scale_second = 2131493244;
        public static final int sdm_myoffer_scale_third = 2131493245;
        public static final int sdm_myoffer_include_guide2click_container = 2131493216;
        public static final int sdm_myoffer_include_guide2click_mask = 2131493217;
        public static final int sdm_myoffer_guide_to_click = 2131493202;
        public static final int sdm_myoffer_guide_to_click_v2 = 2131493203;

        public static final int sdm_myoffer_g2c_v2_jump_confirm = 2131493197;
        public static final int sdm_myoffer_g2c_v2_finger_slide_up_s = 2131493192;

        public static final int sdm_myoffer_g2c_v2_pic_vertify = 2131493199;
        public static final int sdm_myoffer_endcard_improve_red_packet = 2131493181;
        public static final int sdm_myoffer_g2c_v2_question_dialog = 2131493201;
        public static final int sdm_myoffer_g2c_inner_count_down_view = 2131493189;

        public static final int sdm_myoffer_g2c_v2_lucky_bag = 2131493198;

        public static final int sdm_myoffer_g2c_v2_chop_once = 2131493190;

        public static final int sdm_myoffer_g2c_v2_puzzle_v2 = 2131493200;

        public static final int sdm_myoffer_g2c_v2_finger_slide_up = 2131493191;

        public static final int sdm_myoffer_g2c_v2_gesture = 2131493194;

        public static final int sdm_myoffer_g2c_v2_gesture_v2 = 2131493195;

        public static final int sdm_myoffer_g2c_v2_hint_text = 2131493196;

        public static final int sdm_myoffer_g2c_v2_full_orientation = 2131493193;

        public static final int sdm_myoffer_shake_border_thumb = 2131493246;
        public static final int sdm_myoffer_shake_native_border_thumb = 2131493247;

        public static final int sdm_myoffer_special_note = 2131493259;
        public static final int sdm_myoffer_special_note_simple = 2131493260;

        public static final int sdm_myoffer_include_4_element_banner = 2131493211;
        public static final int sdm_myoffer_feedback_button = 2131493185;

        public static final int sdm_myoffer_endcard_improve_second_endcard = 2131493183;
        public static final int sdm_myoffer_include_4_element_with_feedback = 2131493213;
        public static final int sdm_myoffer_include_4_element_with_disclaimer = 2131493212;
        public static final int sdm_myoffer_endcard_improve_rp_second_endcard = 2131493182;
        public static final int sdm_myoffer_template_top_text = 2131493275;
        public static final int sdm_myoffer_template_left_text = 2131493272;
        public static final int sdm_myoffer_template_top_image = 2131493274;
        public static final int sdm_myoffer_template_left_image = 2131493271;
        public static final int sdm_myoffer_template_text_float = 2131493273;
        public static final int sdm_myoffer_web_splash_ad_layout = 2131493278;

        public static final int sdm_myoffer_native_player_view = 2131493228;

        public static final int sdm_myoffer_web_banner_ad_layout = 2131493277;

        public static final int sdm_web_load_fail_refresh = 2131493279;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int sdm_core_loading = 2131165721;
        public static final int sdm_core_warn_icon = 2131165722;
        public static final int sdm_confirm_dialog_btn_cta = 2131165718;
        public static final int sdm_core_blue_corner_button_bg = 2131165719;
        public static final int sdm_core_icon_close = 2131165720;
        public static final int sdm_player_view_placeholder_icon = 2131165838;

        public static final int sdm_browser_left_icon = 2131165713;
        public static final int sdm_browser_right_icon = 2131165715;
        public static final int sdm_browser_unleft_icon = 2131165716;
        public static final int sdm_browser_unright_icon = 2131165717;
        public static final int sdm_browser_refresh_icon = 2131165714;
        public static final int sdm_browser_close_icon = 2131165712;

        public static final int sdm_myoffer_ad_logo = 2131165723;
        public static final int sdm_myoffer_ad_logo_default = 2131165724;
        public static final int sdm_myoffer_banner_close = 2131165727;
        public static final int sdm_myoffer_bg_ambience_border = 2131165730;
        public static final int sdm_myoffer_bg_banner_ad_choice = 2131165732;

        public static final int sdm_myoffer_bg_shake_border_thumb = 2131165752;
        public static final int sdm_myoffer_bg_shake_native_border_thumb = 2131165753;
        public static final int sdm_myoffer_shake_icon = 2131165816;

        public static final int sdm_myoffer_bg_feedback_button = 2131165741;
        public static final int sdm_myoffer_bg_btn_player_action_36 = 2131165737;
        public static final int sdm_myoffer_player_resume = 2131165799;
        public static final int sdm_myoffer_player_replay = 2131165798;
        public static final int sdm_myoffer_player_fail = 2131165797;


        public static final int sdm_myoffer_close_icon = 2131165761;
        public static final int sdm_myoffer_base_close_icon = 2131165728;
        public static final int sdm_myoffer_base_skip_icon = 2131165729;

        public static final int sdm_myoffer_bg_button_radius_12 = 2131165738;
        public static final int sdm_myoffer_bg_button_round_border_white = 2131165739;
        public static final int sdm_myoffer_bg_circle_white = 2131165740;

        public static final int sdm_myoffer_g2c_white_line = 2131165780;
        public static final int sdm_myoffer_g2c_white_line_2 = 2131165781;
        public static final int sdm_myoffer_g2c_white_point = 2131165782;
        public static final int sdm_myoffer_slide_up_arrow_1 = 2131165818;
        public static final int sdm_myoffer_slide_up_arrow_2 = 2131165819;
        public static final int sdm_myoffer_slide_up_arrow_3 = 2131165820;

        public static final int sdm_myoffer_skip_icon = 2131165817;
        public static final int sdm_myoffer_bg_bottom_banner = 2131165734;
        public static final int sdm_myoffer_g2c_gesture_arrow = 2131165769;
        public static final int sdm_myoffer_g2c_gesture_bg = 2131165770;

        public static final int sdm_myoffer_g2c_fullori_finger = 2131165768;
        public static final int sdm_myoffer_g2c_fullori_bg = 2131165766;
        public static final int sdm_myoffer_g2c_fullori_corner_bg = 2131165767;
        public static final int sdm_myoffer_g2c_seek_bar_bg = 2131165778;
        public static final int sdm_myoffer_g2c_gift_chop = 2131165771;
        public static final int sdm_myoffer_g2c_lucky_bag_arrow = 2131165774;
        public static final int sdm_myoffer_g2c_lucky_bag_mask = 2131165775;
        public static final int sdm_myoffer_g2c_jump_confirm_bg = 2131165772;
        public static final int sdm_myoffer_g2c_jump_confirm_cta_bg = 2131165773;
        public static final int sdm_myoffer_g2c_question_dialog_bg = 2131165776;
        public static final int sdm_myoffer_g2c_question_dialog_cta_bg = 2131165777;
        public static final int sdm_myoffer_seek_bar_icon = 2131165815;
        public static final int sdm_myoffer_dash_white_line = 2131165762;

        public static final int sdm_myoffer_finger_white_v1 = 2131165765;
        public static final int sdm_myoffer_open_icon_gold = 2131165794;
        public static final int sdm_myoffer_red_packet_cta_button = 2131165801;
        public static final int sdm_myoffer_red_packet_bottom_half = 2131165800;
        public static final int sdm_myoffer_red_packet_receive_page_top = 2131165810;
        public static final int sdm_myoffer_red_packet_frame1 = 2131165804;
        public static final int sdm_myoffer_red_packet_frame2 = 2131165805;
        public static final int sdm_myoffer_red_packet_frame3 = 2131165806;
        public static final int sdm_myoffer_red_packet_frame4 = 2131165807;
        public static final int sdm_myoffer_red_packet_frame5 = 2131165808;
        public static final int sdm_myoffer_red_packet_frame6 = 2131165809;
        public static final int sdm_myoffer_bg_shake_thumb_hint = 2131165754;
        public static final int sdm_myoffer_bg_single_pic_splash_shake = 2131165755;
        public static final int sdm_myoffer_bg_splash_bottom = 2131165756;
        public static final int sdm_myoffer_bg_splash_card_top = 2131165759;
        public static final int sdm_myoffer_bg_splash_card_bottom = 2131165757;
        public static final int sdm_myoffer_bg_splash_card_cta = 2131165758;

        public static final int sdm_myoffer_left_white_arrow = 2131165789;
        public static final int sdm_myoffer_right_arrow = 2131165812;

        public static final int sdm_myoffer_reward_icon = 2131165811;
        public static final int sdm_reward_tips_icon = 2131165839;
        public static final int sdm_reward_tips_icon_check = 2131165840;
        public static final int sdm_myoffer_icon_close_with_border = 2131165785;
        public static final int sdm_myoffer_splash_ad_label_bg = 2131165821;

        public static final int sdm_myoffer_splash_bg_skip = 2131165829;
        public static final int sdm_myoffer_splash_bg_info = 2131165822;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131165823;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 2131165824;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 2131165825;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 2131165826;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 2131165827;
        public static final int sdm_myoffer_splash_bg_shake_hint_text = 2131165828;

        public static final int sdm_myoffer_half_screen_bg_feedback_normal = 2131165783;
        public static final int sdm_myoffer_half_screen_bg_feedback_pressed = 2131165784;
        public static final int sdm_myoffer_mask_half_shadow_bg = 2131165792;
        public static final int sdm_myoffer_g2c_slide_finger = 2131165779;
        public static final int sdm_myoffer_bg_banner = 2131165731;
        public static final int sdm_myoffer_bg_btn_cta_banner = 2131165735;
        public static final int sdm_myoffer_bg_btn_cta_banner_radius_24 = 2131165736;
        public static final int sdm_myoffer_arrow_down_v2 = 2131165725;
        public static final int sdm_myoffer_arrow_up = 2131165726;
        public static final int sdm_myoffer_letter_bottom = 2131165790;

        public static final int sdm_myoffer_invalid_button_shape = 2131165787;
        public static final int sdm_myoffer_invalid_button_shape_radius_24 = 2131165788;
        public static final int sdm_myoffer_bg_banner_native = 2131165733;
        public static final int sdm_myoffer_bg_feedback_submit_normal = 2131165744;
        public static final int sdm_myoffer_bg_feedback_textview_normal = 2131165749;
        public static final int sdm_myoffer_bg_feedback_textview_color = 2131165747;
        public static final int sdm_myoffer_bg_feedback_submit_pressed = 2131165745;
        public static final int sdm_myoffer_bg_feedback_textview_pressed = 2131165750;
        public static final int sdm_myoffer_bg_feedback_dialog = 2131165742;
        public static final int sdm_myoffer_bg_feedback_textview = 2131165746;
        public static final int sdm_myoffer_bg_feedback_textview_cta_color = 2131165748;
        public static final int sdm_myoffer_bg_feedback_submit = 2131165743;

        public static final int sdm_myoffer_panel_textview_2 = 2131165795;
        public static final int sdm_myoffer_panel_textview_banner = 2131165796;
        public static final int sdm_myoffer_native_bg_desc = 2131165793;

        public static final int sdm_myoffer_feedback_dialog_close = 2131165763;

        public static final int sdm_myoffer_feedback_icon = 2131165764;
        public static final int sdm_myoffer_red_packet_ec_icon = 2131165803;
        public static final int sdm_myoffer_red_packet_ec_bottom = 2131165802;
        public static final int sdm_myoffer_icon_red_packet = 2131165786;

        public static final int sdm_myoffer_second_endcard_bg = 2131165814;
        public static final int sdm_myoffer_rp_second_endcard_bg = 2131165813;

        public static final int sdm_myoffer_splash_star = 2131165830;
        public static final int sdm_myoffer_splash_star_gray = 2131165831;
        public static final int sdm_myoffer_bg_red_radius_4 = 2131165751;

        public static final int sdm_myoffer_loading = 2131165791;
        public static final int sdm_myoffer_bg_white_radius_14 = 2131165760;

        public static final int sdm_myoffer_video_mute_icon = 2131165832;
        public static final int sdm_myoffer_video_mute_icon_s = 2131165833;
        public static final int sdm_myoffer_video_mute_v2 = 2131165834;
        public static final int sdm_myoffer_video_no_mute_v2 = 2131165835;
        public static final int sdm_myoffer_webview_bg_reload_button = 2131165836;
        public static final int sdm_myoffer_webview_reload_icon = 2131165837;
    }

    public static final class id {
        private id() {
        }

        public static final int view_main = 2131297939;

        public static final int sdm_confirm_dialog_icon = 2131297432;
        public static final int sdm_confirm_dialog_container = 2131297428;
        public static final int sdm_confirm_dialog_center_line = 2131297426;
        public static final int sdm_confirm_dialog_center_line2 = 2131297427;
        public static final int sdm_confirm_dialog_give_up = 2131297431;
        public static final int sdm_confirm_dialog_download_now = 2131297430;
        public static final int sdm_confirm_dialog_title = 2131297436;
        public static final int sdm_confirm_dialog_desc = 2131297429;
        public static final int sdm_confirm_dialog_permission_manage = 2131297433;
        public static final int sdm_confirm_dialog_privacy_agreement = 2131297434;
        public static final int sdm_confirm_dialog_publisher_name = 2131297435;
        public static final int sdm_confirm_dialog_version_name = 2131297437;
        public static final int sdm_ll_title_desc = 2131297450;

        public static final int sdm_iv_left_01 = 2131297439;
        public static final int sdm_iv_left_02 = 2131297440;
        public static final int sdm_iv_left_03 = 2131297441;
        public static final int sdm_iv_left_04 = 2131297442;
        public static final int sdm_iv_right_01 = 2131297445;
        public static final int sdm_iv_right_02 = 2131297446;
        public static final int sdm_iv_right_03 = 2131297447;
        public static final int sdm_iv_left_top = 2131297444;
        public static final int sdm_iv_left_bottom = 2131297443;
        public static final int sdm_iv_right_top = 2131297449;
        public static final int sdm_iv_right_bottom = 2131297448;
        public static final int sdm_iv_left = 2131297438;

        public static final int sdm_web_load_fail_refresh = 2131297690;

        public static final int sdm_myoffer_ad_lable = 2131297451;
        public static final int sdm_myoffer_ad_logo_container = 2131297454;
        public static final int sdm_myoffer_banner_icon_container = 2131297466;
        public static final int sdm_myoffer_banner_close = 2131297463;
        public static final int sdm_myoffer_banner_icon = 2131297465;
        public static final int sdm_myoffer_banner_desc = 2131297464;
        public static final int sdm_myoffer_iv_banner_icon = 2131297580;
        public static final int sdm_myoffer_banner_web = 2131297473;

        public static final int sdm_myoffer_ad_local_logo = 2131297452;
        public static final int sdm_myoffer_ad_logo = 2131297453;
        public static final int sdm_myoffer_confirm_msg = 2131297488;
        public static final int sdm_myoffer_confirm_give_up = 2131297485;
        public static final int sdm_myoffer_confirm_continue = 2131297484;

        public static final int sdm_myoffer_tv_red_packet_number = 2131297679;
        public static final int sdm_myoffer_ll_red_packet_price = 2131297585;
        public static final int sdm_myoffer_img_red_packet_header = 2131297565;
        public static final int sdm_myoffer_red_packet_anim_open_icon = 2131297619;
        public static final int sdm_myoffer_red_packet_open_icon = 2131297624;
        public static final int sdm_myoffer_red_packet_cta = 2131297621;
        public static final int sdm_myoffer_red_packet_cover = 2131297620;
        public static final int sdm_myoffer_red_packet_receive_page = 2131297625;
        public static final int sdm_myoffer_red_packet_half_bottombg = 2131297622;
        public static final int sdm_myoffer_red_packet_half_topbg = 2131297623;
        public static final int sdm_myoffer_banner_ad_from = 2131297456;
        public static final int sdm_myoffer_banner_ad_title = 2131297460;
        public static final int sdm_myoffer_banner_ad_desc = 2131297455;
        public static final int sdm_myoffer_banner_ad_install_btn_container = 2131297458;
        public static final int sdm_myoffer_banner_ad_install_btn = 2131297457;

        public static final int sdm_myoffer_include_4_element = 2131297566;
        public static final int sdm_myoffer_function_manage = 2131297526;

        public static final int sdm_myoffer_tv_countdown_text = 2131297678;
        public static final int sdm_myoffer_count_down_view_id = 2131297489;
        public static final int sdm_myoffer_ll_ad_mute = 2131297583;
        public static final int sdm_myoffer_btn_mute_id = 2131297478;

        public static final int sdm_myoffer_btn_close_header_view_id = 2131297475;
        public static final int sdm_myoffer_header_panel_view_id = 2131297564;

        public static final int sdm_myoffer_media_ad_main_image_container = 2131297596;
        public static final int sdm_myoffer_main_resouce_container = 2131297589;

        public static final int sdm_myoffer_four_element_container = 2131297518;
        public static final int sdm_myoffer_four_element_container_bg = 2131297519;
        public static final int sdm_myoffer_disclaimer = 2131297492;

        public static final int sdm_myoffer_banner_template_view = 2131297470;
        public static final int sdm_myoffer_template_bg_desc = 2131297673;
        public static final int sdm_myoffer_title_desc = 2131297674;
        public static final int sdm_myoffer_letter_top = 2131297582;
        public static final int sdm_myoffer_letter_icon = 2131297581;
        public static final int sdm_myoffer_splash_ad_content_image_area = 2131297648;
        public static final int sdm_myoffer_splash_ad_lable = 2131297650;
        public static final int sdm_myoffer_splash_icon = 2131297666;
        public static final int sdm_myoffer_splash_ad_title = 2131297652;
        public static final int sdm_myoffer_splash_desc = 2131297657;
        public static final int sdm_myoffer_splash_cta_shake = 2131297655;
        public static final int sdm_myoffer_splash_cta_text = 2131297656;
        public static final int sdm_myoffer_splash_ad_cta_layout = 2131297649;

        public static final int sdm_myoffer_splash_root = 2131297667;
        public static final int sdm_myoffer_splash_web = 2131297672;
        public static final int sdm_myoffer_splash_bg = 2131297654;
        public static final int sdm_myoffer_splash_ambience_bg = 2131297653;
        public static final int sdm_myoffer_splash_shake_border_img = 2131297668;
        public static final int sdm_myoffer_splash_shake_hint_text = 2131297669;

        public static final int sdm_myoffer_splash_ad_bottom_bg = 2131297643;
        public static final int sdm_myoffer_splash_ad_bottom_container = 2131297644;
        public static final int sdm_myoffer_splash_ad_bottom_slide_hint = 2131297645;
        public static final int sdm_myoffer_splash_ad_bottom_slide_icon = 2131297646;
        public static final int sdm_myoffer_splash_ad_bottom_slide_title = 2131297647;

        public static final int sdm_myoffer_splash_endcard_count_down_text = 2131297658;
        public static final int sdm_myoffer_splash_endcard_cta = 2131297659;
        public static final int sdm_myoffer_splash_endcard_desc = 2131297660;
        public static final int sdm_myoffer_splash_endcard_header_container = 2131297661;
        public static final int sdm_myoffer_splash_endcard_icon = 2131297662;
        public static final int sdm_myoffer_splash_endcard_shake_hint_text = 2131297663;
        public static final int sdm_myoffer_splash_endcard_title = 2131297664;
        public static final int sdm_myoffer_splash_endcard_top_bg = 2131297665;

        public static final int sdm_myoffer_guide2click_container = 2131297559;
        public static final int sdm_myoffer_guide2click_mask = 2131297560;

        public static final int sdm_myoffer_splash_skip = 2131297670;
        public static final int sdm_myoffer_splash_skip_area = 2131297671;
        public static final int sdm_myoffer_splash_ad_lable_area = 2131297651;

        public static final int sdm_myoffer_media_ad_bg_blur = 2131297590;
        public static final int sdm_myoffer_media_ad_container = 2131297591;
        public static final int sdm_myoffer_media_ad_icon = 2131297594;
        public static final int sdm_myoffer_media_ad_cta = 2131297592;
        public static final int sdm_myoffer_media_ad_cta_container = 2131297593;
        public static final int sdm_myoffer_media_ad_main_image = 2131297595;
        public static final int sdm_myoffer_shake_hint_text = 2131297636;
        public static final int sdm_myoffer_shake_text_hint_img = 2131297637;
        public static final int sdm_myoffer_shake_text_hint_title = 2131297638;

        public static final int sdm_tv_splash_shake_view_icon = 2131297689;
        public static final int sdm_tv_splash_shake_view_hint_text = 2131297688;

        public static final int sdm_myoffer_full_screen_top_banner_icon = 2131297523;
        public static final int sdm_myoffer_full_screen_top_banner_title = 2131297524;
        public static final int sdm_myoffer_full_screen_top_banner_desc = 2131297522;
        public static final int sdm_myoffer_full_screen_top_banner_cta = 2131297521;

        public static final int sdm_myoffer_include_invalid_button_full_screen = 2131297567;
        public static final int sdm_myoffer_invalid_btn = 2131297579;
        public static final int sdm_myoffer_fl_invalid_btn = 2131297517;

        public static final int sdm_myoffer_four_element_container_subinfo = 2131297520;

        public static final int sdm_myoffer_btn_countdown_close_id = 2131297477;

        public static final int sdm_myoffer_g2c_click_text = 2131297527;

        public static final int sdm_myoffer_g2c_slide_hint = 2131297557;
        public static final int sdm_myoffer_g2c_slide_finger = 2131297556;
        public static final int sdm_myoffer_g2c_picvertify_seekbar = 2131297552;
        public static final int sdm_myoffer_cta_button_major = 2131297490;
        public static final int sdm_myoffer_cta_button_minor = 2131297491;
        public static final int sdm_myoffer_button_group = 2131297479;
        public static final int sdm_myoffer_special_cancel_text = 2131297641;
        public static final int sdm_myoffer_special_countdown_text = 2131297642;

        public static final int sdm_myoffer_guide_to_click_finger = 2131297561;
        public static final int sdm_myoffer_guide_to_click_hint = 2131297562;

        public static final int sdm_myoffer_center_line = 2131297480;
        public static final int sdm_myoffer_center_line1 = 2131297481;
        public static final int sdm_myoffer_center_line2 = 2131297482;
        public static final int sdm_myoffer_center_line3 = 2131297483;

        public static final int sdm_myoffer_banner_ad_logo_container = 2131297459;
        public static final int sdm_myoffer_banner_self_ad_logo = 2131297468;
        public static final int sdm_myoffer_banner_self_ad_logo_label = 2131297469;

        public static final int sdm_myoffer_panel_cta_layout = 2131297599;
        public static final int sdm_myoffer_btn_close_id = 2131297476;
        public static final int sdm_myoffer_btn_close_ch_id = 2131297474;

        public static final int sdm_myoffer_player_view_fail_id = 2131297605;

        public static final int sdm_myoffer_loading_id = 2131297588;

        public static final int sdm_myoffer_panel_view_blank = 2131297600;

        public static final int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 2131297547;
        public static final int sdm_myoffer_g2c_fullori_text = 2131297534;
        public static final int sdm_myoffer_g2c_fullori_finger = 2131297533;
        public static final int sdm_myoffer_g2c_fullori_container = 2131297532;
        public static final int sdm_myoffer_g2c_fullori_bg = 2131297531;
        public static final int sdm_myoffer_g2c_item_ribbon = 2131297549;
        public static final int sdm_myoffer_g2c_item_finger = 2131297540;
        public static final int sdm_myoffer_g2c_item_lucky_bag_iv = 2131297546;
        public static final int sdm_myoffer_g2c_item_point = 2131297548;
        public static final int sdm_myoffer_g2c_item_line = 2131297544;
        public static final int sdm_myoffer_g2c_item_lucky_bag_icon = 2131297545;
        public static final int sdm_myoffer_g2c_item_close_iv = 2131297538;
        public static final int sdm_myoffer_g2c_item_g2c_finger = 2131297541;
        public static final int sdm_myoffer_g2c_item_g2c_fingerview = 2131297542;
        public static final int sdm_myoffer_g2c_item_gift_icon = 2131297543;
        public static final int sdm_myoffer_g2c_item_container = 2131297539;
        public static final int sdm_myoffer_g2c_gift_chop = 2131297535;
        public static final int sdm_myoffer_g2c_hint_text = 2131297537;
        public static final int sdm_myoffer_g2c_ct_cta = 2131297528;
        public static final int sdm_myoffer_g2c_ct_min = 2131297529;
        public static final int sdm_myoffer_g2c_ct_sec = 2131297530;
        public static final int sdm_myoffer_g2c_gift_group = 2131297536;
        public static final int sdm_myoffer_g2c_jump_confirm_ignore = 2131297550;
        public static final int sdm_myoffer_g2c_picvertify = 2131297551;
        public static final int sdm_myoffer_g2c_question_answer1 = 2131297553;
        public static final int sdm_myoffer_g2c_question_answer2 = 2131297554;
        public static final int sdm_myoffer_g2c_question_title = 2131297555;
        public static final int sdm_myoffer_red_packet_ad_hint_link = 2131297614;
        public static final int sdm_myoffer_red_packet_ad_bless = 2131297612;
        public static final int sdm_myoffer_red_packet_ad_icon = 2131297615;
        public static final int sdm_myoffer_red_packet_ad_title = 2131297617;
        public static final int sdm_myoffer_rl_title = 2131297628;

        public static final int sdm_myoffer_inctask_answer_hint = 2131297568;
        public static final int sdm_myoffer_inctask_answer_right = 2131297569;
        public static final int sdm_myoffer_inctask_answer_wrong = 2131297570;
        public static final int sdm_myoffer_inctask_close_view = 2131297571;
        public static final int sdm_myoffer_inctask_container = 2131297572;
        public static final int sdm_myoffer_inctask_cta = 2131297573;
        public static final int sdm_myoffer_inctask_desc = 2131297574;
        public static final int sdm_myoffer_inctask_icon = 2131297575;
        public static final int sdm_myoffer_inctask_right_hint = 2131297576;
        public static final int sdm_myoffer_inctask_subtitle = 2131297577;
        public static final int sdm_myoffer_inctask_title = 2131297578;

        public static final int sdm_myoffer_player_view_container_id = 2131297602;
        public static final int sdm_myoffer_player_view_id = 2131297606;
        public static final int sdm_myoffer_player_view_cover_icon_id = 2131297603;
        public static final int sdm_myoffer_player_view_cover_img_id = 2131297604;
        public static final int sdm_myoffer_player_view_resume_img_id = 2131297609;
        public static final int sdm_myoffer_player_view_replay_img_id = 2131297608;
        public static final int sdm_myoffer_player_view_progress_bar_id = 2131297607;

        public static final int sdm_myoffer_simple_background = 2131297639;
        public static final int sdm_myoffer_simple_main_image = 2131297640;

        public static final int sdm_myoffer_media_ad_simple_player_view_no_g2c = 2131297597;

        public static final int sdm_base_media_ad_close = 2131297424;
        public static final int sdm_base_media_view_content = 2131297425;

        public static final int sdm_myoffer_end_card_id = 2131297493;

        public static final int sdm_myoffer_feedback_container = 2131297494;
        public static final int sdm_myoffer_feedback_ll_nobg_id = 2131297499;
        public static final int sdm_myoffer_feedback_tv_report_ad = 2131297515;
        public static final int sdm_myoffer_feedback_tv_1 = 2131297503;
        public static final int sdm_myoffer_feedback_tv_2 = 2131297504;
        public static final int sdm_myoffer_feedback_tv_3 = 2131297505;
        public static final int sdm_myoffer_feedback_tv_4 = 2131297506;
        public static final int sdm_myoffer_feedback_tv_5 = 2131297507;
        public static final int sdm_myoffer_feedback_tv_abnormal = 2131297512;
        public static final int sdm_myoffer_feedback_tv_other_suggestion = 2131297514;
        public static final int sdm_myoffer_feedback_tv_commit = 2131297513;
        public static final int sdm_myoffer_feedback_et = 2131297495;
        public static final int sdm_myoffer_feedback_ll_id = 2131297498;
        public static final int sdm_myoffer_feedback_tv_title = 2131297516;
        public static final int sdm_myoffer_feedback_iv_close = 2131297496;
        public static final int sdm_myoffer_feedback_tv_6 = 2131297508;
        public static final int sdm_myoffer_feedback_tv_7 = 2131297509;
        public static final int sdm_myoffer_feedback_tv_8 = 2131297510;
        public static final int sdm_myoffer_feedback_tv_9 = 2131297511;
        public static final int sdm_myoffer_feedback_ll_report_ad_1 = 2131297500;
        public static final int sdm_myoffer_feedback_ll_report_ad_2 = 2131297501;
        public static final int sdm_myoffer_feedback_privacy_web_container = 2131297502;
        public static final int sdm_myoffer_feedback_ll_abnormal = 2131297497;

        public static final int sdm_myoffer_confirm_line_1 = 2131297486;
        public static final int sdm_myoffer_confirm_line_2 = 2131297487;

        public static final int sdm_myoffer_privacy_agreement = 2131297610;
        public static final int sdm_myoffer_publisher_name = 2131297611;
        public static final int sdm_myoffer_version_name = 2131297683;
        public static final int sdm_myoffer_permission_manage = 2131297601;

        public static final int sdm_myoffer_shake_border_view = 2131297635;

        public static final int sdm_myoffer_g2c_white_line = 2131297558;

        public static final int sdm_myoffer_media_ad_video_player = 2131297598;

        public static final int sdm_tv_splash_shake_hint_icon = 2131297686;
        public static final int sdm_tv_splash_shake_hint_text = 2131297687;

        public static final int sdm_myoffer_ll_title_desc_container = 2131297586;
        public static final int sdm_myoffer_ll_jump_confirm_container = 2131297584;

        public static final int sdm_myoffer_red_packet_ad_icon_2 = 2131297616;
        public static final int sdm_myoffer_tv_reward_tips_icon_id = 2131297680;
        public static final int sdm_myoffer_tv_reward_tips_id = 2131297681;
        public static final int sdm_myoffer_tv_reward_tips_ll_id = 2131297682;

        public static final int sdm_myoffer_second_ec_container = 2131297633;
        public static final int sdm_myoffer_second_ec_ad_icon = 2131297630;
        public static final int sdm_myoffer_second_ec_ad_title = 2131297632;
        public static final int sdm_myoffer_second_ec_ad_poster = 2131297631;
        public static final int sdm_myoffer_second_ec_cta = 2131297634;
        public static final int sdm_myoffer_second_ec_ad_desc = 2131297629;
        public static final int sdm_myoffer_wave_anim_image = 2131297684;
        public static final int sdm_myoffer_wave_anim_image2 = 2131297685;

        public static final int sdm_myoffer_ll_top_content = 2131297587;
        public static final int sdm_myoffer_banner_center_line = 2131297461;
        public static final int sdm_myoffer_banner_center_line2 = 2131297462;
        public static final int sdm_myoffer_banner_root = 2131297467;
        public static final int sdm_myoffer_rl_root = 2131297627;
        public static final int sdm_myoffer_tv_banner_title = 2131297677;
        public static final int sdm_myoffer_tv_banner_desc = 2131297675;
        public static final int sdm_myoffer_tv_banner_desc2 = 2131297676;
        public static final int sdm_myoffer_red_packet_ad_bless_2 = 2131297613;
        public static final int sdm_myoffer_red_packet_ad_title_2 = 2131297618;
        public static final int sdm_myoffer_banner_view_id = 2131297472;
        public static final int sdm_myoffer_banner_view_for_anim_player_id = 2131297471;
        public static final int sdm_myoffer_full_screen_view_id = 2131297525;
        public static final int sdm_myoffer_half_screen_view_id = 2131297563;

        public static final int sdm_myoffer_rl = 2131297626;
    }

    public static final class style {
        private style() {
        }

        public static final int sdm_system_dialog = 2131755579;

        public static final int sdm_style_full_screen_translucent_dialog = 2131755578;

        public static final int sdm_myoffer_banner_privacy_text_style = 2131755568;

        public static final int sdm_myoffer_half_screen = 2131755574;
        public static final int sdm_myoffer_half_screen_fit_by_o = 2131755575;

        public static final int sdm_myoffer_banner_close_view = 2131755567;

        public static final int sdm_myoffer_single_line = 2131755576;
        public static final int sdm_myoffer_single_line_nofontpadding = 2131755577;

        public static final int sdm_myoffer_feedback_dialog = 2131755570;

        public static final int sdm_myoffer_feedback_title = 2131755573;

        public static final int sdm_myoffer_feedback_textview_style = 2131755571;
        public static final int sdm_myoffer_feedback_textview_style_land = 2131755572;
        public static final int sdm_myoffer_banner_versionname_text_style = 2131755569;
    }

    public static final class color {
        private color() {
        }

        public static final int sdm_color_cccccc = 2131034319;
        public static final int sdm_color_999999 = 2131034318;
        public static final int sdm_color_40000000 = 2131034315;
        public static final int sdm_color_99000000 = 2131034317;
        public static final int sdm_color_73000000 = 2131034316;
        public static final int sdm_color_d9ffffff = 2131034323;
        public static final int sdm_color_reload_button = 2131034327;
        public static final int sdm_color_confirm_dialog_continue = 2131034320;
        public static final int sdm_color_ff000000 = 2131034324;
        public static final int sdm_color_spread = 2131034328;
        public static final int sdm_color_red_packet_glod = 2131034325;
        public static final int sdm_color_confirm_dialog_line = 2131034321;
        public static final int sdm_confirm_dialog_0244e5 = 2131034329;
        public static final int sdm_confirm_dialog_cccccc = 2131034330;
        public static final int sdm_confirm_dialog_d8d8d8 = 2131034331;
        public static final int sdm_confirm_dialog_d9000000 = 2131034332;
        public static final int sdm_color_cta_text = 2131034322;
        public static final int sdm_color_red_packet_glod2 = 2131034326;
        public static final int sdm_splash_cta_color_single = 2131034335;
        public static final int sdm_dailog_background_color = 2131034333;
        public static final int sdm_splash_background_color = 2131034334;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int sdm_confirm_dialog_btn_height = 2131100137;
        public static final int sdm_confirm_dialog_margin = 2131100138;
        public static final int sdm_confirm_dialog_text_size_normal = 2131100140;
        public static final int sdm_confirm_dialog_text_size_large = 2131100139;

        public static final int sdm_myoffer_banner_ad_logo_width = 2131100148;
        public static final int sdm_myoffer_banner_ad_logo_height = 2131100144;
        public static final int sdm_myoffer_banner_ad_logo_width_l = 2131100149;
        public static final int sdm_myoffer_banner_ad_logo_width_s = 2131100150;
        public static final int sdm_myoffer_banner_ad_logo_width_xs = 2131100151;
        public static final int sdm_myoffer_banner_ad_logo_height_l = 2131100145;
        public static final int sdm_myoffer_banner_ad_logo_height_s = 2131100146;
        public static final int sdm_myoffer_banner_ad_logo_height_xs = 2131100147;

        public static final int sdm_myoffer_splash_cta_padding_horizontal = 2131100168;
        public static final int sdm_myoffer_splash_cta_padding_horizontal_v2 = 2131100169;
        public static final int sdm_myoffer_splash_cta_height = 2131100167;
        public static final int sdm_myoffer_splash_cta_text_size = 2131100170;
        public static final int sdm_myoffer_ad_choice_margin_right = 2131100142;
        public static final int sdm_myoffer_ad_choice_margin_bottom = 2131100141;
        public static final int sdm_myoffer_ad_choice_margin_right_media_view = 2131100143;

        public static final int sdm_myoffer_half_screen_title_size_portrait = 2131100159;
        public static final int sdm_myoffer_half_screen_title_size_landscape = 2131100158;
        public static final int sdm_myoffer_half_screen_desc_size_portrait = 2131100154;
        public static final int sdm_myoffer_half_screen_desc_size_landscape = 2131100153;
        public static final int sdm_myoffer_half_screen_button_size = 2131100152;
        public static final int sdm_myoffer_half_screen_icon_size = 2131100157;
        public static final int sdm_myoffer_landscape_banner_cta_padding_horizontal = 2131100161;
        public static final int sdm_myoffer_landscape_banner_cta_max_width = 2131100160;
        public static final int sdm_myoffer_half_screen_feedback_button_padding_left_right = 2131100155;
        public static final int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 2131100156;

        public static final int sdm_myoffer_spread_max_distance_normal = 2131100172;
        public static final int sdm_myoffer_spread_max_distance_large = 2131100171;

        public static final int sdm_myoffer_panel_text_size_small = 2131100166;
        public static final int sdm_myoffer_panel_text_size_middle = 2131100165;
        public static final int sdm_myoffer_panel_text_size_large = 2131100164;

        public static final int sdm_myoffer_template_margin_bottom = 2131100173;
        public static final int sdm_myoffer_template_margin_white = 2131100174;

        public static final int sdm_myoffer_normal_ad_logo_width = 2131100163;
        public static final int sdm_myoffer_normal_ad_logo_height = 2131100162;
    }

    public static final class xml {
        private xml() {
        }

        public static final int sdm_file_paths = 2131886089;
    }
}

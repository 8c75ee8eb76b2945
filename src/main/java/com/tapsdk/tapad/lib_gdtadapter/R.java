package com.tapsdk.tapad.lib_gdtadapter;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int download_file_name_text = 2131296400;
        public static final int download_file_size_text = 2131296401;
        public static final int download_close_icon = 2131296399;
        public static final int download_state_icon = 2131296403;
        public static final int download_progress = 2131296402;

        public static final int tapad_dirichlet_debug_key_tag = 2131296851;
        public static final int tapad_dirichlet_core_action_tag = 2131296850;
        public static final int tapad_dirichlet_playable_webview_binding_tag = 2131296857;
        public static final int tapad_dirichlet_provider_action_slot_tag = 2131296860;
        public static final int tapad_dirichlet_provider_action_role_tag = 2131296859;
        public static final int tapad_dirichlet_provider_action_callback_tag = 2131296858;
        public static final int tapad_dirichlet_provider_media_slot_tag = 2131296862;
        public static final int tapad_dirichlet_provider_attribution_slot_tag = 2131296861;
        public static final int tapad_dirichlet_view_id_tag = 2131296865;
        public static final int tapad_dirichlet_transition_motion_tag = 2131296864;
        public static final int tapad_dirichlet_inline_surface_host_tag = 2131296855;
        public static final int tapad_dirichlet_breathing_animator_tag = 2131296849;
        public static final int tapad_dirichlet_surface_window_focus_tag = 2131296863;
        public static final int tapad_dirichlet_named_animation_tag = 2131296856;
        public static final int tapad_notification_icon = 2131296869;
        public static final int tapad_notification_title = 2131296873;
        public static final int tapad_notification_content = 2131296868;
        public static final int tapad_notification_sub_content = 2131296872;
        public static final int tapad_notification_progress = 2131296870;
        public static final int tapad_notification_progress_text = 2131296871;
        public static final int tapad_notification_cancel = 2131296867;
        public static final int tapad_notification_action = 2131296866;
    }

    public static final class layout {
        private layout() {}

        public static final int tapad_install_foward = 2131492952;
        public static final int tapad_webview_bottom_downloading = 2131492954;
        public static final int tapad_notification_content = 2131492953;
    }

    public static final class drawable {
        private drawable() {}

        public static final int tapad_ic_close = 2131165527;
        public static final int tapad_webview_downloading_icon = 2131165530;
        public static final int tapad_webview_downloading_pause_icon = 2131165531;
        public static final int gdt_ic_express_play = 2131165405;
        public static final int gdt_ic_express_pause = 2131165404;
        public static final int tapad_notification_button = 2131165528;
        public static final int tapad_progress_horizontal_green = 2131165529;
        public static final int tapad_dirichlet_ic_back = 2131165524;
        public static final int tapad_dirichlet_ic_close = 2131165525;

        public static final int tapad_default_lava = 2131165523;
        public static final int tapad_banner_extreme_fallback = 2131165521;
        public static final int tapad_feed_extreme_fallback = 2131165526;
        public static final int tapad_bubble_default = 2131165522;
    }

    public static final class string {
        private string() {}

        public static final int tapad_download_preparing = 2131689557;
        public static final int tapad_btn_install = 2131689549;
        public static final int tapad_download_complete = 2131689553;
        public static final int tapad_btn_continue = 2131689548;
        public static final int tapad_download_error = 2131689554;
        public static final int tapad_download_last_duration = 2131689555;
        public static final int tapad_btn_cancel = 2131689547;
        public static final int tapad_download_paused = 2131689556;
        public static final int tapad_huawei_identifier_hiad_str_2 = 2131689558;
        public static final int tapad_huawei_identifier_hiad_str_3 = 2131689559;
        public static final int tapad_str_seconds = 2131689560;
        public static final int app_name = 2131689517;

        public static final int tapad_dirichlet_download_complete = 2131689550;
        public static final int tapad_dirichlet_download_error = 2131689551;
        public static final int tapad_dirichlet_download_paused = 2131689552;
    }

    public static final class xml {
        private xml() {}

        public static final int gdt_file_path = 2131886084;
    }

    public static final class anim {
        private anim() {}

        public static final int slide_right_in = 2130772030;
        public static final int slide_up = 2130772031;
    }

    public static final class style {
        private style() {}

        public static final int tapad_dirichlet_translucent_ad_activity = 2131755423;
        public static final int tapad_dirichlet_full_screen_dialog = 2131755422;
        public static final int tapad_download_progress_green = 2131755424;
        public static final int DialogAnimationRight = 2131755175;
        public static final int DialogAnimationUp = 2131755176;
        public static final int DialogFullScreen = 2131755177;
    }

    public static final class integer {
        private integer() {}

        public static final int min_screen_width_bucket = 2131361796;
    }
}

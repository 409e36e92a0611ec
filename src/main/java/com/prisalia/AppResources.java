package com.prisalia;

/**
 * The SDK's resources by kind, as the SDK's code names them: each value is the resource id in
 * {@link R}.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class Anim {
        public static final int prisalia_progress_anim = R.anim.prisalia_progress_anim;
    }

    public static final class ColorRes {
        public static final int prisalia_sdk_action_bar_bg = R.color.prisalia_sdk_action_bar_bg;
    }

    public static final class DrawableRes {
        public static final int prisalia_icon_stub = R.drawable.prisalia_icon_stub;
        public static final int prisalia_pay_status_success = R.drawable.prisalia_pay_status_success;
        public static final int prisalia_sdk_back = R.drawable.prisalia_sdk_back;
    }

    public static final class IdRes {
        public static final int agree = R.id.agree;
        public static final int bank_number = R.id.bank_number;
        public static final int dialog_boy = R.id.dialog_boy;
        public static final int dialog_cancel_btn = R.id.dialog_cancel_btn;
        public static final int dialog_cancel_gender = R.id.dialog_cancel_gender;
        public static final int dialog_conform_btn = R.id.dialog_conform_btn;
        public static final int dialog_girl = R.id.dialog_girl;
        public static final int dialog_line = R.id.dialog_line;
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_message_sub = R.id.dialog_message_sub;
        public static final int disagree = R.id.disagree;
        public static final int loading_loading = R.id.loading_loading;
        public static final int next_btn = R.id.next_btn;
        public static final int onecode_ll = R.id.onecode_ll;
        public static final int paied_btn = R.id.paied_btn;
        public static final int prisalia_ad = R.id.prisalia_ad;
        public static final int prisalia_goods_name = R.id.prisalia_goods_name;
        public static final int prisalia_order_amount = R.id.prisalia_order_amount;
        public static final int prisalia_order_no = R.id.prisalia_order_no;
        public static final int prisalia_order_no_ll = R.id.prisalia_order_no_ll;
        public static final int prisalia_pay_result = R.id.prisalia_pay_result;
        public static final int prisalia_pay_result_tip = R.id.prisalia_pay_result_tip;
        public static final int prisalia_qrcode = R.id.prisalia_qrcode;
        public static final int prisalia_qrcode_tip = R.id.prisalia_qrcode_tip;
        public static final int repay_btn = R.id.repay_btn;
        public static final int return_1 = R.id.return_1;
        public static final int return_2 = R.id.return_2;
        public static final int return_3 = R.id.return_3;
        public static final int return_btn = R.id.return_btn;
        public static final int return_btn2 = R.id.return_btn2;
        public static final int return_btn3 = R.id.return_btn3;
        public static final int return_ll = R.id.return_ll;
        public static final int return_type = R.id.return_type;
        public static final int submit_btn = R.id.submit_btn;
        public static final int xlistview_header_content = R.id.xlistview_header_content;
        public static final int xlistview_header_time = R.id.xlistview_header_time;
    }

    public static final class LayoutRes {
        public static final int prisalia_cashier_scan_fragment = R.layout.prisalia_cashier_scan_fragment;
        public static final int prisalia_custom_dialog_loading = R.layout.prisalia_custom_dialog_loading;
        public static final int prisalia_dialog_view = R.layout.prisalia_dialog_view;
        public static final int prisalia_pay_quick_bank_number_fragment = R.layout.prisalia_pay_quick_bank_number_fragment;
        public static final int prisalia_pay_result_fragment = R.layout.prisalia_pay_result_fragment;
        public static final int prisalia_withhole_bank_protocol_fragment = R.layout.prisalia_withhole_bank_protocol_fragment;
    }

    public static final class StringRes {
        public static final int prisalia_action_cancel_transaction = R.string.prisalia_action_cancel_transaction;
        public static final int prisalia_bank_code_display_alipay_app = R.string.prisalia_bank_code_display_alipay_app;
        public static final int prisalia_bank_code_display_alipay_scan = R.string.prisalia_bank_code_display_alipay_scan;
        public static final int prisalia_bank_code_display_alipay_swept = R.string.prisalia_bank_code_display_alipay_swept;
        public static final int prisalia_bank_code_display_apple_pay = R.string.prisalia_bank_code_display_apple_pay;
        public static final int prisalia_bank_code_display_jd = R.string.prisalia_bank_code_display_jd;
        public static final int prisalia_bank_code_display_quick = R.string.prisalia_bank_code_display_quick;
        public static final int prisalia_bank_code_display_small_qby = R.string.prisalia_bank_code_display_small_qby;
        public static final int prisalia_bank_code_display_union_app = R.string.prisalia_bank_code_display_union_app;
        public static final int prisalia_bank_code_display_union_scan = R.string.prisalia_bank_code_display_union_scan;
        public static final int prisalia_bank_code_display_union_swept = R.string.prisalia_bank_code_display_union_swept;
        public static final int prisalia_bank_code_display_upop = R.string.prisalia_bank_code_display_upop;
        public static final int prisalia_bank_code_display_wechat_app = R.string.prisalia_bank_code_display_wechat_app;
        public static final int prisalia_bank_code_display_wechat_scan = R.string.prisalia_bank_code_display_wechat_scan;
        public static final int prisalia_bank_code_display_wechat_swept = R.string.prisalia_bank_code_display_wechat_swept;
        public static final int prisalia_bank_code_display_withhole_bank = R.string.prisalia_bank_code_display_withhole_bank;
        public static final int prisalia_bank_code_subdisplay_alipay_app = R.string.prisalia_bank_code_subdisplay_alipay_app;
        public static final int prisalia_bank_code_subdisplay_alipay_scan = R.string.prisalia_bank_code_subdisplay_alipay_scan;
        public static final int prisalia_bank_code_subdisplay_alipay_swept = R.string.prisalia_bank_code_subdisplay_alipay_swept;
        public static final int prisalia_bank_code_subdisplay_apple_pay = R.string.prisalia_bank_code_subdisplay_apple_pay;
        public static final int prisalia_bank_code_subdisplay_jd_scan = R.string.prisalia_bank_code_subdisplay_jd_scan;
        public static final int prisalia_bank_code_subdisplay_quick = R.string.prisalia_bank_code_subdisplay_quick;
        public static final int prisalia_bank_code_subdisplay_tngzs = R.string.prisalia_bank_code_subdisplay_tngzs;
        public static final int prisalia_bank_code_subdisplay_union_scan = R.string.prisalia_bank_code_subdisplay_union_scan;
        public static final int prisalia_bank_code_subdisplay_union_swept = R.string.prisalia_bank_code_subdisplay_union_swept;
        public static final int prisalia_bank_code_subdisplay_wechat_app = R.string.prisalia_bank_code_subdisplay_wechat_app;
        public static final int prisalia_bank_code_subdisplay_wechat_scan = R.string.prisalia_bank_code_subdisplay_wechat_scan;
        public static final int prisalia_bank_code_subdisplay_wechat_swept = R.string.prisalia_bank_code_subdisplay_wechat_swept;
        public static final int prisalia_busi_type_alipay_app = R.string.prisalia_busi_type_alipay_app;
        public static final int prisalia_busi_type_alipay_public = R.string.prisalia_busi_type_alipay_public;
        public static final int prisalia_busi_type_alipay_scan = R.string.prisalia_busi_type_alipay_scan;
        public static final int prisalia_busi_type_alipay_swing = R.string.prisalia_busi_type_alipay_swing;
        public static final int prisalia_busi_type_apple_pay = R.string.prisalia_busi_type_apple_pay;
        public static final int prisalia_busi_type_apple_pay_dirt = R.string.prisalia_busi_type_apple_pay_dirt;
        public static final int prisalia_busi_type_b2b = R.string.prisalia_busi_type_b2b;
        public static final int prisalia_busi_type_collection_withdraw = R.string.prisalia_busi_type_collection_withdraw;
        public static final int prisalia_busi_type_coolection = R.string.prisalia_busi_type_coolection;
        public static final int prisalia_busi_type_credit = R.string.prisalia_busi_type_credit;
        public static final int prisalia_busi_type_debit = R.string.prisalia_busi_type_debit;
        public static final int prisalia_busi_type_fccp = R.string.prisalia_busi_type_fccp;
        public static final int prisalia_busi_type_fccp_qiwi = R.string.prisalia_busi_type_fccp_qiwi;
        public static final int prisalia_busi_type_gateway = R.string.prisalia_busi_type_gateway;
        public static final int prisalia_busi_type_gateway_charege = R.string.prisalia_busi_type_gateway_charege;
        public static final int prisalia_busi_type_gateway_refund = R.string.prisalia_busi_type_gateway_refund;
        public static final int prisalia_busi_type_jd_scan = R.string.prisalia_busi_type_jd_scan;
        public static final int prisalia_busi_type_nocard_credit = R.string.prisalia_busi_type_nocard_credit;
        public static final int prisalia_busi_type_nocard_debit = R.string.prisalia_busi_type_nocard_debit;
        public static final int prisalia_busi_type_quick = R.string.prisalia_busi_type_quick;
        public static final int prisalia_busi_type_quick_credit = R.string.prisalia_busi_type_quick_credit;
        public static final int prisalia_busi_type_rmb_cross = R.string.prisalia_busi_type_rmb_cross;
        public static final int prisalia_busi_type_small_qby_credit_sdk = R.string.prisalia_busi_type_small_qby_credit_sdk;
        public static final int prisalia_busi_type_small_qby_sdk = R.string.prisalia_busi_type_small_qby_sdk;
        public static final int prisalia_busi_type_tngzs_sdk = R.string.prisalia_busi_type_tngzs_sdk;
        public static final int prisalia_busi_type_union_scan = R.string.prisalia_busi_type_union_scan;
        public static final int prisalia_busi_type_union_sdk = R.string.prisalia_busi_type_union_sdk;
        public static final int prisalia_busi_type_union_swept = R.string.prisalia_busi_type_union_swept;
        public static final int prisalia_busi_type_unkown = R.string.prisalia_busi_type_unkown;
        public static final int prisalia_busi_type_upop = R.string.prisalia_busi_type_upop;
        public static final int prisalia_busi_type_wechant_swing = R.string.prisalia_busi_type_wechant_swing;
        public static final int prisalia_busi_type_wechat_app = R.string.prisalia_busi_type_wechat_app;
        public static final int prisalia_busi_type_wechat_gzh = R.string.prisalia_busi_type_wechat_gzh;
        public static final int prisalia_busi_type_wechat_scan = R.string.prisalia_busi_type_wechat_scan;
        public static final int prisalia_busi_type_wethhole_bank = R.string.prisalia_busi_type_wethhole_bank;
        public static final int prisalia_busi_type_withdraw = R.string.prisalia_busi_type_withdraw;
        public static final int prisalia_cancel = R.string.prisalia_cancel;
        public static final int prisalia_cashier_alipay_startup = R.string.prisalia_cashier_alipay_startup;
        public static final int prisalia_cashier_home_no_wx_sdk = R.string.prisalia_cashier_home_no_wx_sdk;
        public static final int prisalia_cashier_no_params = R.string.prisalia_cashier_no_params;
        public static final int prisalia_cashier_param_busi_code_empty = R.string.prisalia_cashier_param_busi_code_empty;
        public static final int prisalia_cashier_param_merch_code_empty = R.string.prisalia_cashier_param_merch_code_empty;
        public static final int prisalia_cashier_param_terminal_no_empty = R.string.prisalia_cashier_param_terminal_no_empty;
        public static final int prisalia_cashier_param_tokenid_empty = R.string.prisalia_cashier_param_tokenid_empty;
        public static final int prisalia_cashier_params_invalid = R.string.prisalia_cashier_params_invalid;
        public static final int prisalia_cashier_payresult_inhand = R.string.prisalia_cashier_payresult_inhand;
        public static final int prisalia_cashier_payresult_succ = R.string.prisalia_cashier_payresult_succ;
        public static final int prisalia_cashier_title_pay_result = R.string.prisalia_cashier_title_pay_result;
        public static final int prisalia_cashier_title_receive = R.string.prisalia_cashier_title_receive;
        public static final int prisalia_cashier_wechat_startup = R.string.prisalia_cashier_wechat_startup;
        public static final int prisalia_friendly_date_day = R.string.prisalia_friendly_date_day;
        public static final int prisalia_friendly_date_hour = R.string.prisalia_friendly_date_hour;
        public static final int prisalia_friendly_date_just = R.string.prisalia_friendly_date_just;
        public static final int prisalia_friendly_date_minute = R.string.prisalia_friendly_date_minute;
        public static final int prisalia_friendly_date_mouth = R.string.prisalia_friendly_date_mouth;
        public static final int prisalia_friendly_date_mouth_one = R.string.prisalia_friendly_date_mouth_one;
        public static final int prisalia_friendly_date_year = R.string.prisalia_friendly_date_year;
        public static final int prisalia_msg_alipay_scan_tip = R.string.prisalia_msg_alipay_scan_tip;
        public static final int prisalia_msg_base_payscan_1 = R.string.prisalia_msg_base_payscan_1;
        public static final int prisalia_msg_inweb_scan_tip = R.string.prisalia_msg_inweb_scan_tip;
        public static final int prisalia_msg_jd_scan_tip = R.string.prisalia_msg_jd_scan_tip;
        public static final int prisalia_msg_sdk_cashier_cancel_transaction = R.string.prisalia_msg_sdk_cashier_cancel_transaction;
        public static final int prisalia_msg_sdk_cashier_input_card_number = R.string.prisalia_msg_sdk_cashier_input_card_number;
        public static final int prisalia_msg_union_scan_tip = R.string.prisalia_msg_union_scan_tip;
        public static final int prisalia_msg_wechat_scan_tip = R.string.prisalia_msg_wechat_scan_tip;
        public static final int prisalia_network_disabled = R.string.prisalia_network_disabled;
        public static final int prisalia_network_error = R.string.prisalia_network_error;
        public static final int prisalia_nickname = R.string.prisalia_nickname;
        public static final int prisalia_ok = R.string.prisalia_ok;
        public static final int prisalia_pay_canceled = R.string.prisalia_pay_canceled;
        public static final int prisalia_pay_fail = R.string.prisalia_pay_fail;
        public static final int prisalia_pay_result_paied = R.string.prisalia_pay_result_paied;
        public static final int prisalia_pay_result_paied2 = R.string.prisalia_pay_result_paied2;
        public static final int prisalia_pay_result_paied_confirm = R.string.prisalia_pay_result_paied_confirm;
        public static final int prisalia_pay_result_return = R.string.prisalia_pay_result_return;
        public static final int prisalia_pay_result_return4 = R.string.prisalia_pay_result_return4;
        public static final int prisalia_pay_result_success = R.string.prisalia_pay_result_success;
        public static final int prisalia_pay_result_unknown = R.string.prisalia_pay_result_unknown;
        public static final int prisalia_sdk_utils_file_image_save_succ = R.string.prisalia_sdk_utils_file_image_save_succ;
        public static final int prisalia_title_alipay_scan = R.string.prisalia_title_alipay_scan;
        public static final int prisalia_title_inweb_scan = R.string.prisalia_title_inweb_scan;
        public static final int prisalia_title_jd_scan = R.string.prisalia_title_jd_scan;
        public static final int prisalia_title_sdk_cashier_quick = R.string.prisalia_title_sdk_cashier_quick;
        public static final int prisalia_title_union_scan = R.string.prisalia_title_union_scan;
        public static final int prisalia_title_wechat_scan = R.string.prisalia_title_wechat_scan;
    }

    public static final class Strings {
        public static final int prisalia_down_list_view_dateformat = R.string.prisalia_down_list_view_dateformat;
    }

    public static final class Style {
        public static final int prisalia_CustomDialog = R.style.prisalia_CustomDialog;
        public static final int prisalia_Loading_Dialog = R.style.prisalia_Loading_Dialog;
    }
}

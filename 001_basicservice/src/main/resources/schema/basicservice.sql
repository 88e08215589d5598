-- Tables of 001_basicservice, one per entity that BasicModuleFactory, ActivityModule and TtsCenterModule register.
CREATE TABLE IF NOT EXISTS t_dic_common_type (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_org_dic_tree (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_district_area (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    merger_name VARCHAR(255),
    short_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_shop_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(255),
    eshop_weixin_id VARCHAR(255),
    lat BIGINT,
    lng BIGINT,
    nstatus INT,
    org_id BIGINT,
    org_type INT,
    suggest INT,
    wecht_scenc_id VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_org_corp (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    custom_role INT,
    eshop_name VARCHAR(64),
    limit_shops INT,
    shop_select_policy INT
);

CREATE TABLE IF NOT EXISTS t_agent_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_app_version (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    type INT
);

CREATE TABLE IF NOT EXISTS t_module_function (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    module_name VARCHAR(255),
    nstate INT
);

CREATE TABLE IF NOT EXISTS t_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    create_time BIGINT,
    flags BIGINT,
    last_logintime BIGINT,
    last_session VARCHAR(255),
    mobile_user BIGINT,
    weixin_user BIGINT
);

CREATE TABLE IF NOT EXISTS t_weixin_user_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    openid VARCHAR(255),
    weixin_id VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_org_user4_weixin (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    open_id VARCHAR(255),
    org_id BIGINT,
    org_type INT,
    weixin_id VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_telephone_user_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    telephone VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_org_user4_telephone (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    telephone_userid BIGINT
);

CREATE TABLE IF NOT EXISTS t_org_user_wealth_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    user_type INT
);

CREATE TABLE IF NOT EXISTS t_platform_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    promotion_code VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_courier_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    isWork INT,
    mobile VARCHAR(255),
    org_id BIGINT,
    org_type INT,
    shop_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_courier_tracks (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    mobile VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_bind_org_user4_wechat (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    open_id VARCHAR(255),
    org_id BIGINT,
    org_type INT,
    weixin_id VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_org_member (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_org_user_address (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    create_time BIGINT,
    is_default INT,
    org_type INT,
    user_id BIGINT,
    user_type INT
);

CREATE TABLE IF NOT EXISTS t_user_address4_org (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    user_address_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_weixin_account (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    secret VARCHAR(255),
    weixin_id VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_wechat_menu (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    menu_content VARCHAR(255),
    menu_name VARCHAR(255),
    menu_pos INT,
    menu_type INT,
    pid BIGINT,
    weixinid VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_url_qr_code_img (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    nstate INT DEFAULT 0,
    url VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_kf_hasten_order_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_code VARCHAR(255),
    org_id BIGINT,
    org_type INT,
    user_id BIGINT,
    user_type INT
);

CREATE TABLE IF NOT EXISTS t_kf_user_advice_msg (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_silas_activity_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_activity_reward_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    activity_id BIGINT,
    dolog_id BIGINT,
    weixin_user_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_activity_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    activity_id BIGINT,
    weixin_user_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_activity_user_upload_files (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    activity_id BIGINT,
    day_time BIGINT,
    weixin_user_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_activity_user_luckdraw_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    activity_id BIGINT,
    lucky_time BIGINT,
    weixin_user_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_luck_draw_item (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    activity_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_tts_voice (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    nstate INT DEFAULT 0,
    text VARCHAR(255)
);

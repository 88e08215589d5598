-- Tables of 002_eshopservice, one per registered entity.
CREATE TABLE IF NOT EXISTS t_product (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    brand_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_product_brand (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_product_short_name (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_org_product (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    product_id BIGINT,
    name VARCHAR(255),
    head_img VARCHAR(255),
    brand_id BIGINT,
    perunit VARCHAR(255),
    specs VARCHAR(255),
    product_region VARCHAR(255),
    weight VARCHAR(255),
    expiry_date VARCHAR(255),
    price BIGINT,
    carriage_fee BIGINT,
    express_way INT,
    pickup_way INT,
    is_receipt INT,
    pickup_address BIGINT,
    sales_volume INT DEFAULT 0,
    nstatus INT
);

CREATE TABLE IF NOT EXISTS t_group_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    nstatus INT
);

CREATE TABLE IF NOT EXISTS t_group_goods (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    group_id BIGINT,
    sort INT
);

CREATE TABLE IF NOT EXISTS t_shop_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(255),
    out_trade VARCHAR(255),
    weixin_appid VARCHAR(255),
    payment BIGINT,
    shop_id BIGINT,
    thirdparty_id BIGINT,
    thirdparty_order VARCHAR(255),
    progress_status INT,
    nstatus INT,
    create_time BIGINT,
    update_time BIGINT
);

CREATE TABLE IF NOT EXISTS t_corp_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(255),
    out_trade VARCHAR(255),
    weixin_appid VARCHAR(255),
    payment BIGINT
);

CREATE TABLE IF NOT EXISTS t_order_comment (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_code VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_order_product (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_code VARCHAR(255),
    goods_id BIGINT,
    goods_type INT,
    product_id BIGINT,
    product_name VARCHAR(255),
    product_headimg VARCHAR(255),
    brand_id BIGINT,
    perunit VARCHAR(255),
    specs VARCHAR(255),
    product_region VARCHAR(255),
    weight VARCHAR(255),
    expiry_date VARCHAR(255),
    is_gift INT,
    price BIGINT,
    courier_price BIGINT,
    count INT,
    express_way INT,
    pickup_way INT,
    is_receipt INT,
    pickup_address BIGINT,
    is_courier INT,
    courier_id BIGINT,
    courier_orderid BIGINT,
    courier_time BIGINT
);

CREATE TABLE IF NOT EXISTS t_courier_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(255),
    org_id BIGINT,
    org_type INT,
    courier_id BIGINT,
    nstatus INT,
    receipt_audit INT,
    courier_time BIGINT
);

CREATE TABLE IF NOT EXISTS t_courier_order_receipt (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    courier_code VARCHAR(255),
    order_product_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_courier_weixinmessage (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_courier_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    courier_id BIGINT,
    nstatus INT
);

CREATE TABLE IF NOT EXISTS t_org_ticket (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    name VARCHAR(255),
    head_img VARCHAR(255),
    perunit VARCHAR(255),
    specs VARCHAR(255),
    price BIGINT,
    bgurl VARCHAR(255),
    start_time BIGINT,
    end_time BIGINT,
    goods_id BIGINT,
    goods_name VARCHAR(255),
    goods_type INT,
    goods_head_img VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_org_coupon (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    name VARCHAR(255),
    bgurl VARCHAR(255),
    start_time BIGINT,
    end_time BIGINT
);

CREATE TABLE IF NOT EXISTS t_org_gift_bag (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_org_gift_bag_item (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_user_coupon (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    user_id BIGINT,
    user_type INT,
    coupon_id BIGINT,
    coupon_name VARCHAR(255),
    coupon_bgurl VARCHAR(255),
    coupon_start_time BIGINT,
    coupon_end_time BIGINT,
    count INT
);

CREATE TABLE IF NOT EXISTS t_user_ticket (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    user_id BIGINT,
    user_type INT,
    ticket_id BIGINT,
    ticket_name VARCHAR(255),
    ticket_bgurl VARCHAR(255),
    ticket_start_time BIGINT,
    ticket_end_time BIGINT,
    count INT,
    goods_id BIGINT,
    goods_name VARCHAR(255),
    goods_type INT,
    goods_img VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_user_gift_bag (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS t_user_coupon_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    user_id BIGINT,
    user_type INT,
    coupon_id BIGINT,
    coupon_name VARCHAR(255),
    coupon_bgurl VARCHAR(255),
    coupon_start_time BIGINT,
    coupon_end_time BIGINT,
    count INT,
    do_time BIGINT,
    do_type INT,
    userdo_type INT,
    do_user_id BIGINT,
    do_user_type INT
);

CREATE TABLE IF NOT EXISTS t_user_ticket_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_id BIGINT,
    org_type INT,
    user_id BIGINT,
    user_type INT,
    ticket_id BIGINT,
    ticket_name VARCHAR(255),
    ticket_bgurl VARCHAR(255),
    ticket_start_time BIGINT,
    ticket_end_time BIGINT,
    count INT,
    goods_id BIGINT,
    goods_name VARCHAR(255),
    goods_type INT,
    do_time BIGINT,
    do_type INT,
    userdo_type INT,
    do_user_id BIGINT,
    do_user_type INT
);

CREATE TABLE IF NOT EXISTS t_user_gift_bag_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

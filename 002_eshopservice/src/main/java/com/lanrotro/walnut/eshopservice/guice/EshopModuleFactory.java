/*
 * Builds the two Guice modules that wire the e-shop service layer. One maps service interfaces for
 * products, groups, orders, couriers, tickets, coupons, gift bags and WeChat pay to their
 * implementation classes. The other registers persistent entity classes in a shared set binding
 * and binds a DAO interface for each through DalShardModule. Both are static constants, so every
 * injector built from them gets the same module instances. Neither module installs the other, so
 * whoever builds the injector decides whether to include each.
 */
package com.lanrotro.walnut.eshopservice.guice;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.multibindings.Multibinder;
import com.my.dal.intergration.guice.DalShardModule;
import com.my.mycommon.service.ServiceModule;
import com.lanrotro.walnut.eshopservice.module.courier.dao.ICourierMessageDao;
import com.lanrotro.walnut.eshopservice.module.courier.dao.ICourierOrderReceiptDao;
import com.lanrotro.walnut.eshopservice.module.courier.dao.ICourierWeixinmessageDao;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierMessageEntity;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierOrderReceiptEntity;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierWeixinmessageEntity;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierMessageService;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierOrderReceiptService;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierWeixinmessageService;
import com.lanrotro.walnut.eshopservice.module.courier.service.impl.CourierMessageServiceImpl;
import com.lanrotro.walnut.eshopservice.module.courier.service.impl.CourierOrderReceiptServiceImpl;
import com.lanrotro.walnut.eshopservice.module.courier.service.impl.CourierWeixinmessageServiceImpl;
import com.lanrotro.walnut.eshopservice.module.order.dao.ICorpOrderDao;
import com.lanrotro.walnut.eshopservice.module.order.dao.ICourierOrderDao;
import com.lanrotro.walnut.eshopservice.module.order.dao.IOrderCommentDao;
import com.lanrotro.walnut.eshopservice.module.order.dao.IOrderProductDao;
import com.lanrotro.walnut.eshopservice.module.order.dao.IShopOrderDao;
import com.lanrotro.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.CourierOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderCommentEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.service.ICorpOrderService;
import com.lanrotro.walnut.eshopservice.module.order.service.ICourierOrderService;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderCommentService;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderProductService;
import com.lanrotro.walnut.eshopservice.module.order.service.IShopOrderService;
import com.lanrotro.walnut.eshopservice.module.order.service.impl.CorpOrderServiceImpl;
import com.lanrotro.walnut.eshopservice.module.order.service.impl.CourierOrderServiceImpl;
import com.lanrotro.walnut.eshopservice.module.order.service.impl.OrderCommentServiceImpl;
import com.lanrotro.walnut.eshopservice.module.order.service.impl.OrderProductServiceImpl;
import com.lanrotro.walnut.eshopservice.module.order.service.impl.ShopOrderServiceImpl;
import com.lanrotro.walnut.eshopservice.module.pay.IWechatPayLogic;
import com.lanrotro.walnut.eshopservice.module.pay.impl.WechatPayLogicImpl;
import com.lanrotro.walnut.eshopservice.module.product.dao.IGroupGoodsDao;
import com.lanrotro.walnut.eshopservice.module.product.dao.IGroupInfoDao;
import com.lanrotro.walnut.eshopservice.module.product.dao.IOrgProductDao;
import com.lanrotro.walnut.eshopservice.module.product.dao.IProductBrandDao;
import com.lanrotro.walnut.eshopservice.module.product.dao.IProductDao;
import com.lanrotro.walnut.eshopservice.module.product.dao.IProductShortNameDao;
import com.lanrotro.walnut.eshopservice.module.product.entity.GroupGoodsEntity;
import com.lanrotro.walnut.eshopservice.module.product.entity.GroupInfoEntity;
import com.lanrotro.walnut.eshopservice.module.product.entity.OrgProductEntity;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductBrandEntity;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductEntity;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductShortNameEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IGroupGoodsService;
import com.lanrotro.walnut.eshopservice.module.product.service.IGroupInfoService;
import com.lanrotro.walnut.eshopservice.module.product.service.IOrgProductService;
import com.lanrotro.walnut.eshopservice.module.product.service.IProductBrandService;
import com.lanrotro.walnut.eshopservice.module.product.service.IProductService;
import com.lanrotro.walnut.eshopservice.module.product.service.IProductShortNameService;
import com.lanrotro.walnut.eshopservice.module.product.service.impl.GroupGoodsServiceImpl;
import com.lanrotro.walnut.eshopservice.module.product.service.impl.GroupInfoServiceImpl;
import com.lanrotro.walnut.eshopservice.module.product.service.impl.OrgProductServiceImpl;
import com.lanrotro.walnut.eshopservice.module.product.service.impl.ProductBrandServiceImpl;
import com.lanrotro.walnut.eshopservice.module.product.service.impl.ProductServiceImpl;
import com.lanrotro.walnut.eshopservice.module.product.service.impl.ProductShortNameServiceImpl;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.dao.IOrgCouponDao;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.service.IOrgCouponService;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.service.impl.OrgCouponServiceImpl;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.dao.IOrgGiftBagDao;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.dao.IOrgGiftBagItemDao;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagItemEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.service.IOrgGiftBagService;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.service.impl.OrgGiftBagServiceImpl;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.dao.IOrgTicketDao;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.service.IOrgTicketService;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.service.impl.OrgTicketServiceImpl;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserCouponDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserCouponLogDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserGiftBagDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserGiftBagLogDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserTicketDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserTicketLogDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserGiftBagEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserCouponLogEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserGiftBagLogEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserTicketLogEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserCouponService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserGiftBagService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserTicketService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.impl.UserCouponServiceImpl;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.impl.UserGiftBagServiceImpl;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.impl.UserTicketServiceImpl;

/**
 * Declared final and holding only static module constants, it cannot be extended; callers reach
 * the modules through the two public static fields.
 */
public final class EshopModuleFactory
{
	/**
	 * Anonymous ServiceModule subclass whose configure body is the single list of
	 * interface-to-implementation pairs, twenty-one in all, so a new service is registered by
	 * adding one bindService call here.
	 */
	public static final Module BASIC_MODULE_CORE_SERVICE = new ServiceModule()
	{
		protected void configure()
		{
			// These six product-side services appear in the same order as the first six entity and
			// DAO pairs registered in BASIC_MODULE_CORE_DB.
			bindService(IProductService.class, ProductServiceImpl.class);
			bindService(IProductBrandService.class, ProductBrandServiceImpl.class);
			bindService(IProductShortNameService.class, ProductShortNameServiceImpl.class);
			bindService(IOrgProductService.class, OrgProductServiceImpl.class);
			bindService(IGroupInfoService.class, GroupInfoServiceImpl.class);
			bindService(IGroupGoodsService.class, GroupGoodsServiceImpl.class);
			// These five order services correspond one-to-one to the five order-package DAOs bound
			// in BASIC_MODULE_CORE_DB, though they are listed in a different order there.
			bindService(IShopOrderService.class, ShopOrderServiceImpl.class);
			bindService(IOrderCommentService.class, OrderCommentServiceImpl.class);
			bindService(IOrderProductService.class, OrderProductServiceImpl.class);
			bindService(ICorpOrderService.class, CorpOrderServiceImpl.class);
			bindService(ICourierOrderService.class, CourierOrderServiceImpl.class);
			// Courier services for order receipts, WeChat messages and general messages; each has
			// a DAO with the same stem in the DB module.
			bindService(ICourierOrderReceiptService.class, CourierOrderReceiptServiceImpl.class);
			bindService(ICourierWeixinmessageService.class, CourierWeixinmessageServiceImpl.class);
			bindService(ICourierMessageService.class, CourierMessageServiceImpl.class);
			// Organisation-level ticket, coupon and gift bag services. The DB module binds two
			// gift-bag DAOs, IOrgGiftBagDao and IOrgGiftBagItemDao, while this module lists a
			// single gift bag service.
			bindService(IOrgTicketService.class, OrgTicketServiceImpl.class);
			bindService(IOrgCouponService.class, OrgCouponServiceImpl.class);
			bindService(IOrgGiftBagService.class, OrgGiftBagServiceImpl.class);
			// Per-user ticket, coupon and gift bag services. The three user log DAOs bound in the
			// DB module have no service binding of their own in this module.
			bindService(IUserTicketService.class, UserTicketServiceImpl.class);
			bindService(IUserCouponService.class, UserCouponServiceImpl.class);
			bindService(IUserGiftBagService.class, UserGiftBagServiceImpl.class);
			// WechatPayLogicImpl is the one binding in this module without an entity or DAO
			// counterpart in BASIC_MODULE_CORE_DB.
			bindService(IWechatPayLogic.class, WechatPayLogicImpl.class);
		}
	};

	/**
	 * Anonymous AbstractModule that feeds the data-access layer: it collects twenty-four entity
	 * classes into a Guice set binding and binds twenty-four DAO interfaces, one right after each
	 * entity.
	 */
	public static final Module BASIC_MODULE_CORE_DB = new AbstractModule()
	{
		// AbstractModule.binder() is usable only while configure runs, which is why the
		// multibinder and every bindDao call are made inside this method rather than in a field
		// initialiser.
		protected void configure()
		{
			// Every addBinding().toInstance(...) below adds one Class element to this set. Guice
			// Multibinder keeps iteration consistent with binding order, so among this module's
			// contributions ProductEntity comes first and UserGiftBagLogEntity last.
			Multibinder<Class> entityShardMultibinder = DalShardModule.createEntityClassMutilbinder(binder());
			// Each table is wired in two steps: its entity class is added to the set, then the
			// matching DAO interface goes to DalShardModule.bindDao with the same binder. A new
			// persistent type follows the same pair of lines.
			entityShardMultibinder.addBinding().toInstance(ProductEntity.class);
			// bindDao is a static helper rather than a method of this module, so the binder is
			// passed in explicitly on each call.
			DalShardModule.bindDao(binder(), IProductDao.class);

			entityShardMultibinder.addBinding().toInstance(ProductBrandEntity.class);
			DalShardModule.bindDao(binder(), IProductBrandDao.class);

			entityShardMultibinder.addBinding().toInstance(ProductShortNameEntity.class);
			DalShardModule.bindDao(binder(), IProductShortNameDao.class);

			entityShardMultibinder.addBinding().toInstance(OrgProductEntity.class);
			DalShardModule.bindDao(binder(), IOrgProductDao.class);

			entityShardMultibinder.addBinding().toInstance(GroupInfoEntity.class);
			DalShardModule.bindDao(binder(), IGroupInfoDao.class);

			entityShardMultibinder.addBinding().toInstance(GroupGoodsEntity.class);
			DalShardModule.bindDao(binder(), IGroupGoodsDao.class);

			entityShardMultibinder.addBinding().toInstance(ShopOrderEntity.class);
			DalShardModule.bindDao(binder(), IShopOrderDao.class);

			entityShardMultibinder.addBinding().toInstance(CorpOrderEntity.class);
			DalShardModule.bindDao(binder(), ICorpOrderDao.class);

			entityShardMultibinder.addBinding().toInstance(OrderCommentEntity.class);
			DalShardModule.bindDao(binder(), IOrderCommentDao.class);

			entityShardMultibinder.addBinding().toInstance(OrderProductEntity.class);
			DalShardModule.bindDao(binder(), IOrderProductDao.class);

			// The courier order entity is imported from the order package, while the next three
			// courier entities come from the courier package. All of them go into the same set.
			entityShardMultibinder.addBinding().toInstance(CourierOrderEntity.class);
			DalShardModule.bindDao(binder(), ICourierOrderDao.class);

			entityShardMultibinder.addBinding().toInstance(CourierOrderReceiptEntity.class);
			DalShardModule.bindDao(binder(), ICourierOrderReceiptDao.class);

			entityShardMultibinder.addBinding().toInstance(CourierWeixinmessageEntity.class);
			DalShardModule.bindDao(binder(), ICourierWeixinmessageDao.class);

			entityShardMultibinder.addBinding().toInstance(CourierMessageEntity.class);
			DalShardModule.bindDao(binder(), ICourierMessageDao.class);

			// Organisation ticket, coupon and gift bag entities; the gift bag has a second table,
			// OrgGiftBagItemEntity, whose DAO is bound just below.
			entityShardMultibinder.addBinding().toInstance(OrgTicketEntity.class);
			DalShardModule.bindDao(binder(), IOrgTicketDao.class);

			entityShardMultibinder.addBinding().toInstance(OrgCouponEntity.class);
			DalShardModule.bindDao(binder(), IOrgCouponDao.class);

			entityShardMultibinder.addBinding().toInstance(OrgGiftBagEntity.class);
			DalShardModule.bindDao(binder(), IOrgGiftBagDao.class);

			// This item DAO has no service counterpart in BASIC_MODULE_CORE_SERVICE.
			entityShardMultibinder.addBinding().toInstance(OrgGiftBagItemEntity.class);
			DalShardModule.bindDao(binder(), IOrgGiftBagItemDao.class);
			
			// One entity and DAO per user-held kind, in the order coupon, ticket, gift bag; the
			// matching log types follow below in the same order.
			entityShardMultibinder.addBinding().toInstance(UserCouponEntity.class);
			DalShardModule.bindDao(binder(), IUserCouponDao.class);
			
			entityShardMultibinder.addBinding().toInstance(UserTicketEntity.class);
			DalShardModule.bindDao(binder(), IUserTicketDao.class);
			
			entityShardMultibinder.addBinding().toInstance(UserGiftBagEntity.class);
			DalShardModule.bindDao(binder(), IUserGiftBagDao.class);

			// Log entities are imported from the wealth.user.log package rather than an entity
			// package, but the multibinder treats them like any other Class element. Their DAOs
			// have no bound service in BASIC_MODULE_CORE_SERVICE.
			entityShardMultibinder.addBinding().toInstance(UserCouponLogEntity.class);
			DalShardModule.bindDao(binder(), IUserCouponLogDao.class);
			
			entityShardMultibinder.addBinding().toInstance(UserTicketLogEntity.class);
			DalShardModule.bindDao(binder(), IUserTicketLogDao.class);
			
			entityShardMultibinder.addBinding().toInstance(UserGiftBagLogEntity.class);
			DalShardModule.bindDao(binder(), IUserGiftBagLogDao.class);

		}
	};
	
}

/*
 * Defines the Guice modules that wire the basic service layer, each held as one shared public
 * static final constant. Most modules come in pairs. A DB module gets a Class-typed multibinder
 * from DalShardModule, adds entity classes to it, and registers the matching DAO interface with
 * DalShardModule.bindDao. A service module, built on ServiceModule, maps service interfaces to
 * implementation classes with bindService. The WeChat-pay and SMS features instead pair a
 * configuration module, which loads an XML file under a qualifier annotation, with a
 * BasicServiceModule that binds an interface to a provider class under that same annotation.
 */
package com.lanrotro.walnut.basicservice.guice;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.multibindings.Multibinder;
import com.foxinmy.weixin4j.cache.CacheStorager;
import com.my.basicservcie.intergration.guice.BasicServiceModule;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.dal.intergration.guice.DalShardModule;
import com.my.mycommon.service.ServiceModule;
import com.lanrotro.walnut.basicservice.common.annotation.ServiceSms;
import com.lanrotro.walnut.basicservice.common.annotation.ServiceWechat;
import com.lanrotro.walnut.basicservice.common.event.IEventMgrService;
import com.lanrotro.walnut.basicservice.common.event.impl.EventMgrServiceImpl;
import com.lanrotro.walnut.basicservice.module.app.dao.IAppVersionDao;
import com.lanrotro.walnut.basicservice.module.app.entity.AppVersionEntity;
import com.lanrotro.walnut.basicservice.module.app.service.IAppVersionService;
import com.lanrotro.walnut.basicservice.module.app.service.impl.AppVersionServiceImpl;
import com.lanrotro.walnut.basicservice.module.dic.dao.IDicCommonTypeDao;
import com.lanrotro.walnut.basicservice.module.dic.dao.IOrgDicTreeDao;
import com.lanrotro.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.lanrotro.walnut.basicservice.module.dic.entity.OrgDicTreeEntity;
import com.lanrotro.walnut.basicservice.module.dic.service.IDicCommonTypeService;
import com.lanrotro.walnut.basicservice.module.dic.service.IOrgDicTreeService;
import com.lanrotro.walnut.basicservice.module.dic.service.impl.DicCommonTypeServiceImpl;
import com.lanrotro.walnut.basicservice.module.dic.service.impl.OrgDicTreeServiceImpl;
import com.lanrotro.walnut.basicservice.module.district.dao.IDistrictAreaDao;
import com.lanrotro.walnut.basicservice.module.district.entity.DistrictAreaEntity;
import com.lanrotro.walnut.basicservice.module.district.service.IDistrictAreaService;
import com.lanrotro.walnut.basicservice.module.district.service.impl.DistrictAreaServiceImpl;
import com.lanrotro.walnut.basicservice.module.fun.dao.IModuleFunctionDao;
import com.lanrotro.walnut.basicservice.module.fun.entity.ModuleFunctionEntity;
import com.lanrotro.walnut.basicservice.module.fun.service.IModuleFunctionService;
import com.lanrotro.walnut.basicservice.module.fun.service.impl.ModuleFunctionServiceImpl;
import com.lanrotro.walnut.basicservice.module.kf.IKFHastenOrderLogService;
import com.lanrotro.walnut.basicservice.module.kf.IKFService;
import com.lanrotro.walnut.basicservice.module.kf.IKFUserAdviceMsgService;
import com.lanrotro.walnut.basicservice.module.kf.dao.IKFHastenOrderLogDao;
import com.lanrotro.walnut.basicservice.module.kf.dao.IKFUserAdviceMsgDao;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFUserAdviceMsgEntity;
import com.lanrotro.walnut.basicservice.module.kf.impl.KFHastenOrderLogServiceImpl;
import com.lanrotro.walnut.basicservice.module.kf.impl.KFServiceImpl;
import com.lanrotro.walnut.basicservice.module.kf.impl.KFUserAdviceMsgServiceImpl;
import com.lanrotro.walnut.basicservice.module.msg.tipmsg.service.ITipMsgService;
import com.lanrotro.walnut.basicservice.module.msg.tipmsg.service.impl.TipMsgServiceImpl;
import com.lanrotro.walnut.basicservice.module.org.agent.dao.IAgentInfoDao;
import com.lanrotro.walnut.basicservice.module.org.agent.entity.AgentInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.agent.service.IAgentInfoService;
import com.lanrotro.walnut.basicservice.module.org.agent.service.impl.AgentInfoServiceImpl;
import com.lanrotro.walnut.basicservice.module.org.corp.dao.ICorpInfoDao;
import com.lanrotro.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.corp.service.ICorpInfoService;
import com.lanrotro.walnut.basicservice.module.org.corp.service.impl.CorpInfoServiceImpl;
import com.lanrotro.walnut.basicservice.module.org.shop.dao.IShopDao;
import com.lanrotro.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.shop.service.IShopService;
import com.lanrotro.walnut.basicservice.module.org.shop.service.impl.ShopServiceImpl;
import com.lanrotro.walnut.basicservice.module.platform.IPlatformUserService;
import com.lanrotro.walnut.basicservice.module.platform.dao.IPlatformUserDao;
import com.lanrotro.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.lanrotro.walnut.basicservice.module.platform.impl.PlatformUserServiceImpl;
import com.lanrotro.walnut.basicservice.module.qr.IQRCodeService;
import com.lanrotro.walnut.basicservice.module.qr.IURLQRImgService;
import com.lanrotro.walnut.basicservice.module.qr.dao.IURLQRCodeImgDao;
import com.lanrotro.walnut.basicservice.module.qr.entity.URLQRCodeImgEntity;
import com.lanrotro.walnut.basicservice.module.qr.impl.QRCodeServiceImpl;
import com.lanrotro.walnut.basicservice.module.qr.impl.URLQRImgServiceImpl;
import com.lanrotro.walnut.basicservice.module.sms.ISMS;
import com.lanrotro.walnut.basicservice.module.sms.config.SmsServiceConfModule;
import com.lanrotro.walnut.basicservice.module.sms.provider.SmsServiceProvider;
import com.lanrotro.walnut.basicservice.module.user.dao.IBindOrgUser4WechatDao;
import com.lanrotro.walnut.basicservice.module.user.dao.ICourierTracksDao;
import com.lanrotro.walnut.basicservice.module.user.dao.ICourierUserDao;
import com.lanrotro.walnut.basicservice.module.user.dao.IOrgMemberDao;
import com.lanrotro.walnut.basicservice.module.user.dao.IOrgUserAddressDao;
import com.lanrotro.walnut.basicservice.module.user.dao.IShopUser4TelephoneDao;
import com.lanrotro.walnut.basicservice.module.user.dao.IShopUser4WeixinDao;
import com.lanrotro.walnut.basicservice.module.user.dao.IShopUserWealthInfoDao;
import com.lanrotro.walnut.basicservice.module.user.dao.ITUserDao;
import com.lanrotro.walnut.basicservice.module.user.dao.ITelephoneUserDao;
import com.lanrotro.walnut.basicservice.module.user.dao.IUserAddress4OrgDao;
import com.lanrotro.walnut.basicservice.module.user.dao.IWeixinUserDao;
import com.lanrotro.walnut.basicservice.module.user.entity.BindOrgUser4WechatEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierTracksEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgMemberEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserWealthInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.TUserEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.UserAddress4OrgEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IBindOrgUser4WechatService;
import com.lanrotro.walnut.basicservice.module.user.service.ICourierTracksService;
import com.lanrotro.walnut.basicservice.module.user.service.ICourierUserService;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgMemberService;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgUser4TelephoneService;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgUser4WeixinService;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgUserAddressService;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgUserWealthInfoService;
import com.lanrotro.walnut.basicservice.module.user.service.ITUserService;
import com.lanrotro.walnut.basicservice.module.user.service.ITelephoneUserService;
import com.lanrotro.walnut.basicservice.module.user.service.IUserAddress4OrgService;
import com.lanrotro.walnut.basicservice.module.user.service.IWeixinUserService;
import com.lanrotro.walnut.basicservice.module.user.service.impl.BindOrgUser4WechatServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.CourierTracksServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.CourierUserServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.OrgMemberServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.OrgUser4TelephoneServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.OrgUser4WeixinServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.OrgUserAddressServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.OrgUserWealthInfoServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.TUserServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.TelephoneUserServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.UserAddress4OrgServiceImpl;
import com.lanrotro.walnut.basicservice.module.user.service.impl.WeixinUserServiceImpl;
import com.lanrotro.walnut.basicservice.module.wechat.cache.RedisCacheImpl;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatServiceConfModule;
import com.lanrotro.walnut.basicservice.module.wechat.dao.IWechatMenuDao;
import com.lanrotro.walnut.basicservice.module.wechat.dao.IWeixinAccountDao;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WechatMenuEntity;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;
import com.lanrotro.walnut.basicservice.module.wechat.logic.IWechatLogic;
import com.lanrotro.walnut.basicservice.module.wechat.logic.impl.WechatLogicImpl;
import com.lanrotro.walnut.basicservice.module.wechat.provider.WechatPayServiceProvider;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWechatMenuService;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWechatPay;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWeixinAccountService;
import com.lanrotro.walnut.basicservice.module.wechat.service.impl.WechatMenuServiceImpl;
import com.lanrotro.walnut.basicservice.module.wechat.service.impl.WeixinAccountServiceImpl;

/**
*  Guice的Module实例定义
*/
public final class BasicModuleFactory {

	/**
	 * <p>
	 * BASIC_MODULE_CORE_DB 
	 * </p>
	 */
	public final static Module BASIC_MODULE_CORE_DB = new AbstractModule() {
		
		// Registers eight core tables: dictionary types, the organisation dictionary tree,
		// district areas, shop, corporation and agent information, app versions and module
		// functions. Each table takes two adjacent statements, one adding the entity class and one
		// binding the DAO interface. Adding a table here means adding both lines and, usually, a
		// service binding in BASIC_MODULE_CORE_SERVICE.
		@Override
		protected void configure() {
			
			// Guice's Multibinder builds a set from its addBinding calls. Here every element is a
			// Class object itself, because toInstance receives X.class, so the set holds entity
			// types rather than entity instances. The raw Class type parameter is what
			// DalShardModule's helper returns.
			Multibinder<Class> entityShardMultibinder = DalShardModule.createEntityClassMutilbinder(binder());
			
			// The first entity-then-DAO pair; the same two-step pattern repeats for every block
			// below and in the other DB modules.
			entityShardMultibinder.addBinding().toInstance(DicCommonTypeEntity.class);
			// bindDao receives only the DAO interface and no implementation class, so this file
			// never names a DAO implementation. Whatever backs the interface is decided inside
			// DalShardModule.
			DalShardModule.bindDao(binder(),IDicCommonTypeDao.class);
			
			entityShardMultibinder.addBinding().toInstance(OrgDicTreeEntity.class);
			DalShardModule.bindDao(binder(),IOrgDicTreeDao.class);
			
			entityShardMultibinder.addBinding().toInstance(DistrictAreaEntity.class);
			DalShardModule.bindDao(binder(),IDistrictAreaDao.class);
			
			// The shop, corporation and agent pairs are the three org subpackages; their service
			// interfaces are bound in BASIC_MODULE_CORE_SERVICE.
			entityShardMultibinder.addBinding().toInstance(ShopInfoEntity.class);
			DalShardModule.bindDao(binder(),IShopDao.class);
			
			entityShardMultibinder.addBinding().toInstance(CorpInfoEntity.class);
			DalShardModule.bindDao(binder(),ICorpInfoDao.class);
			
			entityShardMultibinder.addBinding().toInstance(AgentInfoEntity.class);
			DalShardModule.bindDao(binder(),IAgentInfoDao.class);
			
			// The app version and module function tables follow the same pattern as the dictionary
			// and organisation tables above.
			entityShardMultibinder.addBinding().toInstance(AppVersionEntity.class);
			DalShardModule.bindDao(binder(),IAppVersionDao.class);
			
			entityShardMultibinder.addBinding().toInstance(ModuleFunctionEntity.class);
			DalShardModule.bindDao(binder(), IModuleFunctionDao.class);
			
		}
	};
	
	/**
	 * Core module的Service模块
	 * <p>
	 * BASIC_MODULE_CORE_SERVICE 
	 * </p>
	 */
	public final static Module BASIC_MODULE_CORE_SERVICE =  new ServiceModule() {
		
		// Binds nine core services: one for each of the eight tables registered in
		// BASIC_MODULE_CORE_DB, plus the tip-message service. The order of the bindService calls
		// here differs from the DB module. Guice resolves bindings when the injector is built, so
		// the order does not need to match.
		@Override
		protected void configure() {
			
			// Every bindService call in this file passes the service interface first and the
			// implementation class second.
			bindService(IDicCommonTypeService.class, DicCommonTypeServiceImpl.class);
			
			bindService(IDistrictAreaService.class, DistrictAreaServiceImpl.class);
			
			bindService(IOrgDicTreeService.class, OrgDicTreeServiceImpl.class);
			
			bindService(ICorpInfoService.class, CorpInfoServiceImpl.class);
			
			bindService(IShopService.class, ShopServiceImpl.class);
			
			bindService(IAgentInfoService.class, AgentInfoServiceImpl.class);
			
			bindService(IAppVersionService.class, AppVersionServiceImpl.class);
			
			bindService(IModuleFunctionService.class, ModuleFunctionServiceImpl.class);
			
			
			// #################  消息提醒  #########################
			bindService(ITipMsgService.class, TipMsgServiceImpl.class);
		}
	};
	
	
	/**
	 * <p>
	 * BASIC_MODULE_USER_DB 
	 * </p>
	 */
	public final static Module BASIC_MODULE_USER_DB = new AbstractModule() {
		
		// Registers thirteen user-related tables in the same entity-then-DAO pattern as
		// BASIC_MODULE_CORE_DB. This module has the largest set of entities among the DB modules.
		@Override
		protected void configure() {
			
			// A new Multibinder handle obtained the same way as in BASIC_MODULE_CORE_DB. Which set
			// these classes end up in is decided by DalShardModule, not by this variable, whose
			// name is local to this method.
			Multibinder<Class> es = DalShardModule.createEntityClassMutilbinder(binder());
			
			es.addBinding().toInstance(TUserEntity.class);
			DalShardModule.bindDao(binder(), ITUserDao.class);
			
			es.addBinding().toInstance(WeixinUserInfoEntity.class);
			DalShardModule.bindDao(binder(),IWeixinUserDao.class);
			
			// The OrgUser4Weixin entity is paired with the IShopUser4WeixinDao interface. The same
			// Org/Shop naming split appears in the telephone and wealth-info pairs below, so
			// search under both names when locating these tables.
			es.addBinding().toInstance(OrgUser4WeixinEntity.class);
			DalShardModule.bindDao(binder(),IShopUser4WeixinDao.class);
			
			es.addBinding().toInstance(TelephoneUserInfoEntity.class);
			DalShardModule.bindDao(binder(),ITelephoneUserDao.class);
			
			es.addBinding().toInstance(OrgUser4TelephoneEntity.class);
			DalShardModule.bindDao(binder(),IShopUser4TelephoneDao.class);
			
			es.addBinding().toInstance(OrgUserWealthInfoEntity.class);
			DalShardModule.bindDao(binder(),IShopUserWealthInfoDao.class);
			
			// PlatformUserEntity comes from the module.platform package but is registered with the
			// user tables, and its service is bound in BASIC_MODULE_USER_SERVICE.
			es.addBinding().toInstance(PlatformUserEntity.class);
			DalShardModule.bindDao(binder(),IPlatformUserDao.class);
			
			// Courier users and courier tracks are two separate tables, each with its own DAO.
			es.addBinding().toInstance(CourierUserEntity.class);
			DalShardModule.bindDao(binder(),ICourierUserDao.class);
			
			es.addBinding().toInstance(CourierTracksEntity.class);
			DalShardModule.bindDao(binder(),ICourierTracksDao.class);
			
			es.addBinding().toInstance(BindOrgUser4WechatEntity.class);
			DalShardModule.bindDao(binder(),IBindOrgUser4WechatDao.class);
			
			es.addBinding().toInstance(OrgMemberEntity.class);
			DalShardModule.bindDao(binder(), IOrgMemberDao.class);
			
			// Two address tables are registered, OrgUserAddressEntity and UserAddress4OrgEntity,
			// each with its own DAO and, below, its own service.
			es.addBinding().toInstance(OrgUserAddressEntity.class);
			DalShardModule.bindDao(binder(), IOrgUserAddressDao.class);
			
			es.addBinding().toInstance(UserAddress4OrgEntity.class);
			DalShardModule.bindDao(binder(), IUserAddress4OrgDao.class);
			
		}
	};
	
	
	/**
	 * User module的Service模块
	 * <p>
	 * BASIC_MODULE_USER_SERVICE 
	 * </p>
	 */
	public final static Module BASIC_MODULE_USER_SERVICE = new ServiceModule() {
		
		// Binds thirteen user services, one for each DAO registered in BASIC_MODULE_USER_DB,
		// though not in the same order.
		@Override
		protected void configure() {
			bindService(IWeixinUserService.class, WeixinUserServiceImpl.class);
			bindService(ITelephoneUserService.class, TelephoneUserServiceImpl.class);
			bindService(IOrgUser4TelephoneService.class, OrgUser4TelephoneServiceImpl.class);
			bindService(ITUserService.class, TUserServiceImpl.class);
			bindService(IOrgUser4WeixinService.class, OrgUser4WeixinServiceImpl.class);
			bindService(IOrgUserWealthInfoService.class, OrgUserWealthInfoServiceImpl.class);
			// IPlatformUserService and PlatformUserServiceImpl live under module.platform rather
			// than module.user.
			bindService(IPlatformUserService.class, PlatformUserServiceImpl.class);
			bindService(ICourierUserService.class, CourierUserServiceImpl.class);
			bindService(ICourierTracksService.class, CourierTracksServiceImpl.class);
			bindService(IBindOrgUser4WechatService.class,BindOrgUser4WechatServiceImpl.class);
			bindService(IOrgMemberService.class, OrgMemberServiceImpl.class);
			bindService(IOrgUserAddressService.class, OrgUserAddressServiceImpl.class);
			bindService(IUserAddress4OrgService.class, UserAddress4OrgServiceImpl.class);
		}
	};
	
	/**
	 * 微信公众号相关DB
	 * <p>
	 * BASIC_MODULE_WEIXIN_DB 
	 * </p>
	 */
	public final static Module BASIC_MODULE_WEIXIN_DB = new AbstractModule() {
		
		// Registers two tables, WeixinAccountEntity and WechatMenuEntity, whose service interfaces
		// are bound in BASIC_MODULE_WEIXIN_SERVICE.
		@Override
		protected void configure() {
			
			Multibinder<Class> es = DalShardModule.createEntityClassMutilbinder(binder());
			
			es.addBinding().toInstance(WeixinAccountEntity.class);
			DalShardModule.bindDao(binder(), IWeixinAccountDao.class);
			
			es.addBinding().toInstance(WechatMenuEntity.class);
			DalShardModule.bindDao(binder(),IWechatMenuDao.class);
		}
	};
	
	
	/**
	 * 微信公众号Service模块
	 * <p>
	 * BASIC_MODULE_WEIXIN_SERVICE 
	 * </p>
	 */
	public final static Module BASIC_MODULE_WEIXIN_SERVICE = new ServiceModule() {
		
		// Binds the account and menu services and the WeChat logic layer. It also supplies the
		// Redis-backed CacheStorager under the ServiceRedis qualifier.
		@Override
		protected void configure() {
			
			bindService(IWeixinAccountService.class, WeixinAccountServiceImpl.class);
			
			bindService(IWechatMenuService.class, WechatMenuServiceImpl.class);
			
			// WechatLogicImpl goes through bindService like the data services, although no entity
			// or DAO for it is registered in this file.
			bindService(IWechatLogic.class, WechatLogicImpl.class);
			
			// weixin4j's token storage in Redis, which WechatProxyService injects.
			bind(CacheStorager.class).annotatedWith(ServiceRedis.class).to(RedisCacheImpl.class);
		}
		
	};
	
	
	/**
	 * 微信支付的配置文件
	 * <p>
	 * BASIC_MODULE_WECHATPAY_CONF 
	 * </p>
	 */
	public final static WechatServiceConfModule BASIC_MODULE_WECHATPAY_CONF = new WechatServiceConfModule() {
		
		// The configuration half of WeChat pay: reads wechat/wechatpay-servers.xml and keys it by
		// the ServiceWechat annotation.
		@Override
		protected void configure() {
			// Uses the same ServiceWechat key as BASIC_MODULE_WECHATPAY_SERVICE. In the code
			// shown, that shared key is what ties this configuration to the pay service.
			bindPayXmlConfByAnnotation(ServiceWechat.class, "wechat/wechatpay-servers.xml");
		}
	};
	
	
	/**
	 * Module for wechatpay service
	 * <p>
	 * BASIC_MODULE_WECHATPAY_SERVICE 
	 * </p>
	 */
	public final static BasicServiceModule BASIC_MODULE_WECHATPAY_SERVICE = new BasicServiceModule() {
		
		// The service half of WeChat pay, built on BasicServiceModule rather than ServiceModule.
		@Override
		protected void configure() {
			// The arguments are the qualifier annotation, the interface and a provider class. The
			// third argument is a provider, not an implementation class as in bindService.
			bindBasicService(ServiceWechat.class, IWechatPay.class, WechatPayServiceProvider.class);
		}
	};
	
	
	/**
	 * 短信功能myConf
	 * <p>
	 * BASIC_MODULE_SMS_CONF 
	 * </p>
	 */
	public final static SmsServiceConfModule BASIC_MODULE_SMS_CONF = new SmsServiceConfModule() {
		
		// The configuration half of SMS. It calls the method named bindPayXmlConfByAnnotation, the
		// same name the WeChat pay configuration uses, here to read sms/sms-servers.xml.
		@Override
		protected void configure() {
			// ServiceSms is the key shared with BASIC_MODULE_MSG_SERVICE, just as ServiceWechat is
			// shared between the two WeChat pay modules.
			bindPayXmlConfByAnnotation(ServiceSms.class, "sms/sms-servers.xml");
		}
	}; 
	
	
	/**
	 * 短信功能Module
	 * <p>
	 * BASIC_MODULE_MSG_SERVICE 
	 * </p>
	 */
	public final static BasicServiceModule BASIC_MODULE_MSG_SERVICE = new BasicServiceModule() {
		
		// Binds ISMS under ServiceSms to SmsServiceProvider, using the same three-argument form as
		// the WeChat pay service module.
		@Override
		protected void configure() {
			bindBasicService(ServiceSms.class, ISMS.class, SmsServiceProvider.class);
		}
		
	};
	
	
	/**
	 * 二维码Module
	 * <p>
	 * BASIC_MODULE_QR_SERVICE 
	 * </p>
	 */
	public final static Module BASIC_MODULE_QR_SERVICE = new ServiceModule() {
		
		// Binds the two QR-code services. This service module is declared before its DB module;
		// each constant is built independently, so declaration order in this class has no effect
		// on the wiring.
		@Override
		protected void configure() {
			// The QR-code service, and the URL QR image service over the entity and DAO that
			// BASIC_MODULE_QR_DB registers.
			bindService(IQRCodeService.class, QRCodeServiceImpl.class);
			
			bindService(IURLQRImgService.class, URLQRImgServiceImpl.class);
		}
	};
	
	/**
	 * 二维码module
	 * <p>
	 * BASIC_MODULE_QR_DB 
	 * </p>
	 */
	public final static Module BASIC_MODULE_QR_DB = new AbstractModule() {
		
		// Registers a single table, URLQRCodeImgEntity with IURLQRCodeImgDao.
		@Override
		protected void configure() {
			// Even with one entity, the module still obtains the entity-class set binder, because
			// the entity class must be added to it alongside the DAO binding.
			Multibinder<Class> es = DalShardModule.createEntityClassMutilbinder(binder());
			
			es.addBinding().toInstance(URLQRCodeImgEntity.class);
			DalShardModule.bindDao(binder(), IURLQRCodeImgDao.class);
		}
	};
	
	
	/**
	 * 客服模块
	 * <p>
	 * BASIC_MODULE_KF_SERVICE 
	 * </p>
	 */
	public final static Module BASIC_MODULE_KF_SERVICE = new ServiceModule() {
		
		// Binds the customer-service entry service and two further KF services. Entities and DAOs
		// for the last two are registered in BASIC_MODULE_KF_DB; none are registered for
		// IKFService.
		@Override
		protected void configure() {
			
			bindService(IKFService.class, KFServiceImpl.class);
			
			// 催单日志Service
			bindService(IKFHastenOrderLogService.class, KFHastenOrderLogServiceImpl.class);
			
			// 用户异常留言Service
			bindService(IKFUserAdviceMsgService.class, KFUserAdviceMsgServiceImpl.class);
		}
		
	};
	
	/**
	 * 客服DB
	 * <p>
	 * BASIC_MODULE_KF_DB 
	 * </p>
	 */
	public final static Module BASIC_MODULE_KF_DB = new AbstractModule() {
		
		// Registers the two KF tables, the order-hastening log and the user advice messages. Their
		// services are bound in BASIC_MODULE_KF_SERVICE.
		@Override
		protected void configure() {
			Multibinder<Class> es = DalShardModule.createEntityClassMutilbinder(binder());
			
			es.addBinding().toInstance(KFHastenOrderLogEntity.class);
			DalShardModule.bindDao(binder(), IKFHastenOrderLogDao.class);
			
			es.addBinding().toInstance(KFUserAdviceMsgEntity.class);
			DalShardModule.bindDao(binder(), IKFUserAdviceMsgDao.class);
		}
	};
	
	
	/**
	* 事件MGR模块
	* <p>
	* BASIC_MODULE_EVENT_SERVICE 
	* </p>
	*/
	public final static Module BASIC_MODULE_EVENT_SERVICE = new ServiceModule() {
		
		// The event manager module stands alone, with no matching DB module. Its interface and
		// implementation come from common.event rather than a module package.
		@Override
		protected void configure() {
			// Follows the same bindService pattern as every other service module: interface first,
			// implementation class second.
			bindService(IEventMgrService.class, EventMgrServiceImpl.class);
		}
		
	};
	
}

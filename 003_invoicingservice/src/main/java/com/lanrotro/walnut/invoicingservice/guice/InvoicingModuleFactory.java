/*
 * Wires the invoicing service into Guice through two shared Module constants: one for services,
 * one for data access. BASIC_MODULE_CORE_SERVICE passes eleven service interfaces and their
 * implementations to ServiceModule.bindService. BASIC_MODULE_CORE_DB adds twelve entity classes to
 * one entity multibinder and binds a DAO interface next to each one. The three barrel service
 * implementations get their DAOs through @Inject fields, and only BASIC_MODULE_CORE_DB binds those
 * DAOs, so an injector that builds those services needs both modules installed.
 */
package com.lanrotro.walnut.invoicingservice.guice;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.multibindings.Multibinder;
import com.my.dal.intergration.guice.DalShardModule;
import com.my.mycommon.service.ServiceModule;
import com.lanrotro.walnut.invoicingservice.module.barrels.dao.IBarrels4ProductDao;
import com.lanrotro.walnut.invoicingservice.module.barrels.dao.ICustomerInitDebtBarrelsDao;
import com.lanrotro.walnut.invoicingservice.module.barrels.dao.IMortgageBarrelsInfoDao;
import com.lanrotro.walnut.invoicingservice.module.barrels.dao.ISupplyerInitDebtBarrelsDao;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.Barrels4ProductEntity;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.CustomerInitDebtBarrelsEntity;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.CustomerMortgageBarrelsInfoEntity;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.SupplyerInitDebtBarrelsEntity;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.ICustomerInitDebtBarrelsService;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.IMortgageBarrelsInfoService;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.ISupplyerInitDebtBarrelsService;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.impl.CustomerInitDebtBarrelsServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.impl.MortgageBarrelsInfoServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.impl.SupplyerInitDebtBarrelsServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.invoicing.dao.IShopInventoryDao;
import com.lanrotro.walnut.invoicingservice.module.invoicing.dao.IShopInventoryDetailDao;
import com.lanrotro.walnut.invoicingservice.module.invoicing.entity.ShopInventoryDetailEntity;
import com.lanrotro.walnut.invoicingservice.module.invoicing.entity.ShopInventoryEntity;
import com.lanrotro.walnut.invoicingservice.module.invoicing.service.IShopInventoryDetailService;
import com.lanrotro.walnut.invoicingservice.module.invoicing.service.IShopInventoryService;
import com.lanrotro.walnut.invoicingservice.module.invoicing.service.impl.ShopInventoryDetailServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.invoicing.service.impl.ShopInventoryServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.purchase.dao.IPurchaseProductDao;
import com.lanrotro.walnut.invoicingservice.module.purchase.dao.IPurchaseProductDetailDao;
import com.lanrotro.walnut.invoicingservice.module.purchase.dao.IPurchaseTicketDao;
import com.lanrotro.walnut.invoicingservice.module.purchase.dao.IPurchaseTicketDetailDao;
import com.lanrotro.walnut.invoicingservice.module.purchase.entity.PurchaseProductDetailEntity;
import com.lanrotro.walnut.invoicingservice.module.purchase.entity.PurchaseProductEntity;
import com.lanrotro.walnut.invoicingservice.module.purchase.entity.PurchaseTicketDetailEntity;
import com.lanrotro.walnut.invoicingservice.module.purchase.entity.PurchaseTicketEntity;
import com.lanrotro.walnut.invoicingservice.module.purchase.service.IPurchaseProductDetailService;
import com.lanrotro.walnut.invoicingservice.module.purchase.service.IPurchaseProductService;
import com.lanrotro.walnut.invoicingservice.module.purchase.service.IPurchaseTicketDetailService;
import com.lanrotro.walnut.invoicingservice.module.purchase.service.IPurchaseTicketService;
import com.lanrotro.walnut.invoicingservice.module.purchase.service.impl.PurchaseProductDetailServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.purchase.service.impl.PurchaseProductServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.purchase.service.impl.PurchaseTicketDetailServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.purchase.service.impl.PurchaseTicketServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.redeem.dao.ICustomerRedeemDao;
import com.lanrotro.walnut.invoicingservice.module.redeem.entity.CustomerRedeemEntity;
import com.lanrotro.walnut.invoicingservice.module.redeem.service.ICustomerRedeemService;
import com.lanrotro.walnut.invoicingservice.module.redeem.service.impl.CustomerRedeemServiceImpl;
import com.lanrotro.walnut.invoicingservice.module.supplier.dao.IShopSupplierDao;
import com.lanrotro.walnut.invoicingservice.module.supplier.entity.ShopSupplierEntity;
import com.lanrotro.walnut.invoicingservice.module.supplier.service.IShopSupplierService;
import com.lanrotro.walnut.invoicingservice.module.supplier.service.impl.ShopSupplierServiceImpl;

/**
 * 进销存模块guice配置
 * */
public final class InvoicingModuleFactory {


    /**
     * Created once when the class initialises and shared by every caller that installs it.
     * Registering a service here does not by itself provide the DAO that its implementation
     * injects; that DAO comes from BASIC_MODULE_CORE_DB.
     */
    public static final Module BASIC_MODULE_CORE_SERVICE = new ServiceModule() {
        @Override
        protected void configure() {
            // Each implementation in the barrel group implements the interface it is paired with
            // and extends BaseEntityDataService, for example CustomerInitDebtBarrelsServiceImpl
            // with ICustomerInitDebtBarrelsService.
            bindService(ICustomerInitDebtBarrelsService.class , CustomerInitDebtBarrelsServiceImpl.class);
            bindService(IMortgageBarrelsInfoService.class , MortgageBarrelsInfoServiceImpl.class);
            bindService(ISupplyerInitDebtBarrelsService.class , SupplyerInitDebtBarrelsServiceImpl.class);

            // inventory and purchase service binds
            bindService(IShopInventoryService.class , ShopInventoryServiceImpl.class);
            bindService(IShopInventoryDetailService.class , ShopInventoryDetailServiceImpl.class);
            bindService(IPurchaseProductDetailService.class , PurchaseProductDetailServiceImpl.class);
            bindService(IPurchaseProductService.class , PurchaseProductServiceImpl.class);
            bindService(IPurchaseTicketDetailService.class , PurchaseTicketDetailServiceImpl.class);
            bindService(IPurchaseTicketService.class , PurchaseTicketServiceImpl.class);

            // redeem service binds
            bindService(ICustomerRedeemService.class, CustomerRedeemServiceImpl.class);

            // supplier service binds
            bindService(IShopSupplierService.class, ShopSupplierServiceImpl.class);
        }
    };

    public static final Module BASIC_MODULE_CORE_DB = new AbstractModule() {
        // Guice calls configure while it builds the injector, and AbstractModule's binder() can be
        // used only inside configure. That is why the multibinder is created here and not held in
        // a field.
        @Override
        protected void configure() {
            // One multibinder collects all twelve entity classes as Class values, and every
            // addBinding below adds to it. A new entity therefore needs its own addBinding line
            // here as well as its bindDao call.
            Multibinder<Class> entityShardMultibinder = DalShardModule.createEntityClassMutilbinder(binder());

            // Barrels4ProductEntity is the entityClass named on IBarrels4ProductDao's @Dao
            // annotation.
            entityShardMultibinder.addBinding().toInstance(Barrels4ProductEntity.class);
            // IBarrels4ProductDao declares no methods of its own and relies on
            // IDao<Barrels4ProductEntity>.
            DalShardModule.bindDao(binder() , IBarrels4ProductDao.class);

            // Paired with ICustomerInitDebtBarrelsDao, the DAO that
            // CustomerInitDebtBarrelsServiceImpl injects and returns from getDao.
            entityShardMultibinder.addBinding().toInstance(CustomerInitDebtBarrelsEntity.class);
            DalShardModule.bindDao(binder() , ICustomerInitDebtBarrelsDao.class);

            entityShardMultibinder.addBinding().toInstance(SupplyerInitDebtBarrelsEntity.class);
            // ISupplyerInitDebtBarrelsDao is the field that SupplyerInitDebtBarrelsServiceImpl
            // returns from getDao.
            DalShardModule.bindDao(binder() , ISupplyerInitDebtBarrelsDao.class);

            // mortgage info entity (押金污桶记录--抵档)
            entityShardMultibinder.addBinding().toInstance(CustomerMortgageBarrelsInfoEntity.class);
            // IMortgageBarrelsInfoDao backs MortgageBarrelsInfoServiceImpl, and its entity is
            // CustomerMortgageBarrelsInfoEntity.
            DalShardModule.bindDao(binder() , IMortgageBarrelsInfoDao.class);

            // shop inventory detail entity
            entityShardMultibinder.addBinding().toInstance(ShopInventoryDetailEntity.class);
            DalShardModule.bindDao(binder() , IShopInventoryDetailDao.class);

            // shop inventory entity
            entityShardMultibinder.addBinding().toInstance(ShopInventoryEntity.class);
            DalShardModule.bindDao(binder() , IShopInventoryDao.class);

            // purchase product detail entity
            entityShardMultibinder.addBinding().toInstance(PurchaseProductDetailEntity.class);
            // Purchase product and purchase ticket each register a header entity and a detail
            // entity, and each of those has its own DAO here and its own service binding above.
            DalShardModule.bindDao(binder() , IPurchaseProductDetailDao.class);

            // purchase product entity
            entityShardMultibinder.addBinding().toInstance(PurchaseProductEntity.class);
            DalShardModule.bindDao(binder() , IPurchaseProductDao.class);

            // purchase ticket entity
            entityShardMultibinder.addBinding().toInstance(PurchaseTicketEntity.class);
            DalShardModule.bindDao(binder() , IPurchaseTicketDao.class);

            // purchase ticket detail entity
            entityShardMultibinder.addBinding().toInstance(PurchaseTicketDetailEntity.class);
            DalShardModule.bindDao(binder() , IPurchaseTicketDetailDao.class);

            // customer redeem record entity
            entityShardMultibinder.addBinding().toInstance(CustomerRedeemEntity.class);
            // The redeem and supplier pairs follow the same add-then-bind pattern, and their
            // services are registered in BASIC_MODULE_CORE_SERVICE.
            DalShardModule.bindDao(binder(), ICustomerRedeemDao.class);

            // shop supplier entity
            entityShardMultibinder.addBinding().toInstance(ShopSupplierEntity.class);
            DalShardModule.bindDao(binder(), IShopSupplierDao.class);
        }
    };
}

/*
 * Exercises the product, brand, short name, org product, shelf group and group goods services
 * through the shared injector. Org-level tests take a nanoTime org id with org type SHOP, so each
 * org's lists hold only that test's rows. The helpers build unsaved entities, and the add methods
 * either fill in the id or return the stored entity. Group goods lists are compared by their sort
 * values through sorts(), which keeps list order, while ids() sorts and so checks content only.
 */
package com.lanrotro.walnut.eshopservice.module.product;

import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.get;
import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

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

/** Products and brands, an org's products, shelf groups and their goods. */
public class ProductServicesTest {

    /**
     * Org type for every org product, group and goods; the queries pass it back, so it must match
     * what the helpers set.
     */
    private static final int SHOP = 3;

    private final IOrgProductService orgProducts = get(IOrgProductService.class);
    private final IGroupGoodsService groupGoods = get(IGroupGoodsService.class);

    @Test
    public void productBrandAndShortNameById() {
        IProductBrandService brands = get(IProductBrandService.class);
        ProductBrandEntity brand = new ProductBrandEntity();
        // A brand with no fields set; addBrand fills in the id used below.
        brands.addBrand(brand);
        assertEquals(brand.getId(), brands.getBrand(brand.getId()).getId());
        ProductBrandEntity example = new ProductBrandEntity();
        // An example with only the id set matches just this brand.
        example.setId(brand.getId());
        assertEquals(ids(brand), ids(brands.getBrands(example)));

        ProductEntity product = new ProductEntity();
        product.setBrandId(brand.getId());
        get(IProductService.class).add(product);
        assertEquals(brand.getId(), get(IProductService.class).getProduct(product.getId()).getBrandId());

        // add returns the stored entity, which carries its id.
        ProductShortNameEntity shortName = get(IProductShortNameService.class).add(new ProductShortNameEntity());
        assertEquals(shortName.getId(), get(IProductShortNameService.class).getProductShort(shortName.getId()).getId());
    }

    @Test
    public void orgProductsListedPagedSearchedAndSold() {
        long org = System.nanoTime();
        OrgProductEntity water = orgProducts.addOrgProduct(orgProduct(org, "spring water 18L", 0));
        OrgProductEntity tea = orgProducts.addOrgProduct(orgProduct(org, "tea", 0));

        assertEquals(ids(water, tea), ids(orgProducts.getOrgProductFromCache(org, SHOP)));
        List<OrgProductEntity> pages = new ArrayList<>(orgProducts.getOrgProduct(org, SHOP, 0, 1));
        pages.addAll(orgProducts.getOrgProduct(org, SHOP, 1, 1));
        // ids() sorts, so this checks only that the two one-item pages together hold both
        // products, not which page held which.
        assertEquals(ids(water, tea), ids(pages));
        assertEquals(water.getId(), orgProducts.getOrgProduct(water.getId()).getId());
        assertEquals(tea.getId(), orgProducts.getOrgProduct(org, SHOP, "tea").getId());
        // "water" matches "spring water 18L" but not "tea", so the search matches part of a name.
        assertEquals(ids(water), ids(orgProducts.searchProductByName(org, SHOP, "water")));

        orgProducts.updateSaleVolume(water.getId(), 3);
        // Volumes add up: 3 + 4 gives 7.
        orgProducts.updateSaleVolume(water.getId(), 4);
        assertEquals(Integer.valueOf(7), orgProducts.getOrgProduct(water.getId()).getSalesVolume());
    }

    @Test
    public void orgListFollowsAddsAndUpdates() {
        long org = System.nanoTime();
        OrgProductEntity water = orgProducts.addOrgProduct(orgProduct(org, "water", 0));
        // Each add must show up in the org's list the next time it is read.
        assertEquals(ids(water), ids(orgProducts.getOrgProductFromCache(org, SHOP)));
        OrgProductEntity tea = orgProducts.addOrgProduct(orgProduct(org, "tea", 0));
        assertEquals(ids(water, tea), ids(orgProducts.getOrgProductFromCache(org, SHOP)));

        tea.setName("green tea");
        // The renamed product must replace the old name in the list, as the name check below
        // shows.
        orgProducts.update(tea);
        // the update wrote the volume tea was added without
        orgProducts.updateSaleVolume(tea.getId(), 2);
        // The product was added with no volume, so after the update one sale of 2 leaves a volume
        // of 2.
        assertEquals(Integer.valueOf(2), orgProducts.getOrgProduct(tea.getId()).getSalesVolume());
        List<String> names = new ArrayList<>();
        for (OrgProductEntity p : orgProducts.getOrgProductFromCache(org, SHOP)) {
            names.add(p.getName());
        }
        // Names are sorted so the check doesn't depend on list order.
        Collections.sort(names);
        assertEquals(asList("green tea", "water"), names);
    }

    @Test
    public void searchFindsOnlyListedProductsOfTheOrg() {
        long org = System.nanoTime();
        OrgProductEntity listed = orgProducts.addOrgProduct(orgProduct(org, "big water", 0));
        // Status 1 keeps this one out of the search, and the next product belongs to org + 1, so
        // only the first matches.
        orgProducts.addOrgProduct(orgProduct(org, "old water", 1));
        orgProducts.addOrgProduct(orgProduct(org + 1, "other water", 0));
        assertEquals(ids(listed), ids(orgProducts.searchProductByName(org, SHOP, "water")));
    }

    @Test
    public void groupsOfAnOrgAndGoodsOfAGroupInOrder() {
        long org = System.nanoTime();
        IGroupInfoService groups = get(IGroupInfoService.class);
        GroupInfoEntity shelf = groups.add(group(org, 0));
        GroupInfoEntity hidden = groups.add(group(org, 1));
        // findOrgGroup filters on status: status 0 gives only shelf, status 1 only hidden.
        assertEquals(ids(shelf), ids(groups.findOrgGroup(org, SHOP, 0)));
        assertEquals(ids(hidden), ids(groups.findOrgGroup(org, SHOP, 1)));
        assertEquals(shelf.getId(), groups.getGroup(shelf.getId()).getId());

        // Added out of order, so the checks below show the list orders by sort, not by arrival.
        for (int sort : new int[] {2, 1, 3}) {
            groupGoods.add(goods(org, shelf, sort));
        }
        // the list holds the highest sort first
        assertEquals(asList(3, 2), sorts(groupGoods.getGroupGoodsFromCache(org, SHOP, shelf.getId(), 0, 2)));
        // Page 1 of size 2 starts after the first two items, 3 and 2, leaving only 1; page 2 is
        // empty.
        assertEquals(asList(1), sorts(groupGoods.getGroupGoodsFromCache(org, SHOP, shelf.getId(), 1, 2)));
        assertEquals(asList(), sorts(groupGoods.getGroupGoodsFromCache(org, SHOP, shelf.getId(), 2, 2)));
    }

    @Test
    public void groupGoodsListIsRebuiltOnChange() {
        long org = System.nanoTime();
        GroupInfoEntity shelf = get(IGroupInfoService.class).add(group(org, 0));
        GroupGoodsEntity first = groupGoods.add(goods(org, shelf, 1));
        // Null page and size return the whole list.
        assertEquals(asList(1), sorts(groupGoods.getGroupGoodsFromCache(org, SHOP, shelf.getId(), null, null)));

        GroupGoodsEntity second = groupGoods.add(goods(org, shelf, 2));
        // After delFromCache the list still holds second, ordered 2 then 1, so the call leaves the
        // stored row in place and the list is read again with it.
        groupGoods.delFromCache(second);
        assertEquals(asList(2, 1), sorts(groupGoods.getGroupGoodsFromCache(org, SHOP, shelf.getId(), null, null)));

        first.setSort(5);
        // Raising first's sort to 5 moves it ahead of second.
        groupGoods.update(first);
        assertEquals(asList(5, 2), sorts(groupGoods.getGroupGoodsFromCache(org, SHOP, shelf.getId(), null, null)));

        groupGoods.delFromCache(groupGoods.add(goods(org, shelf, null)));
        // Goods with a null sort come after all those with a sort.
        assertEquals(asList(5, 2, null), sorts(groupGoods.getGroupGoodsFromCache(org, SHOP, shelf.getId(), null, null)));
    }

    private static OrgProductEntity orgProduct(long org, String name, int nstatus) {
        OrgProductEntity p = new OrgProductEntity();
        p.setOrgId(org);
        p.setOrgType(SHOP);
        p.setName(name);
        p.setNstatus(nstatus);
        // The price is fixed; no test here depends on it.
        p.setPrice(1500L);
        return p;
    }

    private static GroupInfoEntity group(long org, int nstatus) {
        GroupInfoEntity g = new GroupInfoEntity();
        g.setOrgId(org);
        g.setOrgType(SHOP);
        g.setNstatus(nstatus);
        return g;
    }

    /**
     * The group id is read from group, so the group must already be added and have its id.
     */
    private static GroupGoodsEntity goods(long org, GroupInfoEntity group, Integer sort) {
        GroupGoodsEntity g = new GroupGoodsEntity();
        g.setOrgId(org);
        g.setOrgType(SHOP);
        g.setGroupId(group.getId());
        g.setSort(sort);
        return g;
    }

    /**
     * Keeps list order and any null sorts, so the assertions check order as well as content.
     */
    private static List<Integer> sorts(List<GroupGoodsEntity> goods) {
        List<Integer> sorts = new ArrayList<>();
        for (GroupGoodsEntity g : goods) {
            sorts.add(g.getSort());
        }
        return sorts;
    }
}

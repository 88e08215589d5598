/*
 * Builds the user-module injector once and checks saving, finding, updating and deleting user
 * addresses. findAddress returns rows newest createTime first and takes a page number, not a row
 * offset. Saving or updating an address as default clears the flag on the user's other address of
 * the same org type, and updateAddressDefault moves the flag explicitly. The last test links an
 * address id to an org and looks the link up by address.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.UserAddress4OrgEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** User addresses, their default, and the org an address belongs to. */
public class AddressServiceTest {

    private static Injector injector;
    private static IOrgUserAddressService addresses;

    @BeforeClass
    public static void install() {
        injector = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE);
        // The injector is kept so that the link test can fetch its own service from the same
        // bindings.
        addresses = injector.getInstance(IOrgUserAddressService.class);
    }

    @Test
    public void saveFindUpdateAndDelete() {
        long userId = System.nanoTime();
        // first is created at time 1 with the default flag 1. second is created at time 2 with a
        // null flag, so saving it leaves first's flag alone.
        OrgUserAddressEntity first = address(userId, 0, 0, 1L);
        addresses.saveAddress(first);
        OrgUserAddressEntity second = address(userId, 0, 0, 2L);
        second.setIsDefault(null);
        addresses.saveAddress(second);
        OrgUserAddressEntity filter = new OrgUserAddressEntity();
        filter.setUserId(userId);
        // The newer createTime comes first, so second, created at 2, precedes first, created at 1.
        assertEquals(Arrays.asList(second.getId(), first.getId()), idsOf(addresses.findAddress(filter, 0, 10)));
        // Page 1 of size 2 is empty with only two rows. If the second argument were a row offset,
        // skipping one row would have left one.
        assertTrue(addresses.findAddress(filter, 1, 2).isEmpty());

        // Raising first's createTime to 3 moves it ahead of second, which was created at 2. A null
        // flag keeps the update from changing any default.
        first.setCreateTime(3L);
        first.setIsDefault(null);
        addresses.updateAddress(first);
        assertEquals(Arrays.asList(first.getId(), second.getId()), idsOf(addresses.findAddress(filter, 0, 10)));
        assertEquals(Long.valueOf(3L), addresses.getAddress(first.getId()).getCreateTime());

        assertTrue(addresses.deleteAddress(second.getId()));
        assertNull(addresses.getAddress(second.getId()));
    }

    /**
     * first and second share org type 0 and elsewhere has org type 1. All three are saved with the
     * default flag 1.
     */
    @Test
    public void settingOneDefaultClearsTheOtherOfTheSameOrgTypeOnly() {
        long userId = System.nanoTime();
        OrgUserAddressEntity first = address(userId, 0, 1, 1L);
        addresses.saveAddress(first);
        OrgUserAddressEntity elsewhere = address(userId, 1, 1, 1L);
        addresses.saveAddress(elsewhere);
        OrgUserAddressEntity second = address(userId, 0, 1, 2L);
        addresses.saveAddress(second);
        // Saving second as default cleared first, the other address with org type 0, while
        // elsewhere, with org type 1, kept its flag. The order is first, second, elsewhere.
        assertEquals(Arrays.asList(0, 1, 1), defaults(first, second, elsewhere));

        // Moves the flag back: first becomes 1, second becomes 0, and elsewhere stays 1.
        addresses.updateAddressDefault(userId, 0, first.getId(), 0);
        assertEquals(Arrays.asList(1, 0, 1), defaults(first, second, elsewhere));

        second.setIsDefault(1);
        // An update with the flag 1 clears first again, just as saving did.
        addresses.updateAddress(second);
        assertEquals(Arrays.asList(0, 1, 1), defaults(first, second, elsewhere));
    }

    @Test
    public void addressLinkedToItsOrg() {
        IUserAddress4OrgService links = injector.getInstance(IUserAddress4OrgService.class);
        long addressId = System.nanoTime();
        long orgId = addressId + 1;
        // orgId is addressId plus 1, so the miss below uses addressId plus 2 to avoid both values.
        UserAddress4OrgEntity link = links.addUserAddress4Org(addressId, 0, orgId);

        UserAddress4OrgEntity found = links.getUserAddress4Org(addressId);
        assertEquals(link.getId(), found.getId());
        assertEquals(Long.valueOf(orgId), found.getOrgId());
        assertNull(links.getUserAddress4Org(addressId + 2));
    }

    /**
     * Builds an unsaved address for the given user, with user type 0. Callers pass the org type,
     * the default flag and the createTime that drives sort order.
     */
    private static OrgUserAddressEntity address(long userId, int orgType, int isDefault, long createTime) {
        OrgUserAddressEntity address = new OrgUserAddressEntity();
        address.setUserId(userId);
        address.setUserType(0);
        address.setOrgType(orgType);
        address.setIsDefault(isDefault);
        address.setCreateTime(createTime);
        return address;
    }

    /**
     * Rereads each address by id and returns its stored default flag, in argument order.
     */
    private static List<Integer> defaults(OrgUserAddressEntity... list) {
        List<Integer> flags = new ArrayList<>();
        for (OrgUserAddressEntity address : list) {
            flags.add(addresses.getAddress(address.getId()).getIsDefault());
        }
        return flags;
    }

    private static List<Long> idsOf(List<OrgUserAddressEntity> list) {
        List<Long> ids = new ArrayList<>();
        for (OrgUserAddressEntity address : list) {
            ids.add(address.getId());
        }
        return ids;
    }
}

/*
 * Integration tests of the eshop wealth services, each service taken from EshopInjector. Org
 * coupons, e-tickets and gift bags are added and read back. The tests write coupon and ticket log
 * entries straight through the log DAOs, expect a log of type give to show up as pickable, and
 * expect a pickup to turn it into the user's coupon or ticket exactly once. A pickup is expected
 * to throw for a log of another type, for another user's log, for an id no log has and for the
 * wrong org. Each test takes System.nanoTime() as its org id, so its queries see only the rows it
 * wrote.
 */
package com.lanrotro.walnut.eshopservice.module.wealth;

import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.get;
import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.lanrotro.walnut.basicservice.common.constants.UserWealthDoTypeEnum;
import com.lanrotro.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.service.IOrgCouponService;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.service.IOrgGiftBagService;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.service.IOrgTicketService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserCouponLogDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserTicketLogDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserGiftBagEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserCouponLogEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserTicketLogEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserCouponService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserGiftBagService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserTicketService;

/** An org's coupons, e-tickets and gift bags, and those its users hold and pick up. */
public class WealthServicesTest {

    /**
     * Org type written on every org record and log entry and passed to every service call; the
     * tests only need it to be the same everywhere.
     */
    private static final int SHOP = 3;
    /**
     * User type written on each log entry, for both the receiving and the acting user.
     */
    private static final int WEIXIN = UserTypeEnum.weixin.getIndex();

    /**
     * JUnit builds a new instance for each test method, so these fields are fetched from the
     * injector again for every test.
     */
    private final IUserCouponService userCoupons = get(IUserCouponService.class);
    private final IUserTicketService userTickets = get(IUserTicketService.class);

    @Test
    public void orgCouponsTicketsAndGiftBagsStoredAndReadBack() {
        long org = System.nanoTime();
        // add returns the stored coupon, and its id is read from that returned value.
        OrgCouponEntity coupon = get(IOrgCouponService.class).add(coupon(org));
        assertEquals("coupon", get(IOrgCouponService.class).get(coupon.getId()).getName());
        OrgTicketEntity ticket = get(IOrgTicketService.class).add(ticket(org));
        assertEquals("ticket", get(IOrgTicketService.class).get(ticket.getId()).getName());

        IOrgGiftBagService giftBags = get(IOrgGiftBagService.class);
        OrgGiftBagEntity giftBag = new OrgGiftBagEntity();
        giftBag.setOrgId(org);
        giftBag.setOrgType(SHOP);
        giftBag.setName("bag");
        // The result of add is not kept, so the update and get below rely on add writing the new
        // id into giftBag itself.
        giftBags.add(giftBag);
        giftBag.setName("new bag");
        giftBags.update(giftBag);
        assertEquals("new bag", giftBags.get(giftBag.getId()).getName());
        // An example holding only the org id; since the org is new, the bag just added must be the
        // whole result.
        OrgGiftBagEntity byOrg = new OrgGiftBagEntity();
        byOrg.setOrgId(org);
        assertEquals(ids(giftBag), ids(giftBags.find(byOrg, 0, 10)));
    }

    @Test
    public void couponPickedUpOnce() throws Exception {
        long org = System.nanoTime();
        // The user's id is the org value, which is also fresh, so no earlier log belongs to this
        // user.
        WeixinUserInfoEntity user = user(org);
        OrgCouponEntity coupon = get(IOrgCouponService.class).add(coupon(org));
        UserCouponLogEntity gift = couponLog(org, coupon, user, UserWealthDoTypeEnum.give);
        assertEquals(ids(gift), ids(userCoupons.getCanPickupCoupons(user, org, SHOP, null, null)));

        UserCouponEntity got = userCoupons.pickupCoupon(gift.getId(), user, org, SHOP);
        assertEquals(coupon.getId(), got.getCouponId());
        assertEquals(user.getId(), got.getUserId());
        // 2 because couponLog writes a count of 2, which the picked-up coupon is expected to carry
        // over.
        assertEquals(Integer.valueOf(2), got.getCount());
        assertEquals(ids(got), ids(userCoupons.getUserCouponList(user, org, SHOP, null, null)));
        assertTrue(userCoupons.getCanPickupCoupons(user, org, SHOP, null, null).isEmpty());
        // fail throws an AssertionError, which is an Error and not an Exception, so the catch
        // below cannot hide a pickup that was wrongly allowed.
        try {
            userCoupons.pickupCoupon(gift.getId(), user, org, SHOP);
            fail("picked up twice");
        } catch (Exception expected) {
        }
        // The refused second pickup must leave the list as it was.
        assertEquals(ids(got), ids(userCoupons.getUserCouponList(user, org, SHOP, 0, 10)));

        // ten gifts picked up before a new one do not hide it
        for (int i = 0; i < 10; i++) {
            // Each pass writes a fresh give log and picks it up at once, so eleven picked-up logs
            // sit ahead of the newer one.
            userCoupons.pickupCoupon(couponLog(org, coupon, user, UserWealthDoTypeEnum.give).getId(), user, org, SHOP);
        }
        UserCouponLogEntity newer = couponLog(org, coupon, user, UserWealthDoTypeEnum.give);
        assertEquals(ids(newer), ids(userCoupons.getCanPickupCoupons(user, org, SHOP, null, null)));
    }

    @Test
    public void ticketPickedUpOnce() throws Exception {
        long org = System.nanoTime();
        WeixinUserInfoEntity user = user(org);
        OrgTicketEntity ticket = get(IOrgTicketService.class).add(ticket(org));
        UserTicketLogEntity gift = ticketLog(org, ticket, user, UserWealthDoTypeEnum.give);
        assertEquals(ids(gift), ids(userTickets.getCanPickupTickets(user, org, SHOP)));

        UserTicketEntity got = userTickets.pickupTicket(gift.getId(), user, org, SHOP);
        assertEquals(ticket.getId(), got.getTicketId());
        // ticket() sets the goods id to the org value, and the pickup is expected to copy it onto
        // the user's ticket.
        assertEquals(ticket.getGoodsId(), got.getGoodsId());
        assertEquals(user.getId(), got.getUserId());
        assertEquals(ids(got), ids(userTickets.getUserTicketList(user, org, SHOP, null, null)));
        assertTrue(userTickets.getCanPickupTickets(user, org, SHOP).isEmpty());
        try {
            userTickets.pickupTicket(gift.getId(), user, org, SHOP);
            fail("picked up twice");
        } catch (Exception expected) {
        }
        assertEquals(ids(got), ids(userTickets.getUserTicketList(user, org, SHOP, 0, 10)));

        // As with coupons, ten logs given and picked up first must not hide the next pickable one.
        for (int i = 0; i < 10; i++) {
            userTickets.pickupTicket(ticketLog(org, ticket, user, UserWealthDoTypeEnum.give).getId(), user, org, SHOP);
        }
        UserTicketLogEntity newer = ticketLog(org, ticket, user, UserWealthDoTypeEnum.give);
        assertEquals(ids(newer), ids(userTickets.getCanPickupTickets(user, org, SHOP)));
    }

    @Test
    public void pickupRefusesWhatWasNotGivenToTheUser() throws Exception {
        long org = System.nanoTime();
        WeixinUserInfoEntity user = user(org);
        OrgCouponEntity coupon = get(IOrgCouponService.class).add(coupon(org));
        OrgTicketEntity ticket = get(IOrgTicketService.class).add(ticket(org));
        // Three refusals per kind: a log of type get made out to the user, a give log made out to
        // another user (id org + 1), and -1, which no saved log is expected to carry.
        long[] coupons = {couponLog(org, coupon, user, UserWealthDoTypeEnum.get).getId(),
                couponLog(org, coupon, user(org + 1), UserWealthDoTypeEnum.give).getId(), -1};
        long[] tickets = {ticketLog(org, ticket, user, UserWealthDoTypeEnum.get).getId(),
                ticketLog(org, ticket, user(org + 1), UserWealthDoTypeEnum.give).getId(), -1};
        // The coupon and ticket at the same index are the same kind of refusal, so one loop covers
        // both services.
        for (int i = 0; i < coupons.length; i++) {
            try {
                userCoupons.pickupCoupon(coupons[i], user, org, SHOP);
                fail("coupon " + i);
            } catch (Exception expected) {
            }
            try {
                userTickets.pickupTicket(tickets[i], user, org, SHOP);
                fail("ticket " + i);
            } catch (Exception expected) {
            }
        }
        // Valid give logs for this user, first tried under org + 1, where the pickup must throw.
        long given = couponLog(org, coupon, user, UserWealthDoTypeEnum.give).getId();
        long givenTicket = ticketLog(org, ticket, user, UserWealthDoTypeEnum.give).getId();
        try {
            userCoupons.pickupCoupon(given, user, org + 1, SHOP);
            fail("coupon of another org");
        } catch (Exception expected) {
        }
        try {
            userTickets.pickupTicket(givenTicket, user, org + 1, SHOP);
            fail("ticket of another org");
        } catch (Exception expected) {
        }
        // None of the refused pickups may have left a coupon or a ticket behind.
        assertTrue(userCoupons.getUserCouponList(user, org, SHOP, null, null).isEmpty());
        assertTrue(userTickets.getUserTicketList(user, org, SHOP, null, null).isEmpty());
        // what was given to the user is picked up in the right org
        assertEquals(ids(userCoupons.pickupCoupon(given, user, org, SHOP)),
                ids(userCoupons.getUserCouponList(user, org, SHOP, null, null)));
        // The ticket counterpart: the single ticket picked up must be the user's whole list.
        assertEquals(ids(userTickets.pickupTicket(givenTicket, user, org, SHOP)),
                ids(userTickets.getUserTicketList(user, org, SHOP, null, null)));
    }

    @Test
    public void userGiftBagStoredAndFound() {
        IUserGiftBagService giftBags = get(IUserGiftBagService.class);
        // An entity with no field set is stored, and it is then found by an example holding only
        // its id.
        UserGiftBagEntity bag = giftBags.add(new UserGiftBagEntity());
        assertEquals(bag.getId(), giftBags.get(bag.getId()).getId());
        UserGiftBagEntity byId = new UserGiftBagEntity();
        byId.setId(bag.getId());
        assertEquals(ids(bag), ids(giftBags.find(byId, 0, 10)));
    }

    /**
     * Only the id is set; the tests pass org, or org + 1 for a second user.
     */
    private static WeixinUserInfoEntity user(long id) {
        WeixinUserInfoEntity user = new WeixinUserInfoEntity();
        user.setId(id);
        return user;
    }

    /**
     * A start of 0 and an end of Long.MAX_VALUE put any time the services might compare inside the
     * coupon's validity.
     */
    private static OrgCouponEntity coupon(long org) {
        OrgCouponEntity coupon = new OrgCouponEntity();
        coupon.setOrgId(org);
        coupon.setOrgType(SHOP);
        coupon.setName("coupon");
        coupon.setStartTime(0L);
        coupon.setEndTime(Long.MAX_VALUE);
        return coupon;
    }

    /**
     * The goods id is set to the org value so that ticketPickedUpOnce can check it is copied.
     */
    private static OrgTicketEntity ticket(long org) {
        OrgTicketEntity ticket = new OrgTicketEntity();
        ticket.setOrgId(org);
        ticket.setOrgType(SHOP);
        ticket.setName("ticket");
        ticket.setPrice(2000L);
        ticket.setGoodsId(org);
        return ticket;
    }

    /** A log entry, written through its DAO, of the org's coupon given to the user by user 1. */
    private static UserCouponLogEntity couponLog(long org, OrgCouponEntity coupon, WeixinUserInfoEntity to,
            UserWealthDoTypeEnum doType) {
        UserCouponLogEntity log = new UserCouponLogEntity();
        log.setOrgId(org);
        log.setOrgType(SHOP);
        log.setUserId(to.getId());
        log.setUserType(WEIXIN);
        log.setCouponId(coupon.getId());
        // Count 2, which couponPickedUpOnce checks on the picked-up coupon.
        log.setCount(2);
        log.setDoType(doType.getIndex());
        log.setDoUserId(1L);
        log.setDoUserType(WEIXIN);
        // save returns the stored entry, and callers take its id for pickup.
        return get(IUserCouponLogDao.class).save(log);
    }

    /** A log entry, written through its DAO, of the org's e-ticket given to the user by user 1. */
    private static UserTicketLogEntity ticketLog(long org, OrgTicketEntity ticket, WeixinUserInfoEntity to,
            UserWealthDoTypeEnum doType) {
        UserTicketLogEntity log = new UserTicketLogEntity();
        log.setOrgId(org);
        log.setOrgType(SHOP);
        log.setUserId(to.getId());
        log.setUserType(WEIXIN);
        log.setTicketId(ticket.getId());
        // A count of 1, unlike the 2 used for coupon logs.
        log.setCount(1);
        log.setDoType(doType.getIndex());
        log.setDoUserId(1L);
        log.setDoUserType(WEIXIN);
        return get(IUserTicketLogDao.class).save(log);
    }
}

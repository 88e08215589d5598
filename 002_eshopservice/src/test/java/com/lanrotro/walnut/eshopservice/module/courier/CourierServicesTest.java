/*
 * Exercises the courier services through the shared injector: courier orders and their order
 * lines, delivery receipts looked up by code and by order line, and a courier's message queue.
 * Each test takes a System.nanoTime() value as its courier or org id, so rows from earlier runs in
 * the shared store never match its queries. Results are compared through ids(), which sorts, so
 * the assertions don't depend on the order a service returns. The helpers build entities with org
 * type SHOP; courierOrder and receipt return unsaved entities, while message stores the message at
 * once.
 */
package com.lanrotro.walnut.eshopservice.module.courier;

import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.get;
import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanrotro.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.lanrotro.walnut.eshopservice.common.constants.Order4LogisticsProgressEnum;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierMessageEntity;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierOrderReceiptEntity;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierWeixinmessageEntity;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierMessageService;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierOrderReceiptService;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierWeixinmessageService;
import com.lanrotro.walnut.eshopservice.module.order.entity.CourierOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.lanrotro.walnut.eshopservice.module.order.service.ICourierOrderService;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderProductService;

/** Courier orders, delivery receipts and the courier's message queue. */
public class CourierServicesTest {

    /**
     * Org type given to every order and receipt; the count and last-order lookups pass it back, so
     * it must equal what courierOrder and receipt set.
     */
    private static final int SHOP = 3;

    /**
     * JUnit builds a new instance per test method, so each test fetches these services from the
     * one shared injector.
     */
    private final ICourierOrderService courierOrders = get(ICourierOrderService.class);
    private final IOrderProductService lines = get(IOrderProductService.class);
    private final ICourierMessageService messages = get(ICourierMessageService.class);

    @Test
    public void courierOrderListedCountedAndCompleted() {
        // Serves as both org id and courier id, because courierOrder sets both from it; that is
        // why the lookups below pass courier twice around SHOP.
        long courier = System.nanoTime();
        long now = System.currentTimeMillis();
        // A courier time of now - 1 falls inside the now ± 1000 window the count queries use, and
        // counts as today.
        CourierOrderEntity order = courierOrder(courier, now - 1);
        courierOrders.addCourierOrder(order);
        OrderProductEntity line = line("SO" + courier, order, now - 1);
        lines.addEshopProduct(asList(line));
        // This read comes before the second line is added, so the later assertions check that
        // completing the order also reaches that line.
        assertEquals(ids(line), ids(lines.findProductsByCourierOrderId(order.getId())));
        // a line added once the courier order's list was read is completed with it
        OrderProductEntity late = line("SO2" + courier, order, now - 1);
        lines.addEshopProduct(asList(late));

        // The status courierOrder gives every order; the findOrders calls filter on it.
        int none = Order4LogisticsProgressEnum.none.getIndex();
        assertEquals(ids(order), ids(courierOrders.findOrders(courier, none, 0, 10)));
        assertEquals(ids(order), ids(courierOrders.findOrders(courier, none, 0, 0, 10)));
        // Exactly one order of this fresh courier has a courier time in the window now - 1000 to
        // now + 1000.
        assertEquals(1, courierOrders.getCourierOrderCount(courier, SHOP, courier, none, now - 1000, now + 1000));
        assertEquals(order.getId(), courierOrders.getOrderByCode(order.getCode()).getId());
        assertEquals(order.getId(), courierOrders.getLastCourierOrder(courier, SHOP, courier).getId());
        // line() never sets a courier id, so before completion neither line counts for the
        // courier, even though both exist.
        assertEquals(Integer.valueOf(0), lines.getCourierProductCount(courier, now - 1000, now + 1000));

        // Completion is expected to set the finished status, stop the order counting as the last
        // one, and stamp the courier id on both lines, as the asserts below check.
        courierOrders.orderComplete(order);
        assertEquals(Integer.valueOf(Order4LogisticsProgressEnum.finished.getIndex()),
                courierOrders.getOrderByCode(order.getCode()).getNstatus());
        // This fresh courier has no other order, so once this one is finished the lookup returns
        // null.
        assertNull(courierOrders.getLastCourierOrder(courier, SHOP, courier));
        assertEquals(Long.valueOf(courier), lines.getOrderProduct(line.getId()).getCourierId());
        assertEquals(Long.valueOf(courier), lines.findProductsByCourierOrderId(order.getId()).get(0).getCourierId());
        assertEquals(Integer.valueOf(2), lines.getCourierProductCount(courier, now - 1000, now + 1000));
        // Both lines are listed, including the one added after the courier order's lines were
        // first read.
        assertEquals(ids(line, late), ids(lines.getCourierProductList(courier, now - 1000, now + 1000)));
    }

    @Test
    public void courierOrdersFoundByExamplePagedNewestFirst() {
        long courier = System.nanoTime();
        // A courier time of 1 ms after the epoch puts both orders on a long-past day, so the today
        // query at the end finds neither.
        CourierOrderEntity older = courierOrder(courier, 1L);
        CourierOrderEntity newer = courierOrder(courier, 1L);
        courierOrders.addCourierOrder(older);
        courierOrders.addCourierOrder(newer);
        CourierOrderEntity example = new CourierOrderEntity();
        example.setCourierId(courier);
        // Page 0 of size 1 holds the order added second, and page 1 the first: the expected order
        // is newest first.
        assertEquals(ids(newer), ids(courierOrders.findOrders(example, 0, 1)));
        assertEquals(ids(older), ids(courierOrders.findOrders(example, 1, 1)));
        // Null page and size return the whole match.
        assertEquals(ids(older, newer), ids(courierOrders.findOrders(example, null, null)));
        // orders of another day are not among today's
        assertTrue(courierOrders.findOrders(courier, 0, 0, 10).isEmpty());
    }

    @Test
    public void receiptsByCodeAndByOrderLine() {
        ICourierOrderReceiptService receipts = get(ICourierOrderReceiptService.class);
        // Used as org id and as a base for order line ids (org, org + 1, ...), so this run's line
        // ids don't clash with those of earlier runs.
        long org = System.nanoTime();
        // addReceipts returns the stored receipt, which carries its id.
        CourierOrderReceiptEntity first = receipts.addReceipts(receipt(org, org));
        CourierOrderReceiptEntity second = receipts.addReceipts(receipt(org, org + 1));
        // receipt() gives every receipt of an org the code "RC" + org, so both are listed under
        // it.
        assertEquals(ids(first, second), ids(receipts.findReceiptByCode(org, SHOP, "RC" + org)));
        assertEquals(second.getId(), receipts.getReceiptByOrderProductId(org + 1).getId());
        assertEquals(first.getId(), receipts.getReceiptById(first.getId()).getId());

        // Moving the receipt to line org + 2 must re-key the by-line lookup to the new id.
        first.setOrderProductId(org + 2);
        receipts.updateReceipt(first);
        assertEquals(first.getId(), receipts.getReceiptByOrderProductId(org + 2).getId());
        // added after the update dropped the code's list: the list reloads whole
        CourierOrderReceiptEntity third = receipts.addReceipts(receipt(org, org + 3));
        assertEquals(ids(first, second, third), ids(receipts.findReceiptByCode(org, SHOP, "RC" + org)));
        // moved to another code: it leaves the old code's list
        third.setCourierCode("RX" + org);
        receipts.updateReceipt(third);
        assertEquals(ids(first, second), ids(receipts.findReceiptByCode(org, SHOP, "RC" + org)));
        // After the delete, the code's list and the lookup by its line id org + 1 must both lose
        // it.
        receipts.deleteReceipt(second);
        assertEquals(ids(first), ids(receipts.findReceiptByCode(org, SHOP, "RC" + org)));
        // The listed entry shows first's updated line id, org + 2, not the one it was added with.
        assertEquals(Long.valueOf(org + 2), receipts.findReceiptByCode(org, SHOP, "RC" + org).get(0).getOrderProductId());
        assertNull(receipts.getReceiptByOrderProductId(org + 1));
    }

    @Test
    public void messagesPopInArrivalOrderAndOneIsRemoved() {
        CourierUserEntity courier = new CourierUserEntity();
        courier.setId(System.nanoTime());
        CourierMessageEntity first = message(courier, 0);
        CourierMessageEntity second = message(courier, 0);
        // A null status, like 0, is still popped; only status 1 is dropped, as
        // popDropsMessagesNotDeliverable shows.
        CourierMessageEntity third = message(courier, null);
        // removeMessage takes the id as a String, hence the + "".
        messages.removeMessage(courier, second.getId() + "");

        // Only the removed message is missing; the list of up to 10 holds the other two.
        assertEquals(ids(first, third), ids(messages.getMessageList(courier, 10)));
        assertEquals(1, messages.getMessageList(courier, 1).size());
        // A pop of one returns the oldest message, and the pop of ten that follows returns what
        // remains, so each pop consumes what it returns and the third pop finds nothing.
        assertEquals(ids(first), ids(messages.getCourierOrderMsgByPop(courier, 1)));
        assertEquals(ids(third), ids(messages.getCourierOrderMsgByPop(courier, 10)));
        assertTrue(messages.getCourierOrderMsgByPop(courier, 10).isEmpty());

        // An entity with no fields set is enough; addMessage gives it the id the lookup uses.
        CourierWeixinmessageEntity wechat = new CourierWeixinmessageEntity();
        get(ICourierWeixinmessageService.class).addMessage(wechat);
        assertNotNull(get(ICourierWeixinmessageService.class).get(wechat.getId()));
    }

    @Test
    public void popDropsMessagesNotDeliverable() {
        CourierUserEntity courier = new CourierUserEntity();
        courier.setId(System.nanoTime());
        // The status 1 message is added first, so if pop kept arrival order without filtering, it
        // would come back.
        message(courier, 1);
        CourierMessageEntity deliverable = message(courier, 0);
        assertEquals(ids(deliverable), ids(messages.getCourierOrderMsgByPop(courier, 10)));
        // The list is empty after the pop, so the undeliverable message was removed along with the
        // popped one rather than left behind.
        assertTrue(messages.getMessageList(courier, 10).isEmpty());
    }

    /**
     * The code takes its own nanoTime, so two orders built in one test get distinct codes; orgId
     * and courierId are both the courier value.
     */
    private static CourierOrderEntity courierOrder(long courier, long courierTime) {
        CourierOrderEntity order = new CourierOrderEntity();
        order.setCode("CO" + System.nanoTime());
        order.setOrgId(courier);
        order.setOrgType(SHOP);
        order.setCourierId(courier);
        order.setNstatus(Order4LogisticsProgressEnum.none.getIndex());
        order.setReceiptAudit(0);
        order.setCourierTime(courierTime);
        return order;
    }

    /**
     * The courier order id is read from order, so order must already be added and have its id.
     */
    private static OrderProductEntity line(String orderCode, CourierOrderEntity order, long courierTime) {
        OrderProductEntity line = new OrderProductEntity();
        line.setOrderCode(orderCode);
        line.setCount(2);
        line.setCourierOrderId(order.getId());
        line.setCourierTime(courierTime);
        return line;
    }

    /**
     * Every receipt of one org shares the code "RC" + org; orderProductId is what tells them
     * apart.
     */
    private static CourierOrderReceiptEntity receipt(long org, long orderProductId) {
        CourierOrderReceiptEntity receipt = new CourierOrderReceiptEntity();
        receipt.setOrgId(org);
        receipt.setOrgType(SHOP);
        receipt.setCourierCode("RC" + org);
        receipt.setOrderProductId(orderProductId);
        return receipt;
    }

    /**
     * Stores the message at once, so messages made one after another arrive in that order.
     */
    private CourierMessageEntity message(CourierUserEntity courier, Integer nstatus) {
        CourierMessageEntity message = new CourierMessageEntity();
        message.setCourierId(courier.getId());
        message.setNstatus(nstatus);
        messages.addMessage(message);
        return message;
    }
}

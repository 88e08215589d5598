/*
 * Exercises the shop order, order line, comment and corp order services through the shared
 * injector. Each test keys its rows on a nanoTime run value, used as shop id and third-party id
 * and inside codes and out-trade numbers, so rows from earlier runs don't match. shopOrder and
 * line build unsaved entities, and a line is tied to its order only by the order's code, so lines
 * can be saved with no order stored, as linesSavedChangedAndDeleted does.
 */
package com.lanrotro.walnut.eshopservice.module.order;

import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.get;
import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanrotro.walnut.basicservice.common.constants.OrderProgressEnum;
import com.lanrotro.walnut.eshopservice.common.constants.OrderStatusEnum;
import com.lanrotro.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderCommentEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.service.ICorpOrderService;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderCommentService;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderProductService;
import com.lanrotro.walnut.eshopservice.module.order.service.IShopOrderService;

/** Shop orders, their lines, comments and corp orders. */
public class OrderServicesTest {

    private final IShopOrderService orders = get(IShopOrderService.class);
    private final IOrderProductService lines = get(IOrderProductService.class);

    @Test
    public void orderWithItsLinesFoundByCodeOutTradeAndThirdParty() {
        long run = System.nanoTime();
        ShopOrderEntity order = shopOrder(run, "OT" + run);
        orders.addEshopOrder(order);
        // Lines take the order's code, not its id.
        OrderProductEntity two = line(order, 2);
        OrderProductEntity three = line(order, 3);
        // a line added before the order's list was ever read: the list loads whole
        lines.saveOrderProduct(asList(two));
        // The second line goes through addEshopProduct, so both ways of storing lines feed the
        // same by-code list.
        lines.addEshopProduct(asList(three));

        assertEquals(order.getId(), orders.getOrderByCode(order.getCode()).getId());
        assertEquals(order.getId(), orders.getOrderByOutTrade("OT" + run).getId());
        // Looked up by third-party id (run) and third-party order ("TP" + run), both set by
        // shopOrder.
        assertEquals(order.getId(), orders.getByThirdParty(run, order.getThirdpartyOrder()).getId());
        ShopOrderEntity byShop = new ShopOrderEntity();
        byShop.setShopId(run);
        assertEquals(ids(order), ids(orders.findOrders(byShop, 0, 10)));
        assertEquals(ids(two, three), ids(lines.findOrderProducts(order.getCode())));
        // Saved after the list was read, so the next assertion checks the list takes in later
        // lines.
        OrderProductEntity four = line(order, 4);
        lines.saveOrderProduct(asList(four));
        assertEquals(ids(two, three, four), ids(lines.findOrderProducts(order.getCode())));
        assertNull(orders.getOrderByCode("none" + run));

        ShopOrderEntity second = shopOrder(run, "OT2" + run);
        // shopOrder would give this order the same code "SO" + run as the first, so it gets its
        // own.
        second.setCode("SX" + run);
        orders.addEshopOrder(second);
        // Two orders of this shop and a page size of 2 leave page 1 empty; if 1 were a row offset,
        // the second order would come back.
        assertTrue(orders.findOrders(byShop, 1, 2).isEmpty());
    }

    @Test
    public void cancleOrderSetsTheCancelStatus() {
        long run = System.nanoTime();
        ShopOrderEntity order = shopOrder(run, "OT" + run);
        orders.addEshopOrder(order);
        // The order is read once before the cancel, so the read after it must show the cancelled
        // state, not the one read here.
        assertNotNull(orders.getOrderByCode(order.getCode()));
        orders.cancleOrder(order);

        ShopOrderEntity read = orders.getOrderByCode(order.getCode());
        assertEquals(Integer.valueOf(OrderProgressEnum.CANCLE.getCode()), read.getProgressStatus());
        assertEquals(Integer.valueOf(OrderStatusEnum.cancle.getCode()), read.getNstatus());
        assertNotNull(read.getUpdateTime());
    }

    /**
     * The test passes if any of the three calls throws IllegalArgumentException; the orders differ
     * in code, shop and third party (run vs run + 1) but share one out-trade number.
     */
    @Test(expected = IllegalArgumentException.class)
    public void twoOrdersWithOneOutTradeThrow() {
        long run = System.nanoTime();
        orders.addEshopOrder(shopOrder(run, "OT" + run));
        orders.addEshopOrder(shopOrder(run + 1, "OT" + run));
        orders.getOrderByOutTrade("OT" + run);
    }

    @Test
    public void linesSavedChangedAndDeleted() {
        long run = System.nanoTime();
        ShopOrderEntity order = shopOrder(run, "OT" + run);
        // The order is never added; lines only need its code.
        OrderProductEntity one = line(order, 1);
        OrderProductEntity two = line(order, 2);
        two.setCourierOrderId(run);
        lines.saveOrderProduct(asList(one, two));
        assertEquals(ids(one, two), ids(lines.findOrderProducts(order.getCode())));
        assertEquals(ids(two), ids(lines.findProductsByCourierOrderId(run)));

        // Count and courier order change in one update.
        two.setCount(5);
        // moved to another courier order: it leaves the first one's list
        two.setCourierOrderId(run + 1);
        lines.updateOrderProduct(two);
        assertEquals(Integer.valueOf(5), lines.getOrderProduct(two.getId()).getCount());
        // The line left courier order run, which now lists nothing.
        assertTrue(lines.findProductsByCourierOrderId(run).isEmpty());
        lines.delOrderProduct(one);
        assertEquals(ids(two), ids(lines.findOrderProducts(order.getCode())));
        // The list shows the updated count 5, not the count 2 the line was saved with.
        assertEquals(Integer.valueOf(5), lines.findOrderProducts(order.getCode()).get(0).getCount());
        assertNull(lines.getOrderProduct(one.getId()));
    }

    @Test
    public void commentByOrderCode() {
        IOrderCommentService comments = get(IOrderCommentService.class);
        OrderCommentEntity comment = new OrderCommentEntity();
        // The nanoTime makes the order code unique, so exactly one comment matches it.
        comment.setOrderCode("SO" + System.nanoTime());
        comments.addComment(comment);
        assertEquals(comment.getId(), comments.getComment(comment.getOrderCode()).getId());
        assertNull(comments.getComment("none" + System.nanoTime()));
    }

    @Test
    public void corpOrderStoredChangedAndFound() {
        ICorpOrderService corpOrders = get(ICorpOrderService.class);
        CorpOrderEntity order = new CorpOrderEntity();
        order.setCode("CO" + System.nanoTime());
        corpOrders.add(order);
        order.setPayment(990L);
        // update reports success with true; the read after it must show the new payment 990.
        assertTrue(corpOrders.update(order));
        assertEquals(Long.valueOf(990), corpOrders.get(order.getId()).getPayment());
        CorpOrderEntity byCode = new CorpOrderEntity();
        byCode.setCode(order.getCode());
        assertEquals(ids(order), ids(corpOrders.find(byCode, 0, 10)));
    }

    /**
     * The code is "SO" + run, so two orders built with one run share a code unless the caller
     * changes it.
     */
    private static ShopOrderEntity shopOrder(long run, String outTrade) {
        ShopOrderEntity order = new ShopOrderEntity();
        order.setCode("SO" + run);
        order.setOutTrade(outTrade);
        order.setShopId(run);
        order.setThirdpartyId(run);
        order.setThirdpartyOrder("TP" + run);
        order.setProgressStatus(OrderProgressEnum.NONE_PAY.getCode());
        order.setNstatus(0);
        order.setPayment(3000L);
        order.setCreateTime(System.currentTimeMillis());
        return order;
    }

    /**
     * No courier order id is set; tests that need one set it themselves.
     */
    private static OrderProductEntity line(ShopOrderEntity order, int count) {
        OrderProductEntity line = new OrderProductEntity();
        line.setOrderCode(order.getCode());
        line.setCount(count);
        line.setPrice(1500L);
        return line;
    }
}

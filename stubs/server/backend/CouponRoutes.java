// Stand-in for the backend's coupons and gift bags (CouponApi).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.rest.model.CouponWrapper;
import com.xk.ddcx.rest.model.ExchangeCoupon;
import com.xk.ddcx.rest.model.GiftBagType;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.postmodel.GiftFormParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Coupon types as CouponListAdapter shows them: 0 used or expired, 2 fuel card, 3 cash coupon,
 * 4 gift bag (its id is the gift bag id), 5 red packet.
 */
class CouponRoutes {
    static final int CASH = 3;
    static final int GIFT_BAG = 4;
    static final int RED_PACKET = 5;

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/ins/promotion/coupon/list/1.1", c -> {
            List<InsCouponDto> list = new ArrayList<>();
            for (Store.Coupon coupon : Store.coupons.values()) {
                if (coupon.userId.equals(c.user().id)) {
                    list.add(shown(coupon));
                }
            }
            return list;
        });
        routes.put("/ins/promotion/coupon/avails/1.1", c -> {
            Store.Order order = OrderRoutes.owned(c.user(), c.q("orderId"));
            CouponWrapper wrapper = new CouponWrapper();
            wrapper.setCommercialFaceAmount(order.commercial);
            wrapper.setCommercialToPayAmount(order.orderAmount() - order.mandatory - order.tax);
            wrapper.setMandatoryToPayAmount(order.mandatory + order.tax);
            wrapper.setCashCoupons(usable(c.user(), CASH));
            wrapper.setBonusCoupons(usable(c.user(), RED_PACKET));
            if (OrderRoutes.due(order) <= 0) {
                wrapper.setReminder("该订单当前无需支付");
            }
            return wrapper;
        });
        routes.put("/ins/promotion/exchangeItem/list/1.1", c -> {
            List<ExchangeCoupon> items = new ArrayList<>();
            for (JsonElement e : Store.list("exchangeItems")) {
                items.add(Store.GSON.fromJson(e, ExchangeCoupon.class));
            }
            return items;
        });
        routes.put("/ins/promotion/getGiftBagType/1.1", c -> {
            Store.Coupon bag = giftBag(c.user(), c.id("giftBagId"));
            GiftBagType type = new GiftBagType();
            type.setOrderId(bag.orderId);
            type.setAmount(bag.dto.getAmount());
            return type;
        });
        routes.put("/ins/promotion/listRule/1.1", c -> Store.GSON.fromJson(Store.seed.get("couponFunc"), CouponFunc.class));
        routes.put("/ins/promotion/saveGiftInfo/1.1", c -> {
            GiftFormParam form = c.body(GiftFormParam.class);
            Store.Coupon bag = giftBag(c.user(), form.getGiftBagId());
            if (form.getItems() == null || form.getItems().isEmpty()) {
                throw new StubServer.Refused("请选择兑换的物品");
            }
            int total = 0;
            List<Store.Coupon> exchanged = new ArrayList<>();
            for (GiftFormParam.GiftItemDto item : form.getItems()) {
                JsonObject seed = Store.find("exchangeItems", "itemId", String.valueOf(item.getItemId()));
                if (seed == null || item.getNum() <= 0) {
                    throw new StubServer.Refused("兑换的物品不存在");
                }
                total += seed.get("price").getAsInt() * item.getNum();
                for (int i = 0; i < item.getNum(); i++) {
                    exchanged.add(coupon(c.user().id, seed.get("couponType").getAsInt(), seed.get("name").getAsString(),
                            seed.get("description").getAsString(), seed.get("price").getAsInt(), 365));
                }
            }
            if (total > bag.dto.getAmount()) {
                throw new StubServer.Refused("兑换金额超出礼包金额");
            }
            bag.used = true;
            UserCarDto car = Store.cars.get(bag.carId);
            if (car != null && car.getGiftBagId() == bag.dto.getId()) {
                car.setGiftBagId(0);
            }
            for (Store.Coupon coupon : exchanged) {
                Store.coupons.put(coupon.dto.getId(), coupon);
            }
            return "兑换成功";
        });
    }

    /** The seed's coupons for a new user. */
    static void welcome(String userId) {
        for (JsonElement e : Store.list("newUserCoupons")) {
            JsonObject o = e.getAsJsonObject();
            Store.Coupon coupon = coupon(userId, o.get("type").getAsInt(), o.get("title").getAsString(),
                    o.get("description").getAsString(), o.get("amount").getAsInt(), o.get("days").getAsInt());
            Store.coupons.put(coupon.dto.getId(), coupon);
        }
    }

    /** A gift bag for a paid order, kept on its car until exchanged; answers its id. */
    static int giftBag(Store.Order order, int amount) {
        Store.Coupon bag = coupon(order.userId, GIFT_BAG, "%s元礼包券", "可兑换洗车卡、加油卡等", amount, 365);
        bag.orderId = order.id;
        bag.carId = order.carId;
        Store.coupons.put(bag.dto.getId(), bag);
        UserCarDto car = Store.cars.get(order.carId);
        if (car != null) {
            car.setGiftBagId(bag.dto.getId());
        }
        return bag.dto.getId();
    }

    private static Store.Coupon coupon(String userId, int type, String title, String description, int amount, int days) {
        InsCouponDto dto = new InsCouponDto();
        dto.setId(Store.newId());
        dto.setType(type);
        dto.setTitle(title);
        dto.setDescription(description);
        dto.setAmount(amount);
        dto.setStart(Store.now());
        dto.setEnd(Store.now() + days * 86400L);
        return new Store.Coupon(dto, userId);
    }

    private static Store.Coupon giftBag(Store.User user, int id) throws StubServer.Refused {
        Store.Coupon bag = Store.coupons.get(id);
        if (bag == null || bag.dto.getType() != GIFT_BAG || !bag.userId.equals(user.id)) {
            throw new StubServer.Refused("礼包券不存在");
        }
        if (shown(bag).getType() == 0) {
            throw new StubServer.Refused("礼包券已使用或已过期");
        }
        return bag;
    }

    /** The coupon as listed: type 0 once used or expired. */
    static InsCouponDto shown(Store.Coupon coupon) {
        InsCouponDto dto = Store.GSON.fromJson(Store.GSON.toJson(coupon.dto), InsCouponDto.class);
        if (coupon.used || dto.getEnd() < Store.now()) {
            dto.setType(0);
        }
        return dto;
    }

    private static List<InsCouponDto> usable(Store.User user, int type) {
        List<InsCouponDto> list = new ArrayList<>();
        for (Store.Coupon coupon : Store.coupons.values()) {
            if (coupon.userId.equals(user.id) && shown(coupon).getType() == type) {
                list.add(coupon.dto);
            }
        }
        return list;
    }
}

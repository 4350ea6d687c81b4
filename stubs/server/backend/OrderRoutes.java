// Stand-in for the backend's orders and pay requests (OrderApi); billing never reports paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xk.ddcx.manager.BaseResponse;
import com.xk.ddcx.rest.crypto.RestSigner;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.CompanyDto;
import com.xk.ddcx.rest.model.GiftBagInfo;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.InsuredInfoCheckResp;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.OrderAddressDto;
import com.xk.ddcx.rest.model.OrderDetailPolicy;
import com.xk.ddcx.rest.model.PayDto;
import com.xk.ddcx.rest.model.RefundDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.rest.model.UploadIdentityInfoReq;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.model.VerifyDto;
import com.xk.ddcx.rest.postmodel.AliPayResponse;
import com.xk.ddcx.rest.postmodel.OrderParam;
import com.xk.ddcx.rest.postmodel.PolicyItemParam;
import com.xk.ddcx.rest.postmodel.QuickPayResponse;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;
import com.xk.ddcx.rest.postmodel.WXPayResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Order statuses: 1 pre-order awaiting its advance, 2 advance paid, 4 quote failed (set by the
 * back office; its advance can be refunded, as at 2), 5 within the buying window
 * of its city and awaiting the balance, 6 order awaiting payment, 8 paid and policy issued, 16
 * refunded, 18 cancelled. Pay methods: 2 Alipay, 3 WeChat, 5 quick pay.
 */
class OrderRoutes {
    static final int AWAITING_ADVANCE = 1;
    static final int ADVANCE_PAID = 2;
    static final int QUOTE_FAILED = 4;
    static final int AWAITING_BALANCE = 5;
    static final int AWAITING_PAYMENT = 6;
    static final int ISSUED = 8;
    static final int REFUNDED = 16;
    static final int CANCELLED = 18;
    static final int PAGE = 10;
    private static final int GIFT_CARD = 8006;

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/ins/order/submit/1.1", c -> submit(c.user(), c.body(SubmitOrderParam.class), c.json().getAsJsonObject("order")));
        routes.put("/ins/order/modify/1.1", c -> {
            SubmitOrderParam param = c.body(SubmitOrderParam.class);
            if (param.getOrder() == null || param.getOrder().getOrderId() == null) {
                throw new StubServer.Refused("订单信息不完整");
            }
            Store.Order order = owned(c.user(), String.valueOf(param.getOrder().getOrderId()));
            if (order.status != AWAITING_ADVANCE && order.status != ADVANCE_PAID
                    && order.status != AWAITING_BALANCE && order.status != AWAITING_PAYMENT) {
                throw new StubServer.Refused("订单当前状态不能修改");
            }
            price(order, param, Store.cars.get(order.carId));
            if (order.status == AWAITING_ADVANCE || order.status == AWAITING_PAYMENT) {
                order.status = param.getOrder().getOrderType() == 1 ? AWAITING_ADVANCE : AWAITING_PAYMENT;
                order.prePayAmount = order.status == AWAITING_ADVANCE ? Store.seed.getAsJsonObject("invalidPay").get("defPrepayAmount").getAsInt() : 0;
            }
            order.record("修改订单");
            advance(order);
            return true;
        });
        routes.put("/ins/order/list/1.1", c -> {
            Store.User user = c.user();
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order order : Store.orders.values()) {
                if (order.userId.equals(user.id)) {
                    advance(order);
                    mine.add(0, order);
                }
            }
            JsonArray page = new JsonArray();
            int start = (int) Store.number(c.q("startIndex"));
            for (int i = Math.max(start, 0); i < mine.size() && i < start + PAGE; i++) {
                page.add(listItem(mine.get(i)));
            }
            return page;
        });
        routes.put("/ins/order/detail/1.1", c -> detail(owned(c.user(), c.q("orderId"))));
        routes.put("/ins/order/policy/1.1", c -> policy(owned(c.user(), c.q("orderId"))));
        routes.put("/ins/order/record/1.1", c -> owned(c.user(), c.q("orderId")).records);
        routes.put("/ins/order/insuredinfo/check/1.1", c -> {
            Store.Order order = owned(c.user(), c.q("orderId"));
            InsuredInfoCheckResp resp = new InsuredInfoCheckResp();
            resp.setType((ownerImage(order) == null ? 1 : 0) + (insuredImage(order) == null ? 2 : 0));
            if (resp.getType() == 0 && order.verifyState != 1) {
                order.verifyState = 1;
                order.record("实名认证通过");
            }
            return resp;
        });
        routes.put("/ins/order/insuredinfo/upload/1.1", c -> {
            Store.Order order = payable(c.user(), c.json());
            UploadIdentityInfoReq req = c.body(UploadIdentityInfoReq.class);
            if (Store.image(req.getOwnerImg()) == null && Store.image(req.getInsuredImg()) == null) {
                throw new StubServer.Refused("请上传身份证照片");
            }
            if (Store.image(req.getOwnerImg()) != null) {
                order.ownerImg = req.getOwnerImg();
            }
            if (Store.image(req.getInsuredImg()) != null) {
                order.insuredImg = req.getInsuredImg();
            }
            order.record("上传身份证照片");
            return "上传成功";
        });
        routes.put("/ins/order/pay/1.1", c -> {
            JsonObject body = c.json();
            return pay(payable(c.user(), body), body.has("orderPaymentMethod") ? body.get("orderPaymentMethod").getAsInt() : 0, body);
        });
        routes.put("/ins/order/cancel/1.1", c -> {
            Store.Order order = owned(c.user(), c.q("orderId"));
            if (order.status != AWAITING_ADVANCE && order.status != AWAITING_PAYMENT) {
                throw new StubServer.Refused("订单当前状态不能取消");
            }
            order.status = CANCELLED;
            order.record("取消订单");
            release(order);
            return detail(order);
        });
        routes.put("/ins/order/refund/1.1", c -> {
            Store.Order order = owned(c.user(), c.q("orderId"));
            if (order.status != ADVANCE_PAID && order.status != QUOTE_FAILED) {
                throw new StubServer.Refused("订单当前状态不能退款");
            }
            order.refundAmount = order.paidAmount;
            order.refundTime = Store.now();
            order.status = REFUNDED;
            order.record("申请退款");
            order.record("退款成功");
            release(order);
            return detail(order);
        });
        routes.put("/ins/order/status/1.1", c -> {
            Store.Order order = owned(c.user(), c.q("orderId"));
            Store.Trade trade = null;
            for (Store.Trade t : Store.trades.values()) {
                if (t.orderId == order.id && (c.q("outTradeNo").isEmpty() || t.outTradeNo.equals(c.q("outTradeNo")))) {
                    trade = t;
                }
            }
            GiftBagInfo info = new GiftBagInfo();
            info.setOrderStatus(trade != null && trade.paid ? 1 : 0);
            info.setUserCarId(Integer.parseInt(order.carId));
            info.setGiftBagId(order.giftBagId);
            return info;
        });
    }

    /** The insured person and the address are the ones the order names (body: its order member). */
    private static SubmitOrderResponse submit(Store.User user, SubmitOrderParam param, JsonObject body) throws StubServer.Refused {
        OrderParam o = param.getOrder();
        if (o == null || param.getPolicy() == null) {
            throw new StubServer.Refused("订单信息不完整");
        }
        if (o.getUserId() != null && !o.getUserId().equals(user.id)) {
            throw new StubServer.Refused("无权操作该用户的数据");
        }
        UserCarDto car = QuoteRoutes.quotable(user, o.getUserCarId());
        if (car.getOrderId() != 0) {
            throw new StubServer.Refused("该车辆已有一笔订单");
        }
        InsuredInfo insured = Store.insured.get(body.has("insuredInfoId") ? body.get("insuredInfoId").getAsInt() : 0);
        if (insured != null && !String.valueOf(insured.getUserId()).equals(user.id)) {
            insured = null;
        }
        AddresseeInfoRespond address = Store.addresses.get(body.has("userAddressId") ? body.get("userAddressId").getAsString() : "");
        if (address != null && !address.getUserId().equals(user.id)) {
            address = null;
        }
        if (insured == null) {
            throw new StubServer.Refused("请填写被保人信息");
        }
        if (address == null) {
            throw new StubServer.Refused("请填写收件人信息");
        }
        Store.Order order = new Store.Order();
        price(order, param, car);
        order.id = Store.newId();
        order.orderNo = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.id);
        order.userId = user.id;
        order.carId = car.getCarId();
        order.createTime = Store.now();
        order.insured = Store.GSON.fromJson(Store.GSON.toJson(insured), InsuredInfo.class);
        order.address = Store.GSON.fromJson(Store.GSON.toJson(address), AddresseeInfoRespond.class);
        order.status = o.getOrderType() == 1 ? AWAITING_ADVANCE : AWAITING_PAYMENT;
        order.prePayAmount = o.getOrderType() == 1 ? Store.seed.getAsJsonObject("invalidPay").get("defPrepayAmount").getAsInt() : 0;
        order.record("提交订单");
        car.setOrderId(order.id);
        Store.orders.put(order.id, order);
        advance(order);
        SubmitOrderResponse response = new SubmitOrderResponse();
        response.setOrderId(String.valueOf(order.id));
        response.setOrderNo(String.valueOf(order.orderNo));
        response.setOrderStatus(order.status);
        response.setInsType(o.getInsType());
        response.setToPayAmount(due(order));
        return response;
    }

    /**
     * Prices the order's plan at its insurer with the rule scripts and takes it when the app's
     * amount matches to within one yuan: the commercial premium at the sale discount, plus
     * mandatory insurance and vehicle tax when asked for, less 80% of the fuel card when used.
     */
    private static void price(Store.Order order, SubmitOrderParam param, UserCarDto car) throws StubServer.Refused {
        OrderParam o = param.getOrder();
        JsonObject companyCity = Store.find("companyCities", "companyCityId", String.valueOf(param.getPolicy().getInsCompanyCityId()));
        if (companyCity == null || companyCity.get("cityId").getAsInt() != car.getCityId()) {
            throw new StubServer.Refused("该城市没有这家保险公司");
        }
        Map<Integer, String> mains = new LinkedHashMap<>();
        Set<Integer> waived = new HashSet<>();
        for (PolicyItemParam item : param.getPolicyItems() == null ? new ArrayList<PolicyItemParam>() : param.getPolicyItems()) {
            if (item.getTypeId() == 2) {
                waived.add(item.getParentId());
            } else {
                mains.put(item.getInsTypeId(), item.getCondSelectValue());
            }
        }
        if (mains.isEmpty() && o.getMandatoryTrialPrice() <= 0) {
            throw new StubServer.Refused("请至少选择一个险种");
        }
        QuoteRoutes.Quote quote = QuoteRoutes.quote(companyCity, mains, waived);
        JsonObject model = QuoteRoutes.model(car);
        boolean mandatory = o.getMandatoryTrialPrice() > 0;
        double expected = quote.sale + (mandatory ? QuoteRoutes.mandatory(model) : 0) - (o.isUseGas() ? quote.oil * 0.8 : 0);
        if (Math.abs(expected - o.getOrderAmount()) > 100) {
            throw new StubServer.Refused("订单金额与报价不符，请重新报价");
        }
        order.param = param;
        order.commercialRaw = (int) quote.raw;
        order.commercial = quote.commercial;
        order.mandatory = mandatory ? model.get("mandatoryPrice").getAsInt() : 0;
        order.tax = mandatory ? model.get("taxPrice").getAsInt() : 0;
    }

    /** A pre-order whose advance is paid becomes due for its balance once its city's buying window opens. */
    static void advance(Store.Order order) {
        if (order.status == ADVANCE_PAID) {
            UserCarDto car = Store.cars.get(order.carId);
            JsonObject city = Store.find("insCities", "cityId", String.valueOf(car == null ? 0 : car.getCityId()));
            long window = city == null ? 30 : city.get("buyExpireDay").getAsLong();
            if (Store.now() >= order.param.getPolicy().getMandatoryEffectDate() - window * 86400) {
                order.status = AWAITING_BALANCE;
                order.record("进入投保期，请支付尾款");
            }
        }
    }

    /** What the order owes at its stage, in fen. */
    static int due(Store.Order order) {
        switch (order.status) {
            case AWAITING_ADVANCE:
                return order.prePayAmount;
            case AWAITING_BALANCE:
                return order.orderAmount() - order.paidAmount;
            case AWAITING_PAYMENT:
                return order.orderAmount();
            default:
                return 0;
        }
    }

    static void markPaid(int orderId) {
        Store.Order order = Store.orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        advance(order);
        int due = due(order);
        if (due <= 0) {
            throw new IllegalStateException("order " + orderId + " owes nothing at status " + order.status);
        }
        order.paidAmount += due;
        Store.Trade latest = null;
        for (Store.Trade trade : Store.trades.values()) {
            if (trade.orderId == orderId) {
                trade.paid = true;
                latest = trade;
            }
        }
        for (Store.Coupon coupon : latest == null ? new ArrayList<Store.Coupon>() : latest.coupons) {
            coupon.used = true;
        }
        if (order.status == AWAITING_ADVANCE) {
            order.status = ADVANCE_PAID;
            order.prePayTime = Store.now();
            order.record("预付款支付成功");
            advance(order);
            return;
        }
        order.status = ISSUED;
        order.finalPayTime = Store.now();
        order.record("支付成功");
        order.record("出单成功");
        int giftCard = giftCard(order);
        if (giftCard > 0) {
            order.giftBagId = CouponRoutes.giftBag(order, giftCard);
        }
    }

    /** The gift card the order earns when its gift rules granted one (type 8006), in fen. */
    private static int giftCard(Store.Order order) {
        String rules = order.param.getOrder().getCouponList();
        boolean granted = false;
        for (String group : rules == null ? new String[0] : rules.split(";")) {
            String[] parts = group.split("。");
            if (parts.length > 1 && Arrays.asList(parts[1].split(",")).contains(String.valueOf(GIFT_CARD))) {
                granted = true;
            }
        }
        if (!granted || order.commercial <= 0) {
            return 0;
        }
        JsonObject companyCity = Store.find("companyCities", "companyCityId", String.valueOf(order.param.getPolicy().getInsCompanyCityId()));
        JsonObject insurer = Store.insurer(companyCity);
        return (int) Store.number(Store.js(insurer.get("giftCardRules").getAsString(), insurer.get("giftCardName").getAsString(),
                String.valueOf(order.commercial), 0));
    }

    private static void release(Store.Order order) {
        UserCarDto car = Store.cars.get(order.carId);
        if (car != null && car.getOrderId() == order.id) {
            car.setOrderId(0);
        }
    }

    static Store.Order owned(Store.User user, String orderId) throws StubServer.Refused {
        Store.Order order = Store.orders.get((int) Store.number(orderId));
        if (order == null || !order.userId.equals(user.id)) {
            throw new StubServer.Refused("订单不存在");
        }
        advance(order);
        return order;
    }

    /**
     * The order a pay or identity request is for: its orderId member when the body has one,
     * else the user's latest order that owes something.
     */
    private static Store.Order payable(Store.User user, JsonObject body) throws StubServer.Refused {
        if (body.has("orderId")) {
            return owned(user, body.get("orderId").getAsString());
        }
        Store.Order latest = null;
        for (Store.Order order : Store.orders.values()) {
            advance(order);
            if (order.userId.equals(user.id) && due(order) > 0) {
                latest = order;
            }
        }
        if (latest == null) {
            throw new StubServer.Refused("没有待支付的订单");
        }
        return latest;
    }

    /**
     * Hands out pay parameters for what the order owes less the chosen cash coupon and red
     * packet, not below 0, as the pay screen works it out; the coupons are used up when paid.
     */
    private static BaseResponse pay(Store.Order order, int method, JsonObject body) throws StubServer.Refused {
        int due = due(order);
        if (due <= 0) {
            BaseResponse none = new BaseResponse();
            none.setPayStatus(1);
            none.setPayDesc("该订单当前无需支付");
            return none;
        }
        List<Store.Coupon> coupons = new ArrayList<>();
        for (String member : new String[]{"cashCouponId", "bonusCouponId"}) {
            int id = body.has(member) ? body.get(member).getAsInt() : 0;
            Store.Coupon coupon = Store.coupons.get(id);
            if (id != 0 && (coupon == null || !coupon.userId.equals(order.userId)
                    || CouponRoutes.shown(coupon).getType() != (member.startsWith("cash") ? CouponRoutes.CASH : CouponRoutes.RED_PACKET))) {
                throw new StubServer.Refused("优惠券不可用");
            }
            if (coupon != null) {
                coupons.add(coupon);
                due -= coupon.dto.getAmount();
            }
        }
        due = Math.max(due, 0);
        BaseResponse response;
        String outTradeNo = order.orderNo + "-" + (Store.trades.size() + 1);
        String notifyUrl = Store.endpoint + "/ins/pay/notify/" + method;
        JsonObject pay = Store.seed.getAsJsonObject("pay");
        if (method == 2) {
            AliPayResponse.PayResponse resp = new AliPayResponse.PayResponse();
            resp.setPartnerId(pay.get("alipayPartner").getAsString());
            resp.setSellerId(pay.get("alipaySeller").getAsString());
            resp.setOutTradeNo(outTradeNo);
            resp.setName(pay.get("subject").getAsString());
            resp.setDesc(pay.get("subject").getAsString() + " " + order.orderNo);
            resp.setAmount(due);
            resp.setNotifyUrl(notifyUrl);
            AliPayResponse ali = new AliPayResponse();
            ali.setResp(resp);
            response = ali;
        } else if (method == 3) {
            WXPayResponse.PayResponse resp = new WXPayResponse.PayResponse();
            resp.setPartnerId(pay.get("wechatPartner").getAsString());
            // The prepay id is made up locally from a random UUID, whereas in WeChat Pay a prepay
            // id is issued by WeChat's own order API.
            resp.setPrepayId("wx" + UUID.randomUUID().toString().replace("-", ""));
            resp.setNonceStr(UUID.randomUUID().toString().replace("-", ""));
            resp.setTimeStamp(String.valueOf(Store.now()));
            resp.setSign(new RestSigner().sign(resp.getPrepayId() + resp.getNonceStr() + resp.getTimeStamp(), notifyUrl));
            WXPayResponse wx = new WXPayResponse();
            wx.setResp(resp);
            response = wx;
        } else if (method == 5) {
            QuickPayResponse.PayResponse resp = new QuickPayResponse.PayResponse();
            resp.setSubmitUrl(Store.endpoint + "/ins/kqpay/page/1.1?outTradeNo=" + outTradeNo);
            QuickPayResponse quick = new QuickPayResponse();
            quick.setResp(resp);
            response = quick;
        } else {
            throw new StubServer.Refused("不支持的支付方式");
        }
        Store.Trade trade = new Store.Trade(outTradeNo, order.id, due, method);
        trade.coupons.addAll(coupons);
        Store.trades.put(outTradeNo, trade);
        response.setPayStatus(0);
        response.setOutTradeNo(outTradeNo);
        return response;
    }

    /** The ID card photos the order has: uploaded for it, else the car's and the insured person's. */
    private static String ownerImage(Store.Order order) {
        UserCarDto car = Store.cars.get(order.carId);
        return order.ownerImg != null ? order.ownerImg : car != null && Store.image(car.getIdcardImg()) != null ? car.getIdcardImg() : null;
    }

    private static String insuredImage(Store.Order order) {
        return order.insuredImg != null ? order.insuredImg : Store.image(order.insured.getIdcardImg()) != null ? order.insured.getIdcardImg() : null;
    }

    private static CompanyDto company(Store.Order order) {
        JsonObject companyCity = Store.find("companyCities", "companyCityId", String.valueOf(order.param.getPolicy().getInsCompanyCityId()));
        return Store.GSON.fromJson(QuoteRoutes.company(companyCity), CompanyDto.class);
    }

    private static RefundDto refund(Store.Order order) {
        RefundDto refund = new RefundDto();
        refund.setRefundAmount(order.refundAmount);
        return refund;
    }

    /**
     * A row of the order list: MyOrderDto's members, which are MyOrderDetail's plus the face
     * amounts, express and verify ones.
     */
    private static JsonObject listItem(Store.Order order) {
        JsonObject item = Store.GSON.toJsonTree(detail(order)).getAsJsonObject();
        item.addProperty("mandatoryFaceAmount", order.mandatory);
        item.addProperty("vehicletaxFaceAmount", order.tax);
        item.addProperty("commercialFaceAmount", order.commercial);
        item.addProperty("couponAmount", 0);
        item.add("verify", Store.GSON.toJsonTree(new VerifyDto()));
        return item;
    }

    private static MyOrderDetail detail(Store.Order order) {
        OrderParam o = order.param.getOrder();
        UserCarDto car = Store.cars.get(order.carId);
        MyOrderDetail detail = new MyOrderDetail();
        detail.setId(order.id);
        detail.setUserCarId(Integer.parseInt(order.carId));
        detail.setOrderStatus(order.status);
        detail.setOrderType(o.getOrderType());
        detail.setOrderNo(order.orderNo);
        detail.setBrandLogo(car == null ? "" : car.getIcon());
        detail.setGender(order.insured.getGender());
        detail.setInsured(order.insured.getInsured());
        detail.setPhone(order.insured.getPhone());
        detail.setIdcardNo(order.insured.getIdcardNo());
        detail.setCityName(car == null ? "" : car.getCityName());
        detail.setPlateNumber(car == null ? "" : car.getCarNum());
        detail.setInsStrategyId(o.getInsStrategyId());
        detail.setInsType(o.getInsType());
        detail.setInsCompanyCityId(order.param.getPolicy().getInsCompanyCityId());
        detail.setOrderAmount(order.orderAmount());
        detail.setOriginAmount(order.commercialRaw + order.mandatory + order.tax);
        detail.setPolicyAmount(o.getPolicyAmount());
        detail.setCreateTime(order.createTime);
        detail.setMandatoryEffectDate(order.param.getPolicy().getMandatoryEffectDate());
        detail.setCommercialEffectDate(order.param.getPolicy().getCommercialEffectDate());
        detail.setCompany(company(order));
        detail.setPaidAmount(order.paidAmount);
        Store.Coupon bag = Store.coupons.get(order.giftBagId);
        detail.setGiftBagAmount(bag == null ? 0 : bag.dto.getAmount() / 100);
        detail.setGasCardAmount(o.isUseGas() ? (int) Store.number(o.getGasPrice()) : 0);
        detail.setGasIsDiscount(o.getGasIsDiscount());
        OrderAddressDto address = new OrderAddressDto();
        address.setName(order.address.getName());
        address.setPhone(order.address.getPhone());
        address.setDetailAddress(order.address.getDetailAddress());
        detail.setAddress(address);
        detail.setGifts(new ArrayList<>());
        PayDto pay = new PayDto();
        pay.setPrePayAmount(order.prePayAmount);
        pay.setFinalPayAmount(order.orderAmount() - order.prePayAmount);
        pay.setPrePayTime(order.prePayTime);
        pay.setFinalPayTime(order.finalPayTime);
        detail.setPay(pay);
        detail.setRefund(refund(order));
        if (order.refundTime != 0) {
            detail.setClaimRefundTime(order.refundTime);
            detail.setConfirmRefundTime(order.refundTime);
        }
        return detail;
    }

    private static OrderDetailPolicy policy(Store.Order order) {
        OrderParam o = order.param.getOrder();
        OrderDetailPolicy policy = new OrderDetailPolicy();
        policy.setCouponIds(o.getCouponList());
        OrderDetailPolicy.Company company = new OrderDetailPolicy.Company();
        company.setCompanyCityId(String.valueOf(order.param.getPolicy().getInsCompanyCityId()));
        policy.setCompany(company);
        policy.setGasCardRealAmount(o.isUseGas() ? (int) (Store.number(o.getGasPrice()) * 80) : 0);
        policy.setMandatoryFaceAmount(order.mandatory);
        policy.setVehicletaxFaceAmount(order.tax);
        policy.setCommercialFaceAmount(String.valueOf(order.commercial));
        policy.setPolicyItems(order.param.getPolicyItems() == null ? new ArrayList<>() : order.param.getPolicyItems());
        policy.setVerifyState(order.verifyState);
        return policy;
    }
}

// Stand-in for the backend's storage: the seed data file and the in-memory state of one run.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.OrderRecordItemDto;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Everything the server knows. The seed is read once; reset() puts the per-run state back to it.
 */
public class Store {
    static final String SEED = "stubs/server/seed.json";
    static final String CONFIG = "src/main/assets/config.properties";
    static final Gson GSON = new Gson();

    /** The app's endpoint setting, e.g. http://127.0.0.1:18080; every URL the server hands out starts with it. */
    static String endpoint;
    static JsonObject seed;

    public static class User {
        public final String id;
        public final String phone;
        /** The token last issued at login; null after logout. */
        public String token;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** A coupon of a user; type 4 coupons are gift bags, whose id is the gift bag id. */
    public static class Coupon {
        public final InsCouponDto dto;
        public final String userId;
        public boolean used;
        public int orderId;
        public String carId;

        Coupon(InsCouponDto dto, String userId) {
            this.dto = dto;
            this.userId = userId;
        }
    }

    /**
     * One pay request: pay parameters were handed out for it, less its coupons, and only markPaid
     * settles it.
     */
    public static class Trade {
        public final String outTradeNo;
        public final int orderId;
        public final int amount;
        public final int method;
        public final List<Coupon> coupons = new ArrayList<>();
        public boolean paid;

        Trade(String outTradeNo, int orderId, int amount, int method) {
            this.outTradeNo = outTradeNo;
            this.orderId = orderId;
            this.amount = amount;
            this.method = method;
        }
    }

    public static class Order {
        public int id;
        public long orderNo;
        public String userId;
        public String carId;
        public int status;
        public long createTime;
        /** The last submitted or modified order, policy and items. */
        public SubmitOrderParam param;
        public int commercialRaw;
        public int commercial;
        public int mandatory;
        public int tax;
        public int prePayAmount;
        public int paidAmount;
        public long prePayTime;
        public long finalPayTime;
        public InsuredInfo insured;
        public AddresseeInfoRespond address;
        public int verifyState;
        public String ownerImg;
        public String insuredImg;
        public int refundAmount;
        public long refundTime;
        public int giftBagId;
        /** Newest first, as the records screen shows them. */
        public final List<OrderRecordItemDto> records = new ArrayList<>();

        public int orderAmount() {
            return param.getOrder().getOrderAmount();
        }

        void record(String event) {
            OrderRecordItemDto item = new OrderRecordItemDto();
            item.setDateValue(now());
            item.setEventName(event);
            records.add(0, item);
        }
    }

    static final Map<String, String> codes = new HashMap<>();
    static String lastCode;
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, UserCarDto> cars = new LinkedHashMap<>();
    static final Map<Integer, InsuredInfo> insured = new LinkedHashMap<>();
    static final Map<String, AddresseeInfoRespond> addresses = new LinkedHashMap<>();
    static final Map<Integer, Order> orders = new LinkedHashMap<>();
    static final Map<String, Trade> trades = new LinkedHashMap<>();
    static final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    static final Map<String, String> pushBindings = new LinkedHashMap<>();
    static final Map<String, byte[]> images = new HashMap<>();
    static int nextId;

    static synchronized void load() throws IOException {
        if (seed != null) {
            return;
        }
        Properties config = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(CONFIG), "UTF-8")) {
            config.load(in);
        }
        endpoint = config.getProperty("endpoint");
        try (Reader in = new InputStreamReader(new FileInputStream(SEED), "UTF-8")) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        reset();
    }

    static void reset() {
        codes.clear();
        lastCode = null;
        users.clear();
        cars.clear();
        insured.clear();
        addresses.clear();
        orders.clear();
        trades.clear();
        coupons.clear();
        pushBindings.clear();
        images.clear();
        nextId = 90001;
        for (Map.Entry<String, JsonElement> image : seed.getAsJsonObject("images").entrySet()) {
            images.put(image.getKey(), Base64.getDecoder().decode(image.getValue().getAsString()));
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            users.put(o.get("userId").getAsString(), new User(o.get("userId").getAsString(), o.get("phone").getAsString()));
        }
        for (JsonElement c : seed.getAsJsonArray("cars")) {
            UserCarDto car = GSON.fromJson(c, UserCarDto.class);
            car.setCarLiscenseImg(imageUrl(car.getCarLiscenseImg()));
            car.setIdcardImg(imageUrl(car.getIdcardImg()));
            CarRoutes.describe(car);
            cars.put(car.getCarId(), car);
        }
        for (JsonElement i : seed.getAsJsonArray("insured")) {
            InsuredInfo info = GSON.fromJson(i, InsuredInfo.class);
            info.setIdcardImg(imageUrl(info.getIdcardImg()));
            insured.put(info.getId(), info);
        }
        for (JsonElement a : seed.getAsJsonArray("addresses")) {
            AddresseeInfoRespond address = GSON.fromJson(a, AddresseeInfoRespond.class);
            addresses.put(address.getId(), address);
        }
        for (User user : users.values()) {
            CouponRoutes.welcome(user.id);
        }
    }

    static int newId() {
        return nextId++;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String imageUrl(String storedName) {
        return storedName == null || storedName.isEmpty() ? storedName : endpoint + "/ins/common/image/" + storedName;
    }

    /** The stored image an absolute URL of this server names, or null. */
    static byte[] image(String url) {
        String prefix = endpoint + "/ins/common/image/";
        return url != null && url.startsWith(prefix) ? images.get(url.substring(prefix.length())) : null;
    }

    static JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The seed entry of a list whose member key has the value, or null. */
    static JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject insurer(JsonObject companyCity) {
        return find("insurers", "id", companyCity.get("insurerId").getAsString());
    }

    static Map<Integer, InsTypeDto> types(JsonObject insurer) {
        Map<Integer, InsTypeDto> types = new LinkedHashMap<>();
        for (JsonElement t : insurer.getAsJsonArray("types")) {
            InsTypeDto type = GSON.fromJson(t, InsTypeDto.class);
            types.put(type.getInsTypeId(), type);
        }
        return types;
    }

    /** Runs a rule function of the seed with Rhino, as the app's ScriptRunner does, and answers its result as text. */
    static String js(String code, String function, Object... args) {
        Context cx = Context.enter();
        try {
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateString(scope, code, function, 1, null);
            return Context.toString(((Function) scope.get(function, scope)).call(cx, scope, scope, args));
        } finally {
            Context.exit();
        }
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

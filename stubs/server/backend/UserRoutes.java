// Stand-in for the backend's sign-in and common calls (UserApi, CommonApi).
package backend;

import com.google.gson.JsonObject;
import com.xk.ddcx.rest.model.CodeBean;
import com.xk.ddcx.rest.model.InvalidPayInfo;
import com.xk.ddcx.rest.model.UserInfo;
import com.xk.ddcx.rest.model.VersionInfo;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

class UserRoutes {
    static final String CODE = "/ins/user/code/1.1";
    static final String LOGIN = "/ins/user/login/1.1";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, StubServer.Route> routes) {
        routes.put(CODE, c -> {
            String phone = c.q("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Refused("请输入正确的手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Store.codes.put(phone, code);
            Store.lastCode = code;
            // the code goes to the phone by SMS only, never in the answer
            return new CodeBean();
        });
        routes.put(LOGIN, c -> {
            String phone = c.q("phone");
            String code = Store.codes.get(phone);
            if (code == null || !code.equals(c.q("code"))) {
                throw new StubServer.Refused("验证码错误");
            }
            Store.codes.remove(phone);
            Store.User user = null;
            for (Store.User u : Store.users.values()) {
                if (u.phone.equals(phone)) {
                    user = u;
                }
            }
            if (user == null) {
                user = new Store.User(String.valueOf(Store.newId()), phone);
                Store.users.put(user.id, user);
                CouponRoutes.welcome(user.id);
            }
            user.token = UUID.randomUUID().toString();
            UserInfo info = new UserInfo();
            info.setUserId(user.id);
            info.setPhone(user.phone);
            info.setToken(user.token);
            info.setCarUserCarExtDtos(CarRoutes.carsOf(user.id));
            return info;
        });
        routes.put("/ins/user/logout/1.1", c -> {
            c.user().token = null;
            return "已退出登录";
        });
        routes.put("/ins/common/push/bind/1.1", c -> {
            if (c.q("pushId").isEmpty()) {
                throw new StubServer.Refused("参数错误: pushId");
            }
            Store.pushBindings.put(c.q("pushId"), c.user().id);
            return "绑定成功";
        });
        routes.put("/ins/common/app/version/1.1", c -> {
            JsonObject version = Store.seed.getAsJsonObject("version");
            VersionInfo info = new VersionInfo();
            info.setVersion(version.get("latest").getAsString());
            info.setDownloadUrl(Store.endpoint + version.get("downloadPath").getAsString());
            info.setUpdateStatus(older(c.q("version"), version.get("minimum").getAsString()) ? 2
                    : older(c.q("version"), info.getVersion()) ? 1 : 0);
            return info;
        });
        routes.put("/ins/common/info/1.1", c -> Store.GSON.fromJson(Store.seed.get("invalidPay"), InvalidPayInfo.class));
    }

    /**
     * The user a request is made for: the userId header, else the userId query parameter. Its
     * token must be the one last issued to that user (1003), and the user must exist (1004).
     */
    static Store.User signedIn(String path, String headerUserId, String token, Map<String, String> query) throws StubServer.Refused {
        if (path.equals(CODE) || path.equals(LOGIN)) {
            return null;
        }
        String queryUserId = path.equals(CarRoutes.LIST) ? query.get("id") : query.get("userId");
        String userId = present(headerUserId) ? headerUserId : queryUserId;
        if (!present(userId)) {
            return null;
        }
        Store.User user = Store.users.get(userId);
        if (user == null) {
            throw new StubServer.Refused(1004, "用户不存在，请重新登录");
        }
        if (user.token == null || !user.token.equals(token)) {
            throw new StubServer.Refused(1003, "登录已失效，请重新登录");
        }
        if (present(queryUserId) && !queryUserId.equals(userId)) {
            throw new StubServer.Refused("无权操作该用户的数据");
        }
        return user;
    }

    private static boolean present(String s) {
        return s != null && !s.isEmpty() && !s.equals("null");
    }

    /** Dotted version comparison; a missing version counts as older. */
    private static boolean older(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? (int) Store.number(a[i]) : 0;
            int y = i < b.length ? (int) Store.number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}

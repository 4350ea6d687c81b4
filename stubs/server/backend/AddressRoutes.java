// Stand-in for the backend's insured persons, delivery addresses and regions (InsuredAddressApi).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.CityList;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.ProvincesList;
import com.xk.ddcx.rest.model.Town;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The first insured person or address of a user is the default; deleting the default makes the next one default. */
class AddressRoutes {
    private static final String PHONE = "1\\d{10}";

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/ins/order/insuredinfo/save/1.1", c -> {
            InsuredInfo body = c.body(InsuredInfo.class);
            if (empty(body.getInsured()) || empty(body.getPhone()) || !body.getPhone().matches(PHONE)) {
                throw new StubServer.Refused("请填写被保人姓名和正确的手机号");
            }
            if (empty(body.getIdcardNo()) || !body.getIdcardNo().matches(CarRoutes.ID_CARD)) {
                throw new StubServer.Refused("请输入正确的身份证号");
            }
            List<InsuredInfo> mine = insuredOf(c.user());
            InsuredInfo info = body.getId() == 0 ? null : Store.insured.get(body.getId());
            if (body.getId() != 0 && !mine.contains(info)) {
                throw new StubServer.Refused("被保人不存在");
            }
            if (info == null) {
                info = new InsuredInfo();
                info.setId(Store.newId());
                info.setUserId(Integer.parseInt(c.user().id));
                info.setIsDefault(mine.isEmpty() ? 1 : 0);
                Store.insured.put(info.getId(), info);
            }
            info.setInsured(body.getInsured());
            info.setGender(body.getGender());
            info.setPhone(body.getPhone());
            info.setIdcardNo(body.getIdcardNo());
            if (!empty(body.getIdcardImg())) {
                info.setIdcardImg(body.getIdcardImg());
            }
            if (body.getIsDefault() == 1) {
                makeDefault(insuredOf(c.user()), info);
            }
            return info;
        });
        routes.put("/ins/order/insuredinfo/list/1.1", c -> insuredOf(c.user()));
        routes.put("/ins/order/insuredinfo/default/1.1", c -> {
            for (InsuredInfo info : insuredOf(c.user())) {
                if (info.getIsDefault() == 1) {
                    return info;
                }
            }
            throw new StubServer.Refused("暂无被保人信息");
        });
        routes.put("/ins/order/insuredinfo/setdefault/1.1", c -> {
            makeDefault(insuredOf(c.user()), insured(c));
            return "设置成功";
        });
        routes.put("/ins/order/insuredinfo/delete/1.1", c -> {
            InsuredInfo info = insured(c);
            Store.insured.remove(info.getId());
            List<InsuredInfo> rest = insuredOf(c.user());
            if (info.getIsDefault() == 1 && !rest.isEmpty()) {
                makeDefault(rest, rest.get(0));
            }
            return "删除成功";
        });
        routes.put("/ins/user/address/save/1.1", c -> {
            AddresseeInfoRespond body = c.body(AddresseeInfoRespond.class);
            if (empty(body.getName()) || empty(body.getDetailAddress()) || empty(body.getPhone()) || !body.getPhone().matches(PHONE)) {
                throw new StubServer.Refused("请填写收件人姓名、正确的手机号和详细地址");
            }
            List<AddresseeInfoRespond> mine = addressesOf(c.user());
            AddresseeInfoRespond address = empty(body.getId()) ? null : Store.addresses.get(body.getId());
            if (!empty(body.getId()) && !mine.contains(address)) {
                throw new StubServer.Refused("收件人不存在");
            }
            if (address == null) {
                address = new AddresseeInfoRespond();
                address.setId(String.valueOf(Store.newId()));
                address.setUserId(c.user().id);
                address.setIsDefault(mine.isEmpty());
                Store.addresses.put(address.getId(), address);
            }
            address.setName(body.getName());
            address.setPhone(body.getPhone());
            address.setDetailAddress(body.getDetailAddress());
            JsonObject region = c.json();
            address.setProvinceId(region.has("provinceId") ? region.get("provinceId").getAsInt() : 0);
            address.setCityId(region.has("cityId") ? region.get("cityId").getAsString() : null);
            address.setDistrictId(region.has("districtId") ? region.get("districtId").getAsString() : null);
            if (body.getIsDefault()) {
                makeDefault(addressesOf(c.user()), address);
            }
            return address;
        });
        routes.put("/ins/user/address/list/1.1", c -> addressesOf(c.user()));
        routes.put("/ins/user/address/default/1.1", c -> {
            for (AddresseeInfoRespond address : addressesOf(c.user())) {
                if (address.getIsDefault()) {
                    return address;
                }
            }
            throw new StubServer.Refused("暂无收件人信息");
        });
        routes.put("/ins/user/address/setdefault/1.1", c -> {
            makeDefault(addressesOf(c.user()), address(c));
            return "设置成功";
        });
        routes.put("/ins/user/address/delete/1.1", c -> {
            AddresseeInfoRespond address = address(c);
            Store.addresses.remove(address.getId());
            List<AddresseeInfoRespond> rest = addressesOf(c.user());
            if (address.getIsDefault() && !rest.isEmpty()) {
                makeDefault(rest, rest.get(0));
            }
            return "删除成功";
        });
        routes.put("/ins/address/province/1.1", c -> {
            JsonObject list = new JsonObject();
            list.add("carProvinces", Store.list("provinces"));
            return Store.GSON.fromJson(list, ProvincesList.class);
        });
        routes.put("/ins/address/province/city/1.1", c -> {
            JsonObject province = Store.find("provinces", "id", c.q("provinceId"));
            if (province == null) {
                throw new StubServer.Refused("省份不存在");
            }
            JsonObject list = new JsonObject();
            list.add("carCities", province.get("cities"));
            return Store.GSON.fromJson(list, CityList.class);
        });
        routes.put("/ins/address/province/city/district/1.1", c -> {
            for (JsonElement p : Store.list("provinces")) {
                for (JsonElement city : p.getAsJsonObject().getAsJsonArray("cities")) {
                    if (city.getAsJsonObject().get("id").getAsString().equals(c.q("cityId"))) {
                        return Store.GSON.fromJson(city.getAsJsonObject().get("towns"), new TypeToken<List<Town>>() {
                        }.getType());
                    }
                }
            }
            throw new StubServer.Refused("城市不存在");
        });
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<InsuredInfo> insuredOf(Store.User user) {
        List<InsuredInfo> list = new ArrayList<>();
        for (InsuredInfo info : Store.insured.values()) {
            if (String.valueOf(info.getUserId()).equals(user.id)) {
                list.add(info);
            }
        }
        return list;
    }

    private static InsuredInfo insured(StubServer.Call c) throws StubServer.Refused {
        InsuredInfo info = Store.insured.get(c.id("id"));
        if (info == null || !insuredOf(c.user()).contains(info)) {
            throw new StubServer.Refused("被保人不存在");
        }
        return info;
    }

    private static void makeDefault(List<InsuredInfo> infos, InsuredInfo chosen) {
        for (InsuredInfo info : infos) {
            info.setIsDefault(info == chosen ? 1 : 0);
        }
    }

    private static List<AddresseeInfoRespond> addressesOf(Store.User user) {
        List<AddresseeInfoRespond> list = new ArrayList<>();
        for (AddresseeInfoRespond address : Store.addresses.values()) {
            if (address.getUserId().equals(user.id)) {
                list.add(address);
            }
        }
        return list;
    }

    private static AddresseeInfoRespond address(StubServer.Call c) throws StubServer.Refused {
        AddresseeInfoRespond address = Store.addresses.get(c.q("userAddressId"));
        if (address == null || !address.getUserId().equals(c.user().id)) {
            throw new StubServer.Refused("收件人不存在");
        }
        return address;
    }

    private static void makeDefault(List<AddresseeInfoRespond> addresses, AddresseeInfoRespond chosen) {
        for (AddresseeInfoRespond address : addresses) {
            address.setIsDefault(address == chosen);
        }
    }
}

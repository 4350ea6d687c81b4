// Stand-in for the backend's car calls (CarApi and the expiry dates of UserApi).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xk.ddcx.rest.model.CarBrand;
import com.xk.ddcx.rest.model.CarModel;
import com.xk.ddcx.rest.model.CarSeries;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.rest.model.CityInfo;
import com.xk.ddcx.rest.model.ExpireDate;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.postmodel.LicenseAuditPostBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CarRoutes {
    static final String LIST = "/ins/vehicle/list/1.1";
    /** Province abbreviation and a letter, then 5 or 6 letters or digits, of which the last may be a special character (学, 警, ...). */
    private static final String PLATE = "[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4,5}[A-Z0-9\\u4e00-\\u9fa5]";
    static final String ID_CARD = "\\d{17}[\\dXx]";

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/ins/vehicle/brand/list/1.1", c -> {
            List<CarBrand> brands = new ArrayList<>();
            for (JsonElement b : Store.list("brands")) {
                CarBrand brand = Store.GSON.fromJson(b, CarBrand.class);
                brand.setIcon(Store.imageUrl(brand.getIcon()));
                brands.add(brand);
            }
            return brands;
        });
        routes.put("/ins/vehicle/series/list/1.1", c -> children("series", "brandId", c.q("brandId"), CarSeries.class));
        routes.put("/ins/vehicle/model/list/1.1", c -> children("models", "seriesId", c.q("seriesId"), CarModel.class));
        routes.put("/ins/insCity/list/1.1", c -> children("insCities", null, null, CityBean.class));
        routes.put("/ins/locate/city/1.1", c -> {
            double latitude = Store.number(c.q("latitude"));
            double longitude = Store.number(c.q("longitude"));
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : Store.list("insCities")) {
                JsonObject city = e.getAsJsonObject();
                double d = Math.pow(city.get("latitude").getAsDouble() - latitude, 2) + Math.pow(city.get("longitude").getAsDouble() - longitude, 2);
                if (d < best) {
                    best = d;
                    nearest = city;
                }
            }
            CityInfo info = new CityInfo();
            info.setId(nearest.get("cityId").getAsInt());
            info.setName(nearest.get("cityName").getAsString());
            return info;
        });
        routes.put("/ins/vehicle/license/audit/1.1", c -> audit(c.user(), c.body(LicenseAuditPostBean.class)));
        routes.put(LIST, c -> carsOf(c.user().id));
        routes.put("/ins/vehicle/update/defaultcar/1.1", c -> {
            UserCarDto car = owned(c.user(), c.q("userCarId"));
            for (UserCarDto other : carsOf(car.getCarUserId())) {
                other.setCarDefault(other == car ? 1 : 0);
            }
            return "设置成功";
        });
        routes.put("/ins/vehicle/delete/1.1", c -> {
            UserCarDto car = owned(c.user(), c.q("id"));
            if (car.getOrderId() != 0) {
                throw new StubServer.Refused("该车辆已有一笔订单，不能删除");
            }
            Store.cars.remove(car.getCarId());
            List<UserCarDto> rest = carsOf(car.getCarUserId());
            if (car.getCarDefault() == 1 && !rest.isEmpty()) {
                rest.get(0).setCarDefault(1);
            }
            return "删除成功";
        });
        routes.put("/ins/vehicle/set/expiredate/1.1", c -> {
            UserCarDto car = owned(c.user(), c.q("carId"));
            long mandatory = (long) Store.number(c.q("mandatoryExpireDate"));
            long commercial = (long) Store.number(c.q("commercialExpireDate"));
            if (mandatory <= 0 || commercial <= 0) {
                throw new StubServer.Refused("请选择到期日期");
            }
            car.setMandatoryExpireDateSec((int) mandatory);
            car.setCommercialExpireDateSec((int) commercial);
            ExpireDate date = new ExpireDate();
            date.setMandatoryExpireDateSec(String.valueOf(mandatory));
            date.setCommercialExpireDateSec(String.valueOf(commercial));
            return date;
        });
    }

    private static <T> List<T> children(String list, String key, String value, Class<T> type) {
        List<T> items = new ArrayList<>();
        for (JsonElement e : Store.list(list)) {
            if (key == null || e.getAsJsonObject().get(key).getAsString().equals(value)) {
                items.add(Store.GSON.fromJson(e, type));
            }
        }
        return items;
    }

    static List<UserCarDto> carsOf(String userId) {
        List<UserCarDto> list = new ArrayList<>();
        for (UserCarDto car : Store.cars.values()) {
            if (car.getCarUserId().equals(userId)) {
                list.add(car);
            }
        }
        return list;
    }

    static UserCarDto owned(Store.User user, String carId) throws StubServer.Refused {
        UserCarDto car = Store.cars.get(carId);
        if (car == null || !car.getCarUserId().equals(user.id)) {
            throw new StubServer.Refused("车辆不存在");
        }
        return car;
    }

    /**
     * Adds or edits a car and audits its licence at once: no licence photo leaves it not
     * submitted (0), a photo this server does not hold fails (3), else it passes (2).
     */
    private static UserCarDto audit(Store.User user, LicenseAuditPostBean bean) throws StubServer.Refused {
        if (bean.getUserId() != null && !bean.getUserId().equals(user.id)) {
            throw new StubServer.Refused("无权操作该用户的数据");
        }
        JsonObject model = Store.find("models", "modelId", String.valueOf(bean.getCarModelId()));
        JsonObject series = Store.find("series", "seriesId", String.valueOf(bean.getCarSeriesId()));
        if (model == null || series == null || model.get("seriesId").getAsInt() != bean.getCarSeriesId()
                || series.get("brandId").getAsInt() != bean.getCarBrandId()) {
            throw new StubServer.Refused("请选择品牌、车系和车型");
        }
        if (Store.find("insCities", "cityId", String.valueOf(bean.getCityId())) == null) {
            throw new StubServer.Refused("请选择投保城市");
        }
        String plate = bean.getCarNum() == null ? "" : bean.getCarNum().toUpperCase();
        if (!plate.matches(PLATE)) {
            throw new StubServer.Refused("请输入正确的车牌号");
        }
        if (bean.getIdcardNo() != null && !bean.getIdcardNo().isEmpty() && !bean.getIdcardNo().matches(ID_CARD)) {
            throw new StubServer.Refused("请输入正确的身份证号");
        }
        UserCarDto car;
        if (bean.getCarId() == null || bean.getCarId().isEmpty()) {
            car = new UserCarDto();
            car.setCarId(String.valueOf(Store.newId()));
            car.setCarUserId(user.id);
            car.setCarDefault(carsOf(user.id).isEmpty() ? 1 : 0);
        } else {
            car = owned(user, bean.getCarId());
        }
        for (UserCarDto other : Store.cars.values()) {
            if (other != car && other.getCarNum().equals(plate)) {
                throw new StubServer.Refused("该车牌已被其他车辆使用");
            }
        }
        car.setCarBrand(bean.getCarBrandId());
        car.setCarSeries(bean.getCarSeriesId());
        car.setCarModel(bean.getCarModelId());
        car.setCarNum(plate);
        car.setCityId(bean.getCityId());
        car.setCarLiscenseImg(bean.getLicenseImg());
        if (bean.getIdcardNo() != null) {
            car.setIdcardNo(bean.getIdcardNo());
        }
        if (bean.getIdcardImg() != null) {
            car.setIdcardImg(bean.getIdcardImg());
        }
        if (bean.getLicenseImg() == null || bean.getLicenseImg().isEmpty()) {
            car.setAuditStatus(0);
            car.setFailReason(null);
        } else if (Store.image(bean.getLicenseImg()) == null) {
            car.setAuditStatus(3);
            car.setFailReason("行驶证照片无法识别，请重新上传");
        } else {
            car.setAuditStatus(2);
            car.setFailReason(null);
            car.setVehicleLicenseId(car.getVehicleLicenseId() == 0 ? Store.newId() : car.getVehicleLicenseId());
        }
        describe(car);
        Store.cars.put(car.getCarId(), car);
        return car;
    }

    /** Fills the names and icon of a car from the seed. */
    static void describe(UserCarDto car) {
        JsonObject brand = Store.find("brands", "brandId", String.valueOf(car.getCarBrand()));
        car.setCarBrandName(brand.get("brandName").getAsString());
        car.setIcon(Store.imageUrl(brand.get("icon").getAsString()));
        car.setCarSeriesName(Store.find("series", "seriesId", String.valueOf(car.getCarSeries())).get("seriesName").getAsString());
        car.setCarModelName(Store.find("models", "modelId", String.valueOf(car.getCarModel())).get("modelName").getAsString());
        car.setCityName(Store.find("insCities", "cityId", String.valueOf(car.getCityId())).get("cityName").getAsString());
    }
}

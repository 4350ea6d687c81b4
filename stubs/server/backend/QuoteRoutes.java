// Stand-in for the backend's insurer quotes (CompanyApi), priced with the seed's rule scripts.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xk.ddcx.rest.model.CompanyBean;
import com.xk.ddcx.rest.model.CompanyInfo;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.rest.model.InsCompanyMallDto;
import com.xk.ddcx.rest.model.InsExtDto;
import com.xk.ddcx.rest.model.InsStrategyDto;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.rest.model.PostCompanyBean;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.model.VehicleLicense;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QuoteRoutes {
    static final int NO_INSURER = 20205;

    /**
     * A priced plan, all in fen: raw is the insurers' premium, commercial the premium after the
     * user's discount and the e-commerce rate (what the app sends as commercialTrialPrice), sale
     * the commercial premium at the shop's sale discount, oil the fuel card it earns.
     */
    static class Quote {
        double raw;
        int commercial;
        double sale;
        double oil;
    }

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/ins/company/type/1.1", c -> companyType(c.user(), c.q("carId"), c.q("companyCityId")));
        routes.put("/ins/insCity/company/list/1.1", c -> {
            if (c.body.isEmpty()) {
                List<CompanyInfo> infos = new ArrayList<>();
                for (JsonObject cc : companyCities((int) Store.number(c.q("cityId")))) {
                    infos.add(Store.GSON.fromJson(company(cc), CompanyInfo.class));
                }
                return infos;
            }
            return compare(c.user(), c.body(PostCompanyBean.class));
        });
    }

    static List<JsonObject> companyCities(int cityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Store.list("companyCities")) {
            if (e.getAsJsonObject().get("cityId").getAsInt() == cityId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** An insurer in a city: the insurer's entry with the city's entry over it, the logo as a URL. */
    static JsonObject company(JsonObject companyCity) {
        JsonObject company = Store.insurer(companyCity).deepCopy();
        for (Map.Entry<String, JsonElement> e : companyCity.entrySet()) {
            company.add(e.getKey(), e.getValue());
        }
        company.addProperty("logo", Store.imageUrl(company.get("logo").getAsString()));
        return company;
    }

    static JsonObject model(UserCarDto car) {
        return Store.find("models", "modelId", String.valueOf(car.getCarModel()));
    }

    /** An audited car of the user, or refused. */
    static UserCarDto quotable(Store.User user, String carId) throws StubServer.Refused {
        UserCarDto car = CarRoutes.owned(user, carId);
        if (car.getAuditStatus() != 2) {
            throw new StubServer.Refused("行驶证未通过认证");
        }
        return car;
    }

    private static InsCompanyDto companyType(Store.User user, String carId, String companyCityId) throws StubServer.Refused {
        UserCarDto car = quotable(user, carId);
        List<JsonObject> companyCities = companyCities(car.getCityId());
        if (companyCities.isEmpty()) {
            throw new StubServer.Refused(NO_INSURER, "您所在的城市暂无保险公司报价");
        }
        JsonObject model = model(car);
        InsCompanyDto dto = new InsCompanyDto();
        List<InsCompanyDto.CompanyEntity> entities = new ArrayList<>();
        JsonObject selected = null;
        for (JsonObject cc : companyCities) {
            JsonObject company = company(cc);
            Map<Integer, String> mains = new LinkedHashMap<>();
            Set<Integer> waived = new HashSet<>();
            plan(company, "2", mains, waived);
            company.addProperty("price", (int) (quote(cc, mains, waived).sale + mandatory(model)));
            entities.add(Store.GSON.fromJson(company, InsCompanyDto.CompanyEntity.class));
            if (selected == null && (companyCityId.isEmpty() || cc.get("companyCityId").getAsString().equals(companyCityId))) {
                selected = company;
            }
        }
        if (selected == null) {
            throw new StubServer.Refused("该城市没有这家保险公司");
        }
        dto.setListCompany(entities);
        dto.setCompanyMallDto(Store.GSON.fromJson(selected, InsCompanyMallDto.class));
        VehicleLicense license = Store.GSON.fromJson(model, VehicleLicense.class);
        license.setPlateNumber(car.getCarNum());
        dto.setVehicleLicense(license);
        dto.setTypes(new ArrayList<>(Store.types(selected).values()));
        dto.setStrategys(Store.GSON.fromJson(selected.get("strategys"), new TypeToken<Map<String, List<InsStrategyDto>>>() {
        }.getType()));
        InsExtDto ext = new InsExtDto();
        ext.setGasScriptName(selected.get("oilCardName").getAsString());
        ext.setGasScriptCalc(selected.get("oilCardRules").getAsString());
        ext.setMandatoryPrice(model.get("mandatoryPrice").getAsInt());
        ext.setTaxPrice(model.get("taxPrice").getAsInt());
        ext.setUserDiscount(Store.seed.get("userDiscount").getAsDouble());
        dto.setExtDto(ext);
        return dto;
    }

    /** The price of the same plan at every insurer of the car's city, cheapest first. */
    private static List<CompanyBean> compare(Store.User user, PostCompanyBean post) throws StubServer.Refused {
        UserCarDto car = quotable(user, String.valueOf(post.getCarId()));
        Map<Integer, String> mains = new LinkedHashMap<>();
        Set<Integer> waived = new HashSet<>();
        for (PostCompanyBean.PolicyItemsEntity item : post.getPolicyItems() == null
                ? new ArrayList<PostCompanyBean.PolicyItemsEntity>() : post.getPolicyItems()) {
            mains.put(item.getInsTypeId(), item.getCondSelectValue());
            if (item.getPolicyItemParam() != null) {
                waived.add(item.getInsTypeId());
            }
        }
        List<CompanyBean> beans = new ArrayList<>();
        for (JsonObject cc : companyCities(car.getCityId())) {
            JsonObject company = company(cc);
            try {
                company.addProperty("price", (int) (quote(cc, mains, waived).sale + (post.isTrafficFlag() ? mandatory(model(car)) : 0)));
            } catch (StubServer.Refused notOffered) {
                continue;
            }
            beans.add(Store.GSON.fromJson(company, CompanyBean.class));
        }
        if (beans.isEmpty()) {
            throw new StubServer.Refused(NO_INSURER, "暂无保险公司可以报价");
        }
        beans.sort((a, b) -> Integer.compare(a.getPrice(), b.getPrice()));
        return beans;
    }

    /** Mandatory insurance and vehicle tax of the car's model, in fen. */
    static int mandatory(JsonObject model) {
        return model.get("mandatoryPrice").getAsInt() + model.get("taxPrice").getAsInt();
    }

    /** The main types of a strategy with their default amounts, and those whose waiver it takes. */
    private static void plan(JsonObject insurer, String strategy, Map<Integer, String> mains, Set<Integer> waived) {
        Map<Integer, InsTypeDto> types = Store.types(insurer);
        for (JsonElement e : insurer.getAsJsonObject("strategys").getAsJsonArray(strategy)) {
            InsStrategyDto item = Store.GSON.fromJson(e, InsStrategyDto.class);
            InsTypeDto type = types.get(item.getInsTypeId());
            if (type.getTypeId() == 2) {
                waived.add(type.getParentId());
            } else {
                String value = item.getDefaultValue();
                mains.put(type.getInsTypeId(), value == null && type.getSelect() != null ? type.getSelect().get(0).getValue() : value);
            }
        }
    }

    /**
     * Prices main types (id to chosen amount) and the waivers of some of them at one insurer in
     * a city, running the type scripts as the app does: a fixed type costs its amount, a floating
     * one what its script answers for the amount chosen, a waiver what its script answers for the
     * premium of its main type.
     */
    static Quote quote(JsonObject companyCity, Map<Integer, String> mains, Set<Integer> waived) throws StubServer.Refused {
        JsonObject insurer = Store.insurer(companyCity);
        Map<Integer, InsTypeDto> types = Store.types(insurer);
        Quote quote = new Quote();
        for (Map.Entry<Integer, String> main : mains.entrySet()) {
            InsTypeDto type = types.get(main.getKey());
            if (type == null || type.getTypeId() == 2) {
                throw new StubServer.Refused("该保险公司不提供此险种");
            }
            if (type.getTypeId() == 1 && (main.getValue() == null || main.getValue().isEmpty())) {
                throw new StubServer.Refused("请选择" + type.getInsTypeName() + "的保额");
            }
            String premium = type.getTypeId() == 0 ? type.getAmount() : Store.js(type.getScriptExe(), type.getScriptName(), main.getValue());
            quote.raw += Store.number(premium);
            if (waived.contains(type.getInsTypeId())) {
                InsTypeDto waiver = null;
                for (InsTypeDto child : types.values()) {
                    if (child.getTypeId() == 2 && child.getParentId() == type.getInsTypeId()) {
                        waiver = child;
                    }
                }
                if (waiver == null) {
                    throw new StubServer.Refused(type.getInsTypeName() + "不能投保不计免赔");
                }
                quote.raw += Store.number(Store.js(waiver.getScriptExe(), waiver.getScriptName(), premium));
            }
        }
        double ecommerceRate = companyCity.get("ecommerceRate").getAsDouble();
        quote.commercial = (int) (quote.raw * Store.seed.get("userDiscount").getAsDouble() * ecommerceRate);
        quote.sale = quote.commercial / ecommerceRate * companyCity.get("saleDiscount").getAsDouble();
        quote.oil = quote.commercial > 0 ? Store.number(Store.js(insurer.get("oilCardRules").getAsString(),
                insurer.get("oilCardName").getAsString(), String.valueOf(quote.commercial))) : 0;
        return quote;
    }
}

/*
 * Captures the generic type List<CityBean> so Gson can rebuild the stored city list despite type
 * erasure.
 */
package com.xk.ddcx.manager;

import com.google.gson.reflect.TypeToken;
import com.xk.ddcx.rest.model.CityBean;

import java.util.List;

class CityListTypeToken extends TypeToken<List<CityBean>> {
}

/*
 * Maps Chinese province and municipality names to one-character abbreviations. Each name is stored
 * both bare and with its suffix, so either spelling resolves to the same result.
 */
package com.xk.ddcx.util;

import java.util.HashMap;
import java.util.Map;

public class ProvinceAbbrev {
	
	/**
	 * Filled once by the static initializer and only read afterwards. HashMap lookup needs an
	 * exact string match, including any suffix and without surrounding spaces.
	 */
	private static final Map<String, String> abbrevs = new HashMap<String, String>();
	static {
		abbrevs.put("浙江", "浙");
		abbrevs.put("辽宁", "辽");
		abbrevs.put("浙江省", "浙");
		abbrevs.put("辽宁省", "辽");

		abbrevs.put("北京", "京");
		abbrevs.put("山东省", "鲁");
		abbrevs.put("北京市", "京");
		abbrevs.put("山东", "鲁");

		abbrevs.put("上海", "沪");
		abbrevs.put("河北", "冀");
		abbrevs.put("上海市", "沪");
		abbrevs.put("河北省", "冀");

		abbrevs.put("甘肃", "甘");
		abbrevs.put("陕西省", "陕");
		abbrevs.put("甘肃省", "甘");
		abbrevs.put("陕西", "陕");

		abbrevs.put("广东", "粤");
		abbrevs.put("宁夏省", "宁");
		abbrevs.put("广东省", "粤");
		abbrevs.put("宁夏", "宁");
		
		abbrevs.put("天津", "津");
		abbrevs.put("河南", "豫");
		abbrevs.put("天津市", "津");
		abbrevs.put("河南省", "豫");

		abbrevs.put("重庆", "渝");
		abbrevs.put("山西省", "晋");
		abbrevs.put("重庆市", "渝");
		abbrevs.put("山西", "晋");

		abbrevs.put("四川", "川");
		abbrevs.put("江西", "赣");
		abbrevs.put("四川省", "川");
		abbrevs.put("江西省", "赣");
		
		abbrevs.put("江苏", "苏");
		abbrevs.put("海南省", "琼");
		abbrevs.put("江苏省", "苏");
		abbrevs.put("海南", "琼");
		
		abbrevs.put("湖北", "鄂");
		abbrevs.put("贵州", "黔");
		abbrevs.put("湖北省", "鄂");
		abbrevs.put("贵州省", "黔");
		
		abbrevs.put("安徽", "皖");
		abbrevs.put("云南省", "滇");
		abbrevs.put("安徽省", "皖");
		abbrevs.put("云南", "滇");
		
		abbrevs.put("湖南", "湘");
		abbrevs.put("广西", "桂");
		abbrevs.put("湖南省", "湘");
		abbrevs.put("广西省", "桂");
		
		abbrevs.put("福建", "闽");
		abbrevs.put("青海省", "青");
		abbrevs.put("福建省", "闽");
		abbrevs.put("青海", "青");
		
		abbrevs.put("黑龙江", "黑");
		abbrevs.put("新疆", "新");
		abbrevs.put("黑龙江省", "黑");
		abbrevs.put("新疆省", "新");
		
		abbrevs.put("吉林", "吉");
		abbrevs.put("内蒙古省", "蒙");
		abbrevs.put("吉林省", "吉");
		abbrevs.put("内蒙古", "蒙");
		
		abbrevs.put("西藏", "藏");
		abbrevs.put("西藏省", "藏");
	}

	public static String getAbbreviation(String province){
		// A name missing from the table, including null, falls back to the Beijing abbreviation
		// instead of failing. For example, "浙江省" gives "浙", while an English spelling gives "京".
		if (abbrevs.containsKey(province)) {
			return abbrevs.get(province);
		} else {
			return "京";
		}
	}
}

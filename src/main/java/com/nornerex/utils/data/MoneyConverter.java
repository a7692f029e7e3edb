/*
 * Converts between money amounts and their Chinese capital-numeral form in both directions, using
 * four static lookup maps that the single shared instance fills on class load. Formatting takes a
 * numeric string or a Number, rounds it to at most three fraction places, and builds the integer
 * part digit by digit from the ones place up. It then collapses zeros separately inside the 亿, 万
 * and 元 sections and appends 角/分/厘 or 整. Parsing cuts the text into those sections and turns each
 * into a BigDecimal. Each section's digits are paired with unit multipliers in numbered slots, and
 * the sum is scaled by 100000000, 10000 or 1.
 */
package com.nornerex.utils.data;

import com.nornerex.utils.dataformat.NumberPatternUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：来完成关于人民币上的任何操作，主要包含几个功能<br>
 * 1、将正确格式的中文大写字符串转换成浮点型数字。<br>
 * 2、将正确格式的浮点型数字转换成中文大写字符串。<br>
 */
public class MoneyConverter {

	/**
	 * 数字与中文大写数字关联
	 */
	private static Map<String, String> chineseNumberMap = null;
	/**
	 * 中文单位
	 */
	private static Map<String, String> chineseUnitMap = null;
	/**
	 * 中文大写数字对应实际数字
	 */
	private static Map<String, String> numberMap = null;
	/**
	 * 中文单位对应数字
	 */
	private static Map<String, String> unitNumbeMap = null;

	/**
	 * This must stay below the four map declarations: static initializers run in textual order, so
	 * a map declared later would have its = null run after the constructor and wipe the filled
	 * map.
	 */
	private static MoneyConverter convert = new MoneyConverter();

	private MoneyConverter() {
		if (chineseNumberMap == null) {
			chineseNumberMap = new HashMap<String, String>();
		}
		chineseNumberMap.put("0", "零");
		chineseNumberMap.put("1", "壹");
		chineseNumberMap.put("2", "贰");
		chineseNumberMap.put("3", "叁");
		chineseNumberMap.put("4", "肆");
		chineseNumberMap.put("5", "伍");
		chineseNumberMap.put("6", "陆");
		chineseNumberMap.put("7", "柒");
		chineseNumberMap.put("8", "捌");
		chineseNumberMap.put("9", "玖");
		if (numberMap == null) {
			numberMap = new HashMap<String, String>();
		}
		numberMap.put("零", "0");
		numberMap.put("壹", "1");
		numberMap.put("贰", "2");
		numberMap.put("叁", "3");
		numberMap.put("肆", "4");
		numberMap.put("伍", "5");
		numberMap.put("陆", "6");
		numberMap.put("柒", "7");
		numberMap.put("捌", "8");
		numberMap.put("玖", "9");
		if (null == chineseUnitMap) {
			chineseUnitMap = new HashMap<String, String>();
		}
		// Keys are 1-based places counted from the ones digit, so 元, 万 and 亿 sit at 1, 5 and 9 and
		// 拾/佰/仟 repeat in each four-digit section; negative keys are fraction places. Only places
		// up to 12 have a unit.
		chineseUnitMap.put("1", "元");
		chineseUnitMap.put("2", "拾");
		chineseUnitMap.put("3", "佰");
		chineseUnitMap.put("4", "仟");
		chineseUnitMap.put("5", "万");
		chineseUnitMap.put("6", "拾");
		chineseUnitMap.put("7", "佰");
		chineseUnitMap.put("8", "仟");
		chineseUnitMap.put("9", "亿");
		chineseUnitMap.put("10", "拾");
		chineseUnitMap.put("11", "佰");
		chineseUnitMap.put("12", "仟");
		chineseUnitMap.put("-1", "角");
		chineseUnitMap.put("-2", "分");
		chineseUnitMap.put("-3", "厘");
		if (null == unitNumbeMap) {
			unitNumbeMap = new HashMap<String, String>();
		}
		// Multipliers read back by the parsing methods; the values are decimal strings so they can
		// feed new BigDecimal exactly.
		unitNumbeMap.put("元", "1");
		unitNumbeMap.put("拾", "10");
		unitNumbeMap.put("佰", "100");
		unitNumbeMap.put("仟", "1000");
		unitNumbeMap.put("万", "10000");
		unitNumbeMap.put("亿", "100000000");
		unitNumbeMap.put("角", "0.1");
		unitNumbeMap.put("分", "0.01");
		unitNumbeMap.put("厘", "0.001");
	}

	public static MoneyConverter getInstance() {
		return convert;
	}

	/**
	 * 将一个可以formater的数字转化为中文大写格式。
	 * <p>
	 * 转化后的结果包含“元”、“角”、“分”、“厘”字样。
	 * </p>
	 * 
	 * @param douStr
	 * @return
	 */
	public String convertChinese(String douStr) {
		return convertChineseCapital(douStr, true);
	}

	public String convertChinese(Number montyNum) {
		return convertChineseCapital(montyNum);
	}

	/**
	 * 将经过转换的中文数字转化为纯数字。
	 * 
	 * @param chineseMoney
	 * @return
	 */
	public Number getMoneyNumber(String chineseMoney) {

		// Blank input gives Integer 0, while every other path returns a BigDecimal.
		if (EmptyUtils.isTrimEmpty(chineseMoney)) {
			return 0;
		}
		// Input containing 整 is read as integer-only, and no fraction is split off.
		if (chineseMoney.indexOf('整') != -1) {
			return getIntBig(chineseMoney);
		}

		String yuanFlag = chineseUnitMap.get(ChineseDescUnit.YUAN.getKey());
		// "壹仟零伍元伍角" splits into "壹仟零伍" and "伍角"; 元 is appended again because getYuanChineseValue
		// locates the ones section by that character.
		String[] splitStr = chineseMoney.split(yuanFlag);
		String intStr = splitStr[0] + yuanFlag;
		String pointStr = splitStr.length > 1 ? splitStr[1] : "";
		// The fraction text is scaled by 元's multiplier, so "伍角" adds 0.5.
		return getIntBig(intStr).add(getNumberByChineseUnit(pointStr, unitNumbeMap.get(yuanFlag)));
	}

	private String convertChineseCapital(Number number) {

		if (null == number) {
			return "";
		}
		return convertChineseCapital(number, true);
	}

	private String convertChineseCapital(Number number, boolean isFullFormat) {

		if (null == number) {
			return "";
		}
		// A Number always gets exactly three places, e.g. 12 becomes "12.000" and then 壹拾贰元零角零分零厘.
		String format = NumberConverter.convertDesignatedDecimal(number, 3);
		return convertChineseCapital(format, isFullFormat);
	}

	/**
	 * * 查数字是否合格<br>
	 * * 将转化的数字转化为中文大写表示方式<br>
	 * * 对于整型之前的数字进行倒序组合<br>
	 * * 将数字中分离出来的单位附加到对应的安排中，生成整数部分的中文大写形式<br>
	 * * 查看是否有小数点，上一个步骤已经将小数点拿掉，而且整型部分已经转化完毕<br>
	 * * 对是否有小数点进行判断<br>
	 * * 有小数点，将转化数字转化为新数字 对小数点部分进行平凡转化。<br>
	 * * 小数点转化完成刷新结果<br>
	 * * 最终输出最终转化结果<br>
	 * 
	 * @param douStr
	 * @return
	 */
	private String convertChineseCapital(String douStr, boolean isFullFormat) {

		if (EmptyUtils.isTrimEmpty(douStr)) {
			return "";
		}
		// 查数字是否合格
		if (!NumberPatternUtils.isMoneyNumber(douStr)) {
			// The failure is reported as returned text, not an exception, so callers must check
			// for it.
			return "字符不符合格式，无法转换成中文大写";
		}
		// A fraction of more than three places is rounded with the integer part, as a Number is, so
		// a carry reaches it: "1.9996" gives 贰元.
		int pointIndex = douStr.indexOf('.');
		if (pointIndex != -1 && douStr.length() - pointIndex > 4) {
			douStr = NumberConverter.convertDesignatedDecimal(new BigDecimal(douStr), 3);
		}

		String integerMoney = getIntegerStr(douStr);
		// 分离出小数部分
		String pointMoney = getPointStr(douStr);

		// Twelve digits is the highest place that chineseUnitMap has a unit for.
		if (integerMoney.length() > 12 && isFullFormat) {
			return "整数位超出，无法换算成货币单位大写";
		}
		// *对于整型之前的数字进行倒序组合
		String chineseDesc = getIntegerChineseDesc(integerMoney, isFullFormat);

		// Only a zero integer part yields a single character: "0" gives just 元 from
		// getSpecialDesc, which becomes 零元.
		if (chineseDesc.length() == 1) {
			chineseDesc = chineseNumberMap.get("0") + chineseDesc;
		}

		if ("".equals(pointMoney)) {
			if (isFullFormat) {
				chineseDesc = chineseDesc + "整";
			}
			return chineseDesc;
		}
		// 有小数点，将转化数字转化为新数字 对小数点部分进行平凡转化。
		String pointChineseDesc = getPointChineseDesc(pointMoney, isFullFormat);
		if (isFullFormat) {
			return chineseDesc + pointChineseDesc;
		}
		// Without the full format, the fraction digits carry no units and follow 点.
		return chineseDesc + "点" + pointChineseDesc;
	}

	/**
	 * 生成整数货币的部分，去除小数点
	 * 
	 * @param moneyNumberStr
	 * @return
	 */
	private String getIntegerStr(String moneyNumberStr) {

		int index = moneyNumberStr.indexOf('.');
		if (index != -1) {
			return moneyNumberStr.substring(0, index);
		}
		return moneyNumberStr;
	}

	/**
	 * 获取三位小数
	 * 
	 * @param moneyNumberStr
	 * @return
	 */
	private String getPointStr(String moneyNumberStr) {

		int index = moneyNumberStr.indexOf('.');
		if (index == -1) {
			return "";
		}
		// The fraction is kept as written, so "1.5" yields only 角. convertChineseCapital has already
		// rounded longer fractions to three places.
		return moneyNumberStr.substring(index + 1);
	}

	/**
	 * 对于整型之前的数字进行倒序组合
	 * 
	 * @param integerMoney
	 * @return
	 */
	private String getIntegerChineseDesc(String integerMoney, boolean isFullFormat) {

		StringBuilder chineseDesc = new StringBuilder();
		int sum = integerMoney.length();
		// i is the place counted from the right, so i + 1 is the chineseUnitMap key for that
		// digit.
		for (int i = 0; i < sum; i++) {
			char number = integerMoney.charAt(sum - 1 - i);
			// 将数字转化为字符串
			String moneyStr = Character.toString(number);
			String indexStr = Integer.toString(i + 1);
			// 将数字中分离出来的单位附加到对应的安排中，生成整数部分的中文大写形式
			if (!isFullFormat) {
				// This format keeps every digit with its unit, zeros included: "105" gives 壹佰零拾伍元.
				chineseDesc.insert(0, chineseNumberMap.get(moneyStr) + chineseUnitMap.get(indexStr));
			} else if (number == '0') {
				// A zero becomes 零 or, at a section boundary, a bare unit. For "1005" the parts
				// are 伍元, 零, 零, 壹仟, giving 壹仟零零伍元 before zero collapsing.
				chineseDesc.insert(0, getSpecialDesc(i));
			} else {
				chineseDesc.insert(0, chineseNumberMap.get(moneyStr) + chineseUnitMap.get(indexStr));
			}

		}
		// The 零 runs are collapsed per section, so 壹仟零零伍元 becomes 壹仟零伍元.
		return removeRepeatZero(chineseDesc.toString());
	}

	/**
	 * 对小数点部分进行平常转化
	 * 
	 * @param pointMoney
	 * @return
	 */
	private String getPointChineseDesc(String pointMoney, boolean isFullFormat) {

		int pointSum = pointMoney.length();
		StringBuilder pointBuilder = new StringBuilder();
		for (int i = 0; i < pointSum; i++) {
			pointBuilder.append(chineseNumberMap.get(Character.toString(pointMoney.charAt(i))));
			if (isFullFormat) {
				// Key -(i + 1) gives 角, 分 and 厘 for the first three places. Only three places have
				// a unit, which the rounding in convertChineseCapital ensures.
				pointBuilder.append(chineseUnitMap.get(Integer.toString(-(i + 1))));
			}
		}

		return pointBuilder.toString();
	}

	/**
	 * 去掉多余的0
	 * 
	 * @param fullChineseDesc
	 * @return
	 */
	private String removeRepeatZero(String fullChineseDesc) {

		// The text is cut at 亿 and 万 so that zero runs never merge across a section boundary.
		String yiChineseDesc = getChineseYiMoney(fullChineseDesc).replaceAll("[零]+", "零");
		String wanChineseDesc = getChineseWanMoney(fullChineseDesc).replaceAll("[零]+", "零");
		String yuanChineseDesc = getChineseLessWanMoney(fullChineseDesc).replaceAll("[零]+", "零");
		StringBuilder resultBuilder = new StringBuilder();
		resultBuilder.append(removeOnlyZoreUnit(yiChineseDesc, ChineseDescUnit.YI, ""));
		resultBuilder.append(removeOnlyZoreUnit(wanChineseDesc, ChineseDescUnit.WAN, ""));
		resultBuilder.append(removeOnlyZoreUnit(yuanChineseDesc, ChineseDescUnit.YUAN, "元"));
		return resultBuilder.toString();
	}

	/**
	 * A two-character section made of 零 and its unit holds only zeros and becomes defaultDesc:
	 * "100000" leaves 零元 after 壹拾万, which becomes 元. A 零 just before the closing unit is dropped,
	 * so 壹仟零元 becomes 壹仟 plus the section unit.
	 */
	private String removeOnlyZoreUnit(String chineseDesc, ChineseDescUnit key, String defaultDesc) {
		if (EmptyUtils.isTrimEmpty(chineseDesc)) {
			return "";
		}
		int length = chineseDesc.length();
		if (length == 2 && '零' == chineseDesc.charAt(0)) {
			return defaultDesc;
		} else if (length > 3 && '零' == chineseDesc.charAt(length - 2)) {
			return chineseDesc.substring(0, length - 2) + chineseUnitMap.get(key.getKey());
		}
		return chineseDesc;
	}

	private String getChineseYiMoney(String fullChineseDesc) {
		int index = fullChineseDesc.indexOf(chineseUnitMap.get(ChineseDescUnit.YI.getKey()));
		if (index == -1) {
			return "";
		}
		return fullChineseDesc.substring(0, index + 1);
	}

	private String getChineseWanMoney(String fullChineseDesc) {
		int index = fullChineseDesc.indexOf(chineseUnitMap.get(ChineseDescUnit.WAN.getKey()));
		if (index == -1) {
			return "";
		}

		int yiIndex = fullChineseDesc.indexOf(chineseUnitMap.get(ChineseDescUnit.YI.getKey()));
		if (yiIndex == -1) {
			return fullChineseDesc.substring(0, index + 1);
		}

		return fullChineseDesc.substring(yiIndex + 1, index + 1);
	}

	/**
	 * The remainder after 万, or after 亿 when there is no 万, is the section ending in 元.
	 */
	private String getChineseLessWanMoney(String fullChineseDesc) {
		int wanIndex = fullChineseDesc.indexOf(chineseUnitMap.get(ChineseDescUnit.WAN.getKey()));
		int yiIndex = fullChineseDesc.indexOf(chineseUnitMap.get(ChineseDescUnit.YI.getKey()));
		if (wanIndex == -1 && yiIndex == -1) {
			return fullChineseDesc;
		}

		if (yiIndex != -1 && wanIndex == -1) {
			return fullChineseDesc.substring(yiIndex + 1);
		}
		return fullChineseDesc.substring(wanIndex + 1);
	}

	/**
	 * 获取0位和单位为±4位的显示数字
	 * 
	 * @param i
	 * @return
	 */
	private String getSpecialDesc(int i) {

		// Positions 0, 4 and 8 are the 元, 万 and 亿 places; a zero there still emits the unit, so
		// removeRepeatZero can find the section.
		if (i == 0 || i == 4 || i == 8) {
			return chineseUnitMap.get(Integer.toString(i + 1));
		}
		return chineseNumberMap.get("0");
	}

	/**
	 * 将带有单位的中文数字转换成数字
	 * 
	 * @param chineseMoney
	 * @param unitLevel
	 * @return
	 */
	private BigDecimal getNumberByChineseUnit(String chineseMoney, String unitLevel) {
		BigDecimal bigDecimal = new BigDecimal(0);
		if (EmptyUtils.isTrimEmpty(chineseMoney)) {
			return bigDecimal;
		}

		Map<String, String> number = new HashMap<String, String>();
		Map<String, String> level = new HashMap<String, String>();
		// 获取对应数字和单位的上下级别
		setNumberLevel(number, level, chineseMoney);
		// At most four slots are read, one section's worth (仟, 佰, 拾 and ones). A missing number or
		// level counts as zero.
		for (int i = 1; i < 5; i++) {
			String key = Integer.toString(i);
			String num = number.get(key);
			if (null == num) {
				num = "0";
			}
			String lev = level.get(key);
			if (null == lev) {
				lev = "0.0";
			}
			BigDecimal numBig = new BigDecimal(num);
			BigDecimal levBig = new BigDecimal(lev);
			BigDecimal mulBig = numBig.multiply(levBig);
			bigDecimal = bigDecimal.add(mulBig);
		}
		// The section total is scaled by its unit, e.g. 1005 times 10000 for the 万 section.
		BigDecimal unitBig = new BigDecimal(unitLevel);
		bigDecimal = bigDecimal.multiply(unitBig);
		return bigDecimal;
	}

	/**
	 * 获取对应数字和单位的上下级别
	 * 
	 * @param number
	 * @param level
	 * @param chineseMoney
	 */
	private void setNumberLevel(Map<String, String> number, Map<String, String> level, String chineseMoney) {

		// j numbers the digit slots and z numbers the level slots, so number[k] * level[k] pairs
		// each digit with its multiplier. Tracing "壹仟零伍" gives slot 1 as 1 × 1000 from 仟, slot 2
		// as the zero with a null level, and slot 3 as 5 × 1 from the final digit, for a total of
		// 1005.
		int j = 0;
		int z = 0;
		for (int i = 0; i < chineseMoney.length(); i++) {
			String value = Character.toString(chineseMoney.charAt(i));
			if (null != numberMap.get(value)) {
				j++;
				number.put(Integer.toString(j), numberMap.get(value));
				// A zero takes a level slot holding null, which reads back as 0.0, so later digits
				// stay paired with their slots; a slot that 角, 分 or 厘 already filled is kept.
				if ("零".equals(value)) {
					z++;
					level.putIfAbsent(Integer.toString(z), null);
				}
				// A digit that ends the section is its ones place and gets multiplier 1 in the
				// next slot.
				if (i == chineseMoney.length() - 1) { // 千位往后依次递乘
					z++;
					level.put(Integer.toString(z), "1");
				}
			} else {
				// The integer units take the next slot from z. For 角, 分 and 厘 the key is negated
				// when it is negative, giving a fixed slot independent of z, so "零角伍分" pairs 5
				// with 0.01.
				ChineseUnitVo chinese = getChineseUnitVo(z, value);
				String levelValue = chinese.getKey();
				if (Integer.parseInt(levelValue) < 0) {
					levelValue = Integer.toString(Integer.parseInt(levelValue) * -1);
				} else {
					z++;
					levelValue = Integer.toString(z);
				}
				level.put(levelValue, chinese.getValue());
			}
		}
	}

	/**
	 * Only the three fraction units get a key of their own; every other unit gets the running slot
	 * index.
	 */
	private ChineseUnitVo getChineseUnitVo(int index, String chineseUnit) {
		String value = unitNumbeMap.get(chineseUnit);
		if (chineseUnitMap.get(ChineseDescUnit.JIAO.getKey()).equals(chineseUnit)) {
			return new ChineseUnitVo(ChineseDescUnit.JIAO.getKey(), value);
		} else if (chineseUnitMap.get(ChineseDescUnit.FEN.getKey()).equals(chineseUnit)) {
			return new ChineseUnitVo(ChineseDescUnit.FEN.getKey(), value);
		} else if (chineseUnitMap.get(ChineseDescUnit.LI.getKey()).equals(chineseUnit)) {
			return new ChineseUnitVo(ChineseDescUnit.LI.getKey(), value);
		}

		return new ChineseUnitVo(Integer.toString(index), value);
	}

	/**
	 * 计算一个数针对于亿、万、元的组成大数
	 * 
	 * @param chineseMoneyStr
	 * @return
	 */
	private BigDecimal getIntBig(String chineseMoneyStr) {

		// The text is cut into the part before 亿, the part between 亿 and 万, and the part between
		// the last of those and 元. Each part is parsed on its own and multiplied by its unit.
		String intChineseMoney = chineseMoneyStr.replace("整", "");
		String yiStr = getYiChineseValue(intChineseMoney);
		String wangStr = getWanChineseValue(intChineseMoney);
		String yuanStr = getYuanChineseValue(intChineseMoney);
		BigDecimal bigDecimal = getNumberByChineseUnit(yiStr, unitNumbeMap.get(chineseUnitMap.get(ChineseDescUnit.YI.getKey())));
		bigDecimal = bigDecimal.add(getNumberByChineseUnit(wangStr, unitNumbeMap.get(chineseUnitMap.get(ChineseDescUnit.WAN.getKey()))));
		bigDecimal = bigDecimal.add(getNumberByChineseUnit(yuanStr, unitNumbeMap.get(chineseUnitMap.get(ChineseDescUnit.YUAN.getKey()))));
		return bigDecimal;
	}

	private String getYiChineseValue(String intChineseMoney) {

		if (EmptyUtils.isTrimEmpty(intChineseMoney)) {
			return "";
		}
		String yiFlag = chineseUnitMap.get(ChineseDescUnit.YI.getKey());
		int index = intChineseMoney.indexOf(yiFlag);
		if (index == -1) {
			return "";
		}
		return intChineseMoney.substring(0, index);
	}

	private String getWanChineseValue(String intChineseMoney) {

		if (EmptyUtils.isTrimEmpty(intChineseMoney)) {
			return "";
		}
		String wanFlag = chineseUnitMap.get(ChineseDescUnit.WAN.getKey());
		int index = intChineseMoney.indexOf(wanFlag);
		if (index == -1) {
			return "";
		}
		int startIndex = 0;
		String yiFlag = chineseUnitMap.get(ChineseDescUnit.YI.getKey());
		int yiIndex = intChineseMoney.indexOf(yiFlag);
		if (yiIndex != -1) {
			startIndex = yiIndex + 1;
		}
		return intChineseMoney.substring(startIndex, index);
	}

	/**
	 * The ones section is read only when 元 is present; it starts after 万 when there is one,
	 * otherwise after 亿.
	 */
	private String getYuanChineseValue(String intChineseMoney) {

		if (EmptyUtils.isTrimEmpty(intChineseMoney)) {
			return "";
		}
		String yuanFlag = chineseUnitMap.get(ChineseDescUnit.YUAN.getKey());
		int index = intChineseMoney.indexOf(yuanFlag);
		if (index == -1) {
			return "";
		}
		int startIndex = 0;
		String yiFlag = chineseUnitMap.get(ChineseDescUnit.YI.getKey());
		int yiIndex = intChineseMoney.indexOf(yiFlag);
		if (yiIndex != -1) {
			startIndex = yiIndex + 1;
		}

		String wanFlag = chineseUnitMap.get(ChineseDescUnit.WAN.getKey());
		int wanIndex = intChineseMoney.indexOf(wanFlag);
		if (wanIndex != -1) {
			startIndex = wanIndex + 1;
		}

		return intChineseMoney.substring(startIndex, index);
	}
}

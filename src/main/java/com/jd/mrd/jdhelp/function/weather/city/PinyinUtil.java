/*
 * Singleton that sends Chinese-to-pinyin conversion to CharacterParser's shared instance.
 */
package com.jd.mrd.jdhelp.function.weather.city;

import com.jd.mrd.jdhelp.weather.pinyin.CharacterParser;

/**
 * 汉字转拼音（由天气模块的 CharacterParser 完成），用于城市的分组字母和拼音筛选。
 */
public class PinyinUtil {

	/**
	 * Created when the class loads. The private constructor keeps it the only instance.
	 */
	private static final PinyinUtil INSTANCE = new PinyinUtil();

	private PinyinUtil() {
	}

	public static PinyinUtil getInstance() {
		return INSTANCE;
	}

	/** 返回拼音（不能识别的字符原样保留） */
	public String getSpelling(String chs) {
		return CharacterParser.getInstance().getPinyin(chs);
	}
}

/*
 * Converts Chinese text to pinyin through the pinyin helper library, using one shared static
 * StringBuffer that each method clears before use.
 */
package com.ym.butler.utils;

import com.github.promeg.pinyinhelper.Pinyin;

public class Cn2Spell {
	public static StringBuffer buffer = new StringBuffer();

	public static String getFirstLetter(String str){
		buffer.setLength(0);
		// An empty string yields an empty result; only the first character is examined.
		if(str.length()==0){
			return "";
		}
		char firstChar=str.charAt(0);
		// Only the first letter of the spelling is kept, so a spelling such as "zhong" gives "z".
		String spell= Pinyin.toPinyin(firstChar);
		if(spell!=null){
			buffer.append(spell.charAt(0));
		}else{
			buffer.append(firstChar);
		}
		return buffer.toString();
	}
	public static String getPinyin(String str){
		buffer.setLength(0);
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Codes up to 128 pass through unchanged, and a character whose conversion throws is
            // left out of the result.
            if (chars[i] > 128) {
				try {
					buffer.append(Pinyin.toPinyin(chars[i]));
				} catch (Exception e) {
					e.printStackTrace();
				}
            } else {
				buffer.append(chars[i]);
            }
        }
        return buffer.toString();
    }

}

package com.quarinor.util;

/**
 * 校验银行卡号：16到19位数字，末位符合Luhn校验
 */
public class IsBankCard {

	public static boolean checkBankCard(String cardId) {
		if (!cardId.matches("\\d{16,19}")) {
			return false;
		}
		int sum = 0;
		// 从右往左，偶数位乘2，大于9的减9
		for (int i = cardId.length() - 1, j = 0; i >= 0; i--, j++) {
			int k = cardId.charAt(i) - '0';
			if (j % 2 == 1) {
				k *= 2;
				if (k > 9) {
					k -= 9;
				}
			}
			sum += k;
		}
		return sum % 10 == 0;
	}
}

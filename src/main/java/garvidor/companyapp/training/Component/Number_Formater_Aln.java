package garvidor.companyapp.training.Component;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers for the Persian UI: Persian digits and prices with thousands separators.
 */
public class Number_Formater_Aln {

    public static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    public Number_Formater_Aln() {
    }

    /**
     * Replaces the Latin digits 0-9 with Persian digits; every other character stays.
     * "12,500 تومان" gives "۱۲,۵۰۰ تومان".
     */
    public String replaceEngToArb(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(PERSIAN_DIGITS[c - '0']);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Puts a comma between every three digits of the integer part: "1500000" gives "1,500,000".
     * A fraction is kept: "2500.5" gives "2,500.5".
     */
    public String GetMoneyFormat(String number) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(new BigDecimal(number.trim()));
    }

    /**
     * Turns both Latin (0-9) and Arabic-Indic (٠-٩) digits into Persian digits.
     */
    public String ChangeArabicNumber(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(PERSIAN_DIGITS[c - '0']);
            } else if (c >= '\u0660' && c <= '\u0669') {
                builder.append(PERSIAN_DIGITS[c - '\u0660']);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

}

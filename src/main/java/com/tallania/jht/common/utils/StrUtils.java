package com.tallania.jht.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.tallania.jht.common.app.MyApp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Text helpers: money formatting, masking of phone numbers, names and ID numbers, input checks,
 * the app's version and a guard against double taps.
 */
public class StrUtils {

    /**
     * Asked for before the app-update download starts (camera and storage).
     */
    public static final String[] PERMISSIONS_CAMERA_AND_STORAGE_DOWNLOAD = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Two taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 1000;

    /**
     * Static, so one tap time is shared app-wide: a tap on one button blocks a tap on any other
     * within the second.
     */
    private static long lastClickTime;

    /**
     * Money text with two decimals, rounded half up: 29.700000000000003 gives "29.70", 5 gives
     * "5.00".
     */
    public static String isDouble(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 gives
        // "2.68"; new BigDecimal(2.675) would give "2.67".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * True when the text is null or empty.
     */
    public static boolean isString(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * True when the previous accepted tap was less than a second ago; an accepted tap (false)
     * starts the next interval.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // If the clock is set back, the difference is negative and taps count as fast until the
        // clock passes the saved time again.
        if (time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * The signed-in user's value saved under key at login (SavePersonDataUtil), or "" when none.
     */
    public static String getUserDataXX(String key) {
        return PreUtils.getString(key, "");
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * The number text rounded half up to scale decimals: ("12.345", 2) gives "12.35".
     */
    public static String getScaleString(String value, int scale) {
        // Throws NumberFormatException on text that is not a number, and NullPointerException on
        // null.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Masks the middle four digits of an 11-digit phone number ("13812345678" gives
     * "138****5678"); any other text is returned unchanged.
     */
    public static String isNumber(String str) {
        // Only exactly 11 digits are masked; "+8613812345678" or a number with spaces comes back
        // unmasked.
        if (str != null && Pattern.matches("^\\d{11}$", str)) {
            return str.substring(0, 3) + "****" + str.substring(7);
        }
        return str;
    }

    /**
     * True when the text holds anything other than letters and digits.
     */
    public static boolean containSpecialCode(String str) {
        // Spaces and any non-ASCII character, such as Chinese text, count as special. null gives
        // false.
        return str != null && Pattern.compile("[^a-zA-Z0-9]").matcher(str).find();
    }

    /**
     * Distance text from metres: below 1000 "350m", otherwise kilometres with one decimal
     * ("1.2km").
     */
    public static String getDistance(int distance) {
        if (distance < 1000) {
            return distance + "m";
        }
        // A scale of 1 keeps the trailing zero: 1000 gives "1.0km" and 1250 gives "1.3km".
        // Negative values stay in metres.
        return BigDecimal.valueOf(distance).divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP)
                .toPlainString() + "km";
    }

    /**
     * Turns a text into a scrambled one and back: each character is XOR-ed with the same key,
     * so applying it twice gives the original (used for the password kept on the device).
     */
    public static String convertMD5(String inStr) {
        char[] chars = inStr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A null inStr throws NullPointerException.
            chars[i] = (char) (chars[i] ^ 't');
        }
        return new String(chars);
    }

    /**
     * value, or def when value is null or empty.
     */
    public static String setString(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    /**
     * True when one of PERMISSIONS_CAMERA_AND_STORAGE_DOWNLOAD is not granted yet and must be
     * requested (Android 6 and later).
     */
    public static boolean canmer() {
        // Before Android 6, permissions are granted at install, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : PERMISSIONS_CAMERA_AND_STORAGE_DOWNLOAD) {
            if (ContextCompat.checkSelfPermission(MyApp.getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmail(String email) {
        return email != null
                && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    public static String getStrByConnect(String str1, String str2) {
        return str1 + str2;
    }

    /**
     * Keeps the first front and the last end characters and masks the rest with '*':
     * ("110101199001011234", 4, 6) gives "1101********011234". Text not longer than front + end
     * is returned unchanged.
     */
    public static String idMask(String str, int front, int end) {
        // The number of stars is length - front - end: 18 characters with 4 and 6 give 8 stars.
        if (str == null || str.length() <= front + end) {
            return str;
        }
        StringBuilder builder = new StringBuilder(str.substring(0, front));
        for (int i = front; i < str.length() - end; i++) {
            builder.append('*');
        }
        return builder.append(str.substring(str.length() - end)).toString();
    }

    /**
     * The last four digits of a bank card number.
     */
    public static String cardNumber(String card) {
        // A card of four characters or fewer is returned whole.
        if (card == null || card.length() <= 4) {
            return card;
        }
        return card.substring(card.length() - 4);
    }

    /**
     * The amount without trailing zeros: 2.0 gives "2", 2.50 gives "2.5".
     */
    public static String getIntger(double value) {
        // toPlainString keeps 100.0 as "100"; toString would give "1E+2" after stripping.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * a × b, two decimals rounded half up.
     */
    public static String decimalMultiply(String a, String b) {
        // Exact decimal product, rounded once: "19.90" × "3" gives "59.70". Non-numeric text
        // throws NumberFormatException.
        return new BigDecimal(a).multiply(new BigDecimal(b))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a × b × c, two decimals rounded half up.
     */
    public static String decimalMultiply2(String a, String b, String c) {
        // Only the final product is rounded, never a partial one.
        return new BigDecimal(a).multiply(new BigDecimal(b)).multiply(new BigDecimal(c))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // Falls back to 0, like "" for the name, when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Masks a name after its first character: "张三" gives "张*", "欧阳娜娜" gives "欧***".
     */
    public static String isName(String name) {
        // Names of fewer than two characters are returned unmasked.
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            builder.append('*');
        }
        return builder.toString();
    }

    /**
     * A price text with two decimals, rounded half up.
     */
    public static String isPrice(String price) {
        return getScaleString(price, 2);
    }

    /**
     * Encouragement amount: proceeds minus holding cost, two decimals rounded half up.
     */
    public static String subtractJLJ(String total, String cost) {
        // Negative when cost exceeds total: "10.00" - "12.5" gives "-2.50".
        return new BigDecimal(total).subtract(new BigDecimal(cost))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static PackageInfo getPackageInfo() {
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

/*
 * Static helpers shared across the app's screens. They cover whitespace-tolerant emptiness and
 * normalization, regex and checksum checks on identity, card, licence and contact fields, and
 * display formatting and masking of numbers, amounts and dates. They also build text spans and
 * query strings, answer keyboard, screen and network queries, and keep a JPEG picture cache. Most
 * checks strip whitespace through removeSpaces first, so input typed with grouping spaces
 * validates the same as raw digits. Many public methods are one-line aliases that forward to a
 * single implementation, so a behaviour change belongs in the method they forward to. The image
 * helpers share one directory from getPictureCacheDir and write through writeJpeg.
 */
package com.torderel.marketbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.listener.BankListListener;
import com.torderel.marketbox.location.LocationCallback;
import com.torderel.marketbox.model.SpanModel;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串、格式校验、键盘、图片缓存等工具
 */
public class StringUtils {

    /**
     * Used only by parseDateTime, and through it by isValidDateTime and formatDateTime. A new
     * SimpleDateFormat is built per call because that class keeps mutable parse state.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Exactly 11 digits with a leading 1; isMobile strips whitespace before matching.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Checks only length and digits (12 to 19 of them), with no card checksum.
     */
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    /**
     * 17 digits, then a digit or an uppercase X; isValidIdCard verifies the final character
     * separately.
     */
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[0-9X]$");
    private static final Pattern LICENCE_15 = Pattern.compile("^\\d{15}$");
    /**
     * Two code characters, six digits, then ten code characters; the character classes leave out
     * I, O, S, V and Z.
     */
    private static final Pattern CREDIT_CODE = Pattern.compile("^[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}$");
    /**
     * Eight uppercase letters or digits, an optional hyphen, then a digit or X, so both
     * "12345678-9" and "123456789" pass.
     */
    private static final Pattern ORG_CODE = Pattern.compile("^[0-9A-Z]{8}-?[0-9X]$");
    private static final Pattern TAX_NUM = Pattern.compile("^[0-9A-Z]{15,20}$");
    /**
     * Two to twenty characters from the CJK Unified Ideographs block plus the middle dot; Latin
     * letters and inner spaces fail.
     */
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,20}$");
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,16}$");
    /**
     * Like PASSWORD but allows underscore and takes 4 to 20 characters.
     */
    private static final Pattern LOGIN_ACCOUNT = Pattern.compile("^[0-9A-Za-z_]{4,20}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    /** 账户状态：暂停、恢复待审核、恢复审核失败、一级代理资料待补充、一级代理审核失败 */
    private static final String[] FORBIDDEN_AUTH_STATUS = {"10", "11", "12", "17", "18"};

    // ---------------------------------------------------------------- empty / trim

    public static boolean isEmpty(CharSequence s) {
        // Because of the trim, whitespace-only text counts as empty, and so does null.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotBlank(CharSequence s) {
        return isNotEmpty(s);
    }

    public static boolean isValid(CharSequence s) {
        // Also rejects the literal text "null" once trimmed, so " null " is not valid.
        return isNotEmpty(s) && !"null".equals(s.toString().trim());
    }

    public static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    public static String safeString(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    public static String removeSpaces(CharSequence s) {
        // The \s class removes every whitespace character, tabs and line breaks included, so "6222
        // 0212\n34" becomes "6222021234". Null gives "". The normalize and unformat aliases below
        // all return exactly this.
        return s == null ? "" : s.toString().replaceAll("\\s", "");
    }

    public static String removeBlanks(CharSequence s) {
        return removeSpaces(s);
    }

    public static String removeFormatting(CharSequence s) {
        return removeSpaces(s);
    }

    public static String normalize(CharSequence s) {
        return removeSpaces(s);
    }

    public static String normalizePhone(CharSequence s) {
        return removeSpaces(s);
    }

    public static String normalizeMobile(CharSequence s) {
        return removeSpaces(s);
    }

    public static String normalizeCardNumber(CharSequence s) {
        return removeSpaces(s);
    }

    public static String unformatCardNum(CharSequence s) {
        return removeSpaces(s);
    }

    public static String normalizeIdCard(CharSequence s) {
        // Upper-casing lets a lowercase x typed as the check character still match ID_CARD_18.
        return removeSpaces(s).toUpperCase(Locale.US);
    }

    public static void clearText(EditText editText) {
        if (editText != null) {
            editText.setText("");
        }
    }

    // ---------------------------------------------------------------- format checks

    public static boolean isMobile(CharSequence s) {
        // Whitespace is stripped before matching, so "138 1234 5678" passes.
        return s != null && MOBILE.matcher(removeSpaces(s)).matches();
    }

    public static boolean isValidMobile(CharSequence s) {
        return isMobile(s);
    }

    public static boolean isMobileNumber(CharSequence s) {
        return isMobile(s);
    }

    public static boolean isPhoneNumber(CharSequence s) {
        return isMobile(s);
    }

    public static boolean isNumber(CharSequence s) {
        // TextUtils.isDigitsOnly tests each char with Character.isDigit, so signs, decimal points
        // and spaces fail. The length test makes "" false, since isDigitsOnly alone accepts empty
        // text.
        return s != null && s.length() > 0 && TextUtils.isDigitsOnly(s);
    }

    public static boolean isVerifyCode(CharSequence s) {
        // Only outer whitespace is trimmed; a space inside the code makes it fail.
        return s != null && VERIFY_CODE.matcher(s.toString().trim()).matches();
    }

    public static boolean isValidVerifyCode(CharSequence s) {
        return isVerifyCode(s);
    }

    public static boolean isValidPassword(CharSequence s) {
        // No trimming is done, so a leading or trailing space makes the password invalid.
        return s != null && PASSWORD.matcher(s).matches();
    }

    public static boolean isValidLoginAccount(CharSequence s) {
        return s != null && LOGIN_ACCOUNT.matcher(s).matches();
    }

    public static boolean isValidRealName(CharSequence s) {
        // Trimmed first, so surrounding spaces are tolerated but inner spaces are not.
        return s != null && REAL_NAME.matcher(s.toString().trim()).matches();
    }

    public static boolean isValidName(CharSequence s) {
        return isValidRealName(s);
    }

    public static boolean isLegalName(CharSequence s) {
        return isValidRealName(s);
    }

    public static boolean isContactValid(CharSequence s) {
        return isValidRealName(s);
    }

    /**
     * 15 位或带校验码的 18 位身份证号
     */
    public static boolean isValidIdCard(CharSequence s) {
        // Normalizing removes all whitespace and upper-cases. A 15-digit number then passes on
        // shape alone, while the 18-character form must also pass the weighted check below.
        String id = normalizeIdCard(s);
        if (ID_CARD_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(id).matches()) {
            return false;
        }
        // Each of the first 17 digits is multiplied by the weight at its position and the products
        // are summed. sum % 11 (0 to 10) indexes the check-character string on the return line: a
        // remainder of 0 requires a final '1', and a remainder of 2 requires 'X'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Subtracting '0' is exact here because ID_CARD_18 has already guaranteed the first 17
            // characters are 0 to 9.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    public static boolean isIdCardValid(CharSequence s) {
        return isValidIdCard(s);
    }

    public static boolean isValidBankCardNum(CharSequence s) {
        return s != null && BANK_CARD.matcher(removeSpaces(s)).matches();
    }

    public static boolean isBankCardNum(CharSequence s) {
        return isValidBankCardNum(s);
    }

    public static boolean isValidBankCardNumber(CharSequence s) {
        return isValidBankCardNum(s);
    }

    public static boolean isInvalidBankCard(CharSequence s) {
        return !isValidBankCardNum(s);
    }

    public static boolean isInvalidCardNumber(CharSequence s) {
        return !isValidBankCardNum(s);
    }

    public static boolean isWrongCardNum(CharSequence s) {
        return !isValidBankCardNum(s);
    }

    /**
     * 15 位注册号或 18 位统一社会信用代码
     */
    public static boolean isBusinessLicence(CharSequence s) {
        if (s == null) {
            return false;
        }
        // Stripping and upper-casing let spaced or lowercase input pass. Only the shape is
        // matched; no check character is computed.
        String text = removeSpaces(s).toUpperCase(Locale.US);
        return LICENCE_15.matcher(text).matches() || CREDIT_CODE.matcher(text).matches();
    }

    public static boolean isBusinessLicense(CharSequence s) {
        return isBusinessLicence(s);
    }

    public static boolean isValidBusinessLicence(CharSequence s) {
        return isBusinessLicence(s);
    }

    public static boolean isValidBusinessLicense(CharSequence s) {
        return isBusinessLicence(s);
    }

    public static boolean isBusinessLicenseNumValid(CharSequence s) {
        return isBusinessLicence(s);
    }

    public static boolean isValidLicence(CharSequence s) {
        return isBusinessLicence(s);
    }

    public static boolean isOrganizationCode(CharSequence s) {
        // Uses the same strip-and-upper-case normalization as isBusinessLicence before matching.
        return s != null && ORG_CODE.matcher(removeSpaces(s).toUpperCase(Locale.US)).matches();
    }

    public static boolean isValidOrganizationCode(CharSequence s) {
        return isOrganizationCode(s);
    }

    public static boolean isValidOrgStructCode(CharSequence s) {
        return isOrganizationCode(s);
    }

    public static boolean isOrgStructCodeValid(CharSequence s) {
        return isOrganizationCode(s);
    }

    public static boolean isTaxRegisterNum(CharSequence s) {
        // After upper-casing, 15 to 20 letters or digits; a hyphen fails.
        return s != null && TAX_NUM.matcher(removeSpaces(s).toUpperCase(Locale.US)).matches();
    }

    public static boolean isValidTaxRegisterNum(CharSequence s) {
        return isTaxRegisterNum(s);
    }

    public static boolean isValidTaxRegisterNumber(CharSequence s) {
        return isTaxRegisterNum(s);
    }

    public static boolean isTaxRegisterNumValid(CharSequence s) {
        return isTaxRegisterNum(s);
    }

    public static boolean isForbiddenAuthStatus(String authStatus) {
        // Compares by exact string equality against each listed code, so null or padded text such
        // as " 10" is not forbidden.
        for (String status : FORBIDDEN_AUTH_STATUS) {
            if (status.equals(authStatus)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isForbiddenCode(String code) {
        return isForbiddenAuthStatus(code);
    }

    public static boolean isAuthForbidden(String authStatus) {
        return isForbiddenAuthStatus(authStatus);
    }

    public static boolean isValidDateTime(String s) {
        return parseDateTime(s) != null;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"; null when the text does not parse.
     */
    public static Date parseDateTime(String s) {
        if (s == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA);
        // Non-lenient, so out-of-range fields such as month 13 or minute 61 fail instead of
        // rolling over.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // This overload returns null on failure instead of throwing, and leaves the index where
        // parsing stopped.
        Date date = format.parse(s, position);
        // Requiring the index to reach the end rejects text with anything after the seconds, which
        // the parser would otherwise accept after reading the prefix.
        return position.getIndex() == s.length() ? date : null;
    }

    // ---------------------------------------------------------------- formatting

    public static String formatNumber(int n) {
        // Pads 0 to 9 to two digits: 7 gives "07", 12 gives "12".
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    public static String padTwoDigits(int n) {
        return formatNumber(n);
    }

    /**
     * 卡号每 4 位加一个空格；start 之前的字符不参与分组
     */
    public static String formatBankCardNum(String num, int start) {
        if (num == null) {
            return "";
        }
        // Existing spaces are stripped first, so reformatting already-grouped text does not double
        // them.
        String digits = removeSpaces(num);
        // Characters before start are copied untouched. Math.min keeps substring in range when
        // start exceeds the length.
        StringBuilder sb = new StringBuilder(digits.substring(0, Math.min(start, digits.length())));
        for (int i = start; i < digits.length(); i++) {
            // A space goes before every fourth character counted from start, never before the
            // first. With start 0, "6222021234567890" becomes "6222 0212 3456 7890"; with start 2,
            // "AB12345678" becomes "AB1234 5678".
            if (i > start && (i - start) % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static String formatCardNum(String num, int start) {
        return formatBankCardNum(num, start);
    }

    public static String formatCardNumber(String num) {
        return formatBankCardNum(num, 0);
    }

    /**
     * 手机号分成 3-4-4 显示
     */
    public static String formatMobile(String mobile, int unused) {
        // Groups 3-4-4 on whitespace-stripped text. "13812345678" gives "138 1234 5678", "1381234"
        // gives "138 1234", and three characters or fewer stay as they are.
        String m = removeSpaces(mobile);
        if (m.length() <= 3) {
            return m;
        }
        if (m.length() <= 7) {
            return m.substring(0, 3) + " " + m.substring(3);
        }
        return m.substring(0, 3) + " " + m.substring(3, 7) + " " + m.substring(7);
    }

    public static String maskMobile(String mobile) {
        // The length test uses the raw text, so spaces count; shorter or null input comes back
        // unchanged. "13812345678" gives "138****5678".
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static String maskIdCard(String idCard) {
        if (idCard == null || idCard.length() < 8) {
            return idCard;
        }
        // Puts exactly ten asterisks between the first and last four characters, whatever the real
        // length, so any input of 8 or more shows as 18 characters.
        return idCard.substring(0, 4) + "**********" + idCard.substring(idCard.length() - 4);
    }

    public static String maskBankCardId(String cardId) {
        if (cardId == null || cardId.length() < 8) {
            return cardId;
        }
        // "6222021234567890" gives "6222 **** **** 7890".
        return cardId.substring(0, 4) + " **** **** " + cardId.substring(cardId.length() - 4);
    }

    public static String getCardBin(String cardId) {
        String digits = removeSpaces(cardId);
        // Returns the first six digits after stripping whitespace. Shorter input is returned
        // whole, and null gives "".
        return digits.length() > 6 ? digits.substring(0, 6) : digits;
    }

    /**
     * 限制在 10 位整数加两位小数以内
     */
    public static String limitLength(String s) {
        String text = removeSpaces(s);
        // Only the first dot splits the text. The decimal part keeps its dot, so three characters
        // mean the dot plus two digits.
        int dot = text.indexOf('.');
        String integer = dot < 0 ? text : text.substring(0, dot);
        String decimal = dot < 0 ? "" : text.substring(dot);
        if (integer.length() > 10) {
            integer = integer.substring(0, 10);
        }
        if (decimal.length() > 3) {
            decimal = decimal.substring(0, 3);
        }
        // "12345678901.2345" gives "1234567890.23"; characters are cut, not rounded.
        return integer + decimal;
    }

    /**
     * 金额保留两位小数；无法解析时原样返回
     */
    public static String formatAmount(String amount) {
        try {
            // BigDecimal keeps the exact input, and the pattern rounds with DecimalFormat's
            // default HALF_EVEN mode; "3" gives "3.00". Null or non-numeric text fails in trim or
            // BigDecimal and is returned as given.
            return new DecimalFormat("0.00").format(new BigDecimal(amount.trim()));
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * 分转元；无法解析时返回 null
     */
    public static String fenToYuan(String fen) {
        try {
            // movePointLeft(2) divides by 100: "12345" gives "123.45" and "5" gives "0.05".
            // setScale(2) has no rounding mode, so an input that ends with more than two places
            // after the shift, such as "1.5", throws and also gives null.
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2).toPlainString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 千位分隔；不是数字时抛出 ParseException
     */
    public static String formatCount(String count) throws ParseException {
        // DecimalFormat.parse reads the longest numeric prefix, so "12abc" parses as 12, while
        // empty or non-numeric text throws ParseException. "1234567" formats as "1,234,567", and
        // the integer pattern rounds any fraction away.
        Number number = new DecimalFormat().parse(count == null ? "" : count.trim());
        return new DecimalFormat("#,###").format(number);
    }

    /**
     * 千位分隔；不是数字时原样返回
     */
    public static String formatNumber(String number) {
        try {
            return formatCount(number);
        } catch (ParseException e) {
            return number;
        }
    }

    /**
     * 金额的整数部分
     */
    public static String normalizeAmount(String amount) throws ParseException {
        Number number = new DecimalFormat().parse(amount == null ? "" : amount.trim());
        // longValue truncates toward zero, so "12.9" gives "12".
        return String.valueOf(number.longValue());
    }

    public static String formatDateTime(String time) {
        // Unparseable input, null included, is returned unchanged; parsed values are shown without
        // their seconds.
        Date date = parseDateTime(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String formatError(Context context, String message, String code) {
        // message fills the first format argument of error_desc_code and code the second.
        return context.getString(R.string.error_desc_code, message, code);
    }

    public static String getErrorMessage(JSONObject obj) {
        if (obj == null) {
            return "";
        }
        String msg = obj.optString("errorInfo");
        // Prefers errorInfo and falls back to msg when that is missing or blank (isNotEmpty
        // trims). optString returns "" when neither key exists.
        return isNotEmpty(msg) ? msg : obj.optString("msg");
    }

    public static void showMessage(android.app.Dialog dialog, Context context, String message) {
        // The dialog is dismissed before the toast is shown.
        DialogUtil.dismissDialog(dialog);
        DialogUtil.showLongToast(context, message);
    }

    // ---------------------------------------------------------------- spans

    public static SpannableString applySpans(String text, SpanModel... spans) {
        SpannableString spannable = new SpannableString(text);
        for (SpanModel span : spans) {
            // Only the first occurrence of each colorString is coloured; a string not found in
            // text is skipped.
            int start = text.indexOf(span.colorString);
            if (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(span.color), start,
                        start + span.colorString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static void setClickableSpan(Activity activity, int resId, TextView textView, int start, int end,
                                        BankListListener listener) {
        setSpan(activity, resId, textView, start, end, new NoUnderlineClickableSpan(listener));
    }

    public static void setAgreementLink(Activity activity, int resId, TextView textView, int start, int end,
                                        LocationCallback callback) {
        setSpan(activity, resId, textView, start, end, new NoUnderlineSpan(callback));
    }

    private static void setSpan(Activity activity, int resId, TextView textView, int start, int end,
                                ClickableSpan span) {
        SpannableString spannable = new SpannableString(activity.getString(resId));
        // end is clamped to the text length but start is not, so start must lie within the
        // resource text.
        spannable.setSpan(span, start, Math.min(end, spannable.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span is
        // drawn but never fires.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // ---------------------------------------------------------------- url

    public static String toQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries are joined with & in the map's iteration order, so a HashMap gives no
                // fixed order.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Only values are URL-encoded, and keys go in as they are: {q: "a b"} gives
                // "q=a+b", and a null value gives "q=".
                sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
            }
        }
        return sb.toString();
    }

    public static String buildQueryString(Map<String, String> params) {
        return toQueryString(params);
    }

    public static String appendQuery(String url, String query) {
        if (isEmpty(query)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static String appendToUrl(String url, String query) {
        return appendQuery(url, query);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support; if this branch ever runs, the raw value is used
            // unencoded.
            return value;
        }
    }

    // ---------------------------------------------------------------- keyboard, screen, network

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token tells the input method which window's keyboard to close; flags 0
            // asks for no extra behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies a window token, so the keyboard can
        // be hidden.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void onActivityFinish(Activity activity) {
        hideKeyboard(activity);
    }

    public static void release(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            // Focus is requested first because the input method shows only for the view that has
            // focus.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static Point getScreenSize(Context context) {
        // Filled with the default display's size in pixels, read through WindowManager.
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static int dpToPx(Context context, float dp) {
        // The result is cast, not rounded: at density 1.5, 3 dp is 4.5 px and gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int toPixel(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both read as offline; an active
        // network must also report connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean hasCamera() {
        // FEATURE_CAMERA_ANY is true for a front or a back camera alike.
        return IApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    // ---------------------------------------------------------------- files and images

    public static void chmod(String mode, String path) {
        Process process = null;
        try {
            // Passing the arguments as an array keeps a path with spaces as one argument. mode
            // goes straight to the chmod command, e.g. "755".
            process = Runtime.getRuntime().exec(new String[]{"chmod", mode, path});
            // chmod reads no input, so its stdin is closed at once, before waiting for it to exit.
            process.getOutputStream().close();
            process.waitFor();
        } catch (IOException e) {
            // the file keeps its permissions
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                // Closing the remaining pipes and destroying the process releases its handles
                // whether or not chmod finished.
                closeQuietly(process.getInputStream());
                closeQuietly(process.getErrorStream());
                process.destroy();
            }
        }
    }

    public static void log(String mode, String path) {
        // Runs chmod with the same arguments; nothing is logged.
        chmod(mode, path);
    }

    public static void logPath(String mode, String path) {
        chmod(mode, path);
    }

    public static void logPhotoPath(String mode, String path) {
        chmod(mode, path);
    }

    /**
     * 下载图片的本地缓存目录
     */
    public static String getPictureCacheDir() {
        // The directory comes from FileUtil2.getCacheDir for the application context;
        // decodeLocalBitmap and saveBitmap both place files here.
        return FileUtil2.getCacheDir(IApplication.getInstance(), "pictureCache/").getAbsolutePath();
    }

    public static String getImageDir() {
        return getPictureCacheDir();
    }

    /**
     * url 最后一段作为文件名
     */
    public static String getFileName(String url) {
        return FileUtil2.getFileName(url);
    }

    public static String getImageFileName(String url) {
        return getFileName(url);
    }

    /**
     * 已下载到本地缓存的图片；没有时为 null
     */
    public static Bitmap decodeLocalBitmap(String url) {
        if (isEmpty(url)) {
            return null;
        }
        // The file is named only from what getFileName returns for the url, so two urls that yield
        // the same name share one cached file.
        File file = new File(getPictureCacheDir(), getFileName(url));
        // BitmapFactory.decodeFile returns null for data it cannot decode, so a damaged cache
        // entry also reads as missing.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static Bitmap getImage(String url) {
        return decodeLocalBitmap(url);
    }

    public static void saveBitmap(Bitmap bitmap, String url) {
        if (bitmap == null || isEmpty(url)) {
            return;
        }
        // Quality 100 keeps the cached copy at full JPEG quality; a failed write is ignored.
        writeJpeg(bitmap, new File(getPictureCacheDir(), getFileName(url)), 100);
    }

    /**
     * 按目标宽高缩小后以 JPEG 保存到 destPath
     */
    public static File compressImage(String srcPath, String destPath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the sample size while the next halving still keeps both sides at or above the
        // target. For 4000x3000 and a 1000x1000 target, sample 2 gives 2000x1500, but sample 4
        // would cut the height to 750, so 2 is kept.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // If decoding fails, the untouched source file is returned, so callers always get a
            // file back.
            return new File(srcPath);
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            // Parent directories are created so FileOutputStream in writeJpeg can open the
            // destination.
            dest.getParentFile().mkdirs();
        }
        // Saved at quality 80; if the write fails, the source file is returned instead.
        return writeJpeg(bitmap, dest, 80) ? dest : new File(srcPath);
    }

    public static File compressImage(Context context, String srcPath, String fileName, int width, int height) {
        // Writes under the cache's "compress/" folder with the given file name, so an earlier file
        // of that name is overwritten.
        File dir = FileUtil2.getCacheDir(context, "compress/");
        return compressImage(srcPath, new File(dir, fileName).getPath(), width, height);
    }

    /**
     * 文件内容的 MD5（小写十六进制）；读不出时为 null
     */
    public static String fileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads 8 KiB at a time, so large photos are hashed without loading them whole.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0 to 255 so %02x prints two hex digits; byte
                // -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing or unreadable file, or any other failure, gives null.
            return null;
        }
    }

    public static String getFileMd5(String path) {
        return fileMd5(path);
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            // nothing more to release
        }
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Returns Bitmap.compress's own result. An IOException, such as a file that cannot be
            // opened, gives false, and the stream is closed either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}

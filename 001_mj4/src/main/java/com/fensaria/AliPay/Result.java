/*
 * Parses the raw pay answer once, in the constructor, into its resultStatus, memo and result parts
 * and the outcome of the sign check. A missing part becomes an empty string, never null, so the
 * getters and parseResult need no null checks.
 */
package com.fensaria.AliPay;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The answer of PayTask.pay: resultStatus={..};memo={..};result={..}. */
public class Result {
    private final String resultStatus;
    private final String memo;
    private final String result;
    /** True when the sign inside result verifies against AliPayPlugin's public key. */
    public final boolean isSignOk;

    public Result(String rawResult) {
        resultStatus = field(rawResult, "resultStatus");
        memo = field(rawResult, "memo");
        result = field(rawResult, "result");
        isSignOk = checkSign();
    }

    private static String field(String raw, String name) {
        // The lazy group ends at the first closing brace followed by ';' or the end of text:
        // resultStatus={9000};memo={} gives 9000.
        Matcher m = Pattern.compile(name + "=\\{(.*?)\\}(;|$)").matcher(raw == null ? "" : raw);
        return m.find() ? m.group(1) : "";
    }

    private boolean checkSign() {
        // Without &sign_type or a quoted sign the check is false before any RSA work is done.
        int end = result.indexOf("&sign_type");
        Matcher sign = Pattern.compile("sign=\"([^\"]*)\"").matcher(result);
        return end >= 0 && sign.find()
                && Rsa.verify(result.substring(0, end), sign.group(1), AliPayPlugin.getInst().publicKey);
    }

    public String getResultCode() {
        return resultStatus;
    }

    /** The answer as sent to Unity: pay_type, code (the result status) and msg (the memo). */
    public String parseResult() {
        JSONObject j = new JSONObject();
        try {
            j.put("pay_type", "AliPay");
            // An empty status becomes -1; non-numeric text throws and the method returns "{}".
            j.put("code", resultStatus.isEmpty() ? -1 : Integer.parseInt(resultStatus));
            j.put("msg", memo);
            return j.toString();
        } catch (JSONException | NumberFormatException e) {
            Log.i("AliPay", "error encoding JSON: " + e.getMessage());
            return "{}";
        }
    }
}

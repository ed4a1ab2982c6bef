/*
 * Stand-in for the AliPay SDK's payment task (a billing service, not served). It logs the order it
 * is handed and answers unpaid, cancelled by the user (6001), unless a test's own call has set the
 * next answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={cancelled by the user};result={}";
    private static String nextAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payment. */
    public static synchronized void setNextAnswer(String answer) {
        nextAnswer = answer;
    }

    /**
     * showLoading is ignored; in the AliPay SDK it chooses whether a loading view shows.
     */
    public String pay(String orderInfo, boolean showLoading) {
        Log.i("PayTask", "pay " + orderInfo);
        synchronized (PayTask.class) {
            String answer = nextAnswer == null ? UNPAID : nextAnswer;
            nextAnswer = null;
            return answer;
        }
    }
}

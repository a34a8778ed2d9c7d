/*
 * Splits the Alipay result string into its keyed parts and keeps only resultStatus and result.
 * Other keys, such as memo, are scanned past and dropped, and a null input leaves both fields
 * null.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 支付宝SDK返回结果
 * <p>
 * PayTask.pay returns a string of the form "resultStatus={9000};memo={...};result={...}". Each
 * part is read as the text between "key={" and the "}" that closes it, so a value may itself hold
 * ";" or "}". A part that is missing leaves its getter null.
 */
public class PayResult {

    // 结果码：9000 成功，8000 确认中，其他为失败
    private String resultStatus;

    // 支付结果详情
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        int position = 0;
        while (position < rawResult.length()) {
            int open = rawResult.indexOf("={", position);
            if (open < 0) {
                break;
            }
            String key = rawResult.substring(position, open).trim();
            // For "resultStatus={9000};memo={}" the first "={" is at 12, so close is 18, the value
            // is "9000" and the scan resumes at 20.
            int close = rawResult.indexOf("};", open + 2);
            int next;
            // The last part has no "};" after it, so its value runs to the final "}" and the loop
            // ends after that part.
            if (close < 0) {
                close = rawResult.lastIndexOf('}');
                next = rawResult.length();
            } else {
                next = close + 2;
            }
            // Stops the scan when no "}" follows the opening brace, so a cut-off part leaves its
            // field unset.
            if (close < open + 2) {
                break;
            }
            String value = rawResult.substring(open + 2, close);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
            position = next;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

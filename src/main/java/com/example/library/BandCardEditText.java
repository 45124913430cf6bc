/*
 * Keeps a card-number field reduced to its digits, regrouped in fours after every edit, and after
 * each edit tells the registered BankCardListener whether those digits pass both the length check
 * and the Luhn check. The key listener and length filter limit what reaches the text. The
 * TextWatcher then strips non-digits, trims the result to MAX_DIGITS, writes it back through
 * format and tests it with luhn. The mFormatting flag stops the watcher from reacting to its own
 * rewrite.
 */
package com.example.library;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Bank card number field: keeps the digits in groups of four ("6222 0000 0000 0000") and after
 * each change reports to its BankCardListener whether they form a valid card number.
 */
public class BandCardEditText extends AppCompatEditText {

    private static final int MAX_DIGITS = 19;

    private BankCardListener mBankCardListener;
    /**
     * True only while afterTextChanged is replacing the text, so the nested afterTextChanged call
     * that the replace triggers returns at once instead of reformatting again.
     */
    private boolean mFormatting;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Space is accepted next to the digits so that the grouped form written back by format
        // stays valid input for the field.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        // setRawInputType asks for a numeric keyboard without swapping out the key listener set
        // just above.
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Room for 19 digits plus the spaces between groups: 19 + (18 / 4) = 19 + 4 = 23
        // characters, as in four full groups and one group of three.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + (MAX_DIGITS - 1) / 4)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                // Any non-digit is dropped, including the spaces left by an earlier format, so
                // "6222 00001" becomes "622200001" before it is regrouped.
                String digits = s.toString().replaceAll("\\D", "");
                if (digits.length() > MAX_DIGITS) {
                    digits = digits.substring(0, MAX_DIGITS);
                }
                String formatted = format(digits);
                // Comparing first leaves text that is already formatted, and its cursor,
                // untouched.
                if (!formatted.equals(s.toString())) {
                    mFormatting = true;
                    // The replace fires afterTextChanged again synchronously; with mFormatting
                    // set, that inner call returns without doing anything.
                    s.replace(0, s.length(), formatted);
                    mFormatting = false;
                    // After a rewrite the cursor goes to the end, even if the edit was made in the
                    // middle.
                    setSelection(s.length());
                }
                if (mBankCardListener != null) {
                    // Fewer than 16 digits always reports failure, even when the Luhn sum happens
                    // to work out, so partial input reports failure while it is being typed.
                    if (digits.length() >= 16 && luhn(digits)) {
                        mBankCardListener.success(digits);
                    } else {
                        mBankCardListener.failure();
                    }
                }
            }
        });
    }

    public void setBankCardListener(BankCardListener bankCardListener) {
        mBankCardListener = bankCardListener;
    }

    /**
     * Puts a space before every index that is a non-zero multiple of four: "12345678" becomes
     * "1234 5678", and an empty string stays empty.
     */
    private static String format(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Walks from the rightmost digit and doubles every second one, subtracting 9 from any doubled
     * value above 9, then tests the sum mod 10. For "79927398713" the digits add up to 70, so the
     * result is true.
     */
    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            // Toggling after each digit means the rightmost digit is never doubled, the one before
            // it is, and so on.
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}

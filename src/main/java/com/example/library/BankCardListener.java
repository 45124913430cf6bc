package com.example.library;

public interface BankCardListener {

    /**
     * The digits form a valid card number (16 to 19 digits passing the Luhn check).
     */
    void success(String bankNo);

    /**
     * The digits typed so far are not (yet) a valid card number.
     */
    void failure();
}

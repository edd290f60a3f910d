/*
 * Same registration screen as RegActivity, with the account field given a phone-number hint and
 * keyboard.
 */
package com.as.gamelearningsystem;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.as.gamelearningsystem.Activity.RegActivity;

/**
 * RegActivity's registration with a phone number as the account.
 */
public class PhoneRegActivity extends RegActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the lookup so the account field is already inflated.
        super.onCreate(savedInstanceState);
        EditText account = findViewById(R.id.account);
        account.setHint("请输入手机号");
        account.setInputType(InputType.TYPE_CLASS_PHONE);
    }
}

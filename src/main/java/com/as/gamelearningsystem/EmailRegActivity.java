/*
 * Reuses the registration screen as it is and only retunes its account field for e-mail entry.
 */
package com.as.gamelearningsystem;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.as.gamelearningsystem.Activity.RegActivity;

/**
 * RegActivity's registration with an e-mail address as the account.
 */
public class EmailRegActivity extends RegActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate has to run first so the account field exists to be found.
        super.onCreate(savedInstanceState);
        EditText account = findViewById(R.id.account);
        account.setHint("请输入邮箱");
        account.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}

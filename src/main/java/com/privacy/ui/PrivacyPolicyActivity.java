package com.privacy.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miribex.styleinstaboxsnap.R;

/**
 * Shows a policy page (privacy policy, terms of service) inside the app: the title from the
 * "policy_title" extra over the page at the "url" extra.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ((TextView) findViewById(R.id.policy_title)).setText(getIntent().getStringExtra("policy_title"));
        findViewById(R.id.policy_back).setOnClickListener(v -> finish());
        WebView web = findViewById(R.id.policy_web);
        // Links inside the policy stay in this page instead of opening a browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}

package com.garnobex.ai.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the AI screens: a FragmentActivity, so the list can page its fragments and the process
 * screens host theirs.
 */
public class FragmentActivityBase extends FragmentActivity {
}

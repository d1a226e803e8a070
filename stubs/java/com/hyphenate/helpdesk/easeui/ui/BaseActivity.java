// Stand-in for the closed Easemob customer-service UI kit (com.hyphenate.helpdesk.easeui.ui.BaseActivity):
// the kit's base screen, a plain FragmentActivity.
package com.hyphenate.helpdesk.easeui.ui;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}

// Stand-in for the closed MSA device-id (OAID) SDK (com.bun.miitmdid.core.JLibrary): nothing to set
// up here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}

/*
 * Checks that the cached launcher config's newyear_kuaixun_status decides which of the two
 * launcher aliases is enabled at launch. Status 1 enables TwoYearLauncherActivity and disables
 * NormalLauncherActivity; status 2 does the reverse. Both cases run in one test, so the second
 * launch must also undo what the first one set.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import com.dorvirex.data.cache.entity.LauncherConfigEntity;
import com.dorvirex.data.store.AppCacheManager;
import com.google.gson.Gson;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherAliasTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void theNewYearStatusChoosesWhichLauncherIconIsEnabled() throws Exception {
        saveConfig(1);
        AppHost.launch();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("TwoYearLauncherActivity"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("NormalLauncherActivity"));

        saveConfig(2);
        AppHost.launch();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("NormalLauncherActivity"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("TwoYearLauncherActivity"));
    }

    /**
     * Gson fills only the one field from the JSON, e.g. {"newyear_kuaixun_status":2}; the entity's
     * other fields keep their defaults.
     */
    private static void saveConfig(int newYearStatus) {
        AppCacheManager.getInstance().saveLauncherConfig(
                new Gson().fromJson("{\"newyear_kuaixun_status\":" + newYearStatus + "}", LauncherConfigEntity.class));
    }

    /**
     * The alias is named from the package name plus "." plus the alias. An alias never set reads
     * COMPONENT_ENABLED_STATE_DEFAULT, which matches neither assertion.
     */
    private static int state(String alias) {
        return AppHost.app().getPackageManager().getComponentEnabledSetting(
                new ComponentName(AppHost.app(), AppHost.app().getPackageName() + "." + alias));
    }
}

package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvirex.api.module.my.entity.TaskWrapEntity;
import com.dorvirex.my.enter.TaskItem;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * Every task row of the task centre acts: it opens its screen or dialog, or (sign-in) leaves for the My tab; the
     * tasks this verified user with a profile has done read 已完成, the others 去….
     */
    @Test
    public void eachTaskRowOpensItsScreen() throws Exception {
        AppHost.startSignedIn("13800000003", "qwe78901");
        ARouter.getInstance().build("/my/TaskCenterActivity").navigation();
        Activity tasks = AppHost.awaitNext();
        RecyclerView list = tasks.findViewById(R.id.recycle_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppHost.runUntil(() -> adapter.getData().size() > 0, 10000);
        int rows = 0;
        for (int i = adapter.getData().size() - 1; i >= 0; i--) { // the sign-in row, first, closes the centre
            if (((TaskItem) adapter.getData().get(i)).getItemType() != 1) continue;
            TaskWrapEntity.TaskEntity task = ((TaskItem) adapter.getData().get(i)).getItem();
            boolean done = task.getTask_name().equals("reg") || task.getTask_name().equals("final_details");
            assertEquals(task.getTask_name(), done, task.getTask().equals("已完成"));
            assertEquals(task.getTask_name(), !done, task.getTask().startsWith("去"));
            Dialog before = AppHost.latestDialog();
            boolean finished = tasks.isFinishing();
            adapter.getOnItemClickListener().onItemClick(adapter, null, i); // the row's tap
            AppHost.runUntil(() -> shadowOf(AppHost.app()).getNextStartedActivity() != null
                    || AppHost.latestDialog() != before || tasks.isFinishing() != finished, 5000);
            rows++;
        }
        assertEquals(11, rows);
    }
}

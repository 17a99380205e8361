package com.wh.taeranmo.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wh.taeranmo.R;
import com.wh.taeranmo.model.FuWuLogM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The service-log list row: time and remark. */
@RunWith(RobolectricTestRunner.class)
public class FuWuLogAdapterTest {

    @Test
    public void rowShowsTimeAndRemark() {
        Context ctx = RuntimeEnvironment.getApplication();
        FuWuLogM.DataBean first = new FuWuLogM.DataBean();
        first.setCreate_time("2024-01-02 09:30:00");
        first.setRemark("启动服务");
        FuWuLogM.DataBean second = new FuWuLogM.DataBean();
        second.setCreate_time("2024-01-02 10:00:00");
        second.setRemark("服务结束");
        FuWuLogAdapter adapter = new FuWuLogAdapter(ctx, Arrays.asList(first, second));

        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, new FrameLayout(ctx));
        assertEquals("2024-01-02 10:00:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("服务结束", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // a recycled row is refilled
        View again = adapter.getView(0, row, new FrameLayout(ctx));
        assertEquals("启动服务", ((TextView) again.findViewById(R.id.tv_content)).getText().toString());
    }
}

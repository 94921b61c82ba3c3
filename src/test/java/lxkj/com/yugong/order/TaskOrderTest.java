package lxkj.com.yugong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import lxkj.com.yugong.R;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.order.YanShouFra;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;

/** J32 and J34: task orders from the order tab, on both sides. */
public class TaskOrderTest extends OrderTestBase {

    @Test
    public void providerAsksForAcceptanceAndEmployerAcceptsTheStage() {
        String orderid = taskOrder("设计一个标志");
        escrowed("tasks", orderid, "300");

        MainActivity workerMain = orderTab(worker);
        View working = statusPage(kindPage(workerMain, true, 0), "进行中");
        View row = row(working, "设计一个标志");
        assertEquals("完成工作，申请验收", text(row.findViewById(R.id.btnRight)));
        tap(row, R.id.btnRight);
        assertEquals("3", order(orderid).s("state"));
        assertEquals("等待雇主验收", text(row(working, "设计一个标志").findViewById(R.id.tv_status)));

        MainActivity bossMain = orderTab(boss);
        View bossWorking = statusPage(kindPage(bossMain, false, 0), "进行中");
        View bossRow = row(bossWorking, "设计一个标志");
        assertEquals("结算验收", text(bossRow.findViewById(R.id.btnMiddle)));
        tap(bossRow, R.id.btnMiddle);
        tapInDialog("确定");
        NaviActivity yanShou = follow(bossMain);
        assertTrue(screen(yanShou) instanceof YanShouFra);
        assertEquals("验收", text(yanShou, R.id.tvPay));
        for (int id : new int[]{R.id.ratingBarZL, R.id.ratingBarSD, R.id.ratingBarTD, R.id.ratingBarXL}) {
            ((MaterialRatingBar) yanShou.findViewById(id)).setRating(4);
        }
        type(yanShou, R.id.etContent, "按时完成");
        click(yanShou, R.id.tvPay);

        assertTrue(yanShou.isFinishing());
        assertEquals("2", order(orderid).s("state"));
        assertEquals("150.00", balance(worker));
        assertEquals("150.00", order(orderid).s("leijimoney"));
        assertEquals("进行中", text(row(bossWorking, "设计一个标志").findViewById(R.id.tv_status)));
    }
}

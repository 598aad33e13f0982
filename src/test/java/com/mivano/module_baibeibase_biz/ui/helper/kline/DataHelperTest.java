package com.mivano.module_baibeibase_biz.ui.helper.kline;

import static org.junit.Assert.assertEquals;

import com.mivano.module_baibeibase_biz.ui.helper.kline.chart.KLineEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The moving averages of the K-line rows: a running window of 5, 10 or 20 closes (or volumes),
 * averaged over the rows seen so far until the window is full.
 */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

    private static List<KLineEntity> rows(int count) {
        List<KLineEntity> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            KLineEntity entity = new KLineEntity();
            entity.Close = i;
            entity.High = i + 0.5f;
            entity.Low = i - 0.5f;
            entity.Volume = 10 * i;
            list.add(entity);
        }
        return list;
    }

    @Test
    public void priceAverageUsesRowsSoFarUntilTheWindowIsFull() {
        List<KLineEntity> list = rows(12);
        DataHelper.calculateMA(list);

        assertEquals(2f, list.get(2).MA5Price, 1e-4);    // (1+2+3)/3
        assertEquals(4f, list.get(5).MA5Price, 1e-4);    // (2+3+4+5+6)/5
        assertEquals(3.5f, list.get(5).MA10Price, 1e-4); // (1..6)/6
        assertEquals(7.5f, list.get(11).MA10Price, 1e-4); // (3..12)/10
        assertEquals(6.5f, list.get(11).MA20Price, 1e-4); // (1..12)/12
    }

    @Test
    public void calculateFillsVolumeAveragesAndBollFromMa20() {
        List<KLineEntity> list = rows(6);
        DataHelper.calculate(list);

        assertEquals(40f, list.get(5).MA5Volume, 1e-3);  // (20+30+40+50+60)/5
        assertEquals(35f, list.get(5).MA10Volume, 1e-3); // (10..60)/6
        assertEquals(list.get(5).MA20Price, list.get(5).mb, 1e-4);
    }
}

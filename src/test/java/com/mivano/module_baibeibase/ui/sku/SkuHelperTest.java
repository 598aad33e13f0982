package com.mivano.module_baibeibase.ui.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResProductSkuAllModel;
import com.mivano.module_biz_mall.MallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkuHelperTest {

    @Test
    public void aSoldOutCombinationCannotBeChosen() {
        MallTestSupport.setUp();
        // 每日坚果: 口味 原味/盐焗 × 规格 25g×7袋/25g×30袋; 盐焗 25g×30袋 has no stock
        ResProductSkuAllModel all = BramerelApi.getInstance().getMallApi().getSkuInfo("1785000000000001001").blockingFirst();
        assertEquals(3, all.baseShelfVoList.size());

        // one item list per group, as the spec picker builds them
        List<List<ResSizeItemModel>> items = new ArrayList<>();
        for (int g = 0; g < all.multiSkuList.size(); g++) {
            ResGroupSize group = all.multiSkuList.get(g);
            List<ResSizeItemModel> values = new ArrayList<>();
            for (String v : group.getValue().split(group.getDelimiter())) {
                values.add(new ResSizeItemModel(g, group.getKey(), v));
            }
            items.add(values);
        }
        ISkuItemModel[] completed = new ISkuItemModel[1];
        SkuHelper helper = new SkuHelper(new SkuHelper.IDataObservable() {
            @Override
            public void notifyChanged() {
            }

            @Override
            public void selCompleted(ISkuItemModel skuModel) {
                completed[0] = skuModel;
            }
        });
        helper.updateDatas(all.multiSkuList, all.baseShelfVoList, items);
        ResSizeItemModel plain = items.get(0).get(0);
        ResSizeItemModel salted = items.get(0).get(1);
        ResSizeItemModel small = items.get(1).get(0);
        ResSizeItemModel big = items.get(1).get(1);

        // 原味 + 25g×30袋 is in stock
        helper.onClickItem(plain, 0);
        helper.onClickItem(big, 1);
        assertEquals("1786000000000050102", completed[0].getSkuId());
        // with the big bag chosen, 盐焗 cannot be: 盐焗 25g×30袋 is sold out; a click on it is ignored
        assertFalse(salted.sizeVM.isSelEnable);
        helper.onClickItem(salted, 1);
        assertFalse(salted.sizeVM.isSel);
        assertEquals("1786000000000050102", helper.getSelSkuItem().getSkuId());

        // the small bag frees 盐焗, and then the big bag is the one that cannot be chosen
        helper.onClickItem(small, 0);
        assertTrue(salted.sizeVM.isSelEnable);
        helper.onClickItem(salted, 1);
        assertEquals("1786000000000050103", completed[0].getSkuId());
        assertEquals("1786000000000050103", helper.getSelSkuItem().getSkuId());
        assertFalse(big.sizeVM.isSelEnable);
        helper.onClickItem(big, 1);
        assertFalse(big.sizeVM.isSel);
        assertTrue(small.sizeVM.isSel);
    }
}

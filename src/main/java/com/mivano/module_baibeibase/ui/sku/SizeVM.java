/*
 * Selection flags for one choice, mapped to a text colour in which selected overrides enabled.
 */
package com.mivano.module_baibeibase.ui.sku;

import android.graphics.Color;

public class SizeVM {
    public boolean isSel; //默认都为false,当被选中为true,否则为false
    public boolean isSelEnable = true;  //默认都为true,当组前置任一feature分量被选中，则为true，否则为false

    public int getColorForTv(){
        return Color.parseColor(isSel ? "#C00808" : (isSelEnable ? "#303030" : "#c6c6c6"));
    }
}

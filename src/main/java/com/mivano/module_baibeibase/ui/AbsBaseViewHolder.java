/*
 * Base item holder whose constructor uses ButterKnife to bind a subclass's annotated view fields
 * to the item view.
 */
package com.mivano.module_baibeibase.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class AbsBaseViewHolder extends RecyclerView.ViewHolder {
    public AbsBaseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}

/*
 * A plain ViewHolder for item views that need no extra fields.
 */
package com.bramerel.basic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}

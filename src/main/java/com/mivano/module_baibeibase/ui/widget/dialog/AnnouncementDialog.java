/*
 * Popup that shows an announcement image from the model's url with rounded corners and closes from
 * its close button.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResAnnouncementDialogModel;
import com.mivano.module_widget.dialog.AbsWindowDialog;

public class AnnouncementDialog extends AbsWindowDialog<ResAnnouncementDialogModel> {
    ImageView mIv;

    public AnnouncementDialog(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected View createContextView(ViewGroup parent, ResAnnouncementDialogModel m) {
        // Passing parent with attachToRoot false resolves the root's layout params without adding
        // it to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_announcement, parent, false);
        mIv = view.findViewById(R.id.iv);
        // The image is loaded through AppGlideModule with a corner radius argument of 3; m is read
        // directly, so it must not be null.
        AppGlideModule.displayImgHasRadius(m.url, mIv, 3);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return view;
    }
}

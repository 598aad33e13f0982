/*
 * One slot in a photo upload list, holding a drawable resource id, an isAdd flag and an image
 * path.
 */
package com.mivano.module_baibeibase.model;

import com.luck.picture.lib.entity.LocalMedia;

public class PhotoUploadModel {

    /**
     * Stays -1 unless set through the two-argument constructor.
     */
    public int imgRes = -1;
    public boolean isAdd;
    public String imgUrl;

    public PhotoUploadModel() {
    }

    public PhotoUploadModel(int imgRes,boolean isAdd) {
        this.imgRes = imgRes;
        this.isAdd = isAdd;
    }

    public void setDataByLocalMedia(LocalMedia localMedia){
        this.imgUrl = localMedia.getPath();
    }
}

// Stand-in for the outside NineGridView library (com.lzy.ninegrid), written for this app.
package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * One picture of a {@link NineGridView}: the address of its small form shown in the grid and of
 * its large form shown in the preview. Serializable so a list of them can go in an Intent.
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}

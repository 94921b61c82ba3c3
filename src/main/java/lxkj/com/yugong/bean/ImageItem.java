package lxkj.com.yugong.bean;

/**
 * A picture picked on the device, shown in a picture grid before it is uploaded.
 */
public class ImageItem {

    public String thumbnailPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}

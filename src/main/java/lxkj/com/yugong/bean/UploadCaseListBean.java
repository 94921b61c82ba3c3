package lxkj.com.yugong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A case of an advance being published: its text, the uploaded picture addresses and the local
 * paths last picked for it.
 */
public class UploadCaseListBean {

    public String content;
    public List<String> image = new ArrayList<>();
    public ArrayList<String> mSelectPath = new ArrayList<>();

    public List<String> getImage() {
        return image;
    }

    public void setmSelectPath(ArrayList<String> mSelectPath) {
        this.mSelectPath = mSelectPath;
    }

    /**
     * The pictures already attached to this case (their uploaded addresses), which count
     * against the three a case may hold.
     */
    public List<String> getImagePaths() {
        return image;
    }
}

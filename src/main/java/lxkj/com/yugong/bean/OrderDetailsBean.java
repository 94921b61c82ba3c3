package lxkj.com.yugong.bean;

import java.util.List;

/**
 * One order row sent with addBill: its id and the materials put on it.
 */
public class OrderDetailsBean {

    public String id;
    public List<MaterialsListBean> materialsList;

    public void setMaterialsList(List<MaterialsListBean> materialsList) {
        this.materialsList = materialsList;
    }
}

/*
 * Holds one material line of a service order as strings: which material, its name and spec, its
 * price and its quantity. It is Serializable, so it can travel in an Intent or Bundle. id has a
 * getter but no setter, unlike the other fields.
 */
package lxkj.com.yugong.bean;

import java.io.Serializable;

/**
 * A material put on a service order: which material, its name, spec, price and quantity.
 */
public class MaterialsListBean implements Serializable {

    public String id;
    public String materialsId;
    public String name;
    public String skuName;
    /**
     * Price and number are text, so a line total such as "12.5" × "4" = 50 needs both parsed
     * first.
     */
    public String price;
    public String number;

    public String getId() {
        return id;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

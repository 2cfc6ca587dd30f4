package garvidor.companyapp.training.BaseModel;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Attributes;

/**
 * One shop product as the server sends it: slider images, texts, price and discount, stock count,
 * the user's bookmark and restock-alert state, its attributes and the products suggested with it.
 */
public class Obj_Data {

    private String uuid;
    private String title;
    private String parent;
    private String description;
    private String imagePath;
    private String price;
    private String discount_price;
    private int discount_percent;
    private int count;
    private int bookmark;
    private int rate;
    private boolean alert;
    private List<Obj_Slider> slider;
    private List<Obj_Attributes> attributes;
    private List<Obj_Data> suggestedList;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getParent() {
        return parent;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * "0" means the product is free.
     */
    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    /**
     * Stock count; 0 means out of stock.
     */
    public int getCount() {
        return count;
    }

    /**
     * 1 when the user has bookmarked the product.
     */
    public int getBookmark() {
        return bookmark;
    }

    public int getRate() {
        return rate;
    }

    /**
     * True when the user asked to be told once the product is back in stock.
     */
    public boolean isAlert() {
        return alert;
    }

    public List<Obj_Slider> getSlider() {
        return slider;
    }

    public List<Obj_Attributes> getAttributes() {
        return attributes;
    }

    public List<Obj_Data> getSuggestedList() {
        return suggestedList;
    }
}
